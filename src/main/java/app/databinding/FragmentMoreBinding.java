/*
 * Holds typed references to the views of the More screen: several title texts, a privacy policy
 * text, separators and the root LinearLayout. inflate builds the layout with attachment left off,
 * adds the root to the parent on request and passes it to bind. bind finds each required child by
 * ID and fails on the first absent one with an exception naming it. Otherwise it returns a binding
 * that stores the root twice, once privately and once as a public field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class FragmentMoreBinding {
  private final LinearLayout rootLayout;

  public final TextView californiaPrivacyPolicyText;

  public final TextView copyrightTitleText;

  /**
   * Refers to the same object as rootLayout; bind fills it by casting the root rather than by a
   * child lookup, so it cannot be reported as missing.
   */
  public final LinearLayout linearRootLayout;

  public final TextView privacyPolicyTitleText;

  public final View separator3;

  public final View separator4;

  public final View separatorCalifornia;

  public final TextView signInOutTitleText;

  public final TextView signOutTitleText;

  public final TextView versionTitleText;

  private FragmentMoreBinding(LinearLayout rootView,
      TextView californiaPrivacyPolicyText, TextView copyrightTitleText,
      LinearLayout linearRootLayout, TextView privacyPolicyTitleText,
      View separator3, View separator4, View separatorCalifornia,
      TextView signInOutTitleText, TextView signOutTitleText,
      TextView versionTitleText) {
    this.rootLayout = rootView;
    this.californiaPrivacyPolicyText = californiaPrivacyPolicyText;
    this.copyrightTitleText = copyrightTitleText;
    this.linearRootLayout = linearRootLayout;
    this.privacyPolicyTitleText = privacyPolicyTitleText;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separatorCalifornia = separatorCalifornia;
    this.signInOutTitleText = signInOutTitleText;
    this.signOutTitleText = signOutTitleText;
    this.versionTitleText = versionTitleText;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static FragmentMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since it receives the view through
    // addView.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMoreBinding bind(View rootView) {
    int id;
    // Nine children are checked, in the order written below; the first null one ends the block
    // with id set to its ID.
    missingId: {
      id = R.id.californiaPrivacyPolicy;
      TextView californiaPrivacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (californiaPrivacyPolicyText == null) {
        break missingId;
      }

      id = R.id.copyright_title;
      TextView copyrightTitleText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTitleText == null) {
        break missingId;
      }

      // Taken from the root itself between two lookups. It needs no null check, but the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout linearRootLayout = (LinearLayout) rootView;

      id = R.id.privacy_policy_title;
      TextView privacyPolicyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTitleText == null) {
        break missingId;
      }

      id = R.id.separator_3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator_4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separatorCaliforrnia;
      View separatorCalifornia = ViewBindings.findChildViewById(rootView, id);
      if (separatorCalifornia == null) {
        break missingId;
      }

      id = R.id.sign_in_out_title;
      TextView signInOutTitleText = ViewBindings.findChildViewById(rootView, id);
      if (signInOutTitleText == null) {
        break missingId;
      }

      id = R.id.sign_out_title;
      TextView signOutTitleText = ViewBindings.findChildViewById(rootView, id);
      if (signOutTitleText == null) {
        break missingId;
      }

      id = R.id.version_title;
      TextView versionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (versionTitleText == null) {
        break missingId;
      }

      // Every argument here is non-null, because each lookup above either succeeded or left the
      // block.
      return new FragmentMoreBinding((LinearLayout) rootView, californiaPrivacyPolicyText,
          copyrightTitleText, linearRootLayout, privacyPolicyTitleText, separator3, separator4,
          separatorCalifornia, signInOutTitleText, signOutTitleText, versionTitleText);
    }
    // Reached only through a break; for example, a missing version_title yields a message ending
    // in id/version_title after all eight earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
