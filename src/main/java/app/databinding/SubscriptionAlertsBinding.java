/*
 * Binds the subscription alerts layout, R.layout.fragment_subscription_based_alerts: inflate
 * builds it, and bind resolves eighteen views by id, throwing at the first one that is absent. The
 * views form rows named subscribe, methods and language, each with an icon and a title. Alongside
 * them are two RecyclerViews, a Spinner, a scroll container and a LinearProgressIndicator. The
 * binding holds all of them as final fields next to the ConstraintLayout root, so callers read
 * them directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixvirio.mysmart911.R;

public final class SubscriptionAlertsBinding {
  /**
   * Layout root, exposed through getRoot; all the other views are looked up beneath it.
   */
  private final ConstraintLayout rootView;

  public final NestedScrollView alertsScroll;

  /**
   * One of two RecyclerViews: this one comes from R.id.contactMethodsRecycler, and
   * subscribeRecycleView comes from R.id.subscribeRecycleView.
   */
  public final RecyclerView contactMethodsRecycler;

  /**
   * Though it has the same type as the root, this is a separate child ConstraintLayout found by
   * R.id.contactsGroup.
   */
  public final ConstraintLayout contactsGroup;

  public final LinearLayout contactsParent;

  public final LinearLayout languageParent;

  /**
   * Filled from R.id.parent_view, a child LinearLayout, not the root that getRoot returns.
   */
  public final LinearLayout parentView;

  public final ImageView settingsLanguageIcon;

  public final TextView settingsLanguageMessage;

  public final Spinner settingsLanguageSpinner;

  public final TextView settingsLanguageTitle;

  public final ImageView settingsMethodsIcon;

  public final TextView settingsMethodsMessage;

  public final TextView settingsMethodsTitle;

  public final ImageView settingsSubscribeIcon;

  public final LinearLayout settingsSubscribeLayout;

  public final TextView settingsSubscribeTitle;

  public final RecyclerView subscribeRecycleView;

  /**
   * Filled from R.id.subscriptionProgress, the last view bind checks.
   */
  public final LinearProgressIndicator subscriptionProgress;

  /**
   * Private; reached only from bind after every lookup returned non-null, so no field of an
   * instance is null.
   */
  private SubscriptionAlertsBinding(
      final ConstraintLayout rootView,
      final NestedScrollView alertsScroll,
      final RecyclerView contactMethodsRecycler,
      final ConstraintLayout contactsGroup,
      final LinearLayout contactsParent,
      final LinearLayout languageParent,
      final LinearLayout parentView,
      final ImageView settingsLanguageIcon,
      final TextView settingsLanguageMessage,
      final Spinner settingsLanguageSpinner,
      final TextView settingsLanguageTitle,
      final ImageView settingsMethodsIcon,
      final TextView settingsMethodsMessage,
      final TextView settingsMethodsTitle,
      final ImageView settingsSubscribeIcon,
      final LinearLayout settingsSubscribeLayout,
      final TextView settingsSubscribeTitle,
      final RecyclerView subscribeRecycleView,
      final LinearProgressIndicator subscriptionProgress
  ) {
    this.rootView = rootView;
    this.alertsScroll = alertsScroll;
    this.contactMethodsRecycler = contactMethodsRecycler;
    this.contactsGroup = contactsGroup;
    this.contactsParent = contactsParent;
    this.languageParent = languageParent;
    this.parentView = parentView;
    this.settingsLanguageIcon = settingsLanguageIcon;
    this.settingsLanguageMessage = settingsLanguageMessage;
    this.settingsLanguageSpinner = settingsLanguageSpinner;
    this.settingsLanguageTitle = settingsLanguageTitle;
    this.settingsMethodsIcon = settingsMethodsIcon;
    this.settingsMethodsMessage = settingsMethodsMessage;
    this.settingsMethodsTitle = settingsMethodsTitle;
    this.settingsSubscribeIcon = settingsSubscribeIcon;
    this.settingsSubscribeLayout = settingsSubscribeLayout;
    this.settingsSubscribeTitle = settingsSubscribeTitle;
    this.subscribeRecycleView = subscribeRecycleView;
    this.subscriptionProgress = subscriptionProgress;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here takes a parent argument; pass attachToParent true only with a
   * non-null parent, since the view is then added by addView.
   */
  public static SubscriptionAlertsBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach is false, so the inflater returns the layout root itself, which bind requires; a
    // non-null parent still lends its layout parameters.
    final View root = inflater.inflate(R.layout.fragment_subscription_based_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all eighteen ids resolve; otherwise it throws, so callers never
   * see a partly filled binding.
   */
  public static SubscriptionAlertsBinding bind(final View rootView) {
    // Any missing required view breaks out to the exception naming its id.
    int id;
    // The order of lookups decides which id is reported: with both R.id.contactsGroup and
    // R.id.subscriptionProgress absent, the chain stops at contactsGroup, the third check, and the
    // later views are never searched.
    missingId: {
      id = R.id.alerts_scroll;
      NestedScrollView alertsScroll = ViewBindings.findChildViewById(rootView, id);
      if (alertsScroll == null) {
        break missingId;
      }

      id = R.id.contactMethodsRecycler;
      RecyclerView contactMethodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contactMethodsRecycler == null) {
        break missingId;
      }

      id = R.id.contactsGroup;
      ConstraintLayout contactsGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactsGroup == null) {
        break missingId;
      }

      id = R.id.contactsParent;
      LinearLayout contactsParent = ViewBindings.findChildViewById(rootView, id);
      if (contactsParent == null) {
        break missingId;
      }

      id = R.id.languageParent;
      LinearLayout languageParent = ViewBindings.findChildViewById(rootView, id);
      if (languageParent == null) {
        break missingId;
      }

      id = R.id.parent_view;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // The language row's icon, message, spinner and title are looked up one after another; the
      // spinner id is camel-case, R.id.settingsLanguageSpinner, unlike its snake_case neighbours.
      id = R.id.settings_language_icon;
      ImageView settingsLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageIcon == null) {
        break missingId;
      }

      id = R.id.settings_language_message;
      TextView settingsLanguageMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageMessage == null) {
        break missingId;
      }

      id = R.id.settingsLanguageSpinner;
      Spinner settingsLanguageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageSpinner == null) {
        break missingId;
      }

      id = R.id.settings_language_title;
      TextView settingsLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageTitle == null) {
        break missingId;
      }

      id = R.id.settings_methods_icon;
      ImageView settingsMethodsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsMethodsIcon == null) {
        break missingId;
      }

      id = R.id.settings_methods_message;
      TextView settingsMethodsMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsMethodsMessage == null) {
        break missingId;
      }

      id = R.id.settings_methods_title;
      TextView settingsMethodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsMethodsTitle == null) {
        break missingId;
      }

      id = R.id.settings_subscribe_icon;
      ImageView settingsSubscribeIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubscribeIcon == null) {
        break missingId;
      }

      // This id is expected to be a LinearLayout; if the view found has another type, the
      // assignment throws a ClassCastException here rather than reaching the missing-view error.
      id = R.id.settings_subscribe_layout;
      LinearLayout settingsSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubscribeLayout == null) {
        break missingId;
      }

      id = R.id.settings_subscribe_title;
      TextView settingsSubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubscribeTitle == null) {
        break missingId;
      }

      id = R.id.subscribeRecycleView;
      RecyclerView subscribeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeRecycleView == null) {
        break missingId;
      }

      id = R.id.subscriptionProgress;
      LinearProgressIndicator subscriptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgress == null) {
        break missingId;
      }

      // The root cast runs only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all eighteen lookups pass, not the missing-view
      // NullPointerException.
      return new SubscriptionAlertsBinding((ConstraintLayout) rootView, alertsScroll,
          contactMethodsRecycler, contactsGroup, contactsParent, languageParent, parentView,
          settingsLanguageIcon, settingsLanguageMessage, settingsLanguageSpinner,
          settingsLanguageTitle, settingsMethodsIcon, settingsMethodsMessage, settingsMethodsTitle,
          settingsSubscribeIcon, settingsSubscribeLayout, settingsSubscribeTitle,
          subscribeRecycleView, subscriptionProgress);
    }
    // id names the first failed lookup; getResourceName gives its full resource name, such as one
    // ending in id/alerts_scroll when the scroll view is missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
