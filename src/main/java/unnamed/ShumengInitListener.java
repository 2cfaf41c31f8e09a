package unnamed;

/**
 * 数盟初始化结果的回调。
 */
public interface ShumengInitListener {

    /**
     * @param success 是否成功
     * @param cdid    取到的 cdid，失败时为 null
     */
    void onInitResult(boolean success, String cdid);
}
