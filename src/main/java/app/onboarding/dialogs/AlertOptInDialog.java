/*
 * Shows a non-cancelable alert opt-in prompt inside the shared image-dialog layout. onCreate
 * styles the dialog, injects the presenter through a settings subcomponent and attaches it with
 * the base class's subscription container. onCreateView inflates the binding, and onViewCreated
 * fills every text and the image and gives each button a listener that reports to the presenter
 * and dismisses. onDestroy lets the base class dispose the subscriptions, then drops the binding
 * and detaches the presenter.
 */
package app.onboarding.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CustomAlertDialogWithImageBinding;
import app.di.AppComponent2;
import app.di2.SettingsUseCaseModule;
import app.mvp.view.BaseView;
import app.presenter.AlertOptBarPresenter;
import app.ui.input.EnableView;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;

/**
 * Alert opt-in prompt. All texts, the image and both listeners are set in onViewCreated, with no presenter
 * callbacks involved.
 */
public final class AlertOptInDialog extends BaseDialogFragment implements BaseView {
    /**
     * Set in onCreateView and nulled in onDestroy, so getBinding returns null outside that span.
     */
    private CustomAlertDialogWithImageBinding binding;
    /**
     * Public so the members injector can assign it directly. It is null until injectDependencies
     * runs in onCreate.
     */
    public AlertOptBarPresenter presenter;

    private final CustomAlertDialogWithImageBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getBinding().title.setText(this.getString(R.string.be_prepared_for_emergency));
        this.getBinding().dialogMessage.setText(this.getString(R.string.alert_settings_alert_message));
        this.getBinding().positiveButton.setText(this.getString(R.string.action_yes));
        this.getBinding().negativeButton.setText(this.getString(R.string.action_no_thanks));
        this.getBinding().dialogImage.setImageResource(R.drawable.welcome_cell_phone);
        View negativeButton = this.getBinding().negativeButton;
        EnableView enableNegativeButton = new EnableView(negativeButton);
        // A zero delay queues the button's EnableView runnable on the view at once. The listener
        // disables the button first, so a second tap before that runs is ignored.
        negativeButton.setOnClickListener(new EnableAlertsClickListener(negativeButton, enableNegativeButton, 0L, this));
        View positiveButton = this.getBinding().positiveButton;
        EnableView enablePositiveButton = new EnableView(positiveButton);
        positiveButton.setOnClickListener(new SubscriptionAlertsClickListener(positiveButton, enablePositiveButton, 0L, this));
    }

    public final AlertOptBarPresenter getPresenter() {
        return this.presenter;
    }

    public final void injectDependencies() {
        // Each call builds a new AppComponent2 from the application-wide component and injects
        // through the settings subcomponent, and that injection is what fills presenter.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().settingsComponentFactory().create(new SettingsUseCaseModule()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setCancelable and setStyle run before super.onCreate. The presenter is null until injectDependencies
        // runs, so attach must follow it.
        this.setCancelable(false);
        this.setStyle(STYLE_NO_TITLE, R.style.AppDialog);
        super.onCreate(savedInstanceState);
        this.injectDependencies();
        this.getPresenter().attach(this, this.getSubscriptions());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment adds the returned root itself. The inflater
        // comes from the base class's themed onGetLayoutInflater.
        this.binding = CustomAlertDialogWithImageBinding.inflate(inflater, container, false);
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        // Disposes the subscription container that attach received, so its subscriptions end
        // before the presenter is detached below.
        super.onDestroy();
        this.binding = null;
        // Pairs with the attach in onCreate. Binding is already null by this point.
        this.getPresenter().detach();
    }

    @Override
    public void renderShowLoading(int msgId) {
        // Loading display is handed to the BaseView default with the same message id.
        BaseView.BaseViewDefaults.noopDefault(this, msgId);
    }
}
