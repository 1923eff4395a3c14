/*
 * Displays a recovered PIN passed in the navigation arguments, with a button that moves on to the
 * profile screen. The arguments come lazily from ReceivePinFragmentArgs via
 * ReceivePinArgumentsGetter. The binding is inflated in onCreateView, and onCreate runs dependency
 * injection before any view exists. The button click is debounced and navigates through
 * NavControllerKt.navigateActionIfCurrent.
 */
package com.ixvirio.mysmart911.fragments;

import app.di.AppComponent2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;

import app.databinding.ReceivePinFragmentBinding;
import app.navigation.ReceivePinFragmentArgs;
import app.ui.input.EnableView;
import app.ui.input.NavControllerKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ReceivePinFragment extends BaseFragment {
	private ReceivePinFragmentBinding binding;
	/**
	 * Parsed from the fragment's arguments on the first getValue. Reading it while the fragment
	 * has no arguments throws IllegalStateException.
	 */
	private final NavArgsLazy viewModel$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ReceivePinFragmentArgs.class), new ReceivePinArgumentsGetter(this));

	private final ReceivePinFragmentArgs getViewModel() {
		return (ReceivePinFragmentArgs)this.viewModel$delegate.getValue();
	}

	/**
	 * Throws if called before onCreateView has set the binding; nothing in this fragment clears it
	 * again.
	 */
	private final ReceivePinFragmentBinding getBinding() {
		ReceivePinFragmentBinding currentBinding = this.binding;
		Intrinsics.checkNotNull(currentBinding);
		return currentBinding;
	}

	private final void injectDependencies() {
		// Builds a component from the application's shared component and injects this fragment
		// into it. It is called from onCreate.
		AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// The PIN string comes straight from the navigation arguments and is shown unchanged.
		this.getBinding().receivePinRecoveredValue.setText((CharSequence)this.getViewModel().getUserPin());

		final View receivePinButton = this.getBinding().receivePinButton;
		Intrinsics.checkNotNullExpressionValue(receivePinButton, "receivePinButton");
		final View bindingReceivePinButton = receivePinButton;
		// Re-enables the button 300 ms after a click to ignore repeated taps.
		final EnableView enableView = new EnableView(bindingReceivePinButton);
		receivePinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (bindingReceivePinButton.isEnabled()) {
					bindingReceivePinButton.setEnabled(false);
					bindingReceivePinButton.postDelayed((Runnable)enableView, 300L);
					Intrinsics.checkNotNull(view);
					NavDirections directions = ReceivePinDirections.Companion.toProfile();
					// The helper receives the nav controller found for this fragment, the profile
					// directions and the navReceivePin id. Navigation happens only inside a click
					// that passed the enabled check.
					NavControllerKt.navigateActionIfCurrent(FragmentKt.findNavController(ReceivePinFragment.this), directions, R.id.navReceivePin);
				}

			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.injectDependencies();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		this.binding = ReceivePinFragmentBinding.inflate(inflater, container, false);
		NestedScrollView root = this.getBinding().getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return (View)root;
	}
}
