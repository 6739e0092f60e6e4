// Stand-in for the app's backend (not part of the app): app status and system settings.
package server;

public final class ConfigArea extends Area {

    public ConfigArea(Store store) {
        super(store);
    }

    @Override
    public void register(Router router) {
        router.get("api/status", call -> Json.ok(store.config.get("status")));
        router.get("api/sysconfig/settings", call -> Json.ok(store.config.get("settings")));
    }
}
