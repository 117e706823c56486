package com.telmeno.core.base.services

/** What the SDK's extension asks of the app: which server environment to use (1 production). */
interface IModuleSceneAdService {
    /**
     * 1 selects production; every other value picks a non-production environment.
     */
    val netMode: Int
}
