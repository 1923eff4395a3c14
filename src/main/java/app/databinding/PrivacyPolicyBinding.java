/*
 * Binds the privacy policy screen: a WebView and an included loading indicator under a
 * ConstraintLayout root. inflate builds fragment_privacy_policy and passes it to bind. bind checks
 * loadingView first, then privacyPolicyWebView, and throws NullPointerException naming whichever
 * is missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

/**
 * View binding for the Privacy Policy fragment layout.
 */
public final class PrivacyPolicyBinding {

    private final ConstraintLayout rootView;

    public final LoadingViewBinding loadingView;
    public final WebView webView;

    private PrivacyPolicyBinding(ConstraintLayout rootView, LoadingViewBinding loadingView,
            WebView webView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    /**
     * The view is added to parent only when attachToParent is true, which then requires a non-null
     * parent.
     */
    @NonNull
    public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PrivacyPolicyBinding bind(@NonNull View view) {
        int id = R.id.loadingView;
        View loading = ViewBindings.findChildViewById(view, id);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The include is wrapped before the WebView lookup. A wrong-typed indicator root therefore
        // throws ClassCastException even when the WebView is also absent.
        LoadingViewBinding loadingBinding = LoadingViewBinding.bind(loading);

        id = R.id.privacyPolicyWebView;
        WebView webView = ViewBindings.findChildViewById(view, id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The root cast to ConstraintLayout comes last, after both children were found.
        return new PrivacyPolicyBinding((ConstraintLayout) view, loadingBinding, webView);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
