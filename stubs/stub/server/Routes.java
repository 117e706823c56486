/*
 * Part of the game-server stand-in (see GameServer): installs the paths it answers, one group of
 * paths per part of the app.
 */
package stub.server;

final class Routes {
    private Routes() {
    }

    static void install(GameServer server) {
        AccountRoutes.install(server);
        StartRoutes.install(server);
        SdkRoutes.install(server);
        PushRoutes.install(server);
        WebRoutes.install(server);
        MiscRoutes.install(server);
    }
}
