/*
 * Callback interface with one success hook and one failure hook.
 */
package sdk.init;

/**
 * Outcome of one event report; onSuccess when the server accepted it.
 */
public interface ReportCallback {
    void onSuccess();

    void onError();
}
