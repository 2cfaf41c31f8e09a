package unnamed;

/** Marks the statistics net controllers whose context the stat cache uploads with. */
public interface ContextProvider {
}
