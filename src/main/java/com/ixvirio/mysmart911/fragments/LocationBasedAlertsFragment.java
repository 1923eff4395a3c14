/*
 * Lets the user set location-based alerts with a weather switch, a public-alerts switch and a
 * notification-radius seek bar, while a presenter loads and saves the settings. The presenter is
 * injected through a settings subcomponent and attached in onCreate. It holds the view from
 * onStart to onStop, reloads in onResume and is destroyed in onDestroyView before the binding is
 * cleared. It drives the screen through the view callbacks: bounds, interval and switch states are
 * pushed in, onLocationPermissionRationale installs the control listeners and
 * onLocationPermissionDenied removes them. Switch flips call refreshAfterPermissionChange. A
 * finished seek drag saves a model built from both switches, the progress and the units of the
 * last stored request.
 */
package com.ixvirio.mysmart911.fragments;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import app.di2.SettingsUseCaseModule;

import app.di.AppComponent2;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
import com.ixvirio.mysmart911.domain.models.DynamicLocationRequestModel;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.ui.input.HtmlKt;

import java.util.Arrays;
import java.util.Locale;

import app.mvp.view.LocationPermissionView;

import accountsettings.BasePresenter;
import accountsettings.DynamicLocationPresenter;

import app.databinding.LocationSettingsBinding;

import app.onboarding.dialogs.ConfirmDialogFragment;
import app.onboarding.dialogs.LocationPermissionDialog;

import app.permissions.ConfirmDialogViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class LocationBasedAlertsFragment extends BaseFragment implements LocationPermissionView {
    /**
     * Filled by injectDependencies; getPresenter throws if it is read before onCreate.
     */
    public DynamicLocationPresenter presenter;
    /**
     * Set in onCreateView and nulled at the end of onDestroyView, so view callbacks arriving
     * outside that span fail getBinding's null check.
     */
    private LocationSettingsBinding binding;
    /**
     * Last request handed in by sendDynamicLocationRequest; it is null until then, in which case
     * getDynamicLocationPermission falls back to miles.
     */
    private DynamicLocationRequestModel dynamicLocationRequest;

    /**
     * These static accessors let the anonymous seek bar listener reach private members.
     */
    public static final LocationSettingsBinding bindingOf(LocationBasedAlertsFragment locationBasedAlertsFragment) {
        return locationBasedAlertsFragment.getBinding();
    }

    public static final void updateProgressLabel(LocationBasedAlertsFragment locationBasedAlertsFragment) {
        locationBasedAlertsFragment.setProgressLabel();
    }

    public static final void updateRadiusLabel(LocationBasedAlertsFragment locationBasedAlertsFragment) {
        locationBasedAlertsFragment.positionLabel();
    }

    private final void setupAlertSwitch() {
        getBinding().publicAlertsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                LocationBasedAlertsFragment.onAlertSwitchChanged(LocationBasedAlertsFragment.this, compoundButton, z);
            }
        });
    }

    private static final void onAlertSwitchChanged(LocationBasedAlertsFragment locationBasedAlertsFragment,
                                                   CompoundButton compoundButton,
                                                   boolean z) {
        Intrinsics.checkNotNullParameter(locationBasedAlertsFragment, "this$0");
        // Sends the weather switch's current state with the new public-alerts state, tagged
        // "alert", so the presenter always gets both flags.
        locationBasedAlertsFragment.getPresenter().refreshAfterPermissionChange(locationBasedAlertsFragment.getBinding().weatherAlertsSwitch.isChecked(), z, "alert");
    }

    private final void setupSeekBar() {
        getBinding().settingsNotificationRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                LocationBasedAlertsFragment.updateRadiusLabel(LocationBasedAlertsFragment.this);
                LocationBasedAlertsFragment.updateProgressLabel(LocationBasedAlertsFragment.this);
                // fromUser is not checked, so progress set from code through setLocationInterval
                // also moves the label and shows the progress indicator while this listener is
                // installed.
                LocationBasedAlertsFragment.this.onLocationRequestSent();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // The hover label is shown from touch start until touch stop.
                LocationBasedAlertsFragment.bindingOf(LocationBasedAlertsFragment.this).seekBarHover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                LocationSettingsBinding bindingOf = LocationBasedAlertsFragment.bindingOf(LocationBasedAlertsFragment.this);
                LocationBasedAlertsFragment locationBasedAlertsFragment = LocationBasedAlertsFragment.this;
                bindingOf.seekBarHover.setVisibility(View.INVISIBLE);
                // Saving happens once per drag, at release, rather than on each progress step; the
                // integer progress becomes the radius as a double.
                AllowDynamicLocationModel model = locationBasedAlertsFragment.getDynamicLocationPermission(bindingOf.weatherAlertsSwitch.isChecked(),
                        bindingOf.publicAlertsSwitch.isChecked(), (double) seekBar.getProgress());
                // Mask 2 means the false argument is replaced by its declared default.
                DynamicLocationPresenter.saveDynLocation$default(locationBasedAlertsFragment.getPresenter(), model, false, 2, null);
            }
        });
    }

    private final void setupWeatherSwitch() {
        getBinding().weatherAlertsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                LocationBasedAlertsFragment.onWeatherSwitchChanged(LocationBasedAlertsFragment.this, compoundButton, z);
            }
        });
    }

    private static final void onWeatherSwitchChanged(LocationBasedAlertsFragment locationBasedAlertsFragment,
                                                     CompoundButton compoundButton,
                                                     boolean z) {
        Intrinsics.checkNotNullParameter(locationBasedAlertsFragment, "this$0");
        // Mirror of the alert handler: the new weather state goes first and the public-alerts
        // switch state second, tagged "weather".
        locationBasedAlertsFragment.getPresenter().refreshAfterPermissionChange(z, locationBasedAlertsFragment.getBinding().publicAlertsSwitch.isChecked(), "weather");
    }

    private final LocationSettingsBinding getBinding() {
        LocationSettingsBinding locationSettingsBinding = this.binding;
        Intrinsics.checkNotNull(locationSettingsBinding);
        return locationSettingsBinding;
    }

    private final void injectDependencies() {
        AppComponent2.Builder builder = AppComponent2.builder();
        MySmart911Application2.Companion companion = MySmart911Application2.companion;
        // Injection goes through a settings subcomponent created with a new SettingsUseCaseModule.
        builder.applicationComponent(companion.getApplicationComponent()).build().settingsComponentFactory().create(new SettingsUseCaseModule()).inject(this);
    }

    private final void setProgressLabel() {
        // Accessibility services announce the raw progress number as the seek bar's state.
        ViewCompat.setStateDescription(getBinding().settingsNotificationRadiusSeekBar, String.valueOf(getBinding().settingsNotificationRadiusSeekBar.getProgress()));
    }

    // Moves the hover label so it follows the seek bar thumb, clamped to the seek bar width.
    private final void positionLabel() {
        final LocationSettingsBinding binding = getBinding();
        binding.seekBarHover.setText(String.valueOf(binding.settingsNotificationRadiusSeekBar.getProgress()));
        Drawable thumb = binding.settingsNotificationRadiusSeekBar.getThumb();
        // Float division gives the thumb's fraction along the bar: progress 25 of max 100 gives
        // 0.25, not the integer 0.
        float max = ((float) binding.settingsNotificationRadiusSeekBar.getProgress()) / binding.settingsNotificationRadiusSeekBar.getMax();
        // This is a signed correction of up to half a thumb: with a 40 px thumb, fraction 0 gives
        // 20, 0.25 gives 10, 0.5 gives 0 and 1 gives -20.
        float intrinsicWidth = (0.5f - max) * thumb.getIntrinsicWidth();
        Rect bounds = thumb.getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        int width = binding.settingsNotificationRadiusSeekBar.getWidth();
        float intrinsicWidth2 = (bounds.left + binding.settingsNotificationRadiusSeekBar.getX()) + (thumb.getIntrinsicWidth() / 2);
        // With bounds.left 100, bar x 16 and a 40 px thumb, the centre is 136. Fraction 0 then
        // places the label at 96, 0.25 at 116 and 1 at 176.
        float f = intrinsicWidth2 - (intrinsicWidth * 2);
        View view = binding.seekBarHover;
        // Only a position at or beyond the bar width is changed, and it is pinned to the width.
        if (!(f < width)) {
            f = f < 0.0f ? 0.0f : width;
        }
        view.setX(f);
    }

    @Override
    public void onLocationPermissionDenied() {
        final LocationSettingsBinding binding = getBinding();
        // With the listeners cleared, neither user input nor setChecked or setProgress from the
        // presenter reaches the presenter until onLocationPermissionRationale reinstalls them.
        binding.weatherAlertsSwitch.setOnCheckedChangeListener(null);
        binding.publicAlertsSwitch.setOnCheckedChangeListener(null);
        binding.settingsNotificationRadiusSeekBar.setOnSeekBarChangeListener(null);
    }

    @Override
    public void onLocationPermissionGranted() {
        LocationPermissionDialog locationPermissionDialog = new LocationPermissionDialog();
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // The dialog is shown on the child fragment manager under the tag
        // AdjustLocationSettingsDialog.
        locationPermissionDialog.show(childFragmentManager, "AdjustLocationSettingsDialog");
    }

    @Override
    public void onLocationPermissionRationale() {
        // Each setter replaces the single listener a view holds, so repeated calls do not stack
        // handlers.
        setupWeatherSwitch();
        setupAlertSwitch();
        setupSeekBar();
    }

    @Override
    public void onLocationRequestSent() {
        // Makes the radius progress indicator visible; onLocationTimeout hides it again with
        // INVISIBLE, which keeps its space in the layout.
        getBinding().notificationRadiusProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLocationServicesOff() {
        // GONE removes the whole radius section from the layout; onLocationUpdated brings it back.
        getBinding().notificationRadiusLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLocationTimeout() {
        getBinding().notificationRadiusProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLocationUpdated() {
        getBinding().notificationRadiusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored location settings each time onResume runs.
        getPresenter().loadDynamicLocation();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter holds this view only between onStart and onStop.
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
    }

    public final DynamicLocationPresenter getPresenter() {
        DynamicLocationPresenter dynamicLocationPresenter = this.presenter;
        if (dynamicLocationPresenter != null) {
            return dynamicLocationPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public AllowDynamicLocationModel getDynamicLocationPermission(boolean weatherAlertOptIn, boolean dynLocation, Double notificationRadius) {
        DynamicLocationRequestModel dynamicLocationRequestModel = getDynamicLocationRequest();
        String notificationUnits;
        // Fall back to miles when no units are known yet.
        if (dynamicLocationRequestModel == null || (notificationUnits = dynamicLocationRequestModel.getNotificationUnits()) == null) {
            notificationUnits = getString(R.string.settings_radius_unit_miles);
            Intrinsics.checkNotNullExpressionValue(notificationUnits, "getString(...)");
        }
        // The constructor takes the public-alerts flag first and the weather flag second, the
        // reverse of this method's parameter order.
        DynamicLocationRequestModel requestModel = new DynamicLocationRequestModel(dynLocation, weatherAlertOptIn, notificationRadius, notificationUnits);
        return new AllowDynamicLocationModel(requestModel);
    }

    @Override
    public DynamicLocationRequestModel getDynamicLocationRequest() {
        return this.dynamicLocationRequest;
    }

    @Override
    public void sendDynamicLocationRequest(DynamicLocationRequestModel dynamicLocationRequestModel) {
        Intrinsics.checkNotNullParameter(dynamicLocationRequestModel, "dynamicLocationRequestModel");
        // The request is only stored here; it is read when the next saved model is built.
        this.dynamicLocationRequest = dynamicLocationRequestModel;
    }

    @Override
    public void setLocationBounds(int max, int min, int radius, int unitPluralsRes, int unitLabelRes) {
        LocationSettingsBinding binding = getBinding();
        StringCompanionObject defaults = StringCompanionObject.INSTANCE;
        // The plural form is chosen by radius, while the value formatted into it is the seek bar's
        // current progress, read before min and max change.
        String string = getResources().getQuantityString(unitPluralsRes, radius, Integer.valueOf(radius));
        Intrinsics.checkNotNullExpressionValue(string, "getQuantityString(...)");
        String format = String.format(Locale.getDefault(), string, Arrays.copyOf(new Object[]{Integer.valueOf(binding.settingsNotificationRadiusSeekBar.getProgress())}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        // The formatted string is parsed as HTML before it becomes the unit label.
        binding.settingsNotificationRadiusUnit.setText(HtmlKt.fromHtmlOrEmpty(format));
        binding.settingsNotificationRadiusSeekBar.setMin(min);
        binding.settingsNotificationRadiusSeekBar.setMax(max);
    }

    @Override
    public void setLocationInterval(int radius) {
        LocationSettingsBinding binding = getBinding();
        SeekBar seekBar = binding.settingsNotificationRadiusSeekBar;
        // setProgress fires onProgressChanged when the listener is installed and the value
        // changes; the spoken description always uses the mile-radius string.
        seekBar.setProgress(radius);
        String string = getString(R.string.mile_radius_value, radius);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        seekBar.setContentDescription(string);
    }

    @Override
    public void setLocationPolling(boolean enabled, int descriptionRes) {
        // Skipped when getContext() returns null. When the listener is installed and the state changes,
        // setChecked calls back into the presenter.
        if (getContext() != null) {
            LocationSettingsBinding binding = getBinding();
            SwitchCompat publicAlertsSwitch = binding.publicAlertsSwitch;
            publicAlertsSwitch.setChecked(enabled);
            publicAlertsSwitch.setContentDescription(getString(descriptionRes));
        }
    }

    @Override
    public void setLocationTracking(boolean enabled, int descriptionRes) {
        // Same as setLocationPolling, for the weather switch and its listener.
        if (getContext() != null) {
            LocationSettingsBinding binding = getBinding();
            SwitchCompat weatherAlertsSwitch = binding.weatherAlertsSwitch;
            weatherAlertsSwitch.setChecked(enabled);
            weatherAlertsSwitch.setContentDescription(getString(descriptionRes));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Called before layout, so the bar may still report zero width and thumb bounds; the seek
        // bar listener repositions the label as progress changes.
        positionLabel();
        final LocationSettingsBinding binding = getBinding();
        // Screen readers hear the title followed by the explanatory message in one announcement.
        binding.settingsNotificationRadiusTitle.setContentDescription(((Object) binding.settingsNotificationRadiusTitle.getText()) + ", " + getString(R.string.notification_radius_message));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = LocationSettingsBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        // This order ends the presenter and clears subscriptions while the binding still exists;
        // afterwards getBinding fails its null check.
        getPresenter().onDestroy();
        getDisposables().clear();
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectDependencies();
        // Injection comes first because getPresenter throws while the field is unset; mask 2 means
        // the null argument takes its declared default.
        BasePresenter.PresenterDefaults.attachDefault(getPresenter(), this, null, 2, null);
    }

    @Override
    public void renderShowLoading(int i) {
        // The loading state is passed to the interface's no-op default.
        LocationPermissionView.LocationPermissionViewDefaults.noopDefault(this, i);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        // Shown only when getContext() is non-null. The 108 flags which arguments take their declared
        // defaults.
        if (getContext() != null) {
            String string = getString(errorMessageViewModel.getErrorMessageTitleId());
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ConfirmDialogFragment.Companion.newInstance(new ConfirmDialogViewModel(string, errorMessageViewModel.getErrorMessage(), null, null, "", null, false, 108, null)).show(getChildFragmentManager(), "ConfirmDialogErrorMessage");
        }
    }
}
