/*
 * Minimal Optional-like wrapper. of returns one shared EMPTY instance for null and wraps any other
 * value, and consume makes the same call. ifPresent runs the callback only when a value exists,
 * and orElse returns the fallback otherwise.
 */
package unnamed;

/**
 * 可能为空的结果的容器（类似 Optional）。
 *
 * @param <T> 结果类型
 */
public final class ResultWrapper<T> {

    private static final ResultWrapper<?> EMPTY = new ResultWrapper<>(null);

    private final T value;

    private ResultWrapper(T value) {
        this.value = value;
    }

    /**
     * 包装一个结果，可为 null。
     */
    @SuppressWarnings("unchecked")
    public static <T> ResultWrapper<T> of(T value) {
        // The unchecked cast holds because EMPTY stores null, which fits any T.
        return value == null ? (ResultWrapper<T>) EMPTY : new ResultWrapper<>(value);
    }

    /**
     * 同 {@link #of}，用于把取到的视图交给后续处理。
     */
    public static <T> ResultWrapper<T> consume(T value) {
        return of(value);
    }

    /**
     * 有结果时交给 callback。
     */
    public void ifPresent(Callback3<? super T> callback) {
        if (value != null) {
            callback.accept(value);
        }
    }

    public T orElse(T other) {
        // Because of never wraps null in a new instance, value is null only in EMPTY.
        return value != null ? value : other;
    }
}
