package unnamed;

public interface VoidCallback {
    void call();
}
