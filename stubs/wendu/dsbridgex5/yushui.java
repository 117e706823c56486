/*
 * Stand-in for DSBridge's CompletionHandler (wendu.dsbridgex5, not served), under the obfuscated
 * name the code uses: how a JS-API method answers the page. Called members only. It is
 * CompletionHandler<String>, so it goes where the real name is asked for.
 */
package wendu.dsbridgex5;

public interface yushui extends CompletionHandler<String> {
    /** complete(data): the last answer. */
    void lichun(String data);

    /** complete(): ends the call without data. */
    void lichun();

    /** setProgressData(data): one answer of several; the call stays open. */
    void yushui(String data);

    @Override
    default void complete(String data) {
        lichun(data);
    }

    @Override
    default void complete() {
        lichun();
    }

    @Override
    default void setProgressData(String data) {
        yushui(data);
    }
}
