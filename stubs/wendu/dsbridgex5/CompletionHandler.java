/*
 * Stand-in for DSBridge x5's CompletionHandler (wendu.dsbridgex5, not served): how an async JS-API
 * method answers the page. Called members only.
 */
package wendu.dsbridgex5;

public interface CompletionHandler<T> {
    /** The last answer: the page's callback gets it and the call ends. */
    void complete(T data);

    /** Ends the call without data. */
    void complete();

    /** One answer of several: the page's callback gets it and the call stays open. */
    void setProgressData(T data);
}
