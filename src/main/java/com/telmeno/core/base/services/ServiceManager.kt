package com.telmeno.core.base.services

/** The SDK's service locator: the app registers its implementation of each service interface. */
object ServiceManager {
    private val services = HashMap<Class<*>, Any>()

    /**
     * Registering a second service of the same type replaces the first.
     */
    @JvmStatic
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    /**
     * Throws IllegalStateException naming the type when nothing is registered for it.
     */
    @JvmStatic
    fun <T : Any> getService(type: Class<T>): T =
        type.cast(services[type] ?: error("no ${type.simpleName} registered"))
}
