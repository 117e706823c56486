package unnamed;

public interface StatusCallback {
    void onStatus(boolean success, String placementId);
}
