// Stand-in for the ZX device-id SDK's state holder: registers the SDK's database (named by its settings table) with
// ComponentRegistry on first use, once AppContext.appContext is set, and holds the settings table.
package com.zx.network;

public class SdkState {
    public final SettingsTable settings;

    private SdkState() {
        try {
            ComponentRegistry.register(AppContext.appContext, SdkDatabase.class, SettingsTable.class);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException(e);
        }
        settings = ComponentRegistry.getComponent(SdkDatabase.class, SettingsTable.class);
    }

    public static class Holder {
        public static final SdkState INSTANCE = new SdkState();
    }

    public static class SdkDatabase extends DbManager {
        @Override
        public String getName() {
            return tables.get(SettingsTable.class).getDbName();
        }

        @Override
        public int getVersion() {
            return 1;
        }
    }
}
