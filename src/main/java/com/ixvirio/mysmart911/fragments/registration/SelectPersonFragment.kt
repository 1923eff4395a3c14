/*
 * Shows the people available for registration in a spinner and lets the user pick one or go to the
 * new-person screen. The fragment acts as the PersonSelectionView of an injected
 * UserListPresenter. onCreate injects and attaches the presenter, onStart and onStop set and clear
 * its view, and onViewCreated records the "PERSON_ASSOCIATION" route before requesting the user
 * list. The presenter then calls back into showPersons, the loading and error renderers,
 * navigateTo and showNewPersonState.
 */
package com.ixvirio.mysmart911.fragments.registration

import app.person.adapter.SelectPersonAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.navigation.fragment.findNavController
import com.ixvirio.mysmart911.MySmart911Application2
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.domain.models.registration.PersonModel
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel
import com.ixvirio.mysmart911.fragments.BaseFragment
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel
import app.databinding.FragmentSelectPersonBinding
import app.di.AppComponent2
import app.onboarding.dialogs.ConfirmDialogFragment
import javax.inject.Inject
import app.permissions.ConfirmDialogViewModel
import app.di2.AuthenticationModule
import app.presenters.UserListPresenter
import views.PersonSelectionView

/**
 * Select Person Fragment
 */
class SelectPersonFragment : BaseFragment(), PersonSelectionView {

    /**
     * Assigned in onCreateView; it holds null until then.
     */
    private var binding: FragmentSelectPersonBinding? = null

    /**
     * Throws IllegalStateException if it is read before onCreateView has assigned binding.
     */
    private val bindings
        get() = checkNotNull(binding)

    @Inject
    lateinit var presenter: UserListPresenter

    override fun onStart() {
        super.onStart()
        // The presenter holds this fragment as its view only between onStart and onStop; outside
        // that window it holds null.
        presenter.setView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.setView(null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.updateRegistrationState(
            RegistrationStateModel().apply {
                route = "PERSON_ASSOCIATION"
            }
        )
        presenter.loadUserList()
        // The select button stays disabled in the layout's initial state until showPersons enables
        // it.
        bindings.selectButton.setOnClickListener {
            onPersonConfirmed()
        }
        bindings.addPersonLayout.setOnClickListener {
            onAddPersonClicked()
        }
    }

    private fun onAddPersonClicked() {
        navigateTo(R.id.navNewPerson)
    }

    private fun onPersonConfirmed() {
        // selectedItem is cast directly, so the adapter must return a PersonModel at the selected
        // position.
        presenter.selectUser(bindings.personSpinner.selectedItem as PersonModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before attach because presenter is lateinit; reading it earlier
        // throws UninitializedPropertyAccessException.
        injectDependencies()
        presenter.attach(this, disposables)
    }


    override fun showPersons(persons: ArrayList<PersonModel>) {
        val dataAdapter = SelectPersonAdapter(requireContext(), persons)
        bindings.personSpinner.adapter = dataAdapter
        // The person flagged associatedUser is preselected without animation; the first entry is
        // used when none is flagged.
        bindings.personSpinner.setSelection(
            persons.indexOfFirst { it.associatedUser }.coerceAtLeast(0),
            false
        )
        bindings.personSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The entry after the last person opens the new person screen
                if (position == persons.size) {
                    // The selection is restored before navigating so the extra entry is not left
                    // selected. For example, with three persons, picking position 3 resets the
                    // spinner to the flagged person (or index 0 if none is flagged) and then opens
                    // the new-person screen.
                    bindings.personSpinner.setSelection(
                        persons.indexOfFirst { it.associatedUser }.coerceAtLeast(0),
                        false
                    )
                    navigateTo(R.id.navNewPerson)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Enabled only once a list has been bound, so onPersonConfirmed always has an adapter to
        // read from.
        bindings.selectButton.isEnabled = true
    }

    override fun navigateTo(navId: Int) {
        findNavController().navigate(navId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectPersonBinding.inflate(inflater, container, false)
        return bindings.root
    }

    fun injectDependencies() {
        // Builds a new component chain on each call and fills the @Inject fields of this fragment.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().registrationComponentFactory().create(AuthenticationModule()).inject(this)
    }

    override fun renderShowLoading(messageId: Int) {
        // messageId is not used; only the overlay's visibility changes.
        bindings.loadingView.root.visibility = View.VISIBLE
    }

    override fun renderHideLoading() {
        bindings.loadingView.root.visibility = View.GONE
    }

    override fun showErrorMessage(errorMessageViewModel: ErrorMessageViewModel) {
        // The negative button text is set to an empty string.
        val confirmDialogViewModel = ConfirmDialogViewModel(
            title = getString(errorMessageViewModel.errorMessageTitleId),
            message = errorMessageViewModel.errorMessage,
            negativeButtonText = ""
        )

        ConfirmDialogFragment.newInstance(confirmDialogViewModel)
            .show(childFragmentManager, "ConfirmDialogErrorMessage")
    }

    /**
     * Used in place of the list: only the add-person entry stays visible, so the user can only
     * create a person.
     */
    override fun showNewPersonState() {
        bindings.addPersonLayout.visibility = View.VISIBLE
        bindings.spinnerLayout.visibility = View.GONE
        bindings.selectButton.visibility = View.GONE
    }
}
