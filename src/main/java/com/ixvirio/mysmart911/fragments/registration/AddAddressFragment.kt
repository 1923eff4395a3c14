/*
 * Collects a postal address during registration and hands it to an injected presenter. Two
 * spinners (address type and state) are filled from placeholder-first lists of display-name/code
 * Pairs. Edits to those spinners and to the street, city and ZIP fields each send all five current
 * values to presenter.validateAddressForm. The presenter calls back through the view methods to
 * switch row visibility, flag the ZIP field, enable the continue button, toggle the loading
 * overlay, show an error dialog or navigate. Continue packs every field into an AddAddressModel
 * for presenter.saveAddress. The text-change subscription lives from onViewCreated to
 * onDestroyView, and the presenter holds this view only while the fragment is resumed.
 */
package com.ixvirio.mysmart911.fragments.registration

import app.person.adapter.AddressTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import com.ixvirio.mysmart911.MySmart911Application2
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.domain.models.registration.AddAddressModel
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel
import com.ixvirio.mysmart911.fragments.BaseFragment
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel
import app.databinding.FragmentAddAddressBinding
import app.di.AppComponent2
import app.onboarding.dialogs.ConfirmDialogFragment
import app.ui2.DrawableResources
import javax.inject.Inject
import app.permissions.ConfirmDialogViewModel
import app.di2.AuthenticationModule
import rxbinding.TextViewObservables
import app.presenters.AddAddressPresenter
import app.ui.input.ButtonUtils
import app.ui.input.EnableView
import views.AddAddressView

/**
 * Implements AddAddressView so the presenter can drive the screen through the overridden callbacks
 * below.
 */
class AddAddressFragment : BaseFragment(), AddAddressView {

    /**
     * Assigned in onCreateView, so any view callback that arrives before then throws
     * UninitializedPropertyAccessException; it is not cleared in onDestroyView.
     */
    private lateinit var binding: FragmentAddAddressBinding
    @Inject
    lateinit var presenter: AddAddressPresenter
    /**
     * Wraps disposal of the merged text-change subscription; it is null before onViewCreated and
     * after onDestroyView, so the ?.invoke there does nothing on a second call.
     */
    private var disposeTextChanges: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because presenter is a lateinit field that attach would
        // otherwise read uninitialised.
        injectDependencies()
        presenter.attach(this, disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAddAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupAddressTypeSpinner() {
        // Requests position 0, the placeholder, without animating.
        binding.addressTypeSpinner.setSelection(0, false)

        // First entry is the placeholder
        val addressTypes = listOf(
            Pair(
                getString(R.string.select_address_type_text_hint),
                "NONE"
            ),
            Pair(
                "House - Single Family",
                "SINGLE_FAMILY_HOME"
            ),
            Pair(
                "House - Multi Family",
                "MULTI_FAMILY_HOME"
            ),
            Pair(
                "Apartment",
                "APARTMENT"
            ),
            Pair(
                "Office / Commercial",
                "OFFICE_COMMERCIAL"
            ),
            Pair(
                "School Residence",
                "SCHOOL_RESIDENCE"
            ),
            Pair(
                "Assisted Living Facility",
                "ASSISTED_LIVING_FACILITY"
            ),
            Pair(
                "Homeless / Transient",
                "HOMELESS_TRANSIENT"
            ),
            Pair(
                "Other",
                "OTHER"
            )
        )

        // The casts of selectedItem to Pair<String, String> throughout this class assume this
        // adapter hands back these same Pairs as items.
        val adapter = AddressTypeAdapter(requireContext(), addressTypes)
        binding.addressTypeSpinner.adapter = adapter

        binding.addressTypeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Ignore placeholder
                    val selected = binding.addressTypeSpinner.selectedItem as Pair<String, String>
                    // "NONE" marks the placeholder, so the accessibility description is only
                    // rewritten for a real type; picking "Apartment" formats
                    // R.string.selected_address_type with "Apartment", and going back to the
                    // placeholder keeps the previous description.
                    if (selected.second != "NONE") {
                        binding.addressTypeSpinner.contentDescription =
                            getString(
                                R.string.selected_address_type,
                                (binding.addressTypeSpinner.selectedItem as Pair<String, String>).first
                            )
                    }

                    // position indexes the same list the adapter was given, so position 3 passes
                    // Pair("Apartment", "APARTMENT"); the placeholder Pair is also passed when
                    // position 0 is chosen.
                    presenter.onAddressTypeSelected(addressTypes[position])
                    // Argument order here is type code, street, city, state code, zip; an
                    // unselected spinner contributes "NONE".
                    presenter.validateAddressForm(
                        (binding.addressTypeSpinner.selectedItem as Pair<String, String>).second,
                        binding.streetEditText.text.toString(),
                        binding.cityEditText.text.toString(),
                        (binding.stateSpinner.selectedItem as Pair<String, String>).second,
                        binding.zipEditText.text.toString()
                    )
                }

                // Left empty, so nothing is revalidated when the selection is cleared.
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    private fun setupStateSpinner() {
        // Same placeholder-first setup as the address type spinner, with the hint at index 0 and
        // "NONE" as its code.
        binding.stateSpinner.setSelection(0, false)
        // First entry is the placeholder
        val stateList = listOf(
            Pair(
                getString(R.string.add_address_state_hint),
                "NONE"
            ),
            Pair("Alabama", "AL"),
            Pair("Alaska", "AK"),
            Pair("Arizona", "AZ"),
            Pair("Arkansas", "AR"),
            Pair("California", "CA"),
            Pair("Colorado", "CO"),
            Pair("Connecticut", "CT"),
            Pair("Delaware", "DE"),
            Pair("District Of Columbia", "DC"),
            Pair("Florida", "FL"),
            Pair("Georgia", "GA"),
            Pair("Guam", "GU"),
            Pair("Hawaii", "HI"),
            Pair("Idaho", "ID"),
            Pair("Illinois", "IL"),
            Pair("Indiana", "IN"),
            Pair("Iowa", "IA"),
            Pair("Kansas", "KS"),
            Pair("Kentucky", "KY"),
            Pair("Louisiana", "LA"),
            Pair("Maine", "ME"),
            Pair("Maryland", "MD"),
            Pair("Massachusetts", "MA"),
            Pair("Michigan", "MI"),
            Pair("Minnesota", "MN"),
            Pair("Mississippi", "MS"),
            Pair("Missouri", "MO"),
            Pair("Montana", "MT"),
            Pair("Nebraska", "NE"),
            Pair("Nevada", "NV"),
            Pair("New Hampshire", "NH"),
            Pair("New Jersey", "NJ"),
            Pair("New Mexico", "NM"),
            Pair("New York", "NY"),
            Pair("North Carolina", "NC"),
            Pair("North Dakota", "ND"),
            Pair("Ohio", "OH"),
            Pair("Oklahoma", "OK"),
            Pair("Oregon", "OR"),
            Pair("Pennsylvania", "PA"),
            Pair("Rhode Island", "RI"),
            Pair("South Carolina", "SC"),
            Pair("South Dakota", "SD"),
            Pair("Tennessee", "TN"),
            Pair("Texas", "TX"),
            Pair("Utah", "UT"),
            Pair("Vermont", "VT"),
            Pair("Virginia", "VA"),
            Pair("Washington", "WA"),
            Pair("West Virginia", "WV"),
            Pair("Wisconsin", "WI"),
            Pair("Wyoming", "WY")
        )

        // Reuses the address-type adapter; each item's first element is the shown name and its
        // second is the two-letter code sent to the presenter.
        val stateAdapter = AddressTypeAdapter(requireContext(), stateList)
        binding.stateSpinner.adapter = stateAdapter

        binding.stateSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Unlike the address type spinner, a state change only revalidates and has no
                    // separate selection callback on the presenter.
                    presenter.validateAddressForm(
                        (binding.addressTypeSpinner.selectedItem as Pair<String, String>).second,
                        binding.streetEditText.text.toString(),
                        binding.cityEditText.text.toString(),
                        (binding.stateSpinner.selectedItem as Pair<String, String>).second,
                        binding.zipEditText.text.toString()
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    private fun injectDependencies() {
        // Builds a fresh component graph from the application component on every call and fills
        // this fragment's @Inject fields.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().registrationComponentFactory().create(AuthenticationModule()).inject(this)
    }

    /**
     * The show*Form modes add rows in steps: default shows only the type row, partial adds floor
     * and building, mid adds room, and full adds seat; the housing row stays hidden in all four.
     */
    override fun showDefaultState() {
        binding.addressTypeRow.visibility = View.VISIBLE
        binding.floorRow.visibility = View.GONE
        binding.buildingRow.visibility = View.GONE
        binding.roomRow.visibility = View.GONE
        binding.seatRow.visibility = View.GONE
        binding.housingRow.visibility = View.GONE
    }

    override fun showPartialForm() {
        binding.addressTypeRow.visibility = View.VISIBLE
        binding.floorRow.visibility = View.VISIBLE
        binding.buildingRow.visibility = View.VISIBLE
        binding.roomRow.visibility = View.GONE
        binding.seatRow.visibility = View.GONE
        binding.housingRow.visibility = View.GONE
    }

    override fun showMidForm() {
        binding.addressTypeRow.visibility = View.VISIBLE
        binding.floorRow.visibility = View.VISIBLE
        binding.buildingRow.visibility = View.VISIBLE
        binding.roomRow.visibility = View.VISIBLE
        binding.seatRow.visibility = View.GONE
        binding.housingRow.visibility = View.GONE
    }

    override fun showFullForm() {
        binding.addressTypeRow.visibility = View.VISIBLE
        binding.floorRow.visibility = View.VISIBLE
        binding.buildingRow.visibility = View.VISIBLE
        binding.roomRow.visibility = View.VISIBLE
        binding.seatRow.visibility = View.VISIBLE
        binding.housingRow.visibility = View.GONE
    }

    /**
     * The only mode that shows the housing row, and it hides every other optional row.
     */
    override fun showErrorState() {
        binding.addressTypeRow.visibility = View.GONE
        binding.floorRow.visibility = View.GONE
        binding.buildingRow.visibility = View.GONE
        binding.roomRow.visibility = View.GONE
        binding.seatRow.visibility = View.GONE
        binding.housingRow.visibility = View.VISIBLE
    }

    /**
     * Hides all six rows that the mode methods control.
     */
    override fun hideContent() {
        binding.addressTypeRow.visibility = View.GONE
        binding.floorRow.visibility = View.GONE
        binding.buildingRow.visibility = View.GONE
        binding.roomRow.visibility = View.GONE
        binding.seatRow.visibility = View.GONE
        binding.housingRow.visibility = View.GONE
    }

    /**
     * Moving the cursor to the end keeps typing after the inserted text, and setText also fires
     * the ZIP text-change stream, which clears the ZIP highlight and revalidates.
     */
    override fun setZipCode(zip: String) {
        binding.zipEditText.setText(zip)
        binding.zipEditText.setSelection(zip.length)
    }

    /**
     * Moves the border from the edit text to the surrounding row so only the red outline shows;
     * clearZipHighlight restores exactly these three properties.
     */
    override fun highlightZipError() {
        binding.errorTextView.visibility = View.VISIBLE
        binding.zipEditText.background = null
        binding.zipRow.background = DrawableResources.redOutlineDrawable(context)
    }

    /**
     * Runs on every street, city or ZIP edit, so any keystroke removes a ZIP error until the
     * presenter flags it again.
     */
    fun clearZipHighlight() {
        binding.zipEditText.background =
            DrawableResources.editTextBorderDrawable(context)

        binding.zipRow.background = null
        binding.errorTextView.visibility = View.GONE
    }

    /**
     * Enablement is left entirely to the presenter, normally in response to validateAddressForm.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled
    }

    /**
     * The title is a string resource id resolved here, while the message is already a plain
     * string.
     */
    override fun showErrorMessage(errorMessageViewModel: ErrorMessageViewModel) {
        val confirmDialogViewModel = ConfirmDialogViewModel(
            getString(errorMessageViewModel.errorMessageTitleId),
            errorMessageViewModel.errorMessage,
            negativeButtonText = ""
        )
        val confirmDialogFrag =
            ConfirmDialogFragment.newInstance(confirmDialogViewModel)
        confirmDialogFrag.show(parentFragmentManager, "ConfirmDialogErrorMessage")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Address Type Spinner
        setupAddressTypeSpinner()
        // State Spinner
        setupStateSpinner()
        // Sends a state object whose route is "ADD_ADDRESS" each time the view is created,
        // including after returning from the back stack.
        presenter.updateRegistrationState(RegistrationStateModel().apply { route = "ADD_ADDRESS" })

        // Info button shows the address type help dialog
        binding.infoButton.apply {
            // Re-enables the button after the debounce delay
            val reEnableRunnable = EnableView(this)
            // A 300 ms delay: the listener disables the button on click and the posted runnable is
            // what turns it back on.
            setOnClickListener(
                DebouncedClickListener(
                    this,
                    reEnableRunnable,
                    300L,
                    this@AddAddressFragment
                )
            )
        }

        // Input validation listeners
        val subscriptions = TextViewObservables.textChanges(binding.streetEditText)
            .mergeWith(TextViewObservables.textChanges(binding.zipEditText))
            .mergeWith(TextViewObservables.textChanges(binding.cityEditText))
        // Only the three text fields feed this stream; the emitted sequence is unused and every
        // value is re-read from the binding, so the latest state of all five inputs is always
        // validated.
        val textChangesDisposable = subscriptions.subscribe({ sequence ->
            // Clear ZIP error state as soon as user edits
            clearZipHighlight()
            presenter.validateAddressForm(
                (binding.addressTypeSpinner.selectedItem as Pair<String, String>).second,
                binding.streetEditText.text.toString(),
                binding.cityEditText.text.toString(),
                (binding.stateSpinner.selectedItem as Pair<String, String>).second,
                binding.zipEditText.text.toString()
            )
        })
        // Kept as a lambda so onDestroyView can end the subscription before the views are
        // released.
        disposeTextChanges = { textChangesDisposable.dispose() }

        // Continue button
        binding.continueButton.setOnClickListener {
            // Hides the keyboard before saving so it is gone if the presenter navigates or shows a
            // dialog.
            ButtonUtils.hideKeyboard(view)
            // The constructor order is street, city, state, zip, type, which differs from
            // validateAddressForm's order; swapping arguments would compile because all are
            // Strings.
            presenter.saveAddress(
                AddAddressModel(
                    binding.streetEditText.text.toString(),
                    binding.cityEditText.text.toString(),
                    (binding.stateSpinner.selectedItem as Pair<String, String>).second,
                    binding.zipEditText.text.toString(),
                    (binding.addressTypeSpinner.selectedItem as Pair<String, String>).second
                ).apply {
                    // Optional fields are read as text whether or not their rows are visible, so a
                    // hidden row still sends whatever it contains, or "" if empty.
                    aptSuite = binding.aptUnitSuiteEditText.text.toString()
                    room = binding.roomEditText.text.toString()
                    floor = binding.floorEditText.text.toString()
                    building = binding.buildingEditText.text.toString()
                    seat = binding.seatEditText.text.toString()
                }
            )
        }

    }

    /**
     * The presenter supplies a navigation destination or action id for the current graph.
     */
    override fun navigateTo(destinationFragment: Int) {
        findNavController().navigate(destinationFragment)
    }

    /**
     * Only toggles the overlay; the passed string resource is not shown.
     */
    override fun renderShowLoading(@StringRes string: Int) {
        binding.loadingView.root.visibility = View.VISIBLE
    }

    override fun renderHideLoading() {
        binding.loadingView.root.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Disposing before super.onDestroyView stops validation callbacks from reaching a binding
        // whose views are being destroyed.
        disposeTextChanges?.invoke()
        disposeTextChanges = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Together with setView(null) in onPause, the presenter holds this view only between
        // onResume and onPause.
        presenter.setView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.setView(null)
    }


    /** Shows the address type help dialog and ignores clicks until the runnable re-enables the view. */
    class DebouncedClickListener(
        private val target: View,
        private val runnable: Runnable,
        private val delay: Long,
        private val fragment: AddAddressFragment
    ) : View.OnClickListener {
        /**
         * Checks target's enabled state rather than v, so repeated taps during the 300 ms window
         * open no extra dialogs; only the first tap disables the button, posts the runnable and
         * shows the help dialog through the fragment's parentFragmentManager.
         */
        override fun onClick(v: View) {
            if (target.isEnabled) {
                target.isEnabled = false
                target.postDelayed(runnable, delay.toLong())
                ConfirmDialogFragment.newInstance(
                    ConfirmDialogViewModel(
                        fragment.getString(R.string.add_address_type_message_title),
                        fragment.getString(R.string.add_address_type_message),
                        negativeButtonText = ""
                    )
                ).show(fragment.parentFragmentManager, "ConfirmDialog")
            }
        }
    }

}
