/*
 * Part of the ad/account SDK stand-in (see com.telmeno.core.adcore.core.SceneAdSdk): the SDK's
 * process settings; INSTANCE.setProcessName(name) names the process the full SDK start runs in.
 */
package unnamed;

public final class ProcessConfig {
    public static final ProcessConfig INSTANCE = new ProcessConfig();

    private String processName = "";

    private ProcessConfig() {
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String processName() {
        return processName;
    }
}
