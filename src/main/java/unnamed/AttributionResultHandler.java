package unnamed;

/** Applies the activation result once the host's attribution controller has answered. */
public final class AttributionResultHandler implements CustomAttributionController.Callback {
    public final AttributionManager manager;
    public final AdFullConfig config;

    public AttributionResultHandler(AttributionManager manager, AdFullConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public void onResult(Boolean innerAttributed) {
        manager.handleLoginResult(config, innerAttributed);
    }
}
