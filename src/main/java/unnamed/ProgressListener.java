package unnamed;

/**
 * 统计缓存上传进度的监听。
 */
public interface ProgressListener {

    /**
     * @param state 2 表示有待上传的统计
     */
    void updateState(int state);
}
