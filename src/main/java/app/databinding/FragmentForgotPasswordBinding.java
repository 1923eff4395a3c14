/*
 * Inflates the forgot-password layout and binds its two required children: a WebView and a view
 * wrapped as a LoadingViewBinding. bind checks forgotPasswordWebView first and then loadingView,
 * throwing a NullPointerException that names whichever id it could not find. When both are found,
 * it casts the root to ConstraintLayout and builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentForgotPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; nothing here configures the WebView or loads content into it.
   */
  @NonNull
  public final WebView forgotPasswordWebView;

  @NonNull
  public final LoadingViewBinding loadingView;

  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView forgotPasswordWebView, @NonNull LoadingViewBinding loadingView) {
    this.rootView = rootView;
    this.forgotPasswordWebView = forgotPasswordWebView;
    this.loadingView = loadingView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself; an attachToParent of true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Left at the id of the failed lookup, so the exception names it; if the WebView is missing,
    // loadingView is never checked.
    int id;
    missingId: {
      id = R.id.forgotPasswordWebView;
      WebView forgotPasswordWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordWebView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // The root cast to ConstraintLayout happens last, after both lookups succeed.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, forgotPasswordWebView,
          binding_loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
