package com.ixvirio.mysmart911.fragments;

import app.di.AppComponent2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.rxbus.Subscribe;
import app.rxbus.Tag;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.BrowserModel;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;

import app.databinding.FragmentMoreBinding;
import app.onboarding.dialogs.BaseDialogFragment;
import app.onboarding.dialogs.BePreparedDialog;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import accountsettings.AccountPresenter;
import app.ui.input.AndroidUtilsKt;
import app.ui.input.EnableView;
import app.mvp.view.BaseView;
import app.mvp.view.RegistrationStateView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class MoreFragment extends BaseFragment implements RegistrationStateView  {
	/**
	 * Set in onCreateView and read through getBinding, which fails while it is still null.
	 */
	private FragmentMoreBinding binding;
	/**
	 * Read only through getPresenter, which throws while this is null, so onCreate runs
	 * injectDependencies before first use.
	 */
	public AccountPresenter presenter;
	/**
	 * Stays null when the host context does not implement MoreFragmentListener, and onStateError
	 * then does nothing.
	 */
	private MoreFragmentListener listener;

	/**
	 * Implemented by the host context to receive a back request when the presenter reports an
	 * error state.
	 */
	public interface MoreFragmentListener {
		void onBack();
	}
	private final FragmentMoreBinding getBinding() {
		FragmentMoreBinding currentBinding = this.binding;
		Intrinsics.checkNotNull(currentBinding);
		return currentBinding;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Setting the view here and clearing it in onPause means presenter callbacks reach this
		// fragment only while it is resumed.
		this.getPresenter().setView((RegistrationStateView)this);
	}

	@Override
	public void onPause() {
		super.onPause();
		this.getPresenter().setView((RegistrationStateView)null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// Starts the presenter's user state check only once the views exist, since onStateLoaded
		// and onStateReset write to the binding.
		this.getPresenter().checkUserState();

		// Each click disables the view and re-enables it 300 ms later to ignore repeated taps.
		final View privacyPolicyTitle = this.getBinding().privacyPolicyTitleText;
		Intrinsics.checkNotNullExpressionValue(privacyPolicyTitle, "privacyPolicyTitle");
		final View bindingPrivacyPolicyTitle = privacyPolicyTitle;
		final EnableView enable = new EnableView(bindingPrivacyPolicyTitle);
		privacyPolicyTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				if (bindingPrivacyPolicyTitle.isEnabled()) {
					bindingPrivacyPolicyTitle.setEnabled(false);
					bindingPrivacyPolicyTitle.postDelayed((Runnable)enable, 300L);
					Intrinsics.checkNotNull(it);
					// The same presenter call serves both policy entries: this one passes false
					// and the California entry passes true.
					MoreFragment.this.getPresenter().fetchPrivacyUrl(false);
				}

			}
		});

		// Uses the same tap-debounce pattern as the entry above, with its own EnableView so each
		// entry is re-enabled independently.
		final View californiaPrivacyPolicy = this.getBinding().californiaPrivacyPolicyText;
		Intrinsics.checkNotNullExpressionValue(californiaPrivacyPolicy, "californiaPrivacyPolicy");
		final View bindingCaliforniaPrivacyPolicy = californiaPrivacyPolicy;
		final EnableView enableCalifornia = new EnableView(bindingCaliforniaPrivacyPolicy);
		californiaPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				if (bindingCaliforniaPrivacyPolicy.isEnabled()) {
					bindingCaliforniaPrivacyPolicy.setEnabled(false);
					bindingCaliforniaPrivacyPolicy.postDelayed((Runnable)enableCalifornia, 300L);
					Intrinsics.checkNotNull(it);
					MoreFragment.this.getPresenter().fetchPrivacyUrl(true);
				}

			}
		});

		final View signInOutTitle = this.getBinding().signInOutTitleText;
		Intrinsics.checkNotNullExpressionValue(signInOutTitle, "signInOutTitle");
		final View bindingSignInOutTitle = signInOutTitle;
		final EnableView enableSignIn = new EnableView(bindingSignInOutTitle);
		signInOutTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				if (bindingSignInOutTitle.isEnabled()) {
					bindingSignInOutTitle.setEnabled(false);
					bindingSignInOutTitle.postDelayed((Runnable)enableSignIn, 300L);
					Intrinsics.checkNotNull(it);

					// Sign-up starts from a BePreparedDialog shown in the child fragment manager,
					// which ties it to this fragment's lifecycle.
					BaseDialogFragment signUpDialog = new BePreparedDialog();
					FragmentManager manager = MoreFragment.this.getChildFragmentManager();
					Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
					signUpDialog.show(manager, "Sign Up Dialog");
				}

			}
		});

		final View signOutTitle = this.getBinding().signOutTitleText;
		Intrinsics.checkNotNullExpressionValue(signOutTitle, "signOutTitle");
		final View bindingSignOutTitle = signOutTitle;
		final EnableView enableSignOut = new EnableView(bindingSignOutTitle);
		signOutTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				if (bindingSignOutTitle.isEnabled()) {
					bindingSignOutTitle.setEnabled(false);
					bindingSignOutTitle.postDelayed((Runnable)enableSignOut, 300L);
					Intrinsics.checkNotNull(it);

					String logoutMessage = MoreFragment.this.getString(R.string.logout_message);
					String yesText = MoreFragment.this.getString(R.string.action_yes);
					String noText = MoreFragment.this.getString(R.string.action_cancel);

					// The view model carries the logout message, the yes and cancel labels and the
					// "sign_out" value. Confirm results posted on the "ConfirmDialog" bus tag are
					// handled by onConfirmResponse.
					ConfirmDialogFragment dialog = ConfirmDialogFragment.Companion.newInstance(
							new ConfirmDialogViewModel(null, logoutMessage, null, yesText, noText, "sign_out", false, 69, null));

					dialog.show(MoreFragment.this.getChildFragmentManager(), "Sign Out Dialog");
				}

			}
		});


		TextView copyrightTitle = this.getBinding().copyrightTitleText;
		StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
		String formatString = this.getString(R.string.copyright_title);
		Intrinsics.checkNotNullExpressionValue(formatString, "getString(...)");
		Object[] formatArgs = new Object[]{(new SimpleDateFormat("yyyy", Locale.getDefault())).format(new Date())};
		String formattedText = String.format(formatString, Arrays.copyOf(formatArgs, formatArgs.length));
		Intrinsics.checkNotNullExpressionValue(formattedText, "format(...)");
		copyrightTitle.setText((CharSequence)formattedText);
		TextView versionTitle = this.getBinding().versionTitleText;
		formatString = this.getString(R.string.version_title);
		Intrinsics.checkNotNullExpressionValue(formatString, "getString(...)");
		// The version label gets the fixed string "4.0.2" as its only format argument.
		formatArgs = new Object[]{"4.0.2"};
		formattedText = String.format(formatString, Arrays.copyOf(formatArgs, formatArgs.length));
		Intrinsics.checkNotNullExpressionValue(formattedText, "format(...)");
		versionTitle.setText((CharSequence)formattedText);
	}

	/**
	 * Returns the presenter, or throws UninitializedPropertyAccessException if it is unset. This
	 * is why onCreate injects before anything else asks for it.
	 */
	public final AccountPresenter getPresenter() {
		AccountPresenter currentPresenter = this.presenter;
		if (currentPresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
		}

		return currentPresenter;
	}

	/**
	 * Builds a component from the application's shared component and injects this fragment into
	 * it. It is called first in onCreate.
	 */
	public final void injectDependencies() {
		AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
	}

	/**
	 * In the loaded state the sign-up entry is shown and the sign-out entry hidden; onStateReset
	 * does the reverse.
	 */
	@Override
	public void onStateLoaded() {
		this.getBinding().signInOutTitleText.setVisibility(View.VISIBLE);
		this.getBinding().signOutTitleText.setVisibility(View.GONE);
	}

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		// Keeps the context as listener only when it implements MoreFragmentListener. Any other
		// context leaves listener null.
		if (context instanceof MoreFragmentListener) {
			this.listener = (MoreFragmentListener)context;
		}
	}

	@Override
	public RegistrationStateModel getRegistrationState() {
		// Each call returns a new model with its route set to "LOGOUT".
		RegistrationStateModel model = new RegistrationStateModel(null, 1, null);
		model.setRoute("LOGOUT");
		return model;
	}

	@Override
	public void onStateSaved() {
		// Shows a confirm dialog with the no-internet-connection message and an empty negative
		// label, under the tag "No Internet Dialog".
		ConfirmDialogFragment.Companion.newInstance(new ConfirmDialogViewModel(null, this.getString(R.string.no_internet_connection_message), null, null, "", null, false, 109, null)).show(this.getChildFragmentManager(), "No Internet Dialog");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to come before attach, because getPresenter throws while the presenter is
		// unset. attach also receives the fragment's disposables.
		this.injectDependencies();
		this.getPresenter().attach((RegistrationStateView)this, this.getDisposables());
	}

	/**
	 * The message argument is a string resource id whose text is opened as the URL. Nothing
	 * happens when the fragment has no context.
	 */
	@Override
	public void setStateStep(int message, boolean start) {
		Context context = this.getContext();
		if (context != null) {
			String url = this.getString(message);
			Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
			// When the helper reports that the custom tab could not be opened, a long error toast
			// is shown instead.
			if (!AndroidUtilsKt.openInCustomTabFromFragment(this, new BrowserModel(url, R.color.KColorSplashBottomThirdGreen, null, ""))) {
				Toast.makeText(context, this.getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
			}
		}

	}

	@Override
	public void onStateReset() {
		this.getBinding().signInOutTitleText.setVisibility(View.GONE);
		this.getBinding().signOutTitleText.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		this.binding = FragmentMoreBinding.inflate(inflater, container, false);
		LinearLayout root = this.getBinding().getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return (View)root;
	}

	/**
	 * Receives ConfirmDialogViewModel events posted on the "ConfirmDialog" bus tag and forwards
	 * each one unchanged to the presenter's confirmSignOut.
	 */
	@Subscribe(tags = {@Tag("ConfirmDialog")})
	public  final void onConfirmResponse(ConfirmDialogViewModel confirmDialogViewModel) {
		Intrinsics.checkNotNullParameter(confirmDialogViewModel, "confirmDialogViewModel");
		this.getPresenter().confirmSignOut(confirmDialogViewModel);
	}

	@Override
	public void renderShowLoading(int message) {
		// Loading messages are not shown on this screen; the call goes to the shared no-op
		// default.
		BaseView.BaseViewDefaults.noopDefault(this, message);
	}

	@Override
	public void onStateError() {
		// With no listener the error is ignored; otherwise the host is asked to go back.
		MoreFragmentListener currentListener = this.listener;
		if (currentListener != null) {
			currentListener.onBack();
		}

	}
}
