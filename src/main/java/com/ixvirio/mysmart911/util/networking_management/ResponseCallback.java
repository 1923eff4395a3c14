package com.ixvirio.mysmart911.util.networking_management;

import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;

/**
 * The full callback of the legacy client (ApiManager methods sent through executeForResponse):
 * on success the request, the HTTP answer and the parsed body; on failure the status code (0 when
 * no answer arrived), the error message, the HTTP answer (null without one) and the error. Both
 * arrive on the main thread.
 */
public abstract class ResponseCallback<T> {

    public void onSuccess(ApiRequest request, ApiResponse response, T data) {
    }

    public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
    }
}
