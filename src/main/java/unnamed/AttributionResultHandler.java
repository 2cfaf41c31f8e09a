package unnamed;

/**
 * What the host's attribution controller is handed with a result (BiddingSuccessCallback): the host's
 * answer goes on to the attribution manager as a login result.
 */
final class AttributionResultHandler implements CustomAttributionController.Callback {
    final AttributionManager manager;
    final AdFullConfig result;

    AttributionResultHandler(AttributionManager manager, AdFullConfig result) {
        this.manager = manager;
        this.result = result;
    }

    public void onResult(Boolean ifSourceId) {
        manager.handleLoginResult(result, ifSourceId);
    }
}
