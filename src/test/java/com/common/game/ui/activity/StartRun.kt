package com.common.game.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.Fragment
import com.common.game.R
import com.common.game.ad.text
import com.common.game.web.X5WebFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import wendu.dsbridgex5.DWebView

/** Drives the start as a user would: the launcher, its dialogs and prompts, then the home. */
object StartRun {
    /** Runs the main looper until [done] holds; the app's server calls answer from other threads. */
    fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Idle before checking, so posted work has run when done is read; the sleep lets
            // answers from other threads arrive.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /**
     * The launcher's runtime permissions are hidden names, empty in this checkout, and Android
     * refuses to ask for an empty name: the device here has granted them already.
     */
    fun launch(): SplashActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("")
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /**
     * Only a dialog that is still showing counts; a dismissed latest dialog reads as none.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Presses the agreement's agree (or refuse) button. */
    fun answerAgreement(agree: Boolean) {
        // Throws unless an AlertDialog is showing.
        val dialog = latestDialog() as AlertDialog
        dialog.getButton(if (agree) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The request answered last, compared by identity, so the same prompt is never answered twice
     * and a new request is seen as new.
     */
    private var answered: Any? = null

    /** The system's permission prompt, if the app asked and it is not answered yet: what it asks. */
    fun askedPermissions(activity: Activity): Array<String>? =
        shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }?.requestedPermissions

    /** Answers the system's permission prompt as the user would. */
    fun answerPermissions(activity: Activity, grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered } ?: return
        answered = request
        // Grants in the application first, so permission checks made while handling the result see
        // the permissions held.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers every permission prompt until the launcher shows its splash ad (true) or goes on. */
    fun untilSplash(launcher: SplashActivity, grant: Boolean = true): Boolean {
        idleUntil {
            if (askedPermissions(launcher) != null) answerPermissions(launcher, grant)
            // Stops at the splash ad's skip text or at the first started activity, whichever comes
            // first.
            launcher.text("跳过") != null || shadowOf(launcher).peekNextStartedActivity() != null
        }
        return launcher.text("跳过") != null
    }

    /**
     * Answers every permission prompt and skips the splash ad until the launcher starts the home;
     * the home, set up.
     */
    fun untilHome(launcher: SplashActivity, grant: Boolean = true): MainActivity? {
        val started = idleUntil {
            if (askedPermissions(launcher) != null) answerPermissions(launcher, grant)
            // Skips the splash ad each round it shows, so an ad cannot hold the launcher until the
            // timeout.
            launcher.text("跳过")?.performClick()
            // Peek leaves the intent in place for nextStartedActivity below.
            shadowOf(launcher).peekNextStartedActivity() != null
        }
        // Null when the launcher started nothing within the timeout.
        if (!started) return null
        val intent = shadowOf(launcher).nextStartedActivity
        // The home is built from the launcher's own intent, so it gets the same extras.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** What the home shows in its container (the audit UI or the game page), once it shows one. */
    fun shown(home: MainActivity): Fragment? = home.supportFragmentManager.findFragmentById(R.id.home_container)

    /** The game page's web view as the page sees it (what it loaded, its bridge, its scripts). */
    fun page(game: X5WebFragment): ShadowWebView =
        shadowOf(game.requireView().findViewById<DWebView>(com.base.R.id.web_view).view as android.webkit.WebView)
}
