package unnamed;

import android.content.Context;

/**
 * One kind of action the SDK's pages can ask for: handle() takes the action's JSON and says whether
 * it was this handler's kind.
 */
public abstract class ActionHandler {
    /**
     * actionInfo is the action's JSON as text. Return false when it is not this handler's kind.
     */
    public abstract boolean handle(Context context, String actionInfo);
}
