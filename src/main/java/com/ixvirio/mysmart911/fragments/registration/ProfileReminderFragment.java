/*
 * Shows the people and addresses the presenter loads as a checkbox list and hands the whole list
 * back to the presenter when the user saves. The presenter is injected and attached in onCreate,
 * and it is given this fragment as its view in onStart and loses it in onStop. A save first goes
 * out unconfirmed; if the presenter reports that nothing is selected, a confirm dialog asks the
 * user. The answer comes back over the event bus and repeats the save with the confirmation flag
 * set. On view creation the stored registration route is set to this screen, and
 * getRegistrationState supplies the route used once saving succeeds.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import java.util.List;

import app.databinding.PersonUpdateReminderBinding;
import app.di.AppComponent2;
import app.di2.AuthenticationModule;
import app.mvp.view.BaseView;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.person.adapter.CheckboxListAdapter;
import app.presenters.ProfileRemindersPresenter;
import app.rxbus.Subscribe;
import app.rxbus.Tag;
import app.viewmodel.ProfileReminderViewModel;

import kotlin.jvm.internal.Intrinsics;

import views.ProfileRemindersView;

/**
 * Last registration step: the user ticks the phones and emails that should get reminders to keep
 * the safety profile up to date, then saving leaves registration for the main screen.
 */
public final class ProfileReminderFragment extends BaseFragment implements ProfileRemindersView {

    /**
     * Dialog type of the "no reminders selected" question, so only its answer is acted on here.
     */
    private static final String NO_REMINDERS_DIALOG = "NoProfileRemindersSelected";

    /**
     * Filled by the DI component in injectDependencies and read through getPresenter, which throws
     * while it is still null.
     */
    public ProfileRemindersPresenter presenter;

    /**
     * Set in onCreateView; getBinding fails fast whenever no view has been inflated.
     */
    private PersonUpdateReminderBinding binding;

    /**
     * Created once with the fragment, so it outlives each view; fetchProfileReminders in
     * onViewCreated fills it again, and saving reads its items directly.
     */
    private final CheckboxListAdapter adapter = new CheckboxListAdapter();

    /**
     * Checks for null before handing the binding out, so view access before onCreateView fails
     * here with a clear error.
     */
    private PersonUpdateReminderBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws until injectDependencies has filled presenter.
     */
    public final ProfileRemindersPresenter getPresenter() {
        ProfileRemindersPresenter current = presenter;
        if (current != null) {
            return current;
        }
        // throwUninitializedPropertyAccessException always throws, so the null return is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Builds a registration component on top of the application component with a new
     * AuthenticationModule and injects presenter into this fragment; each call builds a fresh
     * component.
     */
    public final void injectDependencies() {
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .registrationComponentFactory()
                .create(new AuthenticationModule())
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attach, since getPresenter throws while presenter is null.
        injectDependencies();
        getPresenter().attach(this, getDisposables());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter holds this view only while the fragment is started; onStop clears it
        // again.
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PersonUpdateReminderBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // A registration left here resumes on this screen.
        RegistrationStateModel registrationState = new RegistrationStateModel();
        registrationState.setRoute("UPDATE_REMINDER");
        getPresenter().updateRegistrationState(registrationState);

        // The loading overlay starts hidden; the two render loading methods toggle it together
        // with the save button.
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().recyclerView.setAdapter(adapter);
        // The flag false marks the save as not yet confirmed; onConfirmResponse repeats the same
        // call with true after the user agrees.
        getBinding().saveButton.setOnClickListener(it -> getPresenter().updateProfileReminders(adapter.getItems(), false));

        // Fetched only after the adapter is attached; the results arrive through
        // showProfileReminders.
        getPresenter().fetchProfileReminders();
    }

    @Override
    public void showProfileReminders(List<ProfileReminderViewModel> profileReminders) {
        Intrinsics.checkNotNullParameter(profileReminders, "profileReminders");
        adapter.replaceItems(profileReminders);
    }

    /**
     * Asks whether to go on without any reminder; the answer arrives in onConfirmResponse.
     */
    @Override
    public void onNoRemindersSelected() {
        // The dialog type NO_REMINDERS_DIALOG is carried in the view model and comes back in the
        // response, which is how onConfirmResponse tells this question apart from other confirm
        // dialogs.
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(
                getString(R.string.person_update_reminder_alert_title_text_string),
                getString(R.string.person_update_reminder_alert_message_text_string),
                null,
                getString(R.string.action_sure),
                getString(R.string.action_cancel),
                NO_REMINDERS_DIALOG,
                true);
        ConfirmDialogFragment.Companion.newInstance(dialogViewModel).show(getParentFragmentManager(), "ConfirmDialog");
    }

    /**
     * Receives every bus event tagged ConfirmDialog; the type check below keeps only answers to
     * this screen's question.
     */
    @Subscribe(tags = {@Tag("ConfirmDialog")})
    public final void onConfirmResponse(ConfirmDialogViewModel confirmDialogViewModel) {
        Intrinsics.checkNotNullParameter(confirmDialogViewModel, "confirmDialogViewModel");
        // The user agreed to save with nothing selected.
        if (Intrinsics.areEqual(confirmDialogViewModel.getConfirmDialogType(), NO_REMINDERS_DIALOG)) {
            // Sends the same adapter items as the button does, now with the flag true, so an empty
            // selection is accepted.
            getPresenter().updateProfileReminders(adapter.getItems(), true);
        }
    }

    /**
     * Once reminders are saved, registration is complete.
     */
    @Override
    public RegistrationStateModel getRegistrationState() {
        RegistrationStateModel registrationState = new RegistrationStateModel();
        registrationState.setRoute("HOME");
        return registrationState;
    }

    @Override
    public void navigate(int destinationId) {
        // Navigates by destination id on this fragment's nav controller.
        NavHostFragment.findNavController(this).navigate(destinationId);
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
        // Save stays disabled while a request runs, so it cannot be sent twice; renderHideLoading
        // enables it again.
        getBinding().saveButton.setEnabled(false);
    }

    @Override
    public void renderHideLoading() {
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        getBinding().saveButton.setEnabled(true);
    }

    @Override
    public void renderError(ErrorMessageViewModel errorMessageViewModel) {
        // Uses the BaseView default rendering for errors.
        BaseView.BaseViewDefaults.renderErrorDefault(this, errorMessageViewModel);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        // The title is resolved from a string resource id in the view model, while the message
        // text is used as given.
        String title = getString(errorMessageViewModel.getErrorMessageTitleId());
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(title, errorMessageViewModel.getErrorMessage(), null, null, "", null, false, 108, null);
        // Shown on the parent fragment manager under the fragment tag ConfirmDialogErrorMessage.
        ConfirmDialogFragment.Companion.newInstance(dialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }
}
