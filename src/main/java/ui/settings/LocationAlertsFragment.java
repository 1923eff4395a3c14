/*
 * Settings screen with a weather-alerts switch, a public-alerts switch backed by the
 * dynamic-location setting, a notification-radius seek bar and, for anonymous users on Android 11
 * and up, a hibernation section. Values come from the DisplayLocationAlerts given to setAlerts, or
 * else from ProgressHelper and the account settings in AppPreferences. onCreateView stores
 * rootView. onViewCreated then binds views, restores state and only then attaches listeners. A
 * user change posts a CodeValue when offline, or an OptionalFlag when enabling without fine
 * location; otherwise it builds an AlertSettingsEvent and passes it to k on the default EventBus.
 */
package ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.net.HttpURLConnection;

import app.ui2.AppPrefs;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.DialogModel;
import com.ixvirio.mysmart911.util.networking_management.response.DisplayLocationAlerts;
import com.ixvirio.mysmart911.views.user.UserActivity;

import ui.dialog.SingleButtonDialogFragment;

import location.ProgressHelper;

import org.greenrobot.eventbus.EventBus;

import model.AlertSettingsEvent;
import model.CodeValue;
import model.OptionalFlag;

import app.storage.AppPreferences;

import util.StringUtils;

import app.util.AndroidVersion;
import app.util.NetworkUtils;
import app.util.PermissionUtils;
import app.util.SdkVersionKt;

public class LocationAlertsFragment extends Fragment {

    /**
     * Supplied by setAlerts. While it is null, each loader and radius helper falls back to
     * ProgressHelper or the saved account settings. The switch handlers copy changes back into it.
     */
    private DisplayLocationAlerts alerts = null;

    private TextView alertsTitle = null;

    private SwitchCompat weatherAlertsSwitch = null;

    private SwitchCompat publicAlertsSwitch = null;

    private LinearLayout radiusLayout = null;

    private TextView radiusTitle = null;

    private SeekBar radiusSeekBar = null;

    private TextView radiusValueText = null;

    private TextView radiusMessageText = null;

    /**
     * Set by onCreateView. bindViews and the hibernation helpers look up their views in it, so
     * they must not run earlier.
     */
    private View rootView;

    /**
     * Returns the public-alerts state. When alerts is set it also copies that value into
     * ProgressHelper, so both sources agree; otherwise it only reads ProgressHelper.
     */
    private boolean loadDynamicLocation() {
        if(alerts != null){
            ProgressHelper.setDynamicLocationEnabled(alerts.getDynamicLocation());
            return alerts.getDynamicLocation();
        }
        else{
            return ProgressHelper.isDynamicLocationEnabled();
        }
    }

    /**
     * Takes the radius from alerts first, then from the saved profile, then falls back to 1.0. For
     * example, alerts with a null radius gives 1.0 (the int 1 widened by the conditional), and
     * null alerts with a profile radius of 3.0 gives 3.0.
     */
    public static Double getRadiusOrDefault(DisplayLocationAlerts alerts) {
        if(alerts != null){
            Double notificationRadius = alerts.getNotificationRadius();
            return notificationRadius == null ? 1 : notificationRadius;
        }
        else if(AppPreferences.getUserSettings() != null && AppPreferences.getUserSettings().getPersonProfile() != null){
            return AppPreferences.getUserSettings().getPersonProfile().getNotificationRadius();
        }
        else{
            return 1.0;
        }
    }

    /**
     * Uses the same order as getRadiusOrDefault, but with no fallback unit. A unit from alerts is
     * returned even when null, a profile unit only when non-empty, and otherwise null. Callers
     * pass the result unchanged into AlertSettingsEvent.
     */
    public static String getRadiusUnits(DisplayLocationAlerts alerts) {
        if(alerts != null){
            return alerts.getNotificationUnits();
        }
        else if(AppPreferences.getUserSettings() != null && AppPreferences.getUserSettings().getPersonProfile() != null){
            if(!StringUtils.isNullOrEmpty(AppPreferences.getUserSettings().getPersonProfile().getNotificationUnits())){
                return AppPreferences.getUserSettings().getPersonProfile().getNotificationUnits();
            }
        }
        return null;
    }

    /**
     * Supplies the short unit label for the value text and the radius message. Null units from
     * alerts are replaced with "miles" first, so toLowerCase is never called on null. The profile
     * branch checks for empty before lowercasing.
     */
    private String getRadiusUnitLabel() {
        if(alerts != null){
            String units = alerts.getNotificationUnits();

            if (units == null) {
                units = "miles";
            }

            return "miles".equals(units.toLowerCase()) ? getString(R.string.settings_radius_unit_miles_short) : getString(R.string.settings_radius_unit_miles_short);
        }
        else if(AppPreferences.getUserSettings() != null && AppPreferences.getUserSettings().getPersonProfile() != null){
            if(!StringUtils.isNullOrEmpty(AppPreferences.getUserSettings().getPersonProfile().getNotificationUnits())){
                return "miles".equals(AppPreferences.getUserSettings().getPersonProfile().getNotificationUnits().toLowerCase()) ? getString(R.string.settings_radius_unit_miles_short) : getString(R.string.settings_radius_unit_miles_short);
            }
            return getString(R.string.settings_radius_unit_miles_short);
        }
        else {
            return getString(R.string.settings_radius_unit_miles_short);
        }
    }

    /**
     * Does for the weather opt-in what loadDynamicLocation does for public alerts: copies the
     * value from alerts into ProgressHelper, or else reads ProgressHelper.
     */
    private boolean loadWeatherAlertOptIn() {
        if(alerts != null){
            ProgressHelper.setWeatherAlertOptIn(alerts.getWeatherAlertOptIn());
            return alerts.getWeatherAlertOptIn();
        }
        else{
            return ProgressHelper.isWeatherAlertOptIn();
        }
    }

    /**
     * Does nothing once getContext is null, that is, when detached. The layout is looked up in
     * rootView on each call.
     */
    private void setHibernationVisible(boolean visible){
        if(getContext() != null) {

            ConstraintLayout hibernationLayout = rootView.findViewById(R.id.hibernationLayout);

            if (visible == true) {
                hibernationLayout.setVisibility(View.VISIBLE);
            } else {
                hibernationLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after onCreateView and before anything reads the view fields. Each title's content
     * description is prefixed with the KSection string.
     */
    private void bindViews() {
        alertsTitle = rootView.findViewById(R.id.settings_alerts_title);
        weatherAlertsSwitch =  rootView.findViewById(R.id.weatherAlertsSwitch);
        publicAlertsSwitch =  rootView.findViewById(R.id.publicAlertsSwitch);
        radiusLayout =  rootView.findViewById(R.id.notification_radius_layout);
        radiusTitle =  rootView.findViewById(R.id.settingsNotificationRadiusTitle);
        radiusSeekBar =  rootView.findViewById(R.id.settings_notification_radius_seek_bar);
        radiusValueText =  rootView.findViewById(R.id.settings_notification_radius_unit);
        radiusMessageText =  rootView.findViewById(R.id.settings_notification_radius_message);


        alertsTitle.setContentDescription(getString(R.string.KSection) + " " + getString(R.string.settings_alerts_title));
        radiusTitle.setContentDescription(getString(R.string.KSection) + " " + getString(R.string.settings_radius_title));
    }

    private void onWeatherAlertsChanged(CompoundButton compoundButton, boolean isChecked) {
        // When offline, reports a 503 code with the no-internet message and flips the switch back,
        // so it keeps showing the unchanged setting.
        if (!NetworkUtils.isNetworkAvailable()) {
            EventBus.getDefault().post(new CodeValue(HttpURLConnection.HTTP_UNAVAILABLE, getString(R.string.no_internet_connection_message)));
            weatherAlertsSwitch.setChecked(!isChecked);
            return;
        }

        // The radius row is shown while at least one alert type is on and hidden when both are
        // off.
        if (isChecked == false && publicAlertsSwitch.isChecked() == false) {
            radiusLayout.setVisibility(View.GONE);
        } else {
            radiusLayout.setVisibility(View.VISIBLE);
        }

        // Update preferences
        if (PermissionUtils.isFineLocationGranted()) {
            // Stored state changes only while fine location is granted. Without it, an enable is
            // not saved here, and an OptionalFlag(true) is posted below instead of the event.
            ProgressHelper.setWeatherAlertOptIn(isChecked);
            if (alerts != null) {
                alerts.setWeatherAlertOptIn(isChecked);
            }
        }

        // Turning off, or turning on with permission, sends the whole set: dynamic location from
        // loadDynamicLocation, the new weather value, the radius and the units. A turn-off without
        // permission still sends the event, even though ProgressHelper was left unchanged.
        if (isChecked && !PermissionUtils.isFineLocationGranted()) {
            EventBus.getDefault().post(new OptionalFlag(true));
        } else {
            // Update options.
            AlertSettingsEvent event = new AlertSettingsEvent(loadDynamicLocation(), isChecked, getRadiusOrDefault(alerts), getRadiusUnits(alerts));
            EventBus.getDefault().k(event);
        }

        // The description names the action the switch now offers, so a checked switch gets the
        // disable text.
        if (isChecked) {
            weatherAlertsSwitch.setContentDescription(getString(R.string.description_disable_weather_alerts_switch));
        } else {
            weatherAlertsSwitch.setContentDescription(getString(R.string.description_enable_weather_alerts_switch));
        }
    }

    private void onPublicAlertsChanged(CompoundButton compoundButton, boolean isChecked) {
        // getString below needs an attached context, so changes that arrive after detach are
        // ignored.
        if (getContext() == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            EventBus.getDefault().post(new CodeValue(HttpURLConnection.HTTP_UNAVAILABLE, getString(R.string.no_internet_connection_message)));
            publicAlertsSwitch.setChecked(!isChecked);
            return;
        }

        if (weatherAlertsSwitch.isChecked() == false && isChecked == false) {
            radiusLayout.setVisibility(View.GONE);
        } else {
            radiusLayout.setVisibility(View.VISIBLE);
        }

        // Update preferences
        if (PermissionUtils.isFineLocationGranted()) {
            // This switch drives the dynamic-location setting, both in ProgressHelper and in
            // alerts.
            ProgressHelper.setDynamicLocationEnabled(isChecked);
            if (alerts != null) {
                alerts.setDynamicLocation(isChecked);
            }
        }

        // Branches the same way as the weather handler, with this switch's value as dynamic
        // location and the weather value read through loadWeatherAlertOptIn.
        if (isChecked && !PermissionUtils.isFineLocationGranted()) {

            EventBus.getDefault().post(new OptionalFlag(true));
        } else {
            // Update options.
            AlertSettingsEvent event = new AlertSettingsEvent(isChecked, loadWeatherAlertOptIn(), getRadiusOrDefault(alerts), getRadiusUnits(alerts));
            EventBus.getDefault().k(event);
        }

        if (isChecked) {
            publicAlertsSwitch.setContentDescription(getString(R.string.description_disable_public_alerts_switch));
        } else {
            publicAlertsSwitch.setContentDescription(getString(R.string.description_enable_public_alerts_switch));
        }
    }

    private void onHibernationStateChanged(Integer state) {
        // State 1 hides the section, state 2 shows it without the bypass button,
        // states 0 and 3 to 5 show it with the bypass button.

        switch(state) {
            case 1:
                setHibernationVisible(false);
                break;
            case 0:
            case 3:
            case 4:
            case 5:
                // Sets the message and listeners before the section becomes visible.
                updateHibernationUi(true);
                setHibernationVisible(true);

                break;
            case 2:

                updateHibernationUi(false);
                setHibernationVisible(true);
                break;
            // Unlisted states change nothing, so the section keeps its previous visibility and
            // content.
            default:
        }
    }

    private void onBypassHibernationClicked(View v) {
        showHibernationDialog(true);
    }

    /**
     * Assumes the host is a UserActivity; the cast throws ClassCastException under any other
     * activity.
     */
    private void onHibernationButtonClicked(View v) {
        ((UserActivity) getActivity()).onPositiveClick2();
    }

    private void onDisableHibernationInfoClicked(View v) {
        showHibernationDialog(false);
    }

    /**
     * Sends each state the activity reports to onHibernationStateChanged, and is skipped when
     * detached. onViewCreated registers it before calling checkHibernationState.
     */
    private void observeHibernationState() {

        if(getActivity() != null){
            ((UserActivity) getActivity()).setHibernationStateListener(state -> onHibernationStateChanged(state));

        }
    }

    /**
     * Each call replaces the icon's click listener. In bypass mode the icon opens the bypass
     * dialog and the enabled button calls the activity. Otherwise the icon opens the info dialog
     * and the button is disabled and hidden.
     */
    private void updateHibernationUi(boolean isBypassHibernation) {
        if(getActivity() != null){
            ImageView disableUnusedAppsIcon= rootView.findViewById(R.id.disableHibernationInfo);
            Button bypassHibernationbtn= rootView.findViewById(R.id.hibernationButton);
            TextView message = rootView.findViewById(R.id.hibernationMessage);

            if (isBypassHibernation == true) {
                disableUnusedAppsIcon.setOnClickListener(this::onBypassHibernationClicked);
                bypassHibernationbtn.setEnabled(true);
                bypassHibernationbtn.setVisibility(View.VISIBLE);
                bypassHibernationbtn.setOnClickListener(this::onHibernationButtonClicked);
                message.setText(requireContext().getString(R.string.hibernation_state_abnormal));
            } else {
                disableUnusedAppsIcon.setOnClickListener(this::onDisableHibernationInfoClicked);
                bypassHibernationbtn.setEnabled(false);
                bypassHibernationbtn.setVisibility(View.GONE);
                message.setText(requireContext().getString(R.string.hibernation_state_normal));
            }
        }
    }

    /**
     * Both modes use the same instruction body and differ only in title. requireContext throws
     * when the fragment is detached; the catch swallows that and any failure to show the dialog,
     * so the click then does nothing.
     */
    private void showHibernationDialog(boolean isBypassHibernation) {

        try {
            String title =  isBypassHibernation ? requireContext().getString(R.string.bypass_hibernation_title) : requireContext().getString(R.string.action_info);
            String instruction = requireContext().getString(R.string.hibernationInstructionBody);
            DialogModel dialogModel =  new DialogModel(title,
                    instruction,
                    getString(R.string.action_ok), null, "");
            SingleButtonDialogFragment singleButtonDialogFragment = new SingleButtonDialogFragment(dialogModel);
            singleButtonDialogFragment.show(getParentFragmentManager(), "InfoDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Returns before binding views when no activity is attached, since the hibernation code
        // casts getActivity.
        if (getActivity() == null) {
            return;
        }

        bindViews();

        // Handle hibernation for anonymous users on Android R and up
        if (AppPrefs.isUserAnonymous()) {
            if (!SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
                // Just hide the section for an older Android version
                setHibernationVisible(false);
            } else {
                // Listen for the hibernation state
                observeHibernationState();
                // Then ask the activity to check it
                 ((UserActivity) getActivity()).checkHibernationState();
            }
        } else {
            // Hide if they're not anonymous
            setHibernationVisible(false);
        }

        // Restores the switch states. Both loaders also copy values from alerts into
        // ProgressHelper.
        weatherAlertsSwitch.setChecked(loadWeatherAlertOptIn());
        if (weatherAlertsSwitch.isChecked()) {
            weatherAlertsSwitch.setContentDescription(getString(R.string.description_disable_weather_alerts_switch));
        } else {
            weatherAlertsSwitch.setContentDescription(getString(R.string.description_enable_weather_alerts_switch));
        }

        publicAlertsSwitch.setChecked(loadDynamicLocation());
        if (publicAlertsSwitch.isChecked()) {
            publicAlertsSwitch.setContentDescription(getString(R.string.description_disable_public_alerts_switch));
        } else {
            publicAlertsSwitch.setContentDescription(getString(R.string.description_enable_public_alerts_switch));
        }

        if (!weatherAlertsSwitch.isChecked() && !publicAlertsSwitch.isChecked()) {
            radiusLayout.setVisibility(View.GONE);
        } else {
            radiusLayout.setVisibility(View.VISIBLE);
        }

        // The listeners are attached after the stored state is restored above, so restoring the
        // switches does not run their change handlers.
        weatherAlertsSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onWeatherAlertsChanged(compoundButton, isChecked));
        publicAlertsSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onPublicAlertsChanged(compoundButton, isChecked));

        // intValue truncates, so a stored radius of 2.7 shows as 2. The description fills
        // mile_radius with the count and an "s" suffix except for exactly 1: a count of 1 gives ""
        // and 5 gives "s".
        int initialProgress = getRadiusOrDefault(alerts).intValue();
        radiusSeekBar.setContentDescription(String.format(getString(R.string.mile_radius), initialProgress, initialProgress == 1 ? "" : "s"));
        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every change, from the user or from code, so the value text follows the
                // thumb.
                radiusValueText.setText(String.format(getString(R.string.settings_radius_value), progress, getRadiusUnitLabel()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // When offline, reports a 503 code and moves the bar back to the stored radius
                // instead of sending the new one.
                if (!NetworkUtils.isNetworkAvailable()) {
                    EventBus.getDefault().post(new CodeValue(HttpURLConnection.HTTP_UNAVAILABLE, getString(R.string.no_internet_connection_message)));
                    seekBar.setProgress(getRadiusOrDefault(alerts).intValue());
                    return;
                }

                int progress = seekBar.getProgress();
                radiusSeekBar.announceForAccessibility(String.format(getString(R.string.mile_radius), progress, progress == 1 ? "" : "s"));
                radiusSeekBar.setContentDescription(String.format(getString(R.string.mile_radius), progress, progress == 1 ? "" : "s"));

                // Arguments go in the same order as in the switch handlers: public, then weather,
                // then the raw progress as radius, then units from getRadiusUnits, which may be
                // null.
                AlertSettingsEvent event = new AlertSettingsEvent(publicAlertsSwitch.isChecked(), weatherAlertsSwitch.isChecked(), seekBar.getProgress(), getRadiusUnits(alerts));
                EventBus.getDefault().k(event);
            }
        });

        // Called after the listener is attached so the value text can update. The next statement
        // still sets the text directly, because SeekBar notifies only when the progress actually
        // changes.
        radiusSeekBar.setProgress(getRadiusOrDefault(alerts).intValue());

        radiusValueText.setText(String.format(getString(R.string.settings_radius_value), getRadiusOrDefault(alerts).intValue(), getRadiusUnitLabel()));

        radiusMessageText.setText(String.format(getString(R.string.settings_radius_message), getRadiusUnitLabel()));
    }

    /**
     * Only stores the value, which loaders, handlers and the next onViewCreated read. Setting it
     * before the view is created makes the restored state use it.
     */
    public void setAlerts(DisplayLocationAlerts alerts){
        this.alerts = alerts;
    }

    /**
     * Ignored when detached or before bindViews has set radiusLayout.
     */
    public void setRadiusVisibility(int visibility){
        if(getContext() != null){
            if(radiusLayout != null)
                radiusLayout.setVisibility(visibility);
        }
    }

    /**
     * Ignored before views exist. Once listeners are attached, any switch whose state actually
     * changes runs its handler, with its network and permission checks and the event it sends.
     */
    public void setSwitches(boolean weatherAlertsSwitchChecked, boolean publicAlertsSwitchChecked){
        if(getContext() != null){
            if(weatherAlertsSwitch != null)
                weatherAlertsSwitch.setChecked(weatherAlertsSwitchChecked);
            if(publicAlertsSwitch != null)
                publicAlertsSwitch.setChecked(publicAlertsSwitchChecked);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the lookups in bindViews and the hibernation helpers.
        rootView = inflater.inflate(R.layout.fragment_location_settings, container, false);


        if(rootView != null)
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        return rootView;
    }
}
