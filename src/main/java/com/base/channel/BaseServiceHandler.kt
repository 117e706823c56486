package com.base.channel

import android.app.Application
import com.telmeno.core.base.services.IModuleSceneAdService
import com.telmeno.core.base.services.ServiceManager

/** Registers the app's base service with the SDK, where the SDK's extension looks it up. */
object BaseServiceHandler {
    fun init(application: Application, impl: BaseServiceImpl) {
        // Register before the SDK's extension asks for IModuleSceneAdService, or it finds no
        // implementation.
        ServiceManager.register(IModuleSceneAdService::class.java, impl)
    }
}
