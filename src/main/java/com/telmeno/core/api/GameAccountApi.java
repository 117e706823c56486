package com.telmeno.core.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.dialogs.BaseAntiDialog;
import com.telmeno.core.login.dialogs.LoginDialog;
import com.telmeno.core.login.dialogs.LoginMessageView;
import com.telmeno.core.login.dialogs.LogoutDialog;
import com.telmeno.core.login.dialogs.RegisterDialog;
import com.telmeno.core.login.dialogs.RegisterView;
import com.telmeno.core.login.dialogs.TouristDialog;
import com.telmeno.core.login.dialogs.TouristTimeoutDialog;
import com.telmeno.core.net.decode.GameAccountLoginRequest;
import com.telmeno.core.net.decode.GameAccountLoginResponse;
import com.telmeno.core.net.decode.GameAccountRegisterRequest;
import com.telmeno.core.verified.dialogs.NightLimitDialog;
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog;

import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.AdTaskScheduler;
import unnamed.DateUtils;

/**
 * The game account and anti-addiction SDK (the dialogs' Anti and AntiAddictionApi are this class).
 * Its check decides between login, real-name registration and tourist mode, and applies the
 * play-time rules to everyone who is no verified adult: no play from 22:00 to 8:00, and no more
 * than the server's hours a day (a tourist: the server's trial in all). Accounts, tokens and play
 * time are the server's (R.string.server_url).
 */
public class GameAccountApi implements AntiAddictionListener, LoginDialog.LoginListener,
        RegisterDialog.RegisterListener, TouristDialog.TouristListener,
        TouristTimeoutDialog.TouristTimeoutListener, LogoutDialog.LogoutListener {

    /**
     * Night covers the hours 22 through 7: 23:00 and 07:30 are night, while 08:00 and 21:59 are
     * not.
     */
    static final int NIGHT_START_HOUR = 22;
    static final int NIGHT_END_HOUR = 8;
    /** Play time is counted, reported and checked once a minute. */
    static final long TICK_MILLIS = 60_000L;
    /** The server's code for a wrong account or password. */
    private static final int CODE_PASSWORD_ERROR = 2;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * A single instance for the app: its fields are the session.
     */
    private static final GameAccountApi INSTANCE = new GameAccountApi();

    private final OkHttpClient http = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * One Runnable is kept, so remove finds the same one that postDelayed queued.
     */
    private final Runnable tick = this::onTick;

    /** The page's check still waiting for its answer. */
    private GameAccountCallback callback;
    /** Who plays now; null while nobody is logged in. */
    private GameAccountLoginResponse account;
    private boolean tourist;
    /** The player's play time today (a tourist's: all of it), counted up to lastCount. */
    private long playedSeconds;
    /**
     * elapsedRealtime at the last count. Clock changes don't add or lose play time.
     */
    private long lastCount;
    /**
     * The last login dialog shown. The tourist hint goes to it.
     */
    private LoginDialog loginDialog;

    public static GameAccountApi getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK for the application: its activities are followed from here on, and nobody is
     * logged in yet.
     */
    public void init(Context context) {
        Utils.init((Application) context.getApplicationContext());
        // Drops any count and session left from an earlier init.
        AdTaskScheduler.remove(tick);
        callback = null;
        account = null;
    }

    public Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    public boolean isTouristModeEnabled() {
        // Tourist mode is always offered.
        return true;
    }

    public AntiAddictionListener getListener() {
        return this;
    }

    /**
     * The game page's check. True when the player may play on now; else the answer comes to the
     * callback once the dialogs (login, registration, tourist, limits) are done.
     */
    public boolean checkAntiAddiction(GameAccountCallback callback) {
        // Stored first, so dialogs shown below tell this callback through onShow.
        this.callback = callback;
        if (account != null) {
            // Logged in: the rules apply again at every check, so the night or the day's limit can
            // fail it.
            if (allowed()) {
                // The answer is the return value, so the callback is cleared and hears nothing.
                this.callback = null;
                return true;
            }
            return false;
        }
        // A saved token logs in without a dialog.
        String token = prefs().getString("token", null);
        if (token == null) {
            showLogin(LoginDialog.TYPE_ID_CARD);
        } else {
            post("/account/login", new GameAccountLoginRequest(null, null, token), (code, message, data) -> {
                if (code == 0) {
                    startSession(data, false);
                } else if (code > 0) {
                    prefs().edit().remove("token").apply();
                    showLogin(LoginDialog.TYPE_ID_CARD);
                } else {
                    answer(message);
                }
            });
        }
        // false: the answer comes to the callback later.
        return false;
    }

    /**
     * Asks to confirm the logout; once confirmed the player is logged out and the login dialog
     * shows again.
     */
    public void logout() {
        show(LogoutDialog.newInstance(this));
    }

    static boolean isNight(Calendar time) {
        int hour = time.get(Calendar.HOUR_OF_DAY);
        return hour >= NIGHT_START_HOUR || hour < NIGHT_END_HOUR;
    }

    /**
     * The time-limit dialog of a day's allowance: 3 hours on holidays, 1.5 on other days, else
     * the rule for minors of one hour on Fridays, weekends and holidays.
     */
    static int limitType(float maxHours) {
        // Exact float comparisons. 3 and 1.5 are exact in float, so server values of 3 or 1.5
        // match, and any other value, such as 1 or 2, gets typeNewLimit.
        if (maxHours == 3f) {
            return TimeLimitInfoDialog.LimitType.typeHoliday;
        }
        return maxHours == 1.5f ? TimeLimitInfoDialog.LimitType.typeNormalDay : TimeLimitInfoDialog.LimitType.typeNewLimit;
    }

    private void startSession(JsonObject data, boolean isTourist) {
        GameAccountLoginResponse response = gson.fromJson(data, GameAccountLoginResponse.class);
        account = response;
        tourist = isTourist;
        // A tourist's token isn't saved, so the next start asks for a login again.
        if (!isTourist) {
            prefs().edit().putString("token", response.getToken()).apply();
        }
        // Adults have no limits: no play time is fetched or counted.
        if (response.getIsAdult()) {
            answer(null);
            return;
        }
        // Reporting 0 seconds adds nothing and returns the total so far.
        post("/account/playtime", playTime(0), (code, message, played) -> {
            // A logout or another login in the meantime makes this answer stale.
            if (account != response) {
                return;
            }
            if (code != 0) {
                answer(message);
                return;
            }
            playedSeconds = played.get("seconds").getAsLong();
            // Counting starts when the answer arrives, not at login.
            lastCount = SystemClock.elapsedRealtime();
            // When play isn't allowed, allowed has already shown the dialog and answered.
            if (allowed()) {
                answer(null);
                // The first tick comes one minute later.
                AdTaskScheduler.postDelayed(tick, TICK_MILLIS);
            }
        });
    }

    /**
     * Applies the rules to a player who is no verified adult; on the first rule broken, stops the
     * count, shows its dialog and fails the check.
     */
    private boolean allowed() {
        // account must be set. Every caller holds a session.
        if (account.getIsAdult()) {
            return true;
        }
        BaseAntiDialog limit = null;
        float maxHours = account.getJuvenilesPlayGameMaxHour();
        if (isNight(Calendar.getInstance())) {
            limit = new NightLimitDialog();
        } else if (playedSeconds >= (long) (maxHours * 3600)) {
            // A tourist can only exit or log in. Others see the day's limit.
            limit = tourist ? TouristTimeoutDialog.newInstance(this) : TimeLimitInfoDialog.create(limitType(maxHours));
        }
        if (limit == null) {
            return true;
        }
        // Counting stops before the dialog, so no more time is added.
        AdTaskScheduler.remove(tick);
        show(limit);
        answer(AdCore.getApplication().getString(R.string.anti_check_failed));
        return false;
    }

    /**
     * Counts, checks, and queues the next tick only while play is still allowed.
     */
    private void onTick() {
        countPlayTime();
        if (allowed()) {
            AdTaskScheduler.postDelayed(tick, TICK_MILLIS);
        }
    }

    /** Adds the time since the last count and reports it to the server. */
    private void countPlayTime() {
        // 75.4 s since lastCount adds 75 and moves lastCount by 75 000 ms. The 0.4 s carries into
        // the next count.
        long seconds = (SystemClock.elapsedRealtime() - lastCount) / 1000;
        lastCount += seconds * 1000;
        playedSeconds += seconds;
        // The report's answer is ignored.
        post("/account/playtime", playTime(seconds), null);
    }

    private JsonObject playTime(long seconds) {
        JsonObject body = new JsonObject();
        // account must be set, since the token comes from it.
        body.addProperty("token", account.getToken());
        body.addProperty("seconds", seconds);
        return body;
    }

    private void showLogin(int type) {
        // Kept so a tourist login can show its hint on this dialog.
        loginDialog = LoginDialog.newInstance(this, type);
        show(loginDialog);
    }

    private void show(BaseAntiDialog dialog) {
        dialog.show();
        // While a check waits, the page hears of each dialog shown.
        if (callback != null) {
            callback.onShow();
        }
    }

    /** Answers the page's pending check: success when failure is null. */
    private void answer(String failure) {
        // Cleared before calling out, so each check is answered once and a callback that checks
        // again is kept as the new one.
        GameAccountCallback pending = callback;
        callback = null;
        if (pending == null) {
            return;
        }
        // onDismiss comes first, then the result.
        pending.onDismiss();
        if (failure == null) {
            pending.onLoginSuccess(account);
        } else {
            pending.onLoginFailed(failure);
        }
    }

    private void register(RegisterView view, String userName, String idCard, String realName, String password) {
        GameAccountRegisterRequest request = new GameAccountRegisterRequest();
        request.setUserName(userName);
        request.setIdcard(idCard);
        request.setRealname(realName);
        request.setPassword(password);
        post("/account/register", request, (code, message, data) -> {
            if (code != 0) {
                view.showErrorMessage(message);
                return;
            }
            view.showRegisterSuccess();
            view.dismissDialog();
            // The new account logs in at once from the answer's data.
            startSession(data, false);
        });
    }

    @Override
    public void onLogin(LoginMessageView view, String account, String password, boolean check) {
        // Nothing is sent until the privacy box is checked.
        if (!check) {
            view.showPrivacyError();
            return;
        }
        post("/account/login", new GameAccountLoginRequest(account, password, null), (code, message, data) -> {
            if (code == 0) {
                view.closeDialog();
                startSession(data, false);
            } else if (code == CODE_PASSWORD_ERROR) {
                // Wrong account or password gets its own message. Any other code shows the
                // server's text.
                view.showPasswordError();
            } else {
                view.showError(message);
            }
        });
    }

    @Override
    public void onRegister(RegisterView view, String account, String card) {
        // The short form uses the account as the real name and sends no password.
        register(view, account, card, account, null);
    }

    @Override
    public void onRegister(RegisterView view, String realName, String idCard, String account, String password,
                           String confirmPassword, boolean checked) {
        // Checks in order: privacy, empty fields, password match, then the ID card. Only the first
        // failure shows.
        if (!checked) {
            view.showPrivacyError();
        } else if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(account)
                || TextUtils.isEmpty(password)) {
            view.showRegisterError();
        } else if (!password.equals(confirmPassword)) {
            view.showWarningMessage(AdCore.getApplication().getString(R.string.anti_password_mismatch));
        } else {
            String error;
            try {
                // An empty result means the card is valid. A date that fails to parse counts as
                // invalid.
                error = DateUtils.validateIdCard(idCard);
            } catch (ParseException e) {
                error = AdCore.getApplication().getString(R.string.module_anti_addiction_dialog_register_error_info);
            }
            if (error.isEmpty()) {
                register(view, account, idCard, realName, password);
            } else {
                view.showErrorMessage(error);
            }
        }
    }

    @Override
    public void onTouristModeClicked() {
        show(TouristDialog.newInstance(this));
    }

    @Override
    public void onRegisterClicked() {
        show(RegisterDialog.newInstance(this));
    }

    @Override
    public void onCancel() {
        // Cancelling a dialog fails the waiting check.
        answer(AdCore.getApplication().getString(R.string.anti_check_failed));
    }

    @Override
    public void onClose() {
        // Closing returns to the ID-card login.
        showLogin(LoginDialog.TYPE_ID_CARD);
    }

    @Override
    public void onUserProtocolClick() {
        if (callback != null) {
            callback.onNeedLogin();
        }
    }

    @Override
    public void onPrivacyPolicyClick() {
        if (callback != null) {
            callback.onNeedRealName();
        }
    }

    @Override
    public void onTouristMode() {
        JsonObject body = new JsonObject();
        // The tourist account is tied to the Android ID.
        body.addProperty("deviceId", DeviceUtils.getAndroidID());
        post("/account/tourist", body, (code, message, data) -> {
            if (code != 0) {
                answer(message);
                return;
            }
            if (loginDialog != null) {
                loginDialog.showTouristHint();
            }
            // Marked as a tourist, so no token is saved and the trial rule applies.
            startSession(data, true);
        });
    }

    @Override
    public void onGoLogin() {
        showLogin(LoginDialog.TYPE_PASSWORD);
    }

    @Override
    public void onExit() {
        onTouristTimeoutAndExitApp();
    }

    @Override
    public void onGoRegister() {
        show(RegisterDialog.newInstance(this));
    }

    @Override
    public void onLogout() {
        if (account != null) {
            // The tick stops first. The last minutes are then counted and reported under the old
            // token before the account is cleared.
            AdTaskScheduler.remove(tick);
            if (!account.getIsAdult()) {
                countPlayTime();
            }
            JsonObject body = new JsonObject();
            body.addProperty("token", account.getToken());
            post("/account/logout", body, null);
            account = null;
        }
        // The token is removed even when nobody was logged in.
        prefs().edit().remove("token").apply();
        showLogin(LoginDialog.TYPE_ID_CARD);
    }

    @Override
    public void onTouristTimeoutAndExitApp() {
        // The tick stops first, so no count runs after the activities are gone.
        AdTaskScheduler.remove(tick);
        ActivityUtils.finishAllActivities();
    }

    private SharedPreferences prefs() {
        // A private store that holds only the login token.
        return AdCore.getApplication().getSharedPreferences("anti_addiction", Context.MODE_PRIVATE);
    }

    private interface Answer {
        void onAnswer(int code, String message, JsonObject data);
    }

    /**
     * Posts the body as JSON to the server; the answer ({code, message, data}; code -1 when the
     * server can't be reached) comes on the main thread.
     */
    private void post(String path, Object body, Answer answer) {
        Request request = new Request.Builder()
                .url(AdCore.getApplication().getString(R.string.server_url) + path)
                .post(RequestBody.create(gson.toJson(body), JSON))
                .build();
        // Asynchronous: the caller never blocks on the network.
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 means no connection. checkAntiAddiction keeps the token in that case.
                deliver(answer, -1, String.valueOf(e.getMessage()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                // A data value that isn't an object reaches the answer as null.
                JsonElement data = json.get("data");
                deliver(answer, json.get("code").getAsInt(), json.get("message").getAsString(),
                        data != null && data.isJsonObject() ? data.getAsJsonObject() : null);
            }
        });
    }

    private static void deliver(Answer answer, int code, String message, JsonObject data) {
        // A null answer means the reply is ignored.
        if (answer != null) {
            // Posted with no delay, so the answer runs on the scheduler's thread rather than
            // OkHttp's.
            AdTaskScheduler.postDelayed(() -> answer.onAnswer(code, message, data), 0);
        }
    }
}
