/*
 * Part of the game-server stand-in (see GameServer): the paths of the SDK start-up: the analytics
 * events Sensors sends (answered, not kept), and the device indicators the SDK extension reports
 * (kept).
 */
package stub.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class SdkRoutes {
    private SdkRoutes() {
    }

    static void install(GameServer server) {
        server.state.put("indicators", new CopyOnWriteArrayList<Object>());
        server.route("/sa", (call, srv) -> GameServer.Reply.json("{\"code\":0}"));
        server.route("/publish_indicator_collect_service/api/indicator/collect/uploadIndicator", (call, srv) -> {
            @SuppressWarnings("unchecked")
            List<Object> indicators = (List<Object>) srv.state.get("indicators");
            indicators.add(StartRoutes.json(call.body));
            return StartRoutes.ok(null);
        });
    }
}
