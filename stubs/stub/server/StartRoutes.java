/*
 * Part of the game-server stand-in (see GameServer): the paths the start reaches. Each answers
 * from the server's settings (defaults below) in the envelope the app's models read
 * ({"code":0,"message":"","data":...}) and keeps what it was sent in `state`.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.Map;

final class StartRoutes {
    private static final Gson GSON = new Gson();

    private StartRoutes() {
    }

    static void install(GameServer server) {
        Map<String, Object> s = server.settings;
        s.putIfAbsent("shield.advertShield", false);
        s.putIfAbsent("shield.storeCheckHide", false);
        s.putIfAbsent("game.url", "http://127.0.0.1:" + GameServer.PORT + "/game/index.html");
        s.putIfAbsent("filter", false);
        s.putIfAbsent("systemConfig", new HashMap<String, Object>());
        s.putIfAbsent("adConfig", new HashMap<String, Object>());
        // the channel lookup: code -1 = organic install; else the channel it came from
        s.putIfAbsent("channel.code", -1);
        s.putIfAbsent("channel.activityChannel", "");
        s.putIfAbsent("shield.iconShow", true);

        server.route("/callshow-account/api/feature/shieldConfig", (call, srv) -> {
            JsonObject data = new JsonObject();
            data.add("advertShield", GSON.toJsonTree(srv.settings.get("shield.advertShield")));
            data.add("storeCheckHide", GSON.toJsonTree(srv.settings.get("shield.storeCheckHide")));
            data.add("iconShow", GSON.toJsonTree(srv.settings.get("shield.iconShow")));
            return ok(data);
        });
        server.route("/idiom-account/api/link/gameUrl", (call, srv) -> ok(field("gameUrl", srv.settings.get("game.url"))));
        server.route("/callshow-account/api/common_filter", (call, srv) -> ok(field("filter", srv.settings.get("filter"))));
        server.route("/idiom-account/api/user/loadAdSpace", (call, srv) -> ok(GSON.toJsonTree(srv.settings.get("adConfig"))));
        server.route("/callshow-account/api/user/middleGround/setDeviceInfo", (call, srv) -> {
            srv.state.put("deviceInfo", json(call.body));
            return ok(null);
        });
        server.route("/callshow-account/api/user/active", (call, srv) -> {
            srv.state.merge("activeReports", 1, (a, b) -> (Integer) a + (Integer) b);
            return ok(null);
        });
        server.route("/sdk/channel/attribution", (call, srv) -> {
            srv.state.put("channelLookup", json(call.body));
            JsonObject answer = field("code", srv.settings.get("channel.code"));
            String channel = String.valueOf(srv.settings.get("channel.activityChannel"));
            if (!channel.isEmpty()) {
                answer.addProperty("activityChannel", channel);
                answer.addProperty("natureChannel", false);
            }
            return GameServer.Reply.json(answer.toString());
        });
    }

    static JsonObject field(String name, Object value) {
        JsonObject o = new JsonObject();
        o.add(name, GSON.toJsonTree(value));
        return o;
    }

    /** The app's envelope around [data] (no data field when null). */
    static GameServer.Reply ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 200);
        body.addProperty("code", 0);
        body.addProperty("message", "");
        if (data != null) {
            body.add("data", data);
        }
        return GameServer.Reply.json(body.toString());
    }

    /** What a request sent, as JSON (empty when it sent none). */
    static JsonObject json(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
