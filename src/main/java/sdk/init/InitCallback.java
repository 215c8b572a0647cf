/*
 * Two no-argument hooks, one for success and one for error; neither passes a result or an error
 * detail.
 */
package sdk.init;

public interface InitCallback {
    void onSuccess();

    void onError();
}
