/*
 * Binds the fragment_location_settings layout, giving typed access to its switches, the
 * notification radius seek bar with its labels and progress indicator, and its title texts.
 * inflate builds the tree and hands the root to bind. bind finds ten required children by id in a
 * fixed order, and only then builds the holder around the ConstraintLayout root. The first child
 * not found ends bind with a NullPointerException whose message carries that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixvirio.mysmart911.R;

public final class LocationSettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout notificationRadiusLayout;

  /**
   * A Material LinearProgressIndicator, so a plain ProgressBar under this id would fail the cast
   * in bind.
   */
  @NonNull
  public final LinearProgressIndicator notificationRadiusProgress;

  /**
   * The holder keeps only final references to the switches; their checked state lives in the views
   * themselves.
   */
  @NonNull
  public final SwitchCompat publicAlertsSwitch;

  @NonNull
  public final TextView seekBarHover;

  @NonNull
  public final TextView settingsAlertsTitle;

  @NonNull
  public final TextView settingsNotificationRadiusMessage;

  /**
   * A platform SeekBar; the cast in bind also accepts subclasses such as AppCompatSeekBar.
   */
  @NonNull
  public final SeekBar settingsNotificationRadiusSeekBar;

  @NonNull
  public final TextView settingsNotificationRadiusTitle;

  @NonNull
  public final TextView settingsNotificationRadiusUnit;

  @NonNull
  public final SwitchCompat weatherAlertsSwitch;

  /**
   * Private, so the only way to get a holder is through bind, after all ten children have been
   * found.
   */
  private LocationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout notificationRadiusLayout,
      @NonNull LinearProgressIndicator notificationRadiusProgress,
      @NonNull SwitchCompat publicAlertsSwitch, @NonNull TextView seekBarHover,
      @NonNull TextView settingsAlertsTitle, @NonNull TextView settingsNotificationRadiusMessage,
      @NonNull SeekBar settingsNotificationRadiusSeekBar,
      @NonNull TextView settingsNotificationRadiusTitle,
      @NonNull TextView settingsNotificationRadiusUnit, @NonNull SwitchCompat weatherAlertsSwitch) {
    this.rootView = rootView;
    this.notificationRadiusLayout = notificationRadiusLayout;
    this.notificationRadiusProgress = notificationRadiusProgress;
    this.publicAlertsSwitch = publicAlertsSwitch;
    this.seekBarHover = seekBarHover;
    this.settingsAlertsTitle = settingsAlertsTitle;
    this.settingsNotificationRadiusMessage = settingsNotificationRadiusMessage;
    this.settingsNotificationRadiusSeekBar = settingsNotificationRadiusSeekBar;
    this.settingsNotificationRadiusTitle = settingsNotificationRadiusTitle;
    this.settingsNotificationRadiusUnit = settingsNotificationRadiusUnit;
    this.weatherAlertsSwitch = weatherAlertsSwitch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the inflater does not attach, so root is the
    // ConstraintLayout itself. A requested attach is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.notification_radius_layout;
      LinearLayout notificationRadiusLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notificationRadiusLayout == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase, such as notification_radius_layout and
      // notificationRadiusProgress. Each lookup must use the exact id the layout declares.
      id = R.id.notificationRadiusProgress;
      LinearProgressIndicator notificationRadiusProgress =
          (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notificationRadiusProgress == null) {
        break missingId;
      }

      id = R.id.publicAlertsSwitch;
      // Cast to SwitchCompat. A platform Switch under this id would throw ClassCastException,
      // since SwitchCompat does not extend it.
      SwitchCompat publicAlertsSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (publicAlertsSwitch == null) {
        break missingId;
      }

      id = R.id.seekBarHover;
      TextView seekBarHover = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seekBarHover == null) {
        break missingId;
      }

      id = R.id.settings_alerts_title;
      TextView settingsAlertsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAlertsTitle == null) {
        break missingId;
      }

      id = R.id.settings_notification_radius_message;
      TextView settingsNotificationRadiusMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationRadiusMessage == null) {
        break missingId;
      }

      id = R.id.settings_notification_radius_seek_bar;
      SeekBar settingsNotificationRadiusSeekBar = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationRadiusSeekBar == null) {
        break missingId;
      }

      id = R.id.settingsNotificationRadiusTitle;
      TextView settingsNotificationRadiusTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationRadiusTitle == null) {
        break missingId;
      }

      id = R.id.settings_notification_radius_unit;
      TextView settingsNotificationRadiusUnit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationRadiusUnit == null) {
        break missingId;
      }

      id = R.id.weatherAlertsSwitch;
      SwitchCompat weatherAlertsSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsSwitch == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, not a missing-id error.
      return new LocationSettingsBinding((ConstraintLayout) rootView, notificationRadiusLayout,
          notificationRadiusProgress, publicAlertsSwitch, seekBarHover, settingsAlertsTitle,
          settingsNotificationRadiusMessage, settingsNotificationRadiusSeekBar,
          settingsNotificationRadiusTitle, settingsNotificationRadiusUnit, weatherAlertsSwitch);
    }
    // For example, with every other child present but weatherAlertsSwitch missing, id holds
    // R.id.weatherAlertsSwitch, the last one tried, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
