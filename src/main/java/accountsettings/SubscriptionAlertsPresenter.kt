/*
 * Loads a user's alert settings into a LanguageSelectionView and keeps the contact-method
 * sections, button states and tooltips consistent as the user edits them. loadAlertPreferences
 * fetches the settings, then starts loadCountries and renders the phone and email groups and each
 * agency's alert list. The toggle methods run a connectivity check, revert the toggle when it
 * reports false, and recompute button states in doFinally. onLanguageChanged validates the
 * selection and submits the update. All selection state is read back from two view maps:
 * getLanguageNames holds ContactMethodSection values keyed "SECTION_TEXT"/"SECTION_EMAIL", and
 * getLanguageFlags holds SubscribeSection values. attach must run before any method that
 * subscribes.
 */
package accountsettings

import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.data.api.exception.SettingsException
import com.ixvirio.mysmart911.domain.interactors.UseCase
import com.ixvirio.mysmart911.domain.models.LanguageModel
import com.ixvirio.mysmart911.domain.models.preferences.AccountAlertPreferencesModel
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferenceModel
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesModel
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesUpdateModel
import com.ixvirio.mysmart911.domain.models.preferences.IdModel
import com.ixvirio.mysmart911.domain.models.preferences.ListPreferencesByAgencyModel
import com.ixvirio.mysmart911.domain.models.preferences.PersonUpdateReminderModel
import com.ixvirio.mysmart911.domain.models.preferences.UpdateAlertPreferencesModel
import app.permissions.ConfirmDialogViewModel
import error.ErrorMessageMapper
import app.ui.input.TextKt.formatPhoneInput
import app.mapping.AlertPreferenceMapper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import subscribe.ContactMethodSection
import app.alerts.subscribe.SubscribeItem
import app.alerts.subscribe.SubscribeSectionAdapter as SubscribeSection
import app.mvp.view.BaseView
import app.mvp.view.LanguageSelectionView

/**
 * Every use case is driven through executeSingle, and success values arrive untyped, so each
 * consumer casts them to the type it expects.
 */
class SubscriptionAlertsPresenter(
    private val getAlertPreferencesUseCase: UseCase<Unit>,
    private val getLanguageListUseCase: UseCase<Int>,
    private val updateAlertPreferencesUseCase: UseCase<AlertPreferencesUpdateModel>,
    private val isInternetAvailableUseCase: UseCase<Unit>,
    private val subscriptionMapper: AlertPreferenceMapper,
    private val errorMessageFactory: ErrorMessageMapper
) : BasePresenter {

  /**
   * lateinit and assigned only in attach; any subscribing method called before attach throws
   * UninitializedPropertyAccessException. Every subscription is added here so its owner can
   * dispose them together.
   */
  private lateinit var disposable: CompositeDisposable

  override fun getDisposable() = disposable
  /**
   * View calls go through safe calls, so with no view they are skipped, although subscriptions are
   * still started.
   */
  private var view: LanguageSelectionView? = null
  /**
   * Cached by loadCountries after the country list arrives; it stays null until then, and
   * applyLanguage searches it for the default language code.
   */
  private var languages: List<LanguageModel>? = null

  /**
   * Used after a successful update and when the subscription dialog fires a refresh event.
   */
  private fun finishLoading() {
    view?.renderHideLoading()
    view?.onLanguageListEmpty()
  }


  /**
   * Runs in doFinally of toggleContactMethod, so it runs after success, error or revert. s is the
   * section tag the toggle belonged to, and only that section's button rules are re-applied before
   * padding is recomputed from the new counts.
   */
  private fun onSectionsSaved(s: String?) {
    view?.let { loadedView ->
      loadedView.onLanguagesLoaded()
      applySectionRules(s)

      loadedView.setListPadding(
          countSelected("SECTION_TEXT"),
          countMobileTextNumbers(),
          countSelected("SECTION_EMAIL")
      )
      loadedView.onLanguageSelected()
      loadedView.renderHideLoading()
    }
  }


  private fun hideLoadingOnly() {
    view?.renderHideLoading()
  }

  /**
   * Text and email ids come from the ContactMethodSection entries. A missing entry or a null
   * selection leaves an empty list, and push entries come from collectHeaders.
   */
  private fun saveAlertPreferences(
    code: String,
    isLanguageChanged: Boolean
  ) {
    var textIds = mutableListOf<IdModel>()
    var emailIds = mutableListOf<IdModel>()

    // Each value is cast before its key is checked, so a non-ContactMethodSection value throws
    // ClassCastException; entries with other keys are ignored.
    view?.getLanguageNames()?.forEach { (key, value) ->
      val section = value as ContactMethodSection
      when (key) {
        "SECTION_TEXT" -> textIds = section.getSelectedIds() ?: mutableListOf()
        "SECTION_EMAIL" -> emailIds = section.getSelectedIds() ?: mutableListOf()
      }
    }

    val pushIds = collectHeaders()
    val data = UpdateAlertPreferencesModel(code, emailIds, textIds, pushIds)

    executeUpdate(
        AlertPreferencesUpdateModel(
            data,
            isLanguageChanged
        )
    )
  }

  /**
   * Runs in doFinally of toggleSection, after any revert has been applied. A section with checked
   * ids has its text and email states recomputed; otherwise all of its states are reset.
   */
  private fun onSectionUpdated(subscribeSection: SubscribeSection?) {
    if (subscribeSection?.collectCheckedIds() != null) {
      applyTextChoice(subscribeSection)
      applyEmailChoice(subscribeSection)
    } else {
      subscribeSection?.resetAllStates()
    }

    view?.onLanguageSelected()
    view?.renderHideLoading()
  }

  /**
   * btnType 0 anchors on the text button and 2 on the voice button. Both test for a "SECTION_TEXT"
   * entry, passing false with the add tooltip when it is absent and true with the select tooltip
   * when present.
   */
  private fun updateTooltip(
    btnType: Int,
    languageFlags: SubscribeItem
  ) {
    view?.let { view ->
      when (btnType) {
        0 -> {
          if (!hasSection("SECTION_TEXT")) {
            view.showFlag(
                false,
                languageFlags.getBtnText().getAnchorView(),
                view.getString(R.string.tooltip_add_text)
            )
          } else {
            view.showFlag(
                true,
                languageFlags.getBtnText().getAnchorView(),
                view.getString(R.string.tooltip_select_text)
            )
          }
        }


        2 -> {
          if (!hasSection("SECTION_TEXT")) {
            view.showFlag(
                false,
                languageFlags.getBtnVoice().getAnchorView(),
                view.getString(R.string.tooltip_add_voice)
            )
          } else {
            view.showFlag(
                true,
                languageFlags.getBtnVoice().getAnchorView(),
                view.getString(R.string.tooltip_select_voice)
            )
          }
        }
      }
    }
  }

  /**
   * Empty lists are passed to the view as null through takeIf.
   */
  private fun showSections(
    primaryList: MutableList<PersonUpdateReminderModel>,
    primaryGroup: Boolean,
    secondaryList: MutableList<PersonUpdateReminderModel>,
    secondarySelected: Boolean
  ) {
    view?.showLanguageGroups(
        primaryList.takeIf { it.isNotEmpty() },
        primaryGroup,
        secondaryList.takeIf { it.isNotEmpty() },
        secondarySelected
    )
  }
  /**
   * Counts are read from the sections currently in the view, so before any section exists they are
   * all 0. The mapper's pair is forwarded as the list's two arguments.
   */
  private fun showAlertPreferences(
    result: List<AlertPreferenceModel>,
    agencyData: ListPreferencesByAgencyModel,
    badgeUrl: String?
  ) {
    view?.setListPadding(
        countSelected("SECTION_TEXT"),
        countMobileTextNumbers(),
        countSelected("SECTION_EMAIL")
    )

    val mapped = subscriptionMapper.mapAlertPreferences(
        result,
        agencyData,
        countSelected("SECTION_TEXT"),
        countSelected("SECTION_EMAIL"),
        countMobileTextNumbers()
    )


    view?.showLanguageList(
        mapped.first,
        mapped.second,
        badgeUrl
    )
  }


  // Only the first subscribe section is checked for a selected primary option.
  private fun validateSelection(): Pair<Boolean, Throwable?> {
    // Example: 0 selected ids and 0 active sections with flag sections present means the first
    // section has no checked ids, so the result is valid. With no flag sections, it falls to
    // validateMethods(0, 0), which fails. Mixed counts such as itemCount 2 and secCount 0 skip the
    // block, and validateMethods(2, 0) returns valid.
    val itemCount = countSelected("SECTION_TEXT") + countSelected("SECTION_EMAIL")
    val secCount = countSectionsWithItems()

    val isBasicEmpty = (itemCount == 0 && secCount == 0)
    val isValidAdvanced = (itemCount >= 1 && secCount >= 1)

    if (isBasicEmpty || isValidAdvanced) {
      val localLangFlags = view?.getLanguageFlags()

      localLangFlags?.entries?.firstOrNull()?.let { businessFlags ->
        val flagBehavior = businessFlags.value as SubscribeSection

        // A first section with checked ids but header state 0 is rejected, and its header text
        // fills the error template.
        if (flagBehavior.collectCheckedIds() != null && flagBehavior.computeHeaderState() == 0) {
          val errorTemplate = view?.getString(R.string.error_no_option_selected_in_primary_list)
          // A null template formats as "", and a null header text is replaced with an empty
          // string.
          val message = String.format(
              errorTemplate ?: "",
              flagBehavior.getViewModel().header?.getText()
              .orEmpty()
          )

          return Pair(false, SettingsException(message))
        }

        return Pair(true, null)
      }
    }

    return validateMethods(itemCount, secCount)
  }
  /**
   * Success calls finishLoading, which also calls onLanguageListEmpty. Failure only hides loading
   * and shows the mapped error.
   */
  private fun executeUpdate(params: AlertPreferencesUpdateModel) {
    disposable.add(
        updateAlertPreferencesUseCase.executeSingle(params)
            .subscribe(
                Consumer { finishLoading() },
                Consumer {
                  view?.apply {
                    renderHideLoading()
                    showErrorMessage(errorMessageFactory.toErrorMessage(it, true))
                  }
                }
            )
    )
  }

  /**
   * No email selected sets state 2. Otherwise state 1 is set when exactly one is selected and the
   * limit from getLanguageIndex(1) is below 1, or when the limit is 0. Example: count 3, limit 0
   * gives 1; count 3, limit 2 leaves the state unchanged.
   */
  private fun applyEmailRules(flags: SubscribeSection) {
    view?.let {
      val emailCount = countSelected("SECTION_EMAIL")

      when {

        emailCount == 0 -> flags.setEmailState(2)

        else -> {
          val limit = it.getLanguageIndex(1)
          if ((emailCount == 1 && emailCount > limit) || (limit == 0 && emailCount > 0)) {
            flags.setEmailState(1)
          }
        }
      }
    }
  }

  /**
   * Only sections with checked ids are touched, and a tag other than the two section keys changes
   * nothing.
   */
  private fun applySectionRules(s: String?) {
    view?.getLanguageFlags()?.forEach {
      val activity = it.value as SubscribeSection

      val existingSec = activity.collectCheckedIds()
      if (existingSec != null) {
        when (s) {
          "SECTION_TEXT" -> {
            applyTextRules(activity)
          }

          "SECTION_EMAIL" -> {
            applyEmailRules(activity)
          }
        }
      }
    }
  }

  /**
   * Text count 0 sets text and voice to 2. Otherwise the mobile count picks the text state, and
   * the voice check can then override it. Example: text 1, mobile 0 and voice index 0 first set
   * text to 2, then set text and voice to 1.
   */
  private fun applyTextRules(flags: SubscribeSection) {
    view?.let {
      val textCount = countSelected("SECTION_TEXT")

      when {

        textCount == 0 -> {
          flags.setTextState(2)
          flags.setVoiceState(2)
        }

        else -> {
          val mobileCount = countMobileTextNumbers()

          when {

            mobileCount == 0 -> {
              flags.setTextState(2)
            }

            // With mobiles present and a non-zero getLanguageIndex(0), the text state is left as
            // it was.
            mobileCount > 0 && it.getLanguageIndex(0) == 0 -> {
              flags.setTextState(1)
            }
          }


          val voiceLangCount = it.getLanguageIndex(2)

          if ((textCount == 1 && textCount > voiceLangCount) ||
            (voiceLangCount == 0 && textCount > 0)
          ) {
            flags.setTextState(1)
            flags.setVoiceState(1)
          }
        }
      }
    }
  }

  /**
   * Fallback order: the given language; otherwise the cached entry whose code equals the default
   * code (singleOrNull yields null for zero or several matches); otherwise a model built from the
   * default code and name strings. After confirming, it always shows a SettingsException error.
   */
  private fun applyLanguage(defaultLanguage: LanguageModel?) {
    view?.let { currentView ->
      defaultLanguage?.let {
        currentView.onLanguageConfirmed(it)
      } ?: run {
        languages?.singleOrNull { list ->
          list.code == currentView.getString(R.string.default_language_code)
        }?.let {
          currentView.onLanguageConfirmed(it)
        } ?: currentView.onLanguageConfirmed(
            LanguageModel(
                currentView.getString(R.string.default_language_code),
                currentView.getString(R.string.default_language_name)
            )
        )
      }

      currentView.showErrorMessage(errorMessageFactory.toErrorMessage(SettingsException(), true))
    }
  }

  /**
   * No email selected sets state 2; otherwise the state is 1 when the header is checked and 0 when
   * it is not.
   */
  private fun applyEmailChoice(subscribeSection: SubscribeSection) {
    val emailCount = countSelected("SECTION_EMAIL")

    when {
      emailCount == 0 -> {
        subscribeSection.setEmailState(2)
      }

      subscribeSection.isHeaderChecked() -> {
        subscribeSection.setEmailState(1)
      }

      else -> {
        subscribeSection.setEmailState(0)
      }
    }
  }

  /**
   * No text selected sets both text and voice to 2. With the header checked, voice becomes 1 and
   * text becomes 1 only if a selected text id is a mobile number, else 2. Otherwise both become 0.
   */
  private fun applyTextChoice(section: SubscribeSection) {
    val textCount = countSelected("SECTION_TEXT")

    when {
      textCount == 0 -> {
        section.setTextState(2)
        section.setVoiceState(2)
      }

      section.isHeaderChecked() -> {
        val mobileCount = countMobileTextNumbers()
        when {
          mobileCount > 0 -> section.setTextState(1)
          else -> section.setTextState(2)
        }

        section.setVoiceState(1)
      }

      else -> {
        section.setTextState(0)
        section.setVoiceState(0)
      }
    }
  }
  /**
   * Acts only when limitType is 2. btnType 0 and 2 go to updateTooltip, 1 shows the email tooltip,
   * and other values do nothing.
   */
  fun onItemSelected(
    limitType: Int,
    btnType: Int,
    item: SubscribeItem
  ) {
    view?.takeIf { limitType == 2 }?.let { view ->
      when (btnType) {
        0, 2 -> {
          updateTooltip(btnType, item)
        }

        1 -> {
          if (!hasSection("SECTION_EMAIL")) {
            view.showFlag(
                false,
                item.getBtnEmail().getAnchorView(),
                view.getString(R.string.tooltip_add_email)
            )
          } else {
            view.showFlag(
                true,
                item.getBtnEmail().getAnchorView(),
                view.getString(R.string.tooltip_select_email)
            )
          }
        }
      }
    }
  }

  /**
   * Agencies with null alertPreferences are skipped, and each rendered agency recomputes padding.
   * Loading is hidden and onLanguageCancelled called even for an empty list.
   */
  private fun showAgencyItems(
    agency: List<ListPreferencesByAgencyModel>,
    badgeUrl: String?
  ) {
    for (agencyItem in agency) {
      agencyItem.alertPreferences?.let { items ->
        showAlertPreferences(items, agencyItem, badgeUrl)
      }
    }

    view?.renderHideLoading()
    view?.onLanguageCancelled()
  }

  /**
   * Only sections whose header state is above 0 contribute their header. When such a section also
   * has checked ids, every item from getItems is added, not only the checked ones.
   */
  private fun collectHeaders(): MutableList<AlertPreferenceModel> {
    val pushItems = mutableListOf<AlertPreferenceModel>()
    view?.getLanguageFlags()?.forEach { (_, value) ->
      val activity = value as SubscribeSection
      if (activity.computeHeaderState() > 0) {
        activity.getViewModel().header?.let {
          pushItems.add(it.toPreferenceModel())
        }

        activity.collectCheckedIds()?.let {
          activity.getItems().forEach { item ->
            pushItems.add(item.toPreferenceModel())
          }
        }
      }
    }

    return pushItems
  }

  /**
   * Counts sections whose collectCheckedIds is non-null; an empty but non-null result still
   * counts.
   */
  private fun countSectionsWithItems(): Int {
    var activeSections = 0

    view?.getLanguageFlags()?.forEach { (_, adapter) ->
      val hasSelection = (adapter as SubscribeSection).collectCheckedIds() != null

      if (hasSelection) {
        activeSections++
      }
    }

    return activeSections
  }

  /**
   * The result depends only on totalChecked: 0 fails with the no-methods message, and any other
   * value passes whatever activeGroups is.
   */
  private fun validateMethods(
    totalChecked: Int,
    activeGroups: Int
  ): Pair<Boolean, Throwable?> {
    return if (totalChecked == 0) {
      Pair(false, SettingsException(view?.getString(R.string.error_no_methods_selected).orEmpty()))
    } else if (activeGroups == 0) {

      Pair(true, null)
    } else {

      Pair(true, null)
    }
  }




  /**
   * Tests only that the key is present; the section's contents are ignored.
   */
  private fun hasSection(sectionTag: String): Boolean {
    view?.getLanguageNames()?.forEach { (key, _) ->
      if (key == sectionTag) return true
    }

    return false
  }

  /**
   * Only the "SECTION_TEXT" entry is examined, and a null selection leaves the count at 0.
   */
  private fun countMobileTextNumbers(): Int {
    var mobileCount = 0

    view?.getLanguageNames()?.forEach { (key, value) ->
      if (key == "SECTION_TEXT") {
        val section = value as ContactMethodSection
        section.getSelectedIds()?.let {
          mobileCount = countMobileNumbers(section, it)
        }
      }
    }

    return mobileCount
  }

  // Counts selected ids whose first matching contact method is a mobile phone.
  private fun countMobileNumbers(
    value: ContactMethodSection,
    textIds: MutableList<IdModel>
  ): Int {
    val allPhones = value.getContactMethods()

    // An id whose personId matches no method adds nothing. Example: ids a and b, where a's first
    // match is MOBILE and b has no match, give 1.
    return textIds.count { idItem ->
      allPhones.firstOrNull {
        it.personId == idItem.id
      }?.phoneType == "MOBILE"
    }
  }

  /**
   * Returns the size of the first entry with the matching key and a non-null selection, and 0
   * otherwise. Every value is cast before the key test.
   */
  private fun countSelected(sectionTag: String): Int {
    view?.getLanguageNames()?.forEach { (key, value) ->
      val ids = (value as ContactMethodSection).getSelectedIds()

      if (ids != null && key == sectionTag) {
        return ids.size
      }
    }

    return 0
  }

  /**
   * True when there was no previous language, the code differs, or filterLanguages(true, tag)
   * differs from filterLanguages(false, tag) for the text or email section. False when no view is
   * attached.
   */
  private fun isLanguageChanged(
    defaultLanguage: LanguageModel?,
    updatedLanguage: LanguageModel
  ) = view?.let { view ->
    defaultLanguage == null ||
        defaultLanguage.code != updatedLanguage.code ||
        view.filterLanguages(true, "SECTION_TEXT") != view.filterLanguages(
        false,
        "SECTION_TEXT"
    ) ||
        view.filterLanguages(true, "SECTION_EMAIL") != view.filterLanguages(
        false,
        "SECTION_EMAIL"
    )
  } ?: false

  /**
   * Each email becomes an "EMAIL" entry with type "NONE", and secondarySelected becomes true if
   * any email is enabled. Phones are passed as the first group and emails as the second.
   */
  private fun showAccountPreferences(accountAlertPrefs: AccountAlertPreferencesModel) {

    val primaryList = mutableListOf<PersonUpdateReminderModel>()
    var secondarySelected = false

    accountAlertPrefs.emailPreferencesList?.forEach { emailPrefs ->
      if (emailPrefs.enabledForAlerts) {
        secondarySelected = true
      }

      primaryList.add(
          PersonUpdateReminderModel(
              emailPrefs.enabledForAlerts,
              emailPrefs.email,
              "EMAIL",
              emailPrefs.emailAlertPrefId,
              "NONE"
          )
      )
    }

    val phoneList = buildPhonePreferences(accountAlertPrefs)

    showSections(
        phoneList.first,
        phoneList.second,
        primaryList,
        secondarySelected
    )
  }

  /**
   * The list is requested by the countryList resource id. The first raw entry goes to the view
   * alongside the mapper's default choice, and languages is cached only after the view is updated.
   */
  private fun loadCountries(code: String?) {

    disposable.add(
        getLanguageListUseCase.executeSingle(R.string.countryList)
            .subscribe(
                Consumer { result ->
                  val data = subscriptionMapper.selectLanguage(
                      code,
                      result as MutableList<LanguageModel>
                  )

                  view?.showLanguageChange(
                      data.getDefaultLanguage(),
                      result[0],
                      data.getLanguageList()
                  )
                  languages = data.getLanguageList()
                },
                Consumer<Throwable> {
                  view?.showErrorMessage(errorMessageFactory.toErrorMessage(it, true))
                }
            )
    )
  }

  /**
   * With no view attached, this returns an empty list and false. Each label is the formatted
   * number followed by the mobile or landline string in parentheses, and the type is "MOBILE" or
   * "LANDLINE".
   */
  private fun buildPhonePreferences(accountPrefs: AccountAlertPreferencesModel): Pair<MutableList<PersonUpdateReminderModel>, Boolean> {
    var secondaryGroup = false
    val list = mutableListOf<PersonUpdateReminderModel>()

    view?.let { currentView ->
      accountPrefs.phonePreferencesList?.let {
        for (phonePrefs in it) {
          if (phonePrefs.enabledForAlert) {
            secondaryGroup = true
          }
          val formattedPhone = formatPhoneInput(phonePrefs.phoneNumber)

          val contentLabel = if (phonePrefs.mobile) {
            currentView.getString(R.string.contact_method_mobile)
          } else {
            currentView.getString(R.string.contact_method_landline)
          }

          val finalDisplay = "$formattedPhone ($contentLabel)"

          val modelType = if (phonePrefs.mobile) "MOBILE" else "LANDLINE"
          list.add(
              PersonUpdateReminderModel(
                  phonePrefs.enabledForAlert,
                  finalDisplay,
                  "PHONE",
                  phonePrefs.phoneId,
                  modelType
              )
          )
        }
      }
    }
    return Pair(list, secondaryGroup)
  }

  /**
   * Passing null detaches the view, so later callbacks skip all view calls.
   */
  fun setView(view: LanguageSelectionView?) {
    this.view = view
  }

  fun getView() = view

  /**
   * Shows loading and checks connectivity. SectionToggleCallback reverts on false, and doFinally
   * runs onSectionUpdated, which hides loading, whether the check succeeds or errors. A null
   * sectionType means the header was toggled.
   */
  fun toggleSection(
    adapter: SubscribeSection?,
    sectionType: SubscribeItem?
  ) {
    view?.renderShowLoading(R.string.progress_bar_text_loading)
    disposable.add(
        isInternetAvailableUseCase.executeSingle(Unit)
            .doFinally {
              onSectionUpdated(adapter)
            }
            .subscribe(
                SectionToggleCallback(sectionType, adapter),
                Consumer {
                  this.view?.showErrorMessage(
                      errorMessageFactory.toErrorMessage(it, true)
                  )
                }
            )
    )
  }

  // Reverts the toggle when no connection is available.
  private class SectionToggleCallback(
    private val sectionType: SubscribeItem?,
    private val adapter: SubscribeSection?
  ) : Consumer<Any> {
    /**
     * True leaves the toggle as it is. False flips the single item or, when there is none, sets
     * every entry to the inverse of the current header state.
     */
    override fun accept(networkResult: Any) {
      if (!(networkResult as Boolean)) {
        sectionType?.let {
          it.isChecked = !it.isChecked
        } ?: run {
          adapter?.apply {
            val currentState = isHeaderChecked()
            setHeaderCheckedAll(currentState.not())
          }
        }
      }
    }
  }

  /**
   * Validation runs before the save; a failure without a throwable still shows a
   * SettingsException.
   */
  fun onLanguageChanged(
    defaultLanguage: LanguageModel?,
    updatedLanguage: LanguageModel
  ) {
    val selectionValidation = validateSelection()

    if (selectionValidation.first) {
      saveAlertPreferences(
          updatedLanguage.code,
          isLanguageChanged(
              defaultLanguage,
              updatedLanguage
          )
      )
    } else {
      view?.apply {
        showLanguageError(errorMessageFactory.toErrorMessage(selectionValidation.second ?: SettingsException(), true))
      }
    }
  }

  /**
   * loadCountries runs asynchronously while account and agency data render immediately. Loading is
   * hidden by showAgencyItems only when the agency list is non-null.
   */
  fun loadAlertPreferences() {
    view?.renderShowLoading(R.string.progress_bar_text_loading)
    disposable.add(
        getAlertPreferencesUseCase.executeSingle(Unit)
            .subscribe(
                Consumer {
                  val result = it as AlertPreferencesModel
                  val accountPrefs = result.mySmart911AlertSettings.accountAlertPreferences
                  val code = accountPrefs.alertLangPref

                  loadCountries(code)
                  showAccountPreferences(accountPrefs)
                  val agency = accountPrefs.listPreferencesByAgencies
                  agency?.let {
                    showAgencyItems(it, accountPrefs.badgeIconUrl)
                  }
                },
                Consumer {
                  view?.renderHideLoading()
                  view?.showErrorMessage(errorMessageFactory.toErrorMessage(it, true))
                }
            )
    )
  }

  // Reverts the toggle when no connection is available.
  private class ContactToggleCallback(
    private val phoneItem: PersonUpdateReminderModel?,
    private val sectionAdapter: ContactMethodSection
  ) : Consumer<Any> {
    /**
     * False flips the phone item or, when it is null, inverts the whole section's checked state.
     */
    override fun accept(networkResult: Any) {
      if (!(networkResult as Boolean)) {
        phoneItem?.let {
          it.isChecked = !it.isChecked
        } ?: run {
          sectionAdapter.setSectionChecked(!sectionAdapter.isSectionChecked())
        }
      }
    }
  }

  /**
   * code is the section tag that onSectionsSaved re-evaluates after the check.
   */
  fun toggleContactMethod(
    code: String?,
    methods: ContactMethodSection,
    phoneItem: PersonUpdateReminderModel?
  ) {
    view?.renderShowLoading(R.string.progress_bar_text_loading)
    disposable.add(
        isInternetAvailableUseCase.executeSingle(Unit)
            .doFinally {
              onSectionsSaved(code)
            }
            .subscribe(
                ContactToggleCallback(phoneItem, methods),
                Consumer {
                  this.view?.apply {
                    showErrorMessage(
                        errorMessageFactory.toErrorMessage(it, true)
                    )
                  }
                }
            )
    )
  }

  /**
   * Any other dialog tag is ignored.
   */
  fun onRefreshEvent(model: ConfirmDialogViewModel) {
    if (model.tag == "subscription_dialog") {
      finishLoading()
    }
  }

  /**
   * Online with a current selection confirms it. Offline, or online without a current selection,
   * falls back to applyLanguage(previous), which also shows an error. doFinally always hides
   * loading.
   */
  fun saveLanguage(
    previousSelection: LanguageModel?,
    currentSelection: LanguageModel?
  ) {
    view?.renderShowLoading(R.string.progress_bar_text_loading)
    disposable.add(
        isInternetAvailableUseCase.executeSingle(Unit)
            .doFinally {
              hideLoadingOnly()
            }
            .subscribe(
                Consumer {
                  view?.apply {
                    if (it as Boolean) {
                      currentSelection?.let {
                        onLanguageConfirmed(currentSelection)

                      } ?: applyLanguage(previousSelection)

                    } else {
                      applyLanguage(previousSelection)
                    }
                  }
                },
                Consumer {
                  view?.showLanguageError(errorMessageFactory.toErrorMessage(it, true))
                }
            )
    )
  }

  /**
   * The cast throws if the view is not a LanguageSelectionView, and this must precede any call
   * that adds to disposable.
   */
  override fun attach(
    view: BaseView,
    disposable: CompositeDisposable
  ) {
    this.view = view as LanguageSelectionView
    this.disposable = disposable
  }
}
