/*
 * Part of the game-server stand-in (see GameServer): the push token the app uploads (the vendor
 * and the registration id it gave); each upload is kept, in order.
 */
package stub.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class PushRoutes {
    private PushRoutes() {
    }

    static void install(GameServer server) {
        server.state.put("pushTokens", new CopyOnWriteArrayList<Object>());
        server.route("/callshow-account/api/user/pushToken", (call, srv) -> {
            @SuppressWarnings("unchecked")
            List<Object> tokens = (List<Object>) srv.state.get("pushTokens");
            tokens.add(StartRoutes.json(call.body));
            return StartRoutes.ok(null);
        });
    }
}
