/*
 * Stand-in for OPPO push (not served): ICallBackResultService, under the call site's obfuscated
 * names: lichun(code, id) onRegister, jingzhe onError, lichun(code) onUnRegister,
 * lichun(code, status) onGetPushStatus, yushui(code, status) onGetNotificationStatus,
 * yushui(code, json) onSetPushTime.
 */
package unnamed;

public interface ue {
    void lichun(int responseCode, String registerID);

    void jingzhe(int responseCode, String message);

    void lichun(int responseCode);

    void lichun(int responseCode, int status);

    void yushui(int responseCode, int status);

    void yushui(int responseCode, String contentJson);
}
