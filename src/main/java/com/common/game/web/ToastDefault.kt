package com.common.game.web

import android.widget.Toast
import com.common.game.StringDecoder
import unnamed.AppToast

internal fun WebJsBridge.toastDefault() {
    // A short toast on the bridge's context. The text goes through decode unchanged.
    AppToast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
}
