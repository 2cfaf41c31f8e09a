package unnamed;

/**
 * 收到一个值的回调。
 *
 * @param <T> 值类型
 */
public interface ValueCallback<T> {

    void onValue(T value);
}
