package unnamed;

/**
 * Told the value a show handler of {@link AdSource2} reached for a shown ad (a count, a price): reported as a pair
 * event named by the handler's type.
 */
final class AdLoadCallback implements AdDispatcher.ResultCallback {
    final AdSource2 source;
    final AdDispatcher handler;

    AdLoadCallback(AdSource2 source, AdDispatcher handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void onResult(String value) {
        StatisticsReporter.reportPairEvent(String.valueOf(handler.getAdType()), value);
    }
}
