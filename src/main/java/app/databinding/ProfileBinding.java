/*
 * Binds the profile screen: a WebView and an included loading indicator under a ConstraintLayout
 * root, with the same shape as the privacy policy binding. inflate builds fragment_profile and
 * calls bind. bind's nested checks leave id on the ID being searched, so the throw names the first
 * one that came back null.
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
 * View binding for the Profile screen, which holds a {@link android.webkit.WebView}.
 */
public final class ProfileBinding {

    private final ConstraintLayout rootView;

    public final LoadingViewBinding loadingView;
    public final WebView webView;

    private ProfileBinding(ConstraintLayout rootView, LoadingViewBinding loadingView,
            WebView webView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    /**
     * attachToParent true requires a non-null parent for addView.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View view) {
        int id = R.id.loadingView;
        View loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView != null) {
            // Wrapped before profileWebView is checked, so a wrong-typed indicator fails first
            // with ClassCastException.
            LoadingViewBinding loadingViewBinding = LoadingViewBinding.bind(loadingView);
            id = R.id.profileWebView;
            WebView webView = ViewBindings.findChildViewById(view, id);
            if (webView != null) {
                // Reached only when both lookups succeed. A non-ConstraintLayout root throws
                // ClassCastException here.
                return new ProfileBinding((ConstraintLayout) view, loadingViewBinding, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
