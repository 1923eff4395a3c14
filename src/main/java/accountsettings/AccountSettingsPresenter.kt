/*
 * Presents account settings: it loads them, saves edits, and checks connectivity before share
 * toggles and account actions. Each request shows the loading indicator first and hides it in
 * doFinally, and each subscription is added to the CompositeDisposable passed to attach, so attach
 * must run before any other call. A share toggle goes from executeTypedAction through
 * handleShare911Change or handleShareCustomersChange into saveAccountSettings. changedShareType
 * records which switch a failed save must put back. Every view call is null-safe, so nothing is
 * rendered while view is null.
 */
package accountsettings

import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.data.api.exception.SettingsException
import com.ixvirio.mysmart911.domain.interactors.UseCase
import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsModel
import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsRequestModel
import error.ErrorMessageMapper
import app.mvp.view.AccountSettingsView
import app.mvp.view.BaseView
import app.mapping.AccountSettingsMapper
import models.AccountSettingsViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AccountSettingsPresenter constructor(
    private val getAccountSettingsUseCase: UseCase<Unit>,
    private val updateAccountSettingsUseCase: UseCase<AccountSettingsRequestModel>,
    private val isInternetAvailableUseCase: UseCase<Unit>,
    private val accountSettingsMapper: AccountSettingsMapper,
    private val errorMessageFactory: ErrorMessageMapper
): BasePresenter {
    /**
     * Public and nullable; attach sets it, and any view call made while it is null is skipped.
     */
    var view: AccountSettingsView? = null
    /**
     * lateinit, so calling getDisposable, fetchAccountSettings, executeTypedAction or
     * saveAccountSettings before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var disposable: CompositeDisposable

    // Share type whose switch was set just before the next save, or null when none was.
    private var changedShareType: String? = null

    override fun getDisposable(): CompositeDisposable = disposable

    override fun attach(view: BaseView, disposable: CompositeDisposable) {
        // The cast throws ClassCastException if attach is given a BaseView that is not an
        // AccountSettingsView.
        this.view = view as AccountSettingsView
        this.disposable = disposable
    }

    fun fetchAccountSettings() {
        view?.renderShowLoading(R.string.progress_bar_text_loading)

        // doFinally runs on success, error or disposal, so the loading indicator is hidden in all
        // three cases.
        disposable.add(
            getAccountSettingsUseCase.executeSingle(Unit)
                .doFinally { hideLoadingAfterFetch() }
                .subscribe(
                    { accountDto ->
                        showAccountSettings((accountDto as AccountSettingsRequestModel).mySmart911AccountSettings)
                    },
                    {
                        // On a load failure the view gets false with lighter gray;
                        // showAccountSettings passes true with white after a successful load.
                        view?.setSwitchState(false, R.color.KColorLighterGray)
                        view?.renderError(errorMessageFactory.toErrorMessage(it, true))
                    }
                )
        )
    }

    // Checks connectivity first, then performs the action identified by type
    fun executeTypedAction(
        type: String,
        value: Any
    ) {
        view?.renderShowLoading(R.string.progress_bar_text_loading)
        disposable.add(
            isInternetAvailableUseCase.executeSingle(Unit)
                .doFinally { hideLoadingAfterTypedAction() }
                .subscribe(
                    { isInternetAvailable ->
                        isInternetAvailable as Boolean
                        // Any type not listed here does nothing beyond hiding the loading
                        // indicator.
                        when (type) {
                            "TYPE_SHARE_911" ->
                                handleShare911Change(isInternetAvailable, value as Boolean)
                            "TYPE_SHARE_CUSTOMERS" ->
                                handleShareCustomersChange(isInternetAvailable, value as Boolean)
                            "TYPE_REMOVE_ACCOUNT" ->
                                view?.let { view ->
                                    if (isInternetAvailable) {
                                        view.openRemoveAccount()
                                    } else {
                                        view.showErrorMessage(
                                            errorMessageFactory.toErrorMessage(
                                                SettingsException(
                                                    view.getString(R.string.internet_connection_error)
                                                ), true
                                            )
                                        )
                                    }
                                }
                            "TYPE_CHANGE_PASSWORD" ->
                                view?.let { view ->
                                    if (isInternetAvailable) {
                                        view.openChangePassword()
                                    } else {
                                        view.showErrorMessage(
                                            errorMessageFactory.toErrorMessage(
                                                SettingsException(
                                                    view.getString(R.string.internet_connection_error)
                                                ), true
                                            )
                                        )
                                    }
                                }
                        }
                    },
                    {
                        // A failed connectivity check counts as offline for the two share types,
                        // so the switch is set back to the opposite of value before the error is
                        // shown; the other types only show the error.
                        if (type == "TYPE_SHARE_911") {
                            handleShare911Change(false, value as Boolean)
                        } else if (type == "TYPE_SHARE_CUSTOMERS") {
                            handleShareCustomersChange(false, value as Boolean)
                        }
                        view?.showErrorMessage(errorMessageFactory.toErrorMessage(it, true))
                    }
                )
        )
    }

    /**
     * reminderChecked and leaveAfterSave only take effect when they are true; null and false
     * behave the same.
     */
    fun saveAccountSettings(
        settings: AccountSettingsViewModel,
        sharePrivacy: Boolean,
        shareCustomers: Boolean,
        reminderChecked: Boolean? = null,
        leaveAfterSave: Boolean? = null
    ) {
        view?.renderShowLoading(R.string.progress_bar_text_loading)
        // The pending share type is read and cleared before the request starts, so a later save
        // never inherits it. For example, handleShare911Change sets "TYPE_SHARE_911", this call
        // captures it in changedType, and the field is null again.
        val changedSettings = accountSettingsMapper.toAccountSettingsModel(settings)
        val changedType = changedShareType
        changedShareType = null

        disposable.add(
            updateAccountSettingsUseCase.executeSingle(AccountSettingsRequestModel(changedSettings))
                .doFinally { hideLoadingAfterUpdate() }
                .subscribe(
                    {
                        // When leaving the screen, the view is not refreshed with the saved settings.
                        if (leaveAfterSave == true) {
                            view?.navigateBack()
                        } else {
                            view?.showAccountSettings(settings)
                            // The reminder changes are kept after a successful save and reverted
                            // after a failed one. This happens only when the caller passed true.
                            if (reminderChecked == true) {
                                view?.commitReminderChanges(false)
                            }
                        }
                    },
                    {
                        // When reminderChecked is true, a failure only reverts reminder changes;
                        // share switches stay as set even if changedType names one.
                        if (reminderChecked == true) {
                            view?.commitReminderChanges(true)
                        } else {
                            // A failed save puts the changed switch back to the opposite of the value
                            // passed in; a save no share handler started reverts neither. This undoes
                            // the change that handleShare911Change or
                            // handleShareCustomersChange made before saving.
                            if (changedType == "TYPE_SHARE_911") view?.setShare911Checked(!sharePrivacy)
                            if (changedType == "TYPE_SHARE_CUSTOMERS") view?.setShareCustomersChecked(!shareCustomers)
                        }
                        view?.showErrorMessage(errorMessageFactory.toErrorMessage(it, true))
                    }
                )
        )
    }

    /**
     * Handles a successful fetch by turning the switches on, rendering the model, and passing the
     * mapped settings plus a separate list of reminder copies.
     */
    private fun showAccountSettings(accountSettings: AccountSettingsModel) {
        view?.setSwitchState(true, R.color.KColorWhite)
        view?.renderAccountSettings(accountSettings)
        val settings = accountSettingsMapper.toSettingsDto(accountSettings)
        // Each reminder is copied with copy(), so the second list holds objects distinct from
        // those in settings.reminders; if reminders is null, null is passed.
        view?.showSettingsList(settings, settings.reminders?.map { it.copy() })
    }

    /**
     * When online, sets the switch to value, records the type, and saves the view's current
     * settings with sharePrivacy = value and shareCustomers taken from those settings. When
     * offline, sets the switch to !value; for example, a toggle to true while offline leaves it
     * false.
     */
    private fun handleShare911Change(isInternetAvailable: Boolean, value: Boolean) {
        val view = view
        if (view != null) {
            if (isInternetAvailable) {
                view.setShare911Checked(value)
                // Must be set before saveAccountSettings runs, because that call reads and clears
                // it immediately.
                changedShareType = "TYPE_SHARE_911"
                view.getSettings().let {
                    saveAccountSettings(
                        it,
                        value,
                        it.shareCustomers
                    )
                }
            } else {
                view.setShare911Checked(!value)
            }
        }
    }

    /**
     * Mirror of handleShare911Change for the customers switch. Here value becomes shareCustomers,
     * and sharePrivacy comes from allowPublicSafetyAssessment in the view's settings.
     */
    private fun handleShareCustomersChange(isInternetAvailable: Boolean, value: Boolean) {
        val view = view
        if (view != null) {
            if (isInternetAvailable) {
                view.setShareCustomersChecked(value)
                // Set before the save for the same reason as in handleShare911Change, so a failed
                // save can revert this switch.
                changedShareType = "TYPE_SHARE_CUSTOMERS"
                view.getSettings().let {
                    saveAccountSettings(
                        it,
                        it.allowPublicSafetyAssessment,
                        value
                    )
                }
            } else {
                view.setShareCustomersChecked(!value)
            }
        }
    }


    /**
     * This helper and the two below each only hide the loading indicator, one for each request
     * type.
     */
    private fun hideLoadingAfterTypedAction() {
        view?.renderHideLoading()
    }

    private fun hideLoadingAfterFetch() {
        view?.renderHideLoading()
    }

    private fun hideLoadingAfterUpdate() {
        view?.renderHideLoading()
    }

    companion object

}
