package com.common.game.web

import android.widget.Toast
import com.common.game.StringCodec
import unnamed.AppToast

internal fun WebJsApi.toastDefaultCoroutine() {
    AppToast.makeText(context, StringCodec.decode(""), Toast.LENGTH_SHORT).show()
}
