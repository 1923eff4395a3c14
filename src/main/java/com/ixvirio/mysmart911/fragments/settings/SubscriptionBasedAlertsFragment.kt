/*
 * Runs the alert settings screen: a language spinner, a list of contact-method sections for text
 * and email, and a list of subscription sections, all filled by SubscriptionAlertsPresenter. The
 * presenter is injected and attached in onCreate. It is given the fragment as its view only
 * between onResume and onPause, and it calls back into the show, on and render methods to fill two
 * SectionAdapters and the spinner. User actions on the spinner, sections, tooltips and dialogs go
 * the other way, as presenter calls. Dialog answers arrive through methods tagged with @Subscribe,
 * and the pending section and button fields link an unsubscribe dialog to its answer.
 */
package com.ixvirio.mysmart911.fragments.settings

import accountsettings.SubscriptionAlertsPresenter
import adapters.LanguageSpinnerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import toggles.PendingDialog
import com.google.gson.Gson
import com.ixvirio.mysmart911.MySmart911Application2
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.domain.models.LanguageModel
import com.ixvirio.mysmart911.domain.models.preferences.PersonUpdateReminderModel
import com.ixvirio.mysmart911.fragments.BaseFragment
import com.ixvirio.mysmart911.util.recycler.RecyclerViewSmoothScroller
import com.ixvirio.mysmart911.viewmodels.ContactMethodSectionViewModel
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel
import com.ixvirio.mysmart911.viewmodels.SubscribeSectionViewModel
import app.onboarding.dialogs.ConfirmDialogFragment
import app.databinding.SubscriptionAlertsBinding
import app.di.AppComponent2
import app.dialogs.UnsubscribeDialog
import app.viewmodel.RXViewModel
import app.ui.input.FragmentKt.addBackPressedCallback
import app.ui.input.isTalkBackEnabled
import app.ui.input.NavControllerKt.navigateActionIfCurrent
import it.sephiroth.android.library.tooltip.Tooltip
import java.util.SortedMap
import javax.inject.Inject
import app.permissions.ConfirmDialogViewModel
import app.di2.SettingsUseCaseModule
import app.rxbus.Subscribe
import app.rxbus.Tag
import scrolling.ScrollAnimation
import sections.Section
import sections.SectionAdapter
import subscribe.ContactMethodSection
import app.alerts.subscribe.SubscribeItem
import app.alerts.subscribe.SubscribeSectionAdapter
import app.mvp.view.LanguageSelectionView

class SubscriptionBasedAlertsFragment : BaseFragment(),
    LanguageSelectionView,
    ContactMethodSection.Listener,
    SubscribeSectionAdapter.SubscribeSectionListener {

    /**
     * Filled by injectDependencies in onCreate, so any use before that throws for an uninitialised
     * lateinit property.
     */
    @Inject
    lateinit var presenter: SubscriptionAlertsPresenter

    /**
     * Non-null only from onCreateView until onDestroyView, so the binding getter throws outside
     * that window, for example in a callback that arrives after the view is gone.
     */
    private var _binding: SubscriptionAlertsBinding? = null
    private val binding: SubscriptionAlertsBinding
        get() = _binding!!

    /**
     * Set by showLanguageChange. Until then, onLanguageConfirmed does nothing and the back-press
     * handler passes null as the adapter's language.
     */
    private var languageAdapter: LanguageSpinnerAdapter? = null
    /**
     * The language last accepted as current. It is passed as the previous value to saveLanguage
     * and changes only in showLanguageChange or onLanguageConfirmed, not when the user merely
     * picks a spinner item.
     */
    private var selectedLanguage: LanguageModel? = null
    private var contactMethodsAdapter: SectionAdapter? = null
    private var subscribeSectionsAdapter: SectionAdapter? = null
    /**
     * String keys sort as text, so a section keyed "10" comes before one keyed "2".
     */
    private val sectionsByKey: SortedMap<String, SubscribeSectionAdapter> = sortedMapOf()

    /**
     * Set by showSubscriptionDialog and cleared by onNoSubscription. A second dialog opened before
     * the first is answered overwrites both values.
     */
    private var pendingSection: SubscribeSectionAdapter? = null
    private var pendingDialog: PendingDialog? = null

    /**
     * These three are stored by setListPadding and read back by getLanguageIndex.
     */
    private var defaultViewType = 0
    private var headerViewType = 0
    private var footerViewType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attach, because presenter is only assigned here.
        injectDependencies()
        presenter.attach(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SubscriptionAlertsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters are created here, and the presenter callbacks reach them through safe
        // calls. Sections delivered before this step would be dropped without any error.
        setupRecyclers()
        presenter.loadAlertPreferences()
        // On back press, the adapter's chosen language and the spinner's current item are both
        // handed to the presenter. The presenter decides whether a language change is still
        // pending.
        addBackPressedCallback(this) {
            val model = languageAdapter?.getSelectedLanguage()
            val spinnerSelectedLanguage = binding.settingsLanguageSpinner.selectedItem
            presenter.onLanguageChanged(model, spinnerSelectedLanguage as LanguageModel)
            true
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.setView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.setView(null)
    }

    /**
     * The presenter is disposed and subscriptions are cleared before the binding is released, so
     * no pending work can reach a nulled binding.
     */
    override fun onDestroyView() {
        presenter.dispose()
        disposables.clear()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Hides the progress indicator and offers discard and stay actions. The tag on the model lets
     * a handler of the confirm result, such as onConfirm, tell this dialog apart.
     */
    override fun showLanguageError(errorMessageViewModel: ErrorMessageViewModel) {
        val context = context ?: return
        renderHideLoading()
        ConfirmDialogFragment.newInstance(
            ConfirmDialogViewModel(
                context.getString(errorMessageViewModel.errorMessageTitleId),
                errorMessageViewModel.errorMessage, null,
                context.getString(R.string.action_discard),
                context.getString(R.string.action_stay), "default", true
            ).apply { tag = "subscription_dialog" }
        ).show(parentFragmentManager, "ConfirmDialogErrorMessage")
    }

    override fun showLanguageGroups(
        options1: List<Any?>?,
        enabled1: Boolean,
        options2: List<Any?>?,
        enabled2: Boolean
    ) {
        // A null list skips its section, so one or both of the text and email sections may be
        // missing. The adapter is attached even when it is empty.
        val context = context ?: return
        options1?.let {
            addContactMethodSection("SECTION_TEXT", R.string.methods_settings_via_text, it, enabled1)
        }
        options2?.let {
            addContactMethodSection("SECTION_EMAIL", R.string.methods_settings_via_email, it, enabled2)
        }
        binding.contactMethodsRecycler.adapter = contactMethodsAdapter
        binding.settingsMethodsTitle.contentDescription = "${getString(R.string.KSection)} ${getString(R.string.methods_settings_title)}"
    }

    override fun showLanguageList(
        header: SubscribeItem?,
        items: List<SubscribeItem>,
        accountId: String?
    ) {
        binding.settingsSubscribeTitle.contentDescription = "${getString(R.string.KSection)} ${getString(R.string.subscribe_settings_title)}"
        // When header is null, the key becomes the string "null" and no section is added to the
        // visible adapter. Only the copy stored in sectionsByKey is made.
        val key = header?.position.toString()
        if (header != null) {
            subscribeSectionsAdapter?.addSection(
                header.position.toString(),
                SubscribeSectionAdapter(
                    SubscribeSectionViewModel(key, header, items, accountId),
                    this
                )
            )
        }
        // This second adapter has no listener. convertSectionsMap stores a Gson copy of it,
        // separate from the one shown in the recycler.
        val sectionsMap = mapOf(
            Pair(key, SubscribeSectionAdapter(SubscribeSectionViewModel(key, header, items, accountId), null))
        )
        convertSectionsMap(sectionsMap)
    }

    /**
     * The values are kept as given. getLanguageIndex maps codes 0, 1 and 2 onto them.
     */
    override fun setListPadding(defaultText: Int, emailAdmin: Int, textAdmin: Int) {
        defaultViewType = defaultText
        headerViewType = emailAdmin
        footerViewType = textAdmin
    }

    override fun showLanguageChange(
        selectedLanguage: LanguageModel?,
        defaultSubstituteLanguage: LanguageModel,
        languageList: List<LanguageModel>
    ) {
        val context = context ?: return
        binding.settingsLanguageTitle.contentDescription = "${getString(R.string.KSection)} ${getString(R.string.language_settings_title)}"
        // The spinner is rebuilt on every call, and the new adapter replaces languageAdapter at
        // the end.
        val adapter = LanguageSpinnerAdapter(
            context,
            R.layout.fragment_spinner_row_item,
            languageList,
            selectedLanguage
        )
        adapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item)
        val spinner = binding.settingsLanguageSpinner
        spinner.attachAccessibilityDelegate()
        spinner.adapter = adapter
        // When no language is selected, the default substitute is shown but not stored.
        // selectedLanguage then keeps its previous value, which is null on a first load, and that
        // value becomes the previous argument to saveLanguage.
        if (selectedLanguage != null) {
            this.selectedLanguage = selectedLanguage
            val index = adapter.positionOf(selectedLanguage)
            // animate is false, and the listener is only set after this step.
            spinner.setSelection(index, false)
        } else {
            val index = adapter.positionOf(defaultSubstituteLanguage)
            spinner.setSelection(index, false)
        }

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Sends the stored previous language and the picked item. Confirmation later comes
                // back through onLanguageConfirmed.
                val account = adapterView?.getItemAtPosition(position) as LanguageModel
                presenter.saveLanguage(this@SubscriptionBasedAlertsFragment.selectedLanguage, account)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                //Nothing to do
            }
        }
        languageAdapter = adapter
    }

    override fun showErrorMessage(errorMessageViewModel: ErrorMessageViewModel) {
        val context = context ?: return
        // Shows a single OK action with an empty second label and no tag, unlike
        // showLanguageError.
        ConfirmDialogFragment.newInstance(
            ConfirmDialogViewModel(
                context.getString(errorMessageViewModel.errorMessageTitleId),
                errorMessageViewModel.errorMessage, null, "OK",
                "", "default", true
            )
        ).show(parentFragmentManager, "ConfirmDialogErrorMessage")
    }

    override fun onLanguagesLoaded() {
        contactMethodsAdapter?.notifyDataSetChanged()
    }

    override fun onLanguageListEmpty() {
        // Passes this screen's destination id along with the action. navigateActionIfCurrent uses
        // that id to decide whether to navigate.
        navigateActionIfCurrent(
            findNavController(),
            SubscriptionAlertsNavDirections.Companion.settingsAction(),
            R.id.navSubscriptionBasedAlerts
        )
    }

    override fun filterLanguages(selected: Boolean, sectionType: String): List<Any> {
        // sectionType is one of the keys used by showLanguageGroups, such as "SECTION_TEXT". With
        // selected true, the enabled methods are returned; otherwise the available ones are.
        val section = contactMethodsAdapter?.findSection(sectionType) as ContactMethodSection
        return if (selected) {
            section.getEnabledMethods()
        } else {
            section.getAvailableMethods()
        }
    }

    override fun getLanguageNames(): Map<String, Section>? = contactMethodsAdapter?.getSectionMap()

    override fun getLanguageFlags(): Map<String, Section>? = subscribeSectionsAdapter?.getSectionMap()

    /**
     * For example, after setListPadding(5, 7, 9), code 0 gives 7, code 1 gives 9, and 2 or any
     * other value gives 5.
     */
    override fun getLanguageIndex(viewType: Int): Int {
        return when(viewType) {
            0 -> headerViewType
            1 -> footerViewType
            2 -> defaultViewType
            else -> defaultViewType
        }
    }

    override fun onSectionChanged(accountId: String?, subscribeItem: SubscribeItem?) {
        presenter.toggleSection(
            subscribeSectionsAdapter?.findSection(accountId) as SubscribeSectionAdapter,
            subscribeItem
        )
    }

    override fun showFlag(
        enableVoice: Boolean,
        view: ImageView?,
        message: String,
    ) {
        // The enableVoice value decides what happens after the tooltip, or in place of it.
        val context = context ?: return
        // With TalkBack on, no tooltip is shown
        if (context.isTalkBackEnabled()) {
            // This matches the tooltip's close path when enableVoice is false: it goes straight to
            // the profile action. When enableVoice is true, nothing happens.
            if (!enableVoice) {
                navigateToSubscriptionBasedAlerts()
            }
            return
        }

        val tooltipOrientation = Tooltip.Gravity.TOP
        // Touches inside the tooltip close it and are consumed. Touches outside close it but pass
        // through to the views beneath.
        val tooltipHighlightStyle = Tooltip.ClosePolicy()
            .insidePolicy(true, true)
            .outsidePolicy(true, false)

        Tooltip.make(
            context,
            Tooltip.Builder(101)
                .anchor(view, tooltipOrientation)
                .closePolicy(tooltipHighlightStyle, 4000)
                .activateDelay(200).showDelay(200).text(message)
                .maxWidth(640).withStyleId(R.style.ToolTipLayoutCustomStyle)
                .withArrow(true)
                .withOverlay(true)
                .withCallback(TooltipStateListener(enableVoice, this))
                .build()
        ).show()
    }

    override fun onItemEmailToggled(
        checked: Boolean,
        lastChecked: SubscribeItem
    ) {
        // Each item toggle sends the button's current state and a channel code to the presenter:
        // text 0, email 1, voice 2.
        presenter.onItemSelected(lastChecked.btnEmail.state, 1, lastChecked)
    }

    override fun onContactMethodToggled(
        methodKey: String?,
        options: PersonUpdateReminderModel?
    ) {
        // methodKey is one of the section keys from showLanguageGroups.
        val section = contactMethodsAdapter?.findSection(methodKey) as ContactMethodSection
        presenter.toggleContactMethod(methodKey, section, options)
    }

    override fun onItemTextToggled(
        checked: Boolean,
        lastChecked: SubscribeItem
    ) {
        presenter.onItemSelected(lastChecked.btnText.state, 0, lastChecked)
    }

    override fun onItemVoiceToggled(checked: Boolean, lastChecked: SubscribeItem) {
        presenter.onItemSelected(lastChecked.btnVoice.state, 2, lastChecked)
    }

    override fun onHeaderEmailToggled(
        checked: Boolean,
        accountId: String?,
        lastChecked: SubscribeItem
    ) {
        val sectionsAdapter = subscribeSectionsAdapter ?: return
        val section = sectionsAdapter.findSection(accountId) as SubscribeSectionAdapter
        // Nothing happens if collectCheckedIds returns null. If computeHeaderState returns 0, the
        // unsubscribe dialog opens, and the state is still sent to the presenter without waiting
        // for the answer.
        section.collectCheckedIds()?.run {
            if(section.computeHeaderState() == 0) {
                showSubscriptionDialog(section, lastChecked.btnEmail)
            }
            presenter.onItemSelected(
                lastChecked.btnEmail.state,
                1,
                lastChecked
            )
        }

    }

    override fun onHeaderTextToggled(
        checked: Boolean,
        accountId: String?,
        lastChecked: SubscribeItem
    ) {
        // Same flow as onHeaderEmailToggled, but for the text button with channel code 0.
        val section = subscribeSectionsAdapter?.findSection(accountId) as SubscribeSectionAdapter
        section.collectCheckedIds()?.run {
            if(section.computeHeaderState() == 0) {
                showSubscriptionDialog(section, lastChecked.btnText)
            }
            presenter.onItemSelected(
                lastChecked.btnText.state,
                0,
                lastChecked
            )
        }
    }

    override fun onHeaderVoiceToggled(
        checked: Boolean,
        accountId: String?,
        lastChecked: SubscribeItem
    ) {
        // Same flow as the email header, but for the voice button with channel code 2.
        val sectionsAdapter = subscribeSectionsAdapter ?: return
        val section = sectionsAdapter.findSection(accountId) as SubscribeSectionAdapter
        section.collectCheckedIds()?.run {
            if(section.computeHeaderState() == 0) {
                showSubscriptionDialog(section, lastChecked.btnVoice)
            }
            presenter.onItemSelected(
                lastChecked.btnVoice.state,
                2,
                lastChecked
            )
        }
    }

    override fun onLanguageSelected() {
        subscribeSectionsAdapter?.notifyDataSetChanged()
    }

    override fun onLanguageConfirmed(selectedLanguage: LanguageModel) {
        languageAdapter?.let { adapter ->
            this.selectedLanguage = selectedLanguage
            // Moves the spinner to the confirmed language and records it as the new previous value
            // for the next saveLanguage call.
            binding.settingsLanguageSpinner.setSelection(adapter.positionOf(selectedLanguage))
        }
    }

    override fun onLanguageCancelled() {
        binding.apply {
            subscribeRecycleView.adapter = subscribeSectionsAdapter
            // A null section map counts as not empty, so the layout stays visible.
            settingsSubscribeLayout.visibility =
                if (getLanguageFlags()?.isEmpty() == true) View.GONE else View.VISIBLE
            parentView.visibility = View.VISIBLE
        }
    }

    override fun renderHideLoading() {
        binding.subscriptionProgress.visibility = View.INVISIBLE
    }

    override fun renderShowLoading(enabled: Int) {
        binding.subscriptionProgress.visibility = View.VISIBLE
    }

    private fun Spinner.attachAccessibilityDelegate() {
        ViewCompat.setAccessibilityDelegate(this, AccessibilityDelegate())
    }

    // Only accessibility-focus events are passed on
    private class AccessibilityDelegate : AccessibilityDelegateCompat() {
        /**
         * Events of other types skip the default setup, so the spinner does not fill them with its
         * own details.
         */
        override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
            if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                super.onInitializeAccessibilityEvent(host, event)
            }
        }
    }

    /**
     * Receives showFlag's enableVoice value.
     */
    private class TooltipStateListener(
        private val scrollOnDismiss: Boolean,
        private val fragment: SubscriptionBasedAlertsFragment
    ) : Tooltip.Callback {
        override fun onTooltipClose(tooltipView: Tooltip.TooltipView, fromUser: Boolean, animated: Boolean) {
            // Only an animated close continues the flow. It either scrolls the subscription list
            // into view or leaves for the profile action.
            if (animated) {
                if (scrollOnDismiss) {
                    fragment.scrollToTop()
                } else {
                    fragment.navigateToSubscriptionBasedAlerts()
                }
            }
        }

        override fun onTooltipFailed(tooltipView: Tooltip.TooltipView) {
        }

        override fun onTooltipShown(tooltipView: Tooltip.TooltipView) {
        }

        override fun onTooltipHidden(tooltipView: Tooltip.TooltipView) {
        }
    }

    private fun scrollToTop() {
        // Animates alertsScroll so that subscribeRecycleView's top offset becomes the scroll
        // position.
        ScrollAnimation.with(binding.alertsScroll)
            .scrollTo(binding.subscribeRecycleView.top)
            .start()
    }

    private fun navigateToSubscriptionBasedAlerts() {
        navigateActionIfCurrent(
            findNavController(),
            SubscriptionAlertsNavDirections.Companion.profileAction(),
            R.id.navSubscriptionBasedAlerts
        )
    }

    /**
     * Forwards the confirm result to the presenter, which can read fields such as the tag set in
     * showLanguageError.
     */
    @Subscribe(tags = [Tag("ConfirmDialog")])
    fun onConfirm(model: ConfirmDialogViewModel) {
        presenter.onRefreshEvent(model)
    }

    private fun setupRecyclers() {
        // With no context, both adapters stay null and later section callbacks do nothing.
        context?.let {
            //Setup default contacts recycler
            binding.contactMethodsRecycler.apply {
                layoutManager = RecyclerViewSmoothScroller(it)
                itemAnimator = DefaultItemAnimator()
                setHasFixedSize(true)
                isClickable = true
                // Nested scrolling is off in both lists, so scrolling is left to alertsScroll, as
                // scrollToTop shows.
                isNestedScrollingEnabled = false
            }
            contactMethodsAdapter = SectionAdapter()

            // Setup subscription alerts recycler
            binding.subscribeRecycleView.apply {
                contentDescription = "${getString(R.string.KSection)} ${getString(R.string.subscribe_settings_title)}"
                layoutManager = RecyclerViewSmoothScroller(it)
                itemAnimator = DefaultItemAnimator()
                setHasFixedSize(true)
                isClickable = true
                isNestedScrollingEnabled = false
            }
            subscribeSectionsAdapter = SectionAdapter()
        }
    }

    private fun addContactMethodSection(key: String, titleResId: Int, items: List<Any?>, initiallyEnabled: Boolean) {
        context?.let { ctx ->
            val section = ContactMethodSection(
                ContactMethodSectionViewModel(
                    key,
                    ctx.getString(titleResId),
                    initiallyEnabled,
                    items as List<PersonUpdateReminderModel>
                ),
                this
            )
            contactMethodsAdapter?.addSection(key, section)
        }
    }

    /**
     * Gson writes each adapter to JSON and builds a new instance from it, so only fields Gson can
     * serialise reach the stored copy. The returned map is the shared sectionsByKey, and a later
     * entry with the same key replaces an earlier one.
     */
    fun convertSectionsMap(sectionsMap: Map<String, SubscribeSectionAdapter>?): SortedMap<String, SubscribeSectionAdapter> {
        sectionsMap?.entries?.forEach { entry ->
            sectionsByKey[entry.key] =
                Gson().fromJson(Gson().toJson(entry.value), SubscribeSectionAdapter::class.java)
        }
        return sectionsByKey
    }

    private fun showSubscriptionDialog(
        section: SubscribeSectionAdapter,
        account: PendingDialog
    ) {
        // Records which section and which button the dialog concerns, so that onNoSubscription can
        // act on them when the answer arrives.
        pendingSection = section
        pendingDialog = account
        UnsubscribeDialog().show(
            parentFragmentManager, "SubscriptionBasedAlertsDialogFragment"
        )
    }

    @Subscribe(tags = [Tag("SUBSCRIPTION_DIALOG")])
    fun onNoSubscription(model: RXViewModel) {
        // On a positive answer, the section header is unchecked and TalkBack announces the
        // section's header text, or an empty name if there is none. Otherwise, the pending
        // button's state is set to 1. The pending values are always cleared afterwards.
        if (model.status) {
            pendingSection?.setHeaderCheckedAndNotify(false)
            pendingDialog?.view?.run {
                announceForAccessibility(
                    getString(R.string.you_have_been_unsubscribed_from) + " " +
                            (pendingSection?.viewModel?.header?.text ?: "")
                )
            }
        } else {
            pendingDialog?.setState(1)
        }
        pendingSection = null
        pendingDialog = null
    }

    private fun injectDependencies() {
        // Builds a new settings component from the application component on each call, then fills
        // the fields marked @Inject.
        AppComponent2
            .builder()
            .applicationComponent(MySmart911Application2.applicationComponent)
            .build()
            .settingsComponentFactory()
            .create(SettingsUseCaseModule())
            .inject(this)
    }
}
