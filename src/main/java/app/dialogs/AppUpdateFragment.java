/*
 * Shows a non-cancelable in-app update dialog driven by AppUpdatePresenter through the
 * AppUpdateView callbacks. The fragment takes a download state from its constructor, keeps it
 * across recreation and hands it to the presenter once the view exists. The presenter is attached
 * in onCreate and receives this view only between onStart and onStop. Its callbacks switch the
 * button and texts between a restart prompt and an installed state, move the progress bar, or, in
 * onUpdateFailed, register a Play Core install listener whose updates are stored and passed back
 * through checkInstallState. A button click completes the update through AppUpdateManager and
 * dismisses the dialog.
 */
package app.dialogs;

import app.di.AppComponent2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;

import accountsettings.AppUpdatePresenter;
import accountsettings.BasePresenter;

import app.databinding.AppUpdateDialogBinding;
import app.mvp.view.AppUpdateView;

public final class AppUpdateFragment extends BaseBusFragment implements AppUpdateView {
    private AppUpdateDialogBinding binding;
    /**
     * Assigned only in onUpdateFailed and nulled in onDestroy; close, onUpdateFailed and onDestroy
     * each unregister it from appUpdateManager before it is replaced or dropped.
     */
    private InstallStateUpdatedListener installListener;
    /**
     * Latest Play Core state delivered to installListener; getInstallState hands it back while the
     * fragment has a context.
     */
    private InstallState installState;

    /**
     * Starts at 0 when the no-arg constructor is used; onSaveInstanceState stores it under
     * "download_state" and onViewCreated reads it back before passing it to
     * onInstallStatusChanged.
     */
    private int downloadState;
    /**
     * Public so AppUpdateFragmentMembersInjector.injectPresenter can assign it; read through
     * getPresenter.
     */
    public AppUpdatePresenter presenter;
    /**
     * Holds the button click subscription made in onViewCreated; onDestroyView clears it.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Stays null when getActivity() gave no context in onViewCreated, so every use checks for null first.
     */
    private AppUpdateManager appUpdateManager = null;

    /**
     * The system uses this constructor when it recreates the fragment, so downloadState then comes
     * from the saved bundle instead of a constructor argument.
     */
    public AppUpdateFragment() {
    }

    public AppUpdateFragment(int downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * binding is assigned in onCreateView, so calling this earlier hands kotlin.jvm.internal.Intrinsics.checkNotNull a null binding.
     */
    private final AppUpdateDialogBinding getBinding() {
        AppUpdateDialogBinding appUpdateDialogBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appUpdateDialogBinding);
        return appUpdateDialogBinding;
    }

    private final void injectDependencies() {
        // Builds a fresh AppComponent2 from the application component and injects presenter;
        // onCreate runs this before the first getPresenter call.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    private static final void onRestartRequested(AppUpdateFragment this$0, Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppUpdateManager manager = this$0.appUpdateManager;
        if (manager != null) {
            manager.completeUpdate();
        }
        // Runs on each restart-button click: it completes the update when a manager exists and
        // dismisses either way, skipping the state-loss check that dismiss() applies.
        this$0.dismissAllowingStateLoss();
    }

    private static final void onInstallStateChanged(AppUpdateFragment this$0, InstallState state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        this$0.installState = state;
        // installState is stored first, so getInstallState already returns the new state while
        // checkInstallState runs.
        this$0.getPresenter().checkInstallState();
    }

    @Override
    public void onUpdateStarted() {
        if (getContext() != null) {
            AppUpdateDialogBinding binding = getBinding();
            AppCompatButton appCompatButton = binding.appUpdateScreenButton;
            // Enabling the button lets a click reach onRestartRequested, which completes the
            // update.
            appCompatButton.setEnabled(true);
            appCompatButton.setTextColor(-16777216);
            binding.appUpdateTitle.setText(R.string.appUpdateTitle);
            binding.appUpdateDescription.setText(R.string.appUpdateScreenBodyRestart);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Keeps downloadState across recreation; onViewCreated reads the same key back.
        outState.putInt("download_state", this.downloadState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is attached in onStart and detached in onStop, so presenter calls only reach this
        // fragment between those two points.
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // A saved value wins over the constructor value, because a recreated fragment starts
            // from the no-arg constructor.
            this.downloadState = savedInstanceState.getInt("download_state");
        }
        Context context = getActivity();
        // Without an activity the manager stays null: a restart click then only dismisses, and
        // onUpdateFailed shows an error and closes.
        if (context != null) {
            this.appUpdateManager = AppUpdateManagerFactory.create(context.getApplicationContext());
        }
        // Each click calls onRestartRequested; the subscription lives until onDestroyView clears
        // disposables.
        this.disposables.add(com.jakewharton.rxbinding2.view.RxView.clicks(getBinding().appUpdateScreenButton).subscribe(obj -> {
                onRestartRequested(this, obj);
            }));
        // Called after the binding and click handler exist, so presenter callbacks made from here
        // can update the views.
        getPresenter().onInstallStatusChanged(this.downloadState);
    }

    @Override
    public void close() {
        AppUpdateManager manager = this.appUpdateManager;
        if (manager != null) {
            InstallStateUpdatedListener listener = this.installListener;
            if (listener != null) {
                // The listener is removed before dismissing, so this fragment stops receiving
                // install updates.
                manager.unregisterListener(listener);
            }
        }
        dismiss();
    }

    @Override
    public void showProgress(int messageId) {
        Context context = getContext();
        if (context != null) {
            // Shown only while attached, which getString also needs.
            Toast.makeText(context, getString(messageId), 1).show();
        }
    }

    public final AppUpdatePresenter getPresenter() {
        AppUpdatePresenter appUpdatePresenter = this.presenter;
        if (appUpdatePresenter != null) {
            return appUpdatePresenter;
        }
        // presenter is injected in onCreate. Before that, this getter calls kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException instead of
        // returning a presenter.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void onUpdateInstalled() {
        if (getContext() != null) {
            AppUpdateDialogBinding binding = getBinding();
            AppCompatButton appCompatButton = binding.appUpdateScreenButton;
            // In the installed state the button is disabled and its text recoloured with
            // KColorEditText, so it raises no restart click.
            appCompatButton.setEnabled(false);
            appCompatButton.setTextColor(appCompatButton.getResources().getColor(R.color.KColorEditText, null));
            binding.appUpdateTitle.setText(R.string.appUpdateTitle);
            binding.appUpdateDescription.setText(R.string.appUpdateDescription);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Back press and outside taps do not close the dialog; it closes through close or the
        // restart click.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme3);
        super.onCreate(savedInstanceState);
        // Injection must come before getPresenter, which throws while presenter is unset.
        injectDependencies();
        BasePresenter.PresenterDefaults.attachDefault(getPresenter(), this, null, 2, null);
    }

    @Override
    public void onUpdateFailed() {
        kotlin.Unit unit;
        AppUpdateManager manager = this.appUpdateManager;
        if (manager != null) {
            // An earlier listener is removed first, so repeated calls leave one listener
            // registered rather than several.
            if (this.installListener != null) {
                manager.unregisterListener(this.installListener);
            }
            this.installListener = state -> onInstallStateChanged(this, state);
            manager.registerListener(this.installListener);
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit is null only when there is no manager; the user then sees an error toast and the
        // dialog closes.
        if (unit == null) {
            showProgress(R.string.error_something_wrong);
            close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // This is the only assignment of binding, so getBinding works from onCreateView onward.
        this.binding = AppUpdateDialogBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the click subscription but leaves the container usable, so a later
        // onViewCreated can add a new one.
        this.disposables.clear();
    }

    @Override
    public void onDestroy() {
        AppUpdateManager manager = this.appUpdateManager;
        if (manager != null && this.installListener != null) {
            manager.unregisterListener(this.installListener);
        }
        // Nulled so a later close or onUpdateFailed finds no listener left to unregister.
        this.installListener = null;
        super.onDestroy();
    }

    @Override
    public void renderShowLoading(int messageId) {
        AppUpdateView.AppUpdateViewDefaults.hideLoadingDefault(this, messageId);
    }

    @Override
    public void setDownloadProgress(int max, int current) {
        if (getContext() != null) {
            AppUpdateDialogBinding binding = getBinding();
            binding.appUpdateProgressBar.setMax(max);
            // Progress is relative to max: for example, max 100 and current 40 fill 40 percent of
            // the bar.
            binding.appUpdateProgressBar.setProgress(current);
        }
    }

    @Override
    public InstallState getInstallState() {
        // Returns null instead of the stored state whenever getContext() is null.
        if (getContext() != null) {
            return this.installState;
        }
        return null;
    }
}
