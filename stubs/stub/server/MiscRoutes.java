/*
 * Part of the game-server stand-in (see GameServer): the feedback the app sends (each kept, in
 * order), the app update info (from the settings below) and the APK file it names (the bytes of
 * the setting "update.apk", which has no default: without it the file is not found).
 */
package stub.server;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class MiscRoutes {
    static final String APK_PATH = "/misc/update.apk";

    private MiscRoutes() {
    }

    static void install(GameServer server) {
        Map<String, Object> s = server.settings;
        s.putIfAbsent("update.versionName", "1.0.1");
        s.putIfAbsent("update.description", "");
        s.putIfAbsent("update.forceUpdate", 0);
        s.putIfAbsent("update.updateFlag", true);
        server.state.put("feedback", new CopyOnWriteArrayList<Object>());

        server.route("/callshow-account/api/user/feedback", (call, srv) -> {
            @SuppressWarnings("unchecked")
            List<Object> feedback = (List<Object>) srv.state.get("feedback");
            feedback.add(StartRoutes.json(call.body));
            return StartRoutes.ok(null);
        });
        server.route("/callshow-account/api/sys/app/update", (call, srv) -> {
            JsonObject config = StartRoutes.field("versionName", srv.settings.get("update.versionName"));
            config.addProperty("description", String.valueOf(srv.settings.get("update.description")));
            config.addProperty("downUrl", "http://127.0.0.1:" + GameServer.PORT + APK_PATH);
            config.addProperty("forceUpdate", (Number) srv.settings.get("update.forceUpdate"));
            JsonObject data = StartRoutes.field("updateFlag", srv.settings.get("update.updateFlag"));
            data.add("config", config);
            return StartRoutes.ok(data);
        });
        server.route(APK_PATH, (call, srv) -> {
            byte[] apk = (byte[]) srv.settings.get("update.apk");
            return apk == null ? new GameServer.Reply(404, "text/plain", new byte[0])
                    : new GameServer.Reply(200, "application/vnd.android.package-archive", apk);
        });
    }
}
