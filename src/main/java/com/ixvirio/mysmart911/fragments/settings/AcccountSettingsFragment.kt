/*
 * Runs the account settings screen: it shows the user id, email, password link, two sharing
 * checkboxes, a reminders list and an unsubscribe link, and it saves edits through an injected
 * presenter. The presenter is injected and attached in onCreate, loads data in onViewCreated, and
 * is given this view between onStart and onStop. The AccountSettingsView overrides such as
 * renderAccountSettings, showSettingsList and showAccountSettings fill the screen.
 * adapter.dataSource holds the last loaded or saved values, and the change checks compare the
 * fields against it. Losing focus, tapping a reminder or pressing back runs validateUserId or
 * validateUserIdChange, then validateEmailChange, then saveAccount, and saveAccount sends
 * getSettings() to the presenter. A default-network callback registered between onResume and
 * onPause turns the id and email fields on and off.
 */
package com.ixvirio.mysmart911.fragments.settings

import app.di.AppComponent2

import app.person.adapter.ReminderSelectionAdapter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixvirio.mysmart911.MySmart911Application2
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsModel
import com.ixvirio.mysmart911.domain.models.preferences.PersonUpdateReminderModel
import com.ixvirio.mysmart911.fragments.BaseFragment
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel
import app.permissions.ConfirmDialogViewModel
import app.databinding.AccountSettingsBinding
import app.onboarding.dialogs.ConfirmDialogFragment
import app.ui.input.EnableView
import app.ui.input.FragmentKt.addBackPressedCallback
import app.ui.input.HtmlKt.fromHtmlOrEmpty
import app.ui.input.getConnectivityManager
import app.ui.input.getInputMethodManager
import app.ui.input.NavControllerKt.navigateActionIfCurrent
import javax.inject.Inject
import models.AccountSettingsViewModel
import app.di2.SettingsUseCaseModule
import accountsettings.AccountSettingsPresenter
import app.validation.EmailValidator
import helpers.InputValidator
import app.mvp.view.AccountSettingsView
import app.ui2.SimpleTextWatcher

class AcccountSettingsFragment : BaseFragment(), AccountSettingsView {
    /**
     * Set in onCreateView and cleared in onDestroyView. Reading binding outside that window
     * throws, because of the !! in its getter.
     */
    private var _binding: AccountSettingsBinding? = null
    private val binding: AccountSettingsBinding
        get() = _binding!!
    /**
     * Filled by injectDependencies in onCreate, which must run before any presenter call.
     */
    @Inject lateinit var presenter: AccountSettingsPresenter
    /**
     * Created with the fragment, so it outlives each view. It holds dataSource, which the change
     * checks and getSettings read, and the reminder snapshot.
     */
    private val adapter = ReminderSelectionAdapter()
    private var connectivityManager: ConnectivityManager? = null
    /**
     * onAvailable enables the id and email fields on a white background, and onLost disables them
     * on light gray, through setSwitchState. It is registered with a main-looper Handler, so these
     * view updates run on the main thread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            setSwitchState(true, R.color.KColorWhite)
        }

        override fun onLost(network: Network) {
            setSwitchState(false, R.color.KColorLighterGray)
        }
    }

    // Hides the keyboard while the user scrolls
    private fun setupScrollDismiss() {
        // Only ACTION_MOVE is handled, and the keyboard is hidden only when the input method is
        // accepting text. Returning false leaves the event unconsumed, so the ScrollView still
        // scrolls normally.
        binding.accountSettingsScrollView.apply {
            setOnTouchListener { view, event ->
                if (event?.action == MotionEvent.ACTION_MOVE) {
                    val manager = getInputMethodManager()
                    if (manager.isAcceptingText) {
                        manager.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                    performClick()
                }
                false
            }
        }
    }

    private fun injectDependencies() {
        // Builds a new component from the application component on each call. It injects presenter
        // into this fragment.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().settingsComponentFactory().create(SettingsUseCaseModule()).inject(this)
    }

    private fun validateEmail() {
        // Does nothing without a context. An empty email skips the format check and goes straight
        // to the change check.
        context?.let { context ->
            if (binding.settingsAccountInfoEmailText.text.toString().isNotEmpty() && !EmailValidator.isValid(binding.settingsAccountInfoEmailText.text.toString())) {
                binding.emailErrorTextView.errorText.visibility = View.VISIBLE
                binding.emailTableRow.background = ContextCompat.getDrawable(context, R.drawable.custom_rectangle_shape_outline_red)
            } else if (binding.emailErrorTextView.errorText.visibility == View.VISIBLE) {
                binding.emailErrorTextView.errorText.visibility = View.GONE
                binding.emailTableRow.background = ContextCompat.getDrawable(context, R.drawable.custom_rectangle_shape_outline_gray_bottom)
                validateEmailChange(null)
            } else {
                validateEmailChange(null)
            }
        }
    }

    private fun validateUserId() {
        // Fails when InputValidator rejects the text with the argument 6; the error then stays
        // visible and nothing is saved. Otherwise validateUserIdChange(null) runs, which also
        // checks the email, so leaving the id field can save either field.
        context?.let { context ->
            if (!InputValidator.isValid(binding.settingsAccountInfoUserIdText.text.toString(), 6)) {
                binding.userIdErrorTextView.errorText.visibility = View.VISIBLE
                binding.userIdTableRow.background = ContextCompat.getDrawable(context, R.drawable.custom_rectangle_shape_outline_red)
            } else if (binding.userIdErrorTextView.errorText.visibility == View.VISIBLE) {
                binding.userIdErrorTextView.errorText.visibility = View.GONE
                binding.userIdTableRow.background = ContextCompat.getDrawable(context, R.drawable.custom_rectangle_shape_outline_gray_bottom)
                validateUserIdChange(null)
            } else {
                validateUserIdChange(null)
            }
        }
    }

    private fun setupUnsubscribeText() {
        val unsub = getString(R.string.by_unsubscribing)
        val cont = getString(R.string.KContinue)
        val fullText = "$unsub $cont"
        val unsubscribe = SpannableString(fullText)
        // The span starts at unsub.length and covers the joining space plus cont. Example: if
        // unsub is 10 characters and cont is 8, fullText is 19 characters and chars 10 to 19 turn
        // blue.
        unsubscribe.setSpan(ForegroundColorSpan(Color.BLUE), unsub.length, unsub.length + 1 + cont.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.settingsAccountRemoveDescription.also {
            it.text = unsubscribe
            // Uses the trimmed plain text, so screen readers get the words without the span.
            it.contentDescription = it.text.trim()
            val enableView = EnableView(it)
            // The same tap guard is used throughout: a tap on an enabled view disables it, posts
            // EnableView to run after 300 ms, and then acts. Taps while it is disabled are
            // ignored, so quick repeat taps send one action.
            it.setOnClickListener {
                if (it.isEnabled) {
                    it.isEnabled = false
                    it.postDelayed(enableView, 300)
                    presenter.executeTypedAction("TYPE_REMOVE_ACCOUNT", "")
                }
            }
        }
    }

    private fun bindShare911(model: AccountSettingsModel) {
        // The checkbox and its text show only while the 911 sharing has not been accepted. Once
        // accepted, both are hidden and the user cannot uncheck it here.
        val visibility = when (model.s911Accepted) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        binding.preferencesShare911CheckBox.also { view ->
            val enableView = EnableView(view)
            view.isChecked = model.s911Accepted
            view.visibility = visibility
            view.setOnClickListener {
                if (view.isEnabled) {
                    view.isEnabled = false
                    view.postDelayed(enableView, 300)
                    // A CompoundButton toggles before its click listener runs, so isChecked is
                    // already the new state that is sent.
                    presenter.executeTypedAction("TYPE_SHARE_911", view.isChecked)
                }
            }
        }
        binding.preferencesShare911Text.also { view ->
            view.text = fromHtmlOrEmpty(
                getString(R.string.account_settings_preferences_share_911))
            view.visibility = visibility
        }
    }

    private fun bindShareCustomers(model: AccountSettingsModel) {
        binding.preferencesShareCustomerCheckBox.also { view ->
            val enableView = EnableView(view)
            // The checked state is set even when the row is hidden below.
            view.isChecked = model.smartPrepareAccepted
            view.setOnClickListener {
                if (view.isEnabled) {
                    view.isEnabled = false
                    view.postDelayed(enableView, 300)
                    presenter.executeTypedAction("TYPE_SHARE_CUSTOMERS", view.isChecked)
                }
            }
        }
        // The checkbox and text show only when the agency names are non-null and not blank. The
        // names are formatted into the string. Null or blank hides both.
        model.associatedPrepareAgencyNames?.let { names ->
            if (names.isNotBlank()) {
                binding.preferencesShareCustomerCheckBox.visibility = View.VISIBLE
                binding.preferencesShareCustomerText.visibility = View.VISIBLE
                binding.preferencesShareCustomerText.text = fromHtmlOrEmpty(String.format(getString(R.string.account_settings_preferences_share_customers),
                    model.associatedPrepareAgencyNames))
            } else {
                binding.preferencesShareCustomerCheckBox.visibility = View.GONE
                binding.preferencesShareCustomerText.visibility = View.GONE
            }
        } ?: run {
            binding.preferencesShareCustomerCheckBox.visibility = View.GONE
            binding.preferencesShareCustomerText.visibility = View.GONE
        }
    }

    private fun bindEmailField(model: AccountSettingsModel) {
        context?.let { context ->
            binding.emailErrorTextView.errorText.text = getString(R.string.error_email_invalid)
            binding.settingsAccountInfoEmailText.also { view ->
                view.setText(model.accountEmail)

                // This is added after setText, so loading the model does not trigger it. Any
                // typing hides a showing error at once, and the next check waits for focus loss.
                view.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        super.onTextChanged(s, start, before, count)
                        if (binding.emailErrorTextView.errorText.visibility == View.VISIBLE) {
                            binding.emailErrorTextView.errorText.visibility = View.GONE
                            binding.emailTableRow.background = ContextCompat.getDrawable(context, R.drawable.custom_rectangle_shape_outline_gray_bottom)
                        }
                    }
                })

                view.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        validateEmail()
                    }
                }

                val enableView = EnableView(view)
                view.setOnClickListener {
                    if (view.isEnabled) {
                        view.isEnabled = false
                        view.postDelayed(enableView, 300)
                        // A null connectivityManager also gives null here, so the no-internet
                        // dialog shows in that case too.
                        if (connectivityManager?.activeNetwork == null) {
                            showErrorMessage(ErrorMessageViewModel(errorMessage = getString(R.string.no_internet_connection_message)))
                        }
                    }
                }
            }
        }
    }

    private fun bindUserIdField(model: AccountSettingsModel) {
        context?.let { context ->
            binding.userIdErrorTextView.errorText.text = getString(R.string.account_settings_info_user_id_error)
            binding.settingsAccountInfoUserIdText.also { view ->
                view.setText(model.userName)

                view.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        super.onTextChanged(s, start, before, count)
                        if (binding.userIdErrorTextView.errorText.visibility == View.VISIBLE) {
                            binding.userIdErrorTextView.errorText.visibility = View.GONE
                            binding.userIdTableRow.background = ContextCompat.getDrawable(context, R.drawable.custom_rectangle_shape_outline_gray_bottom)
                        }
                    }
                })

                view.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        validateUserId()
                    }
                }
            }
        }

        binding.settingsAccountInfoUserIdLabel.also { view ->
            view.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                    return true
                }
            }
        }
    }

    private fun setupProfileRecycler() {
        context?.let { context ->
            val manager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            binding.settingsProfileRemindersRecycler.also { view ->
                view.layoutManager = manager
                view.setHasFixedSize(true)
                view.isClickable = true
                view.isNestedScrollingEnabled = false

                (view.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
                view.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                view.adapter = adapter
            }
        }
    }

    override fun commitReminderChanges(saveFailed: Boolean) {
        // Passes the save result straight to the adapter.
        adapter.commitChanges(saveFailed)
    }

    private fun setEmailFieldEnabled(enabled: Boolean, color: Int) {
        // A disabled EditText gets no clicks, so while the field is off, its table row takes the
        // tap and explains the lack of internet. Enabling the field removes the row listener.
        context?.let { context ->
            binding.settingsAccountInfoEmailText.also { view ->
                view.isEnabled = enabled
                view.setBackgroundColor(ContextCompat.getColor(context, color))
                if (!view.isEnabled) {
                    binding.emailTableRow.also {
                        val enable = EnableView(it)
                        it.setOnClickListener {
                            if (it.isEnabled) {
                                it.isEnabled = false
                                it.postDelayed(enable, 300)
                                // The field's state is read again at tap time, so the dialog shows
                                // only if the field is still disabled.
                                if (!view.isEnabled) {
                                    showErrorMessage(ErrorMessageViewModel(errorMessage = context.getString(R.string.no_internet_connection_message)))
                                }
                            }
                        }
                    }
                } else {
                    binding.emailTableRow.setOnClickListener(null)
                }
            }
        }
    }

    private fun setUserIdEnabled(enabled: Boolean, color: Int) {
        // Same scheme as setEmailFieldEnabled, applied to the user id field and its row.
        context?.let { context ->
            binding.settingsAccountInfoUserIdText.also { view ->
                view.isEnabled = enabled
                view.setBackgroundColor(ContextCompat.getColor(context, color))
                if (!view.isEnabled) {
                    binding.userIdTableRow.also {
                        val enable = EnableView(it)
                        it.setOnClickListener {
                            if (it.isEnabled) {
                                it.isEnabled = false
                                it.postDelayed(enable, 300)
                                if (!view.isEnabled) {
                                    showErrorMessage(ErrorMessageViewModel(errorMessage = context.getString(R.string.no_internet_connection_message)))
                                }
                            }
                        }
                    }
                } else {
                    binding.userIdTableRow.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Guards against re-entry. Clearing focus fires the focus listeners, which validate and can
     * call saveAccount again. Example: clearFocus on the id field runs validateUserId, then
     * validateUserIdChange, then saveAccount, which returns here.
     */
    private var clearingFieldFocus = false

    private fun saveAccount(reminderChecked: Boolean? = null, leaveAfterSave: Boolean? = null) {
        if (clearingFieldFocus) return
        clearingFieldFocus = true
        // The nested validations triggered here refresh both error views before the check below
        // reads them.
        binding.settingsAccountInfoUserIdText.clearFocus()
        binding.settingsAccountInfoEmailText.clearFocus()
        // Moves focus to the 911 checkbox, so neither text field keeps it.
        binding.preferencesShare911CheckBox.requestFocus()
        clearingFieldFocus = false
        // Saves only when neither field shows an error. Otherwise the error-on-back dialog is
        // shown and nothing is sent.
        if (binding.userIdErrorTextView.errorText.visibility != View.VISIBLE && binding.emailErrorTextView.errorText.visibility != View.VISIBLE) {
            presenter.saveAccountSettings(settings = getSettings(),
                sharePrivacy = binding.preferencesShare911CheckBox.isChecked,
                shareCustomers = binding.preferencesShareCustomerCheckBox.isChecked,
                reminderChecked = reminderChecked,
                leaveAfterSave = leaveAfterSave)

        } else {
            showErrorMessage(ErrorMessageViewModel(errorMessage = getString(R.string.error_on_back_save)))
        }
    }

    /**
     * A user id differing only in case or surrounding spaces counts as unchanged, and the email
     * check runs next. A changed id saves and passes leaveAfterSave on. Nothing runs
     * while adapter.dataSource is null.
     */
    private fun validateUserIdChange(leaveAfterSave: Boolean?) {
        adapter.dataSource?.let { model ->
            if (model.userId?.trim().equals(other = binding.settingsAccountInfoUserIdText.text.toString().trim(),
                ignoreCase = true)) {
                validateEmailChange(leaveAfterSave)
            } else {
                saveAccount(reminderChecked = null, leaveAfterSave = leaveAfterSave)
            }
        }
    }

    /**
     * The email is compared trimmed and case-insensitively. If it changed, the account is saved.
     * If it is unchanged, the screen navigates back only when leaveAfterSave is true, which is the
     * back-press path. With null, an unchanged email does nothing.
     */
    private fun validateEmailChange(leaveAfterSave: Boolean?) {
        adapter.dataSource?.let { model ->
            if (!model.email?.trim().equals(other = binding.settingsAccountInfoEmailText.text.toString().trim(),
                ignoreCase = true)) {
                saveAccount(reminderChecked = null, leaveAfterSave = leaveAfterSave)
            } else if (leaveAfterSave == true) {
                navigateBack()
            }
        }
    }

    /**
     * presenter.view is set here and cleared in onStop, so the presenter only holds this view between
     * those calls.
     */
    override fun onStart() {
        super.onStart()
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before attach, because presenter is lateinit until injection.
        injectDependencies()
        presenter.attach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched before the data load and before any network callback is registered. It stays
        // null without a context.
        connectivityManager = context?.getConnectivityManager()
        presenter.fetchAccountSettings()

        // Only the adapter is attached to the list here; its data arrives through
        // showSettingsList.
        setupProfileRecycler()
        // Returning true keeps the default back action from running. A back press goes through the
        // change checks with leaveAfterSave = true, so with no edits it navigates back, and with edits
        // it saves instead.
        addBackPressedCallback(this) {
            validateUserIdChange(leaveAfterSave = true)
            true
        }
    }

    /**
     * The callback registered here is unregistered in onPause before super runs, keeping registrations
     * paired.
     */
    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps field updates to the time the screen
        // is resumed.
        connectivityManager?.registerDefaultNetworkCallback(networkCallback, Handler(Looper.getMainLooper()))
    }

    override fun onPause() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        super.onPause()
    }

    override fun setSwitchState(state: Boolean, color: Int) {
        // Both fields are always switched together, with the same state and color.
        setUserIdEnabled(state, color = color)
        setEmailFieldEnabled(state, color = color)
    }

    override fun onStop() {
        super.onStop()
        presenter.view = null
    }

    override fun navigateBack() {
        // Passes the account settings destination id along with the back action.
        navigateActionIfCurrent(findNavController(), AccountSettingsNavDirections.backToSettingsAction(),
            R.id.navAccountSettings)
    }

    override fun openChangePassword() {
        // Sends the loaded user id, or "" when no model has arrived yet.
        navigateActionIfCurrent(findNavController(), AccountSettingsNavDirections.changePasswordAction(adapter.dataSource?.userId ?: ""),
            R.id.navAccountSettings)
    }

    override fun openRemoveAccount() {
        // Builds the remove-account action the same way as openChangePassword.
        navigateActionIfCurrent(findNavController(), AccountSettingsNavDirections.removeAccountAction(adapter.dataSource?.userId ?: ""),
            R.id.navAccountSettings)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container; the fragment manager adds the root.
        _binding = AccountSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The presenter and disposables are torn down while binding is still set, and binding is
        // cleared only after super.
        presenter.dispose()
        disposables.clear()
        super.onDestroyView()
        _binding = null
    }

    override fun setShareCustomersChecked(checked: Boolean) {
        // Setting isChecked in code does not call the click listener, so no share action is sent.
        binding.preferencesShareCustomerCheckBox.also { view ->
            view.isChecked = checked
        }
    }

    override fun setShare911Checked(checked: Boolean) {
        binding.preferencesShare911CheckBox.also { view ->
            view.isChecked = checked
        }
    }

    override fun showSettingsList(model: AccountSettingsViewModel, reminders: List<PersonUpdateReminderModel>?) {
        binding.settingsProfileRemindersRecycler.visibility = View.VISIBLE
        // Any reminder check saves the whole account with reminderChecked = true and no
        // leaveAfterSave, so the screen stays open.
        adapter.listener = object : ReminderSelectionAdapter.ReminderSelectionListener {
            override fun onItemChecked(list: List<PersonUpdateReminderModel>, position: Int) {
                saveAccount(reminderChecked = true)
            }

            override fun onOfflineTap() {
                showErrorMessage(ErrorMessageViewModel(errorMessage = getString(R.string.no_internet_connection_message)))
            }
        }
        // From here on the change checks and saveAccount have a baseline. Before this,
        // validateUserIdChange and validateEmailChange do nothing.
        adapter.dataSource = model
        adapter.snapshot = reminders
    }

    override fun renderAccountSettings(model: AccountSettingsModel) {
        context?.let { context ->
            binding.accountSettingsLayout.visibility = View.VISIBLE
            // Spoken section labels are built from string resources and the visible label texts.
            binding.settingsAccountInfoTitle.contentDescription = "${getString(R.string.KSection)} ${getString(R.string.account_settings_info_title)}"
            binding.settingsAccountInfoTable.contentDescription = "${getString(R.string.table_for)} "+
                "${binding.settingsAccountInfoUserIdLabel.text}, ${binding.settingsAccountInfoPasswordLabel.text} ${getString(R.string.and)} "+
                "${binding.settingsAccountInfoEmailLabel.text} ${getString(R.string.account_data)}"

            binding.settingsAccountInfoPasswordText.also {
                val enableView = EnableView(it)
                // Uses the tap guard, then asks the presenter for the change-password action.
                it.setOnClickListener { view ->
                    if (view.isEnabled) {
                        view.isEnabled = false
                        view.postDelayed(enableView, 300)
                        presenter.executeTypedAction("TYPE_CHANGE_PASSWORD", "")
                    }
                }
            }

            // Binding order matters little, but every step needs the non-null context checked
            // above.
            setupScrollDismiss()
            bindUserIdField(model)
            bindEmailField(model)
            bindShareCustomers(model)
            bindShare911(model)
            setupUnsubscribeText()
        }
    }

    override fun getSettings(): AccountSettingsViewModel {
        // Personal fields come from the loaded model and are null until it arrives. Email and id
        // are read trimmed from the fields, and the two sharing flags come from the checkboxes.
        return AccountSettingsViewModel(
            firstName = adapter.dataSource?.firstName,
            lastName = adapter.dataSource?.lastName,
            phone = adapter.dataSource?.phone,
            address = adapter.dataSource?.address,
            email = binding.settingsAccountInfoEmailText.text.toString().trim(),
            userId = binding.settingsAccountInfoUserIdText.text.toString().trim(),
            reminders = adapter.dataSource?.reminders,
            zipCode = adapter.dataSource?.zipCode,
            shareCustomers = binding.preferencesShareCustomerCheckBox.isChecked,
            allowPublicSafetyAssessment = binding.preferencesShare911CheckBox.isChecked
        )
    }

    override fun renderShowLoading(viewIds: Int) {
        // One shared loading overlay is shown for every request.
        binding.loadingView.root.visibility = View.VISIBLE
    }

    override fun renderHideLoading() {
        binding.loadingView.root.visibility = View.GONE
    }

    /**
     * Picks the AccountSettingsView default implementation explicitly, as Kotlin requires when
     * more than one supertype supplies it.
     */
    override fun renderError(errorMessage: ErrorMessageViewModel) = super<AccountSettingsView>.renderError(errorMessage)

    override fun showErrorMessage(errorMessageViewModel: ErrorMessageViewModel) {
        // Skipped without a context. Otherwise it shows a confirm dialog on the parent fragment
        // manager, using the model's title resource and message.
        context?.let {
            ConfirmDialogFragment.newInstance(ConfirmDialogViewModel(title = getString(errorMessageViewModel.errorMessageTitleId),
                message = errorMessageViewModel.errorMessage, negativeButtonText = "")).show(getParentFragmentManager(), "ConfirmDialogErrorMessage")
        }
    }

    override fun showAccountSettings(viewModel: AccountSettingsViewModel) {
        // Updates the baseline to the saved values, so later change checks compare against what
        // was just stored. Nothing changes if no model has loaded.
        adapter.dataSource?.apply {
            email = viewModel.email
            userId = viewModel.userId
            reminders = viewModel.reminders
        }
        // Only a non-null list replaces the snapshot. Each item is copied with copy(), so snapshot
        // entries are separate objects from the view model's.
        viewModel.reminders?.let { list ->
            adapter.snapshot = list.map { it.copy() }
        }
    }
}
