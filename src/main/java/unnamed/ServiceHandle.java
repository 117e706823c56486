package unnamed;

/** What the SDK's service interfaces (IAliLoginService, IUserService, ...) are: ServiceManager looks them up. */
public interface ServiceHandle {
}
