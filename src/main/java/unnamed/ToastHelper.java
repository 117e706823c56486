package unnamed;

import android.widget.Toast;

import com.telmeno.core.adcore.core.AdCore;

/**
 * Short toasts on the application context, so they outlive the dialog that shows them.
 */
public final class ToastHelper {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final ToastHelper INSTANCE = new ToastHelper();

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        // Uses the application context, so the toast needs no live activity.
        AppToast.INSTANCE.makeText(AdCore.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
