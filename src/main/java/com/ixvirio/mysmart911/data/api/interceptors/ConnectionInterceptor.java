/*
 * OkHttp interceptor that stops a request before it goes out when the device's active network
 * cannot reach the internet, and otherwise passes the request on unchanged. It asks
 * ConnectivityManager on every call, so the check reflects the network state when each request is
 * made.
 */
package com.ixvirio.mysmart911.data.api.interceptors;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.ixvirio.mysmart911.data.api.exception.NetworkException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ConnectionInterceptor implements Interceptor {
    private final ConnectivityManager connectivityManager;

    public ConnectionInterceptor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // getNetworkCapabilities returns null when there is no active network or the network is
        // unknown, and the next check counts that as offline.
        NetworkCapabilities activeNetworkInfo = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

        if (activeNetworkInfo != null && activeNetworkInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return chain.proceed(chain.request());
        } else {
            // NetworkException is an IOException, so it fits intercept's throws clause and reaches
            // the call's failure path like any other I/O error.
            throw new NetworkException();
        }
    }
}
