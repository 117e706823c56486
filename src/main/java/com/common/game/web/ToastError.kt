package com.common.game.web

import android.widget.Toast
import unnamed.AppToast

internal fun WebJsBridge.toastError(message: String) {
    // Shows the message as given, for a short time.
    AppToast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
