package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface UserCallback {
    void onSuccess(UserInfoBean user);
    void onError(String error);
}
