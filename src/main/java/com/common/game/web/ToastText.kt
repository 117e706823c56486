package com.common.game.web

import android.widget.Toast
import unnamed.AppToast

internal fun WebJsBridge.toastText(text: String) {
    // Shows the text as given, for a short time.
    AppToast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
