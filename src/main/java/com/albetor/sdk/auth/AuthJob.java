/*
 * Runs one authority check against a fixed endpoint and reports the result through a Callback.
 * Callers set the key, secret, mode, retries, timeout and callback, then call send. send builds an
 * AuthRequest and hands it to the shared RequestDispatcher. The network-error listener and
 * handleResponse set status, errorMessage or configuration first. Only then do they call onSuccess
 * or onFailure with the job itself, so the callback reads the outcome through the getters.
 */
package com.albetor.sdk.auth;

import com.albetor.sdk.log.Logger;
import com.albetor.sdk.net.PrefsValueCipher;
import com.albetor.sdk.report.crash.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthJob {
    static final String TAG = Logger.tag("AuthJob");

    private String key;
    private String secret;
    private String configuration;
    private int mode;
    private static String authUrl = "http://auth-service.example/frontoffice/checkAuthority";
    /**
     * 0 after a successful response, 1 after a network error, 2 when the server answers success
     * false; unchanged if the success flag cannot be read.
     */
    int status;
    String errorMessage;
    private int retries;
    private int timeout;

    Callback listener;
    private AuthRequest.Builder request;

    public final int getStatus() {
        return status;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final String getConfiguration() {
        return configuration;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setSecret(String secret) {
        this.secret = secret;
    }

    public final void setMode(int m) {
        this.mode = m;
    }

    public final void setRetries(int retries) {
        this.retries = retries;
    }

    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public final void setCallback(Callback listener) {
        this.listener = listener;
    }

    /**
     * Sends a raw JSON string down the response path. Malformed JSON is caught here, so no
     * callback fires and status stays as it was.
     */
    public final void parseJson(String json) {
        try {
            handleResponse(new JSONObject(json));
        } catch (JSONException e) {
        }
    }

    /**
     * Fields are read while the request is built, so setters must run before this call.
     */
    public final void send() {
        request = new AuthRequest.Builder()
                .url(authUrl)
                .mode(mode)
                .key(key)
                .secret(secret)
                .retries(retries)
                .timeout((long) timeout)
                .errorListener(new PrefsValueCipher.ErrorListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.error("error response", throwable);
                        try {
                            // Exceptions from the callback are logged and reported here instead of
                            // escaping onError.
                            status = 1;
                            errorMessage = "NETWORK_ERROR";
                            if (listener != null) {
                                listener.onFailure(AuthJob.this);
                            }
                        } catch (Exception ex) {
                            Logger.error(TAG, "error to handle response failure", ex);
                            ErrorReporter.getInstance().report(ex);
                        }
                    }
                })
                .responseListener(new PrefsValueCipher.ResponseListener() {
                    @Override
                    public void onResponse(Object jsonObject) {
                        // Expects a JSONObject; any other type throws ClassCastException before
                        // handleResponse runs.
                        JSONObject object = (JSONObject) jsonObject;
                        try {
                            handleResponse(object);
                        } catch (JSONException e) {
                        }
                    }

                    private void parseResponse(JSONObject jsonObject) {
                        try {
                            handleResponse(jsonObject);
                        } catch (JSONException e) {
                        }
                    }

                });
        com.albetor.sdk.proxy.RequestDispatcher.getInstance().dispatch(request.build());

    }

    /**
     * A readable success true sets status 0 and configuration; false sets status 2 and
     * errorMessage, empty if errorMsg is absent. Any throwable, such as a missing success key, is
     * logged and reported with the response text and leaves success false, so the finally block
     * still calls onFailure. Example: {"success":false,"errorMsg":"x"} gives status 2,
     * errorMessage x and onFailure.
     */
    private void handleResponse(JSONObject response) throws JSONException {
        boolean success = false;

        try {
            success = response.getBoolean("success");
            if (!success) {
                status = 2;
                errorMessage = response.optString("errorMsg", "");
            } else {
                status = 0;
                configuration = response.optString("configuration", "");
                success = true;
            }

        } catch (Throwable ex) {
            Logger.error(TAG, "error to handle response success", ex);
            String responseText = response != null ? response.toString() : "";
            ErrorReporter.getInstance().report(ex, responseText);
        } finally {
            if (success) {
                if (listener != null) {
                    listener.onSuccess(this);
                }
            } else {
                if (listener != null) {
                    listener.onFailure(this);
                }
            }
        }

    }

    private void handleNetworkError() {
        try {
            this.status = 1;
            this.errorMessage = "NETWORK_ERROR";
            if (listener != null) {
                listener.onFailure(this);
            }
        } catch (Exception ex) {
            Logger.error(TAG, "error to handle response failure", ex);
            ErrorReporter.getInstance().report(ex);
        }
    }

    /**
     * Both methods get the job itself, whose getters hold the result.
     */
    public interface Callback {
        void onSuccess(AuthJob job);

        void onFailure(AuthJob job);
    }
}
