package unnamed;

/** The base of the SDK's fallback services (the EmptyService of a service interface). */
public abstract class ServiceBase {
}
