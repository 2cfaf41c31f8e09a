// Stand-in for DSBridge-Android's CompletionHandler (wendu.dsbridge), through which a native method answers a
// JavaScript call: complete() sends the final value, setProgressData() an intermediate one.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void setProgressData(T value);
}
