/*
 * Part of the game-server stand-in (see GameServer): the paths the game page's bridge reaches.
 * System config by keys (from the setting `systemConfig`), the push status, the Alipay account
 * bound (save, check), the WeChat login and the SDK's user behaviours; what each was sent is kept
 * in `state`.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class WebRoutes {
    private static final Gson GSON = new Gson();

    private WebRoutes() {
    }

    static void install(GameServer server) {
        server.state.put("behaviors", new CopyOnWriteArrayList<Object>());
        AtomicInteger logins = new AtomicInteger();
        // the values held for the keys the request lists (all of them when it lists none)
        server.route("/callshow-account/api/sys/confList", (call, srv) -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> all = (Map<String, Object>) srv.settings.get("systemConfig");
            JsonObject answer = GSON.toJsonTree(all).getAsJsonObject();
            for (Map.Entry<String, JsonElement> sent : StartRoutes.json(call.body).entrySet()) {
                if (sent.getValue().isJsonArray()) {
                    answer = new JsonObject();
                    for (JsonElement key : sent.getValue().getAsJsonArray()) {
                        if (all.containsKey(key.getAsString())) {
                            answer.add(key.getAsString(), GSON.toJsonTree(all.get(key.getAsString())));
                        }
                    }
                }
            }
            return StartRoutes.ok(answer);
        });
        server.route("/callshow-account/api/user/updatePushStatus", (call, srv) -> {
            srv.state.put("pushStatus", StartRoutes.json(call.body));
            return StartRoutes.ok(null);
        });
        server.route("/energize-account/api/aliPay/save", (call, srv) -> {
            srv.state.put("aliPayBound", StartRoutes.json(call.body));
            return StartRoutes.ok(null);
        });
        server.route("/energize-account/api/aliPay/checkBind",
                (call, srv) -> okWith("bind", srv.state.containsKey("aliPayBound")));
        server.route("/idiom-account/api/user/login/weChat", (call, srv) -> {
            srv.state.put("weChatLogin", StartRoutes.json(call.body));
            return okWith("accessToken", "token-" + logins.incrementAndGet());
        });
        server.route("/sdk/behavior", (call, srv) -> {
            @SuppressWarnings("unchecked")
            List<Object> behaviors = (List<Object>) srv.state.get("behaviors");
            behaviors.add(StartRoutes.json(call.body));
            return StartRoutes.ok(null);
        });
    }

    /** The app's envelope with one more top-level field (the answers whose models have no data). */
    private static GameServer.Reply okWith(String name, Object value) {
        JsonObject body = StartRoutes.field(name, value);
        body.addProperty("status", 200);
        body.addProperty("code", 0);
        body.addProperty("message", "");
        return GameServer.Reply.json(body.toString());
    }
}
