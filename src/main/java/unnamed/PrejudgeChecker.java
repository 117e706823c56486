package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeChecker {

    void check(PrejudgeNatureBean bean,Callback callback);

    interface Callback{
        void onResult(boolean isPrejudge);
    }
}
