/*
 * Asks the user to allow location in a non-cancelable image dialog whose message names the
 * system's background-location option. onCreate registers a single-permission launcher, injects
 * the navigator and DynamicLocationPresenter and attaches the presenter; onViewCreated fills the
 * shared layout and wires both buttons with a 300 ms guard. Accepting hands control to the
 * presenter, which is given this dialog as its PermissionRationaleView in onStart:
 * onRationaleDismissed launches the ACCESS_FINE_LOCATION request and onRationaleShown opens app
 * settings instead. Each dismiss in the dialog and its decline listener is preceded by the same
 * permission_response event.
 */
package app.onboarding.dialogs;

import app.di.AppComponent2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;

import app.databinding.CustomAlertDialogWithImageBinding;
import kotlin.jvm.internal.Intrinsics;
import app.mvp.view.BaseView;
import app.mvp.view.PermissionRationaleView;
import app.navigation2.ActivityNavigator;
import app.permissions.ConfirmDialogViewModel;
import app.presenter.DynamicLocationPresenter;
import app.di3.InstanceProvider;
import app.ui.input.EnableView;
import app.ui.input.HtmlKt;

public final class LocationPermissionDialog2 extends BaseDialogFragment implements PermissionRationaleView {
    public ActivityNavigator navigator;
    public DynamicLocationPresenter presenter;
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private CustomAlertDialogWithImageBinding binding;
    /**
     * Registered in onCreate and used by onRationaleDismissed; results go to onPermissionResult.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;

    private final CustomAlertDialogWithImageBinding getBinding() {
        CustomAlertDialogWithImageBinding customAlertDialogWithImageBinding = this.binding;
        Intrinsics.checkNotNull(customAlertDialogWithImageBinding);
        return customAlertDialogWithImageBinding;
    }

    /**
     * Callback target for the launcher. The granted flag is not read, so grant and denial both log
     * the event and dismiss.
     */
    private static final void onPermissionResult(LocationPermissionDialog2 locationPermissionDialog2, Boolean bool) {
        Intrinsics.checkNotNullParameter(locationPermissionDialog2, "this$0");
        InstanceProvider.getInstance().trackEvent("permission_response", new ConfirmDialogViewModel(null, null, null, null, null, "location_dialog", false, 95, null));
        locationPermissionDialog2.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().title.setText(getString(R.string.dynamic_location_alert_title));
        TextView textView = getBinding().dialogMessage;
        Object[] objArr = new Object[1];
        Context context = getContext();
        PackageManager packageManager;
        CharSequence backgroundPermissionOptionLabel;
        // The label is only looked up while the fragment has a context with a package manager.
        if(context != null && (packageManager = context.getPackageManager()) != null) {
            // This API exists from Android 11 (API 30). Older systems use the app's own string.
            backgroundPermissionOptionLabel = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? packageManager.getBackgroundPermissionOptionLabel() : getString(R.string.AllowAllTheTime);
        } else {
            backgroundPermissionOptionLabel = null;
        }
        // The label is the single format argument of the message.
        objArr[0] = String.valueOf(backgroundPermissionOptionLabel);
        // The formatted string is parsed as HTML by fromHtmlOrEmpty before being shown.
        textView.setText(HtmlKt.fromHtmlOrEmpty(getString(R.string.dynamic_location_alert_message_android10AndAbove, objArr)));

        getBinding().positiveButton.setText(getString(R.string.action_yes));
        getBinding().negativeButton.setText(getString(R.string.action_no_thanks));
        getBinding().dialogImage.setImageResource(R.drawable.ic_location);
        View negativeButton = getBinding().negativeButton;
        Intrinsics.checkNotNullExpressionValue(negativeButton, "dialogNegativeButton");
        // 300 ms for both buttons, where the other onboarding dialogs pass 0; enableView is posted
        // with this delay after each accepted click.
        final long delayMillis = 300;
        negativeButton.setOnClickListener(new DeclineLocationClickListener(negativeButton, new EnableView(negativeButton),delayMillis,this));
        View positiveButton = getBinding().positiveButton;
        Intrinsics.checkNotNullExpressionValue(positiveButton, "dialogPositiveButton");
        positiveButton.setOnClickListener(new AcceptLocationClickListener(positiveButton, new EnableView(positiveButton), delayMillis, this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = CustomAlertDialogWithImageBinding.inflate(layoutInflater,viewGroup,false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so destroyed views are not kept; getBinding fails from here on.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with setView(null) in onStop, so the view set here is cleared each time the
        // dialog stops.
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        getPresenter().setView(null);
        super.onStop();
    }

    @Override
    public void onRationaleDismissed() {
        ActivityResultLauncher<String> launcher = this.requestPermissionLauncher;
        if(launcher == null) {
            // The throw never returns, so the null assignment is never used; once onCreate has run
            // the launcher is set.
            Intrinsics.throwUninitializedPropertyAccessException("requestPermissionLauncher");
            launcher = null;
        }
        // The answer comes back through the callback registered in onCreate, which calls
        // onPermissionResult.
        launcher.launch("android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public void onRationaleShown() {
        InstanceProvider.getInstance().trackEvent("permission_response", new ConfirmDialogViewModel(null, null, null, null, null, "location_dialog", false, 95, null));
        // Sends the user to the system's app settings instead of the in-app prompt, then closes
        // this dialog.
        getNavigator().openAppSettings();
        dismiss();
    }

    @Override
    public void renderShowLoading(int i) {
        BaseView.BaseViewDefaults.noopDefault(this, i);
    }

    public final ActivityNavigator getNavigator() {
        ActivityNavigator activityNavigator = this.navigator;
        if(activityNavigator != null) {
            return activityNavigator;
        }
        // Always throws, so the return is never reached; calls before injection fail here.
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        return null;
    }

    public final DynamicLocationPresenter getPresenter() {
        DynamicLocationPresenter dynamicLocationPresenter = this.presenter;
        if(dynamicLocationPresenter != null) {
            return dynamicLocationPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final void injectDependencies() {
        // Builds a new AppComponent2 on the application-wide component and injects this dialog's
        // public fields.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Not cancelable, so back presses and outside taps do nothing and the user must pick a
        // button.
        setCancelable(false);
        // setStyle has to run before the dialog is built, so it comes before super.onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppDialog);
        // registerForActivityResult has to be called before the fragment is started, so the
        // launcher is created during onCreate; the callback only forwards the result.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean bool) {
                LocationPermissionDialog2.onPermissionResult(LocationPermissionDialog2.this, bool);
            }
        });
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.requestPermissionLauncher = launcher;
        super.onCreate(bundle);
        injectDependencies();
        // Injection comes first because getPresenter throws while the field is unset.
        getPresenter().attach(this, getSubscriptions());
    }
}
