package unnamed;

/** Receives one value. */
public interface Callback3<T> {
    void accept(T value);
}
