/*
 * Callback taking a request's type and its response text or status marker.
 */
package lormelix.app.network;

public interface ResultListener {
    public void onResult(String requestType, String result);
}
