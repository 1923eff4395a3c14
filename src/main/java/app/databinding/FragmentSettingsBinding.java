/*
 * Inflates the settings layout and binds its thirty-three required child views into final fields.
 * Most fields come in groups of image, layout, message and title for account, hibernation,
 * location, PIN frequency, QA and subscription settings. The rest are separators, a hibernation
 * button, an info image and a LinearProgressIndicator. bind looks up each id in field order, and
 * the first id it cannot find stops the chain and becomes the name in a NullPointerException. The
 * separators are kept as plain View and accept any view class, while every other lookup is cast
 * and throws a ClassCastException on a type mismatch.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsBinding {
  /**
   * Layout root, cast to ConstraintLayout in bind after all lookups pass, so a root of another
   * type fails at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each account view is looked up from the root, not from accountSettingsLayout, so moving one of
   * them out of that layout still binds as long as its id stays in the tree.
   */
  @NonNull
  public final ImageView accountSettingsImage;

  /**
   * Typed ConstraintLayout, so the view at account_settings_layout must be a ConstraintLayout or
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final ConstraintLayout accountSettingsLayout;

  @NonNull
  public final TextView accountSettingsMessage;

  @NonNull
  public final TextView accountSettingsTitle;

  /**
   * Bound under its own id next to the hibernation group; like every field here it is required, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final ImageView disableHibernationInfo;

  /**
   * The only Button in this binding; its click handling and label are left to whoever uses the
   * binding.
   */
  @NonNull
  public final Button hibernationButton;

  @NonNull
  public final ImageView hibernationImage;

  @NonNull
  public final ConstraintLayout hibernationLayout;

  @NonNull
  public final TextView hibernationMessage;

  @NonNull
  public final TextView hibernationTitle;

  @NonNull
  public final ImageView locationSettingsImage;

  @NonNull
  public final ConstraintLayout locationSettingsLayout;

  @NonNull
  public final TextView locationSettingsMessage;

  @NonNull
  public final TextView locationSettingsTitle;

  /**
   * Held as a plain View, like the separators below, so any view class at
   * pin_frequency_separator_qa_settings satisfies bind; only its absence fails.
   */
  @NonNull
  public final View pinFrequencySeparatorQaSettings;

  @NonNull
  public final ImageView pinFrequencySettingsImage;

  @NonNull
  public final ConstraintLayout pinFrequencySettingsLayout;

  @NonNull
  public final TextView pinFrequencySettingsMessage;

  @NonNull
  public final TextView pinFrequencySettingsTitle;

  @NonNull
  public final ImageView qaSettingsImage;

  @NonNull
  public final ConstraintLayout qaSettingsLayout;

  @NonNull
  public final TextView qaSettingsMessage;

  @NonNull
  public final TextView qaSettingsTitle;

  /**
   * The separators are bound as plain View, so only their presence is checked, never their type.
   */
  @NonNull
  public final View separator0;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separatorQaSettings;

  @NonNull
  public final View separatorSubscriptionBasedAlerts;

  /**
   * The only progress view in the binding; it is typed LinearProgressIndicator, and bind casts to
   * that exact class.
   */
  @NonNull
  public final LinearProgressIndicator settingsProgress;

  /**
   * Subscription group: like the other groups, its four views are found independently under their
   * own ids.
   */
  @NonNull
  public final ImageView subscriptionSettingsImage;

  @NonNull
  public final ConstraintLayout subscriptionSettingsLayout;

  @NonNull
  public final TextView subscriptionSettingsMessage;

  @NonNull
  public final TextView subscriptionSettingsTitle;

  /**
   * Called only from bind with the root and thirty-three views in field order. Many parameters
   * share a type (TextView, ImageView, ConstraintLayout, View), so a swapped pair would still
   * compile but would store a view in the wrong field; keep this list and bind's call in step.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountSettingsImage, @NonNull ConstraintLayout accountSettingsLayout,
      @NonNull TextView accountSettingsMessage, @NonNull TextView accountSettingsTitle,
      @NonNull ImageView disableHibernationInfo, @NonNull Button hibernationButton,
      @NonNull ImageView hibernationImage, @NonNull ConstraintLayout hibernationLayout,
      @NonNull TextView hibernationMessage, @NonNull TextView hibernationTitle,
      @NonNull ImageView locationSettingsImage, @NonNull ConstraintLayout locationSettingsLayout,
      @NonNull TextView locationSettingsMessage, @NonNull TextView locationSettingsTitle,
      @NonNull View pinFrequencySeparatorQaSettings, @NonNull ImageView pinFrequencySettingsImage,
      @NonNull ConstraintLayout pinFrequencySettingsLayout,
      @NonNull TextView pinFrequencySettingsMessage, @NonNull TextView pinFrequencySettingsTitle,
      @NonNull ImageView qaSettingsImage, @NonNull ConstraintLayout qaSettingsLayout,
      @NonNull TextView qaSettingsMessage, @NonNull TextView qaSettingsTitle,
      @NonNull View separator0, @NonNull View separator1, @NonNull View separator3,
      @NonNull View separatorQaSettings, @NonNull View separatorSubscriptionBasedAlerts,
      @NonNull LinearProgressIndicator settingsProgress,
      @NonNull ImageView subscriptionSettingsImage,
      @NonNull ConstraintLayout subscriptionSettingsLayout,
      @NonNull TextView subscriptionSettingsMessage, @NonNull TextView subscriptionSettingsTitle) {
    this.rootView = rootView;
    this.accountSettingsImage = accountSettingsImage;
    this.accountSettingsLayout = accountSettingsLayout;
    this.accountSettingsMessage = accountSettingsMessage;
    this.accountSettingsTitle = accountSettingsTitle;
    this.disableHibernationInfo = disableHibernationInfo;
    this.hibernationButton = hibernationButton;
    this.hibernationImage = hibernationImage;
    this.hibernationLayout = hibernationLayout;
    this.hibernationMessage = hibernationMessage;
    this.hibernationTitle = hibernationTitle;
    this.locationSettingsImage = locationSettingsImage;
    this.locationSettingsLayout = locationSettingsLayout;
    this.locationSettingsMessage = locationSettingsMessage;
    this.locationSettingsTitle = locationSettingsTitle;
    this.pinFrequencySeparatorQaSettings = pinFrequencySeparatorQaSettings;
    this.pinFrequencySettingsImage = pinFrequencySettingsImage;
    this.pinFrequencySettingsLayout = pinFrequencySettingsLayout;
    this.pinFrequencySettingsMessage = pinFrequencySettingsMessage;
    this.pinFrequencySettingsTitle = pinFrequencySettingsTitle;
    this.qaSettingsImage = qaSettingsImage;
    this.qaSettingsLayout = qaSettingsLayout;
    this.qaSettingsMessage = qaSettingsMessage;
    this.qaSettingsTitle = qaSettingsTitle;
    this.separator0 = separator0;
    this.separator1 = separator1;
    this.separator3 = separator3;
    this.separatorQaSettings = separatorQaSettings;
    this.separatorSubscriptionBasedAlerts = separatorSubscriptionBasedAlerts;
    this.settingsProgress = settingsProgress;
    this.subscriptionSettingsImage = subscriptionSettingsImage;
    this.subscriptionSettingsLayout = subscriptionSettingsLayout;
    this.subscriptionSettingsMessage = subscriptionSettingsMessage;
    this.subscriptionSettingsTitle = subscriptionSettingsTitle;
  }

  /**
   * Returns the root handed to bind; it is the only field that covers the whole tree.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the id under test and is left at the failed one on a break. For example, a layout
    // missing only separator_1 passes the first twenty-four lookups and reports separator_1 at the
    // twenty-fifth.
    int id;
    missingId: {
      // Lookups follow the field order, grouped by name, not the order of views in the layout;
      // reordering them only changes which missing id is reported first.
      id = R.id.account_settings_image;
      ImageView accountSettingsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsImage == null) {
        break missingId;
      }

      id = R.id.account_settings_layout;
      ConstraintLayout accountSettingsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsLayout == null) {
        break missingId;
      }

      id = R.id.account_settings_message;
      TextView accountSettingsMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsMessage == null) {
        break missingId;
      }

      id = R.id.account_settings_title;
      TextView accountSettingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsTitle == null) {
        break missingId;
      }

      // This id and the hibernation ids below use camel case, while the account ids above use
      // underscores; each lookup uses the id exactly as R declares it, so renaming one in the
      // layout means changing its line here.
      id = R.id.disableHibernationInfo;
      ImageView disableHibernationInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (disableHibernationInfo == null) {
        break missingId;
      }

      id = R.id.hibernationButton;
      Button hibernationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (hibernationButton == null) {
        break missingId;
      }

      id = R.id.hibernationImage;
      ImageView hibernationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hibernationImage == null) {
        break missingId;
      }

      id = R.id.hibernationLayout;
      ConstraintLayout hibernationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hibernationLayout == null) {
        break missingId;
      }

      id = R.id.hibernationMessage;
      TextView hibernationMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hibernationMessage == null) {
        break missingId;
      }

      id = R.id.hibernationTitle;
      TextView hibernationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hibernationTitle == null) {
        break missingId;
      }

      id = R.id.location_settings_image;
      ImageView locationSettingsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationSettingsImage == null) {
        break missingId;
      }

      // Camel case, unlike its three sibling location ids written with underscores.
      id = R.id.locationSettingsLayout;
      ConstraintLayout locationSettingsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.location_settings_message;
      TextView locationSettingsMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationSettingsMessage == null) {
        break missingId;
      }

      id = R.id.location_settings_title;
      TextView locationSettingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationSettingsTitle == null) {
        break missingId;
      }

      id = R.id.pin_frequency_separator_qa_settings;
      // No cast is applied, so the raw View is kept and only a null result can fail this check.
      View pinFrequencySeparatorQaSettings = ViewBindings.findChildViewById(rootView, id);
      if (pinFrequencySeparatorQaSettings == null) {
        break missingId;
      }

      id = R.id.pin_frequency_settings_image;
      ImageView pinFrequencySettingsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinFrequencySettingsImage == null) {
        break missingId;
      }

      id = R.id.pin_frequency_settings_layout;
      ConstraintLayout pinFrequencySettingsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinFrequencySettingsLayout == null) {
        break missingId;
      }

      id = R.id.pin_frequency_settings_message;
      TextView pinFrequencySettingsMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pinFrequencySettingsMessage == null) {
        break missingId;
      }

      id = R.id.pin_frequency_settings_title;
      TextView pinFrequencySettingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pinFrequencySettingsTitle == null) {
        break missingId;
      }

      id = R.id.qa_settings_image;
      ImageView qaSettingsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qaSettingsImage == null) {
        break missingId;
      }

      id = R.id.qa_settings_layout;
      ConstraintLayout qaSettingsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (qaSettingsLayout == null) {
        break missingId;
      }

      id = R.id.qa_settings_message;
      TextView qaSettingsMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qaSettingsMessage == null) {
        break missingId;
      }

      id = R.id.qa_settings_title;
      TextView qaSettingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qaSettingsTitle == null) {
        break missingId;
      }

      // A layout without this separator fails bind just like any other missing view, even though
      // no cast is involved.
      id = R.id.separator_0;
      View separator0 = ViewBindings.findChildViewById(rootView, id);
      if (separator0 == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator_qa_settings;
      View separatorQaSettings = ViewBindings.findChildViewById(rootView, id);
      if (separatorQaSettings == null) {
        break missingId;
      }

      id = R.id.separator_subscription_based_alerts;
      View separatorSubscriptionBasedAlerts = ViewBindings.findChildViewById(rootView, id);
      if (separatorSubscriptionBasedAlerts == null) {
        break missingId;
      }

      id = R.id.settingsProgress;
      // Cast to LinearProgressIndicator, so a plain ProgressBar at this id would throw a
      // ClassCastException.
      LinearProgressIndicator settingsProgress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (settingsProgress == null) {
        break missingId;
      }

      id = R.id.subscription_settings_image;
      ImageView subscriptionSettingsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSettingsImage == null) {
        break missingId;
      }

      id = R.id.subscription_settings_layout;
      ConstraintLayout subscriptionSettingsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSettingsLayout == null) {
        break missingId;
      }

      id = R.id.subscription_settings_message;
      TextView subscriptionSettingsMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSettingsMessage == null) {
        break missingId;
      }

      id = R.id.subscription_settings_title;
      TextView subscriptionSettingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSettingsTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeed; the arguments must follow the
      // constructor's parameter order exactly.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, accountSettingsImage,
          accountSettingsLayout, accountSettingsMessage, accountSettingsTitle,
          disableHibernationInfo, hibernationButton, hibernationImage, hibernationLayout,
          hibernationMessage, hibernationTitle, locationSettingsImage, locationSettingsLayout,
          locationSettingsMessage, locationSettingsTitle, pinFrequencySeparatorQaSettings,
          pinFrequencySettingsImage, pinFrequencySettingsLayout, pinFrequencySettingsMessage,
          pinFrequencySettingsTitle, qaSettingsImage, qaSettingsLayout, qaSettingsMessage,
          qaSettingsTitle, separator0, separator1, separator3, separatorQaSettings,
          separatorSubscriptionBasedAlerts, settingsProgress, subscriptionSettingsImage,
          subscriptionSettingsLayout, subscriptionSettingsMessage, subscriptionSettingsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here: the id left by the break is turned into its resource name and
    // thrown, so no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
