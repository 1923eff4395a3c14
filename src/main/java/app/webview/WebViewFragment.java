/*
 * Shows a web page in a WebView, taking the start URL and a JavaScript switch from the fragment
 * arguments, and shows an error dialog instead when no URL is given. Page loads run through a
 * custom WebViewClient that strips header and footer elements, reports progress to the host's
 * ActionCallback, broadcasts a password-change prompt on certain pages, blocks navigation when
 * offline, and swaps links ending in login.action for a fresh single sign-on URL fetched from the
 * API. File inputs in the page open an image chooser, whose picked file is handed back through the
 * pending ValueCallback. The fragment is registered with EventBus from onCreate to onDestroy and
 * leaves its screen when a confirm dialog event arrives.
 */
package app.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.storage.AppPreferences;
import app.ui2.ActionCallback;
import app.util.NetworkUtils;

import analytics.BugseeTracker;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.ResponseCallback;
import com.ixvirio.mysmart911.util.networking_management.response.SsoDataObjectResponse;

import progress.ProgressHelper;

import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.StringUtils;

import image.ImageChooser;
import image.ImageChooserListener;

public class WebViewFragment extends Fragment implements ConfirmDialogFragment.Listener {
    public interface WebViewHost {
    }

    /**
     * Set from the NO_JAVASCRIPT argument in onCreateView; when true, configureWebView turns
     * JavaScript off and switches to a software layer.
     */
    private boolean noJavascript = false;

    /**
     * The attaching context, cast in onAttach. It is told onDismiss2 when a page starts and
     * onConfirm2 when a page finishes or fails.
     */
    private ActionCallback progressListener;
    /**
     * The page's pending file-chooser callback; it is answered with URIs or null and then cleared.
     */
    private ValueCallback filePathCallback;
    private WebView webView;
    /**
     * Set only when the context implements WebViewHost, otherwise null.
     */
    private WebViewHost webViewHost;

    /**
     * Arguments read later are ARGUMENT_URL, NO_JAVASCRIPT and ARGUMENT_IS_FORGOT_PASSWORD.
     */
    public static WebViewFragment newInstance(Bundle args) {
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    /**
     * Fetches a single sign-on URL and loads it in place of following a login.action link.
     */
    private void requestSsoUrl() {
        ApiManager.getInstance().getSsoData(new ResponseCallback() {
            @Override // com.ixvirio.mysmart911.util.networking_management.ApiCallback
            public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, Object obj) {
                onSsoResponse(apiRequest, apiResponse, (SsoDataObjectResponse) obj);
            }

            @Override // com.ixvirio.mysmart911.util.networking_management.ApiCallback
            public void onFailure(int i, String message, ApiResponse apiResponse, ApiError apiError) {
                // Both outcomes clear the loading indicator before anything else.
                ProgressHelper.setLoading(false);
                WebViewFragment.this.showSsoError(message);
            }

            public void onSsoResponse(ApiRequest apiRequest, ApiResponse apiResponse, SsoDataObjectResponse ssoDataObjectResponse) {
                ProgressHelper.setLoading(false);
                // On failure, the text shown is the SSO message if non-empty, else the ApiResponse
                // message, else the generic string from showSsoError. For example, success=false
                // with an empty message and a null ApiResponse message shows
                // error_something_wrong.
                if (ssoDataObjectResponse.getSsoData().isSuccess()) {
                    // A successful response re-runs the whole WebView setup with the new URL, not
                    // just loadUrl.
                    WebViewFragment.this.configureWebView(ssoDataObjectResponse.getSsoData().getSsoUrl());
                } else if (!StringUtils.isEmpty(ssoDataObjectResponse.getSsoData().getMessage())) {
                    WebViewFragment.this.showSsoError(ssoDataObjectResponse.getSsoData().getMessage());
                } else {
                    WebViewFragment.this.showSsoError(apiResponse.getMessage() != null ? apiResponse.getMessage().toString() : null);
                }
            }
        });
    }

    private void showSsoError(String message) {
        // Skipped when the fragment is detached, since there is no context to show the toast in.
        if (getContext() != null) {
            Toast.makeText(getContext(), StringUtils.isEmpty(message) ? getString(R.string.error_something_wrong) : message, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadUrlIfOnline(String str) {
        // When offline, nothing is loaded; a short toast is shown instead if the fragment is still
        // attached.
        if (NetworkUtils.isConnected()) {
            this.webView.loadUrl(str);
        } else if (getContext() != null) {
            Toast.makeText(getContext(), getString(R.string.no_network_body), 0).show();
        }
    }

    // Script that strips the site's header and footer elements from the page.
    private String buildHideElementsScript() {
        return "javascript:(window.onload = function() { (headerN = document.getElementById('headerN')); headerN.parentNode.removeChild(headerN); (header = document.getElementById('header')); header.parentNode.removeChild(header);(footer = document.getElementById('footer')); footer.parentNode.removeChild(footer);})()";
    }

    /**
     * The JavaScript value set here is overwritten later in configureWebView, and the plain
     * WebViewClient is replaced by installWebViewClient.
     */
    private void applyWebSettings(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient());
    }

    private void installChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override // android.webkit.WebChromeClient
            public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A new chooser request answers any older pending callback with null before
                // keeping the new one.
                if (WebViewFragment.this.filePathCallback != null) {
                    WebViewFragment.this.filePathCallback.onReceiveValue(null);
                }
                WebViewFragment.this.filePathCallback = valueCallback;
                WebViewFragment.this.openImageChooser();
                // Returning true tells WebView that the app will deliver the result through the
                // callback.
                return true;
            }
        });
    }

    private void installWebViewClient() {
        WebViewClient webViewClient = new WebViewClient() {
            private static void dismissDialog(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }

            @Override // android.webkit.WebViewClient
            public void onLoadResource(WebView webView, String s) {
                try {
                    // Injects the strip script on each resource load; exceptions are only printed,
                    // so loading carries on.
                    webView.loadUrl(WebViewFragment.this.buildHideElementsScript());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override // android.webkit.WebViewClient
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The script is injected again once the page finishes, and then the host is told
                // loading ended.
                webView.loadUrl(WebViewFragment.this.buildHideElementsScript());
                WebViewFragment.this.progressListener.onConfirm2();
            }

            @Override // android.webkit.WebViewClient
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Unless ARGUMENT_IS_FORGOT_PASSWORD is present and true, reaching
                // addressConfirmPost.action triggers the broadcast; with the flag true, only
                // dashboard.action does. For example, with the flag true, a URL containing
                // addressConfirmPost.action sends nothing.
                if (WebViewFragment.this.getArguments() == null || !WebViewFragment.this.getArguments().containsKey("ARGUMENT_IS_FORGOT_PASSWORD") || !WebViewFragment.this.getArguments().getBoolean("ARGUMENT_IS_FORGOT_PASSWORD")) {
                    if (s.contains("/smart911/accountMgt/addressConfirmPost.action")) {
                        // A local broadcast on the basic intent action, with an extra set to true
                        // that asks the receiver to show the password-change dialog.
                        LocalBroadcastManager.getInstance(webView.getContext()).sendBroadcast(new Intent("com.ixvirio.mysmart911.basic_intent").putExtra("com.ixvirio.mysmart911.show_password_change_dialog", true));
                    }
                } else if (s.contains("/smart911/accountMgt/dashboard.action")) {
                    LocalBroadcastManager.getInstance(webView.getContext()).sendBroadcast(new Intent("com.ixvirio.mysmart911.basic_intent").putExtra("com.ixvirio.mysmart911.show_password_change_dialog", true));
                }
                // Runs on every page start, whichever branch was taken.
                WebViewFragment.this.progressListener.onDismiss2();
            }

            @Override // android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Returning true cancels the navigation; returning false lets WebView load the URL
                // itself.
                if (!NetworkUtils.isConnected()) {
                    webView.stopLoading();
                    // With no activity there is nothing to show a dialog on, so the navigation is
                    // dropped silently.
                    if (WebViewFragment.this.getActivity() == null) {
                        return true;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewFragment.this.getContext());
                    builder.setTitle(R.string.generic_error_title);
                    builder.setMessage(R.string.no_internet_connection_message);
                    builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            dismissDialog(dialogInterface, i);
                        }
                    });
                    Dialog create = builder.create();
                    // The dialog is shown only while the activity is not finishing.
                    if (!WebViewFragment.this.getActivity().isFinishing()) {
                        create.show();
                    }
                    return true;
                } else if (str.endsWith("login.action")) {
                    WebViewFragment.this.requestSsoUrl();
                    return true;
                } else {
                    return false;
                }
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedError(WebView webView, int i, String s, String s2) {
                // Load errors also end the progress state.
                WebViewFragment.this.progressListener.onConfirm2();
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The base WebViewClient cancels the load on an SSL error; after that the host is
                // told loading ended.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                WebViewFragment.this.progressListener.onConfirm2();
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Called from onCreateView with the argument URL and again after each successful SSO response.
     * Each call resets the settings and installs fresh clients on the same WebView.
     */
    private void configureWebView(String str) {
        applyWebSettings(webView);
        if (noJavascript) {
            // Software rendering is used only in no-JavaScript mode.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings settings = webView.getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        // This value takes effect over the true set in applyWebSettings, because it is applied
        // afterwards.
        settings.setJavaScriptEnabled(!noJavascript);
        // Pages from file URLs may load, but they cannot reach other files, content providers or
        // other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowContentAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        loadUrlIfOnline(str);
        installWebViewClient();
        installChromeClient();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // KEY_WEBVIEW is true while the fragment is resumed and false after onPause; onCreate sets
        // it as well.
        AppPreferences.putBooleanPref("KEY_WEBVIEW", true);
    }

    public void clearWebViewData() {
        // webView is set only in onCreateView, so it can still be null here.
        WebView webView = this.webView;
        if (webView != null) {
            webView.clearFormData();
            this.webView.clearHistory();
            this.webView.clearSslPreferences();
            // Passing true also deletes the disk cache, not only the in-memory cache.
            this.webView.clearCache(true);
        }
    }


    public void deliverFileChooserResult(Uri[] uriArr) {
        // Expects a pending callback; it is cleared afterwards so the next chooser request starts
        // fresh.
        this.filePathCallback.onReceiveValue(uriArr);
        this.filePathCallback = null;
    }

    public void openImageChooser() {
        // Uses request code 0; the result comes back through onActivityResult.
        ImageChooser.start(this, getString(R.string.ImageChooser), 0);
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other result, such as a cancel, answers the page with
        // null.
        if (resultCode != -1) {
            deliverFileChooserResult(null);
            return;
        }
        ImageChooser.handleActivityResult(requestCode, resultCode, intent, getActivity(), new ImageChooserListener() {
            @Override // imagechooser.ImageChooserListener
            public void onImagesPicked(List successCallback, ImageChooser.Source chooserType, int i) {
                if (successCallback.size() > 0) {
                    // Only the first picked file is returned, as a file: URI; for example,
                    // /x/a.jpg becomes file:/x/a.jpg. An empty list or an error answers null.
                    WebViewFragment.this.deliverFileChooserResult(new Uri[]{Uri.parse("file:" + ((File) successCallback.get(0)).getAbsolutePath())});
                    return;
                }
                WebViewFragment.this.deliverFileChooserResult(null);
            }

            @Override // imagechooser.ImageChooserListener
            public void onError(Exception e, ImageChooser.Source chooserType, int i) {
                WebViewFragment.this.deliverFileChooserResult(null);
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context without ActionCallback fails the attach with a ClassCastException; WebViewHost
        // is optional.
        try {
            this.progressListener = (ActionCallback) context;
            try {
                this.webViewHost = (WebViewHost) context;
            } catch (ClassCastException unused) {
                this.webViewHost = null;
            }
        } catch (ClassCastException unused2) {
            throw new ClassCastException(context.toString() + " must implement  ProgressBarListener");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance outlives activity recreation, so onCreate and onDestroy run once for
        // it while its view may be rebuilt.
        setRetainInstance(true);
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        AppPreferences.putBooleanPref("KEY_WEBVIEW", true);
        // Stops the lifecycle observer from showing alerts.
        Smart911LifecycleObserver.setCanShowAlert(false);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_web_view, viewGroup, false);
        Smart911LifecycleObserver.setOverrideCanShowAlertPush(false);
        if (inflate != null) {
            // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES.
            inflate.setImportantForAccessibility(1);
            this.webView = inflate.findViewById(R.id.web_view);
            BugseeTracker.Companion.logView(this.webView);
        }
        String str = null;
        if (getArguments() != null) {
            if (getArguments().containsKey("ARGUMENT_URL")) {
                str = getArguments().getString("ARGUMENT_URL");
            }
            if (getArguments().containsKey("NO_JAVASCRIPT")) {
                this.noJavascript = getArguments().getBoolean("NO_JAVASCRIPT");
            }
        }
        // A missing or empty ARGUMENT_URL shows a generic error dialog and leaves the WebView
        // unconfigured.
        if (StringUtils.isEmpty(str)) {
            new ConfirmDialogFragment(new ConfirmDialogViewModel(getString(R.string.generic_error_title), getString(R.string.error_something_wrong), null, getString(R.string.action_ok), "", "default", false)).show(getChildFragmentManager(), "ConfirmDialogFragmentOld");
        } else {
            configureWebView(str);
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the WebView's form data, history, SSL choices and cache when the fragment goes
        // away.
        clearWebViewData();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmDialog(ConfirmDialogViewModel confirmDialogViewModel) {
        // Any ConfirmDialogViewModel posted on the bus leaves this screen by simulating Back;
        // requireActivity throws if the fragment is detached.
        requireActivity().onBackPressed();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // Marks the WebView as no longer in the foreground.
        AppPreferences.putBooleanPref("KEY_WEBVIEW", false);
    }
}
