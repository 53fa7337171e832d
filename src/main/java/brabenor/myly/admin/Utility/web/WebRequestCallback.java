package brabenor.myly.admin.Utility.web;

import android.os.Bundle;

/**
 * Receives the outcome of a web request: the response with the url and params it was sent with, or
 * an error message.
 */
public interface WebRequestCallback {

    <T> void onWebResponse(T response, String requestUrl, Bundle params);

    /**
     * This is a callback method which notifies the class of that any error occurred during web request.
     *
     * @param error - contains the error message
     */
    void onWebError(String error);
}
