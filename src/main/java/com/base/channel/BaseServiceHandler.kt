package com.base.channel

import android.app.Application

/** Holds the app's base service, which the app's other parts (and processes) reach through it. */
object BaseServiceHandler {
    var service: BaseServiceImpl? = null
        private set

    fun init(application: Application, impl: BaseServiceImpl) {
        service = impl
    }
}
