package com.common.game.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.common.game.web.X5WebFragment;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.server.GameServer;

/**
 * Not part of the suite (its name matches none of Surefire's test patterns): starts the server
 * stand-in and the manifest's launcher under Robolectric, prints each screen as the start goes on
 * (agreement, splash ad, then the home) and presses agree as a user would. -DstoreCheckHide=true makes the
 * server's shield config ask for the audit UI.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
    public static void main(String[] args) {
        // Exits with 0 only when the test passes, so a script can check the result.
        System.exit(JUnitCore.runClasses(ShowScreen.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        GameServer server = GameServer.start();
        try {
            // Boolean.getBoolean reads a system property. It is false when the property is absent
            // or is not "true".
            server.settings.put("shield.storeCheckHide", Boolean.getBoolean("storeCheckHide"));
            SplashActivity launcher = StartRun.INSTANCE.launch();
            print(launcher);
            // The dialog may not appear; then the agreement step is skipped.
            Dialog agreement = StartRun.INSTANCE.latestDialog();
            if (agreement != null) {
                System.out.println("--- dialog");
                dump(agreement.getWindow().getDecorView(), "");
                System.out.println("(user presses agree)");
                StartRun.INSTANCE.answerAgreement(true);
            }
            // False when no splash ad is shown; the run then goes straight on to the home.
            if (StartRun.INSTANCE.untilSplash(launcher, true)) {
                print(launcher);
                System.out.println("(user taps 跳过)");
            }
            MainActivity home = StartRun.INSTANCE.untilHome(launcher, true);
            // Null when the launcher never started the home.
            if (home == null) {
                System.out.println("(the launcher did not go on to the home)");
                return;
            }
            // Gives the home up to 15 seconds to show its screen before printing it.
            StartRun.INSTANCE.idleUntil(15_000, () -> loaded(StartRun.INSTANCE.shown(home)));
            print(home);
            Fragment shown = StartRun.INSTANCE.shown(home);
            System.out.println("home shows: " + (shown instanceof X5WebFragment
                    ? "the game page " + StartRun.INSTANCE.page((X5WebFragment) shown).getLastLoadedUrl()
                    : "the audit UI"));
        } finally {
            GameServer.stop();
        }
    }

    /** The home shows its screen: the audit UI, or the game page once it loaded its URL. */
    private static boolean loaded(Fragment shown) {
        // A game page counts as loaded once it has a last loaded URL. Any other fragment needs a
        // view that is shown.
        return shown instanceof X5WebFragment ? StartRun.INSTANCE.page((X5WebFragment) shown).getLastLoadedUrl() != null
                : shown != null && shown.getView() != null && shown.getView().isShown();
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getName() + " \"" + activity.getTitle() + "\" targetSdk="
                + RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion);
        dump(activity.getWindow().getDecorView(), "");
    }

    private static void dump(View view, String indent) {
        // Views that are not visible, and all their children, are left out of the dump.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The id name is printed only for views that have an id.
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        // An id with no resource entry makes getResourceEntryName throw. The hex id is printed
        // instead.
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
