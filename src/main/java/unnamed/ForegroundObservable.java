package unnamed;

/**
 * 应用前后台切换的被观察者。
 */
public interface ForegroundObservable {

    /**
     * @param listener 切到前台时收到 true，切到后台时收到 false
     */
    void addListener(ResultCallback listener);

    void removeListener(ResultCallback listener);
}
