/*
 * Shows a non-cancelable image dialog that leads the user into the registration flow. onCreate
 * injects and attaches a RegistrationStatePresenter, and onViewCreated fills the shared layout,
 * wires both buttons and asks the presenter for the registration state; onStart and onStop set and
 * clear the presenter's view. The message and positive-button text arrive later through
 * setPhotoSize, and the onPhotoDeleted and onPhotoTaken callbacks each open the registration graph
 * with their own route and then dismiss.
 */
package app.onboarding.dialogs;

import app.di.AppComponent2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;

import app.databinding.CustomAlertDialogWithImageBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.mvp.view.BaseView;
import app.mvp.view.PhotoView;
import app.navigation2.ActivityNavigator;
import app.presenter.RegistrationStatePresenter;
import app.ui.input.EnableView;

public final class BePreparedDialog extends BaseDialogFragment implements PhotoView {
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws NullPointerException
     * outside that window.
     */
    private CustomAlertDialogWithImageBinding binding;
    public RegistrationStatePresenter presenter;

    public ActivityNavigator navigator;

    private final CustomAlertDialogWithImageBinding getBinding() {
        CustomAlertDialogWithImageBinding customAlertDialogWithImageBinding = this.binding;
        Intrinsics.checkNotNull(customAlertDialogWithImageBinding);
        return customAlertDialogWithImageBinding;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Calls checkRegistrationState with its default argument.
        RegistrationStatePresenter.checkRegistrationStateDefault(getPresenter(), false, 1, null);
        // The message and positive button text are not set here; they keep the layout's values
        // until setPhotoSize runs.
        getBinding().title.setText(getString(R.string.be_prepared_for_emergency));
        getBinding().negativeButton.setText(getString(R.string.action_not_now));
        getBinding().dialogImage.setImageResource(R.drawable.ic_photo_blue);
        View view2 = getBinding().negativeButton;
        Intrinsics.checkNotNullExpressionValue(view2, "dialogNegativeButton");
        // Zero delay for both buttons: postDelayed still queues enableView rather than running it
        // inline, so it runs once the UI thread reaches its next messages.
        final long j = 0L;
        view2.setOnClickListener(new DeclinePrepareClickListener(view2, new EnableView(view2), j, this));
        View view4 = getBinding().positiveButton;
        Intrinsics.checkNotNullExpressionValue(view4, "dialogPositiveButton");
        View.OnClickListener acceptPrepareClickListener = new AcceptPrepareClickListener(view4, new EnableView(view4), j, this);
        view4.setOnClickListener(acceptPrepareClickListener);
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
        // Dropped so the fragment does not keep destroyed views; getBinding fails from here on.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().setView(this);
    }

    @Override
    public void onPhotoDeleted() {
        NavController navController = FragmentKt.findNavController(this);
        Bundle bundle = new Bundle();
        // Both photo callbacks navigate to navRegistration and differ only in this route value.
        bundle.putString("route", "ENTER_PHONE_NUMBER");
        Unit unit = Unit.INSTANCE;
        navController.navigate(R.id.navRegistration, bundle);
        dismiss();
    }

    @Override
    public void onStop() {
        getPresenter().setView(null);
        super.onStop();
    }

    @Override
    public void onPhotoTaken() {
        NavController navController = FragmentKt.findNavController(this);
        Bundle bundle = new Bundle();
        bundle.putString("route", "SIGN_IN");
        Unit unit = Unit.INSTANCE;
        navController.navigate(R.id.navRegistration, bundle);

        dismiss();
    }

    public final RegistrationStatePresenter getPresenter() {
        RegistrationStatePresenter registrationStatePresenter = this.presenter;
        if(registrationStatePresenter != null) {
            return registrationStatePresenter;
        }
        // throwUninitializedPropertyAccessException always throws, so the return below is never
        // reached; any call before injectDependencies fails here.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void renderShowLoading(int i) {
        BaseView.BaseViewDefaults.noopDefault(this, i);
    }

    @Override
    public void setPhotoSize(int messageRes, int buttonRes) {
        // Both ids come from the caller and are resolved with getString, so an unknown id throws
        // Resources.NotFoundException.
        getBinding().dialogMessage.setText(getString(messageRes));
        getBinding().positiveButton.setText(getString(buttonRes));
    }


    public final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    @Override
    public  void onCreate(Bundle bundle) {
        // Non-cancelable and untitled.
        setCancelable(false);
        // setStyle has to run before the dialog is built, so it comes before super.onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppDialog);
        super.onCreate(bundle);
        injectDependencies();
        // Injection must come first because getPresenter throws while the field is unset.
        getPresenter().attach(this, getSubscriptions());
    }
}
