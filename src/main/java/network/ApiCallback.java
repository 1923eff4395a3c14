package network;

/**
 * The short callback of the legacy client (ApiManager methods sent through execute): the parsed
 * answer, or the error. Both arrive on the main thread; a callback overrides the ones it needs.
 */
public abstract class ApiCallback<T> {

    public void onSuccess(T data) {
    }

    public void onError(ApiError error) {
    }
}
