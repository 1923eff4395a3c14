/*
 * Shows a non-cancelable dialog that asks for location permission, using the shared image-dialog
 * layout. onCreate injects navigator and presenter and attaches the presenter with the base
 * class's subscriptions, and the presenter also holds this view from onStart to onStop.
 * onViewCreated asks the presenter to check the permission and wires both buttons. Three
 * ProfileView callbacks, onEditProfile, onProfileSaved and onAvatarChanged, each fill the layout
 * with a different message variant.
 */
package app.onboarding.dialogs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.databinding.CustomAlertDialogWithImageBinding;
import app.di.AppComponent2;
import app.mvp.view.ProfileView;
import app.navigation2.ActivityNavigator;
import app.presenter.LocationPermissionPresenter;
import app.ui.input.EnableView;
import app.ui.input.HtmlKt;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;

public final class LocationPermissionDialog extends BaseDialogFragment implements ProfileView {
    /**
     * Same generated layout class as AlertOptInDialog. Texts and image here come only from the
     * ProfileView callbacks.
     */
    private CustomAlertDialogWithImageBinding binding;
    /**
     * Both public fields are assigned by the members injector during injectDependencies, so they
     * are null before onCreate.
     */
    public ActivityNavigator navigator;
    public LocationPermissionPresenter presenter;

    /**
     * Non-null only between onCreateView, which inflates it, and onDestroy, which clears it. Calling it outside
     * that window yields null.
     */
    private final CustomAlertDialogWithImageBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onStart() {
        // The presenter holds this view only between onStart and onStop. onStop clears it before calling super.
        super.onStart();
        this.getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        this.getPresenter().setView(null);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the listeners are wired but after inflation, so any callback that sets texts
        // finds the binding present.
        this.getPresenter().checkLocationPermission();
        View negativeButton = this.getBinding().negativeButton;
        EnableView enableNegativeButton = new EnableView(negativeButton);
        // The negative button, labelled no thanks by every callback, gets the logging listener.
        // The positive button, labelled go to settings, gets the listener that opens app settings.
        negativeButton.setOnClickListener(new SettingsClickListener(negativeButton, enableNegativeButton, 0L, this));
        View positiveButton = this.getBinding().positiveButton;
        EnableView enablePositiveButton = new EnableView(positiveButton);
        positiveButton.setOnClickListener(new NoThanksClickListener(positiveButton, enablePositiveButton, 0L, this));
    }

    @Override
    public void onEditProfile() {
        this.getBinding().title.setText(this.getString(R.string.location_permissions_alert_title));
        // The body string is parsed as HTML through fromHtmlOrEmpty. The image is left as
        // inflated.
        this.getBinding().dialogMessage.setText(HtmlKt.fromHtmlOrEmpty(this.getString(R.string.location_alert_while_body_string_android12AndAbove)));
        this.getBinding().positiveButton.setText(this.getString(R.string.action_go_to_settings));
        this.getBinding().negativeButton.setText(this.getString(R.string.action_no_thanks));
    }

    @Override
    public void onProfileSaved() {
        this.getBinding().title.setText(this.getString(R.string.location_permissions_alert_title));
        TextView dialogMessage = this.getBinding().dialogMessage;
        Object[] formatArgs = new Object[1];
        Context context = this.getContext();
        PackageManager packageManager;
        CharSequence backgroundPermissionOptionLabel;
        // On API 30 and above the label is the system's own background permission option label
        // from PackageManager. Below that it is the app string AllowAllTheTime, and with no
        // context or package manager it is null.
        if (context != null && (packageManager = context.getPackageManager()) != null) {
            backgroundPermissionOptionLabel = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? packageManager.getBackgroundPermissionOptionLabel() : this.getString(R.string.AllowAllTheTime);
        } else {
            backgroundPermissionOptionLabel = null;
        }

        // String.valueOf turns a null label into the text null instead of throwing.
        formatArgs[0] = String.valueOf(backgroundPermissionOptionLabel);
        // The label fills the single format argument of the body string before HTML parsing.
        dialogMessage.setText(HtmlKt.fromHtmlOrEmpty(this.getString(R.string.location_alert_always_body_string_android12AndAbove, formatArgs)));
        this.getBinding().positiveButton.setText(this.getString(R.string.action_go_to_settings));
        this.getBinding().negativeButton.setText(this.getString(R.string.action_no_thanks));
    }

    @Override
    public void onAvatarChanged() {
        this.getBinding().title.setText(this.getString(R.string.location_permissions_alert_title));
        this.getBinding().dialogMessage.setText(HtmlKt.fromHtmlOrEmpty(this.getString(R.string.location_alert_always_body_string_android9AndBelow)));
        ImageView dialogImage = this.getBinding().dialogImage;
        Context context = this.getContext();
        // Only this variant replaces the image. Without a context, a null drawable clears it.
        dialogImage.setImageDrawable(context != null ? ContextCompat.getDrawable(context, R.drawable.ic_location_req_1aa) : null);
        this.getBinding().positiveButton.setText(this.getString(R.string.action_go_to_settings));
        this.getBinding().negativeButton.setText(this.getString(R.string.action_no_thanks));
    }

    public final LocationPermissionPresenter getPresenter() {
        return this.presenter;
    }

    public final ActivityNavigator getNavigator() {
        return this.navigator;
    }

    /**
     * Injects straight from a new AppComponent2 without a subcomponent, which assigns both
     * navigator and presenter.
     */
    public final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setCancelable and setStyle run before super.onCreate. Injection must precede attach, because presenter is
        // null until injected.
        this.setCancelable(false);
        this.setStyle(STYLE_NO_TITLE, R.style.AppDialog);
        super.onCreate(savedInstanceState);
        this.injectDependencies();
        this.getPresenter().attach(this, this.getSubscriptions());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = CustomAlertDialogWithImageBinding.inflate(inflater, container, false);
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        // super disposes the subscriptions given to attach. The binding is cleared after that.
        super.onDestroy();
        this.binding = null;
    }

    @Override
    public void renderShowLoading(int msgId) {
        // Loading display is handed to the ProfileView default with the same message id.
        ProfileView.ProfileViewDefaults.hideLoadingDefault(this, msgId);
    }
}
