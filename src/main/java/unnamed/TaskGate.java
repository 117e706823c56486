package unnamed;

import com.telmeno.core.adcore.core.SdkContext;

public class TaskGate {
    private static Predicate<Runnable> gate;
    public static boolean allow(Runnable task) {
        if (task == null) return false;
        if (gate == null && SdkContext.getParams() != null && SdkContext.getParams().getRunnablePredicateClass() != null) {
            try {
                gate = (Predicate<Runnable>) SdkContext.getParams().getRunnablePredicateClass().newInstance();
            } catch (Exception ignored) {
            }
        }
        return gate != null && gate.test(task);
    }
}
