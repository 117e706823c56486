package unnamed

import android.content.Context
import android.widget.Toast
import com.base.AppCore

/** Toasts on the given context, or the app's when there is none. */
object AppToast {
    /**
     * A null context falls back to the app context, so code without an Activity can still toast.
     */
    fun makeText(context: Context?, text: CharSequence?, duration: Int): Toast =
        Toast.makeText(context ?: AppCore.appContext, text, duration)

    fun makeTextRes(context: Context?, resId: Int, duration: Int): Toast =
        Toast.makeText(context ?: AppCore.appContext, resId, duration)
}
