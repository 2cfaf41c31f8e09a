package unnamed;

/** The creative part of an attribution/ad config. */
public class AdCreative {
    public long id;
    public long secondAttributionTime;
}
