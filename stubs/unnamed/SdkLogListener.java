/* Part of the ad/account SDK stand-in (see com.telmeno.core.adcore.core.SceneAdSdk): receives the SDK's log lines. */
package unnamed;

public interface SdkLogListener {
    void onLog(int level, String text);
}
