package com.base.channel

import com.base.util.DebugFlags
import com.telmeno.core.base.services.IModuleSceneAdService

/** The app's side of the SDK extension: production servers, or the test ones in debug mode. */
class BaseServiceImpl : IModuleSceneAdService {
    /**
     * Read anew on each access: 0 in debug mode, 1 otherwise.
     */
    override val netMode: Int
        get() = if (DebugFlags.isDebugMode()) 0 else 1
}
