/*
 * Part of the game-server stand-in (see GameServer): the account paths of the anti-addiction SDK
 * (com.telmeno.core.api.GameAccountApi). It keeps the accounts it registered (name and ID number,
 * with or without a password), the tokens it gave out and each player's play time (an account's by
 * day, a tourist device's in all); whether a player is an adult comes from the birth date in the
 * ID number. Its settings: a minor's hours a day and a tourist's seconds of trial.
 * Answers are {code, message, data}: code 0 is success, 2 a wrong account or password.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AccountRoutes {
    /** A minor's hours of play a day (one value for every day). */
    static final String MINOR_HOURS = "account.minorHours";
    static final String TOURIST_SECONDS = "account.touristSeconds";

    private AccountRoutes() {
    }

    static void install(GameServer server) {
        server.settings.put(MINOR_HOURS, 1.5f);
        server.settings.put(TOURIST_SECONDS, 3600);
        server.route("/account/register", (call, s) -> register(s, body(call)));
        server.route("/account/login", (call, s) -> login(s, body(call)));
        server.route("/account/tourist", (call, s) -> tourist(s, body(call)));
        server.route("/account/logout", (call, s) -> {
            String token = text(body(call), "token");
            map(s, "tokens").remove(token);
            return answer(0, "", new JsonObject());
        });
        server.route("/account/playtime", (call, s) -> playTime(s, body(call)));
    }

    private static GameServer.Reply register(GameServer s, JsonObject request) {
        String user = text(request, "userName");
        LocalDate birth = birthDate(text(request, "idcard"));
        if (user.isEmpty() || birth == null) {
            return answer(1, "姓名或身份证号码有误", null);
        }
        Map<String, JsonObject> accounts = map(s, "accounts");
        if (accounts.putIfAbsent(user, request) != null) {
            return answer(1, "该账号已注册", null);
        }
        return session(s, user, request);
    }

    private static GameServer.Reply login(GameServer s, JsonObject request) {
        Map<String, JsonObject> accounts = map(s, "accounts");
        String token = text(request, "token");
        if (!token.isEmpty()) {
            String user = (String) map(s, "tokens").get(token);
            JsonObject account = user == null ? null : accounts.get(user);
            return account == null ? answer(1, "登录已失效", null) : session(s, user, account);
        }
        String user = text(request, "userName");
        JsonObject account = accounts.get(user);
        String password = text(request, "password");
        if (account == null || password.isEmpty() || !password.equals(text(account, "password"))) {
            return answer(2, "账号或密码错误", null);
        }
        return session(s, user, account);
    }

    private static GameServer.Reply session(GameServer s, String user, JsonObject account) {
        String token = UUID.randomUUID().toString();
        map(s, "tokens").put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("isAdult", birthDate(text(account, "idcard")).plusYears(18).isAfter(LocalDate.now()) ? 0 : 1);
        data.addProperty("juvenilesPlayGameMaxHour", (Number) s.settings.get(MINOR_HOURS));
        return answer(0, "", data);
    }

    private static GameServer.Reply tourist(GameServer s, JsonObject request) {
        String device = text(request, "deviceId");
        String token = UUID.randomUUID().toString();
        map(s, "tokens").put(token, "tourist:" + device);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("deviceId", device);
        data.addProperty("isAdult", 0);
        data.addProperty("juvenilesPlayGameMaxHour", ((Number) s.settings.get(TOURIST_SECONDS)).floatValue() / 3600);
        return answer(0, "", data);
    }

    /** Adds the seconds played to the player's count and answers the count. */
    private static GameServer.Reply playTime(GameServer s, JsonObject request) {
        String player = (String) map(s, "tokens").get(text(request, "token"));
        if (player == null) {
            return answer(1, "登录已失效", null);
        }
        String counter = player.startsWith("tourist:") ? player : player + "@" + LocalDate.now();
        Map<String, Long> played = map(s, "playtime");
        JsonObject data = new JsonObject();
        data.addProperty("seconds", played.merge(counter, request.get("seconds").getAsLong(), Long::sum));
        return answer(0, "", data);
    }

    private static LocalDate birthDate(String idCard) {
        try {
            return idCard.length() == 18 ? LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE) : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Map<String, T> map(GameServer s, String name) {
        return (Map<String, T>) s.state.computeIfAbsent("account." + name, k -> new ConcurrentHashMap<String, T>());
    }

    private static JsonObject body(GameServer.Call call) {
        return JsonParser.parseString(call.body).getAsJsonObject();
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static GameServer.Reply answer(int code, String message, JsonObject data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        json.add("data", data);
        return GameServer.Reply.json(json.toString());
    }
}
