package unnamed;

public interface LoadCallbackRegistry {
    void addListener(BoolCallback listener);
    void removeListener(BoolCallback listener);
}
