/*
 * Asks the user to enable push notifications in a non-cancelable image dialog. onCreate registers
 * a single-permission launcher, injects the navigator and NotificationPermissionPresenter and
 * attaches the presenter, which is given this dialog as its SplashView in onStart and loses it in
 * onStop. Of the SplashView callbacks, onSplashSkipped launches the POST_NOTIFICATIONS request and
 * onSplashFinished opens the notification settings. The permission result, onSplashFinished and
 * the decline listener each log the same permission_response event and dismiss.
 */
package app.onboarding.dialogs;

import app.di.AppComponent2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;

import app.databinding.CustomAlertDialogWithImageBinding;
import kotlin.jvm.internal.Intrinsics;
import app.mvp.view.BaseView;
import app.mvp.view.SplashView;
import app.navigation2.ActivityNavigator;
import app.permissions.ConfirmDialogViewModel;
import app.presenter.NotificationPermissionPresenter;
import app.di3.InstanceProvider;
import app.ui.input.EnableView;

public final class NotificationPermissionDialog extends BaseDialogFragment implements SplashView {
    public ActivityNavigator navigator;

    public NotificationPermissionPresenter presenter;
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private CustomAlertDialogWithImageBinding binding;
    /**
     * Registered in onCreate and launched from onSplashSkipped.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;

    private final CustomAlertDialogWithImageBinding getBinding() {
        CustomAlertDialogWithImageBinding customAlertDialogWithImageBinding = this.binding;
        Intrinsics.checkNotNull(customAlertDialogWithImageBinding);
        return customAlertDialogWithImageBinding;
    }

    /**
     * Callback target for the launcher; the granted flag is not read, so both answers log the
     * event and dismiss.
     */
    private static final void onPermissionResult(NotificationPermissionDialog notificationPermissionDialog, Boolean bool) {
        Intrinsics.checkNotNullParameter(notificationPermissionDialog, "this$0");
        InstanceProvider.getInstance().trackEvent("permission_response", new ConfirmDialogViewModel(null, null, null, null, null, "notification_dialog", false, 95, null));
        notificationPermissionDialog.dismiss();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Only checks both arrays for null before passing everything to the superclass.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // All texts are set here, unlike BePreparedDialog, so nothing waits on the presenter to
        // fill the layout.
        getBinding().title.setText(getString(R.string.push_notification_title));
        getBinding().dialogMessage.setText(getString(R.string.pushNotificationsDisabledRationale));
        getBinding().positiveButton.setText(getString(R.string.action_enable));
        getBinding().negativeButton.setText(getString(R.string.action_no_thanks));
        getBinding().dialogImage.setImageResource(R.drawable.ic_notification);
        View view2 = getBinding().negativeButton;
        Intrinsics.checkNotNullExpressionValue(view2, "dialogNegativeButton");
        // Zero delay for both buttons: enableView is still queued rather than run inline, and runs
        // once the UI thread reaches its next messages.
        final long j = 0L;
        view2.setOnClickListener(new DeclineNotificationClickListener(view2, new EnableView(view2), j, this));
        View view4 = getBinding().positiveButton;
        Intrinsics.checkNotNullExpressionValue(view4, "dialogPositiveButton");
        View.OnClickListener acceptNotificationClickListener = new AcceptNotificationClickListener(view4, new EnableView(view4), j, this);
        view4.setOnClickListener(acceptNotificationClickListener);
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
    public void onSplashFinished() {
        InstanceProvider.getInstance().trackEvent("permission_response", new ConfirmDialogViewModel(null, null, null, null, null, "notification_dialog", false, 95, null));
        // Opens the system notification settings instead of the in-app prompt, then closes this
        // dialog.
        getNavigator().openNotificationSettings();
        dismiss();
    }

    @Override
    public void onSplashSkipped() {
        ActivityResultLauncher<String> launcher = this.requestPermissionLauncher;

        if(launcher == null) {
            // The throw never returns, so the null assignment is never used; once onCreate has run
            // the launcher is set.
            Intrinsics.throwUninitializedPropertyAccessException("requestPermissionLauncher");
            launcher = null;
        }
        // The answer returns through the callback registered in onCreate, which calls
        // onPermissionResult.
        launcher.launch("android.permission.POST_NOTIFICATIONS");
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

    public final ActivityNavigator getNavigator() {
        ActivityNavigator activityNavigator = this.navigator;
        if(activityNavigator != null) {
            return activityNavigator;
        }
        // Always throws, so the return is never reached; calls before injection fail here.
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        return null;
    }
    public final NotificationPermissionPresenter getPresenter() {
        NotificationPermissionPresenter notificationPermissionPresenter = this.presenter;
        if(notificationPermissionPresenter != null) {
            return notificationPermissionPresenter;
        }
        // Same pattern: throws until injection sets the presenter.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }
    @Override
    public void renderShowLoading(int i) {
        BaseView.BaseViewDefaults.noopDefault(this, i);
    }

    public final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Non-cancelable and untitled, so the user must pick a button.
        setCancelable(false);
        // setStyle has to run before the dialog is built, so it comes before super.onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppDialog);
        // registerForActivityResult has to be called before the fragment is started, so the
        // launcher is made during onCreate.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean bool) {
                NotificationPermissionDialog.onPermissionResult(NotificationPermissionDialog.this, bool);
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
