/*
 * Runs the main screen: a navigation host with a bottom bar, a header with inbox/map toggles and
 * warning banners, and a set of onboarding dialogs, all driven by MainPresenter through the view
 * callbacks this activity implements. onCreate inflates the binding, injects and attaches the
 * presenter, starts preparing a Play Integrity token provider, sets the navigation graph and wires
 * every listener. The presenter receives this view in onStart and null in onStop. Bottom-bar taps,
 * header clicks and @Subscribe bus events mostly end in presenter.navigateIfChanged, and the
 * destination-changed listener reports each new destination back to the presenter. Companion flags
 * (pending tab, pending refresh, skip-profile) are shared by every instance and let other code
 * steer the next navigation.
 */
package com.ixvirio.mysmart911.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityToken
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import app.rxbus.Subscribe
import app.rxbus.Tag
import com.ixvirio.mysmart911.MySmart911Application2
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel
import com.ixvirio.mysmart911.domain.models.IntegrityTokenModel
import com.ixvirio.mysmart911.fragments.InboxFragment
import com.ixvirio.mysmart911.fragments.MoreFragment
import com.ixvirio.mysmart911.fragments.main.AlertsMapFragment
import com.ixvirio.mysmart911.views.BaseActivity
import app.databinding.ActivityMainBinding
import app.di.AppComponent2
import app.onboarding.dialogs.AlertOptInDialog
import app.onboarding.dialogs.BaseDialogFragment
import app.onboarding.dialogs.BePreparedDialog
import app.onboarding.dialogs.HibernationInfoDialog
import app.onboarding.dialogs.LocationPermissionDialog
import app.onboarding.dialogs.LocationPermissionDialog2
import app.onboarding.dialogs.NotificationPermissionDialog
import app.onboarding.dialogs.OptInAlertDialog
import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import app.mvp.view.IntegrityView
import app.permissions.ConfirmDialogViewModel
import app.main.MainPresenter
import profile.UserProfileViewModel
import app.ui.input.EnableView
import app.ui.input.isActivityAlive
import app.ui.input.LocationSettingsKt.requestLocationSettings
import app.ui.input.TextKt.sha256Hex
import navigation.NavigationEvent
import app.viewmodel.RXViewModel

class MainActivity : BaseActivity(), IntegrityView, AlertsMapFragment.Callbacks,
    InboxFragment.InboxCountListener, MoreFragment.MoreFragmentListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Resolved lazily because the NavHostFragment exists only after setContentView inflates the
     * layout. Before that, findFragmentById returns null and the cast throws.
     */
    private val navController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        navHostFragment.navController
    }
    /**
     * The dialog fields hold the last instance shown, so a later callback can dismiss that same
     * dialog. They stay null until the matching show method first runs.
     */
    private var locationDialog: LocationPermissionDialog2? = null
    private var adjustLocationDialog: LocationPermissionDialog? = null
    private var hibernationDialog: HibernationInfoDialog? = null
    private var pushDialog: NotificationPermissionDialog? = null
    private var signupDialog: BePreparedDialog? = null
    /**
     * Set only by a successful prepareIntegrityToken. While it is null, submitIntegrityCheck
     * reports the provider-error string instead of requesting a token.
     */
    private var integrityProvider: StandardIntegrityTokenProvider? = null
    private lateinit var resolutionLauncher: ActivityResultLauncher<IntentSenderRequest>
    @Inject
    lateinit var presenter: MainPresenter
    /**
     * Each onResume passes this to checkNotificationPermission and then resets it to true. Setting
     * it false before opening a dialog or system screen therefore affects exactly one following
     * resume.
     */
    private var shouldRefresh = true
    /**
     * Becomes true once BePreparedDialog is shown and is never cleared in this class.
     * isIntegrityAvailable reports it.
     */
    private var signupShown = false
    /**
     * The last agencies string from onAgenciesFiltered. It is forwarded to OptInAlertDialog and
     * stays empty until that callback arrives.
     */
    private var agencies = ""

    /**
     * Must run before anything touches the lateinit presenter; onCreate calls it right before
     * attach.
     */
    fun injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this)
    }

    override fun onIntegrityStarted() {
        binding.mainHeader.popupInclude.accountHolderNameTextView.visibility = View.GONE
    }

    override fun onIntegrityPassed() {
        binding.bottomNav.visibility = View.VISIBLE
    }

    override fun showIntegrityToken(userName: String) {
        binding.mainHeader.popupInclude.accountHolderNameTextView.text = userName
        binding.mainHeader.popupInclude.accountHolderNameTextView.visibility = View.VISIBLE
    }

    /**
     * Re-runs session handling, then selects bottom item 0 through the same listener a tap uses,
     * so navigation and check state stay consistent.
     */
    override fun onBack() {
        presenter.handleUserSession()
        selectFirstNavItem()
    }

    /**
     * navigate() does not update the bottom bar, so the matching item is checked by hand
     * afterwards. For inbox or map, a set PENDING_REFRESH is consumed once: after
     * setRefreshPending(true), navigating to navMap calls handleUserSession and clears the flag,
     * so a second visit does not. Destinations outside these branches leave the checked item
     * unchanged.
     */
    override fun setIntegrityRetries(destinationId: Int) {
        Navigation.findNavController(this, R.id.navHostFragmentContainer).navigate(destinationId)
        when (destinationId) {
            R.id.navCreatePin, R.id.navEnterPin, R.id.navProfile -> {
                checkNavItem(R.id.profile_navigation)
            }
            R.id.navInboxList, R.id.navMap -> {
                checkNavItem(R.id.alerts_navigation)
                if (PENDING_REFRESH) {
                    PENDING_REFRESH = false
                    presenter.handleUserSession()
                }
            }
            R.id.navMore -> {
                checkNavItem(R.id.more_navigation)
            }
            R.id.navSettings -> {
                checkNavItem(R.id.settings_navigation)
            }
        }
    }

    override fun onIntegrityRetry() {
        // The settings-resolution result comes back to the callback registered on
        // resolutionLauncher in onCreate.
        requestLocationSettings(this, resolutionLauncher)
    }

    override fun onIntegrityCancelled() {
        // A new dialog is created on every call and replaces the field, so onIntegrityPending can
        // dismiss only the most recent one.
        hibernationDialog = HibernationInfoDialog()
        hibernationDialog!!.show(supportFragmentManager, "hibernation_permission_dialog")
    }

    override fun onIntegrityFailedUi() {
        // shouldRefresh is cleared first, so the resume that follows this dialog passes false to
        // checkNotificationPermission.
        shouldRefresh = false
        locationDialog = LocationPermissionDialog2()
        locationDialog!!.show(supportFragmentManager, "location_permission_dialog")
    }

    override fun isIntegrityAvailable(): Boolean {
        return signupShown
    }

    fun selectFirstNavItem() {
        // Calls the listener directly, not through BottomNavigationView. The listener itself marks
        // the item checked and asks the presenter to navigate.
        navigationListener.onNavigationItemSelected(binding.bottomNav.menu.getItem(0))
    }

    override fun onIntegrityChecked() {
        binding.displayAlertsBar.visibility = View.GONE
    }

    override fun onIntegrityNotSupported() {
        // Shows the banner and swaps the settings icon for its alert variant. findMenuItemIndex
        // returns 0 when the settings id is missing, and then the first item's icon changes
        // instead.
        binding.mainHeader.hibernationWarningBannerParent.visibility = View.VISIBLE
        val menu = binding.bottomNav.menu
        val item = menu.getItem(findMenuItemIndex(binding.bottomNav, R.id.settings_navigation))
        item.setIcon(ContextCompat.getDrawable(this, R.drawable.custom_bottom_navigation_button_settings_alert_selector))
        binding.bottomNav.invalidate()
    }

    override fun onIntegrityPending() {
        if (hibernationDialog != null) {
            hibernationDialog!!.dismiss()
        }
    }

    override fun onIntegrityTimeout() {
        binding.displayAlertsBar.visibility = View.VISIBLE
    }

    /**
     * Unchecks every item, then checks the one with resId. findItem returns null for an unknown or
     * removed id, and then no item stays checked.
     */
    fun checkNavItem(resId: Int) {
        val menu = binding.bottomNav.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.isChecked = false
        }
        val checkedItem = binding.bottomNav.menu.findItem(resId)
        checkedItem?.isChecked = true
    }

    override fun onIntegrityReset() {
        if (pushDialog != null) {
            pushDialog!!.dismiss()
        }
    }

    override fun onIntegrityAccepted() {
        // Removing the profile item shifts later menu indices. This is why findMenuItemIndex
        // searches by id, and why checkNavItem for profile destinations afterwards checks nothing.
        binding.bottomNav.menu.removeItem(R.id.profile_navigation)
        binding.mainHeader.popupInclude.titleTextView.text = ""
        binding.mainHeader.popupInclude.userPhoto.contentDescription = getString(R.string.accessibility_user_image)
        binding.mainHeader.popupInclude.userPhoto.setImageResource(R.mipmap.ic_launcher_round)
        binding.mainHeader.popupInclude.userPhoto.setBorderWidth(0)
    }

    override fun onIntegrityRejected() {
        binding.bottomNav.visibility = View.GONE
    }

    override fun onIntegrityWarning() {
        binding.prepareOptinBar.visibility = View.VISIBLE
    }

    override fun showIntegrityResult(userProfileViewModel: UserProfileViewModel) {
        // Glide runs only while the activity is alive. Placeholder and error share the profile
        // drawable, so a missing or failing photo URL shows the default icon. The salutation text
        // is set either way.
        if (isActivityAlive()) {
            Glide.with(this).load(userProfileViewModel.photoUrl).placeholder(R.drawable.ic_profile_portal).error(R.drawable.ic_profile_portal).into(binding.mainHeader.popupInclude.userPhoto)
        }
        binding.mainHeader.popupInclude.titleTextView.text = getString(R.string.navigation_main_page_salutation, userProfileViewModel.name)
    }

    override fun onIntegrityDone() {
        if (locationDialog != null) {
            locationDialog!!.dismiss()
        }
    }

    override fun onIntegrityDismissed() {
        shouldRefresh = false
        pushDialog = NotificationPermissionDialog()
        pushDialog!!.show(supportFragmentManager, "push_notification_dialog")
    }

    override fun onIntegrityLogged() {
        binding.mainHeader.hibernationWarningBannerParent.visibility = View.GONE
        val menu = binding.bottomNav.menu
        val item = menu.getItem(findMenuItemIndex(binding.bottomNav, R.id.settings_navigation))
        item.setIcon(ContextCompat.getDrawable(this, R.drawable.custom_bottom_navigation_button_settings_selector))
        binding.bottomNav.invalidate()
    }

    override fun setIntegrityColors(iconRes: Int, titleRes: Int, contentDescriptionRes: Int) {
        // setCompoundDrawables draws nothing unless bounds are set, so bounds are taken from the
        // drawable's intrinsic size. A null drawable leaves the text without an icon.
        val start = ContextCompat.getDrawable(this, iconRes)
        start?.setBounds(0, 0, start.intrinsicWidth, start.intrinsicHeight)
        binding.mainHeader.locationStatusTextView.setCompoundDrawables(start, null, null, null)
        binding.mainHeader.locationStatusTextView.text = getString(titleRes)
        binding.mainHeader.locationStatusTextView.contentDescription = getString(contentDescriptionRes)
    }

    override fun setIntegrityProgress(messageRes: Int) {
        navigator.showTerminalError(getString(messageRes), 1000, "", View.NO_ID)
    }

    override fun onIntegrityError() {
        // onIntegrityError and onIntegrityNetworkError are mirror images: each shows one of the
        // custom header and the app bar layout and hides the other.
        binding.mainHeader.root.visibility = View.VISIBLE
        binding.appBarLayout.visibility = View.GONE
    }

    override fun updateBadgeCount(count: Int) {
        binding.mainHeader.messageCountTextView.text = count.toString()
    }

    override fun onIntegrityHelp() {
        adjustLocationDialog = LocationPermissionDialog()
        adjustLocationDialog!!.show(supportFragmentManager, "adjust_location_settings_dialog")
    }

    override fun onIntegrityDetails() {
        if (adjustLocationDialog != null) {
            adjustLocationDialog!!.dismiss()
        }
    }

    override fun onAgenciesFiltered(filtered: Boolean, created: Boolean, agencies: String) {
        // Stores the string first, then refreshes the bottom bars for the current destination id
        // (0 when there is none).
        this.agencies = agencies
        presenter.updateBottomBars(getIntegrityStatus())
    }

    override fun onIntegrityExpired() {
        binding.prepareOptinBar.visibility = View.GONE
    }

    override fun onIntegrityNetworkError() {
        binding.mainHeader.root.visibility = View.GONE
        binding.appBarLayout.visibility = View.VISIBLE
    }

    @Subscribe(tags = [Tag("IN_APP_REVIEW_SHOW")])
    fun loadInAppReview(rxTextView: RXViewModel) {
        // Bus handler for the in-app review tag; the review request itself is handled by
        // BaseActivity.
        super.requestReview()
    }

    override fun onIntegrityRequested() {
        // Marks signupShown after showing the dialog, so isIntegrityAvailable turns true from this
        // point for this activity instance.
        signupDialog = BePreparedDialog()
        signupDialog!!.show(supportFragmentManager, "signup_dialog")
        signupShown = true
    }

    /**
     * Requests an integrity token bound to a hash of [appId] and hands the result to the presenter.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun submitIntegrityCheck(appId: String, model: IntegrityCheckModel) {
        // The request hash is the SHA-256 hex of appId. Both listeners run asynchronously after
        // this method returns. Success wraps the token with the current time and false into
        // IntegrityTokenModel for validation. Failure, or a provider not yet prepared, writes the
        // message into the caller's model and sends it to updateIntegrityStatus.
        var task: Task<StandardIntegrityToken>? = null
        if (integrityProvider != null) {
            val requestHash = sha256Hex(appId)
            task = integrityProvider!!.request(StandardIntegrityTokenRequest.builder().setRequestHash(requestHash).build())
        }
        if (task != null) {
            task.addOnSuccessListener { response: StandardIntegrityToken ->
                val timestamp = System.currentTimeMillis()
                val token = response.token()
                val integrityToken = IntegrityTokenModel(timestamp, token, false)
                presenter.validateIntegrityToken(integrityToken)
            }.addOnFailureListener { e: Exception ->
                model.errorMessage = e.localizedMessage
                presenter.updateIntegrityStatus(model)
            }
        } else {
            model.errorMessage = getString(R.string.app_integrity_provider_error)
            presenter.updateIntegrityStatus(model)
        }
    }

    @Subscribe(tags = [Tag("NAVIGATE_TO_DESTINATION")])
    fun navigateToDestination(model: RXViewModel) {
        // A one-shot skip. If setSkipProfileNav(true) was called and the profile destination is
        // current, the flag is cleared and this event is ignored. The next event then checks
        // location permission and selects the first bottom item as usual.
        if (getIntegrityStatus() == R.id.navProfile && SKIP_PROFILE_NAV) {
            SKIP_PROFILE_NAV = false
            return
        }
        presenter.checkLocationPermission()
        selectFirstNavItem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered before anything else. It consults appBarConfiguration, which
        // is assigned later in this method.
        registerBackCallback { handleTopLevelBack() }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        injectDependencies()
        // Attach comes after the binding is set and injection is done, and before
        // requestIntegrityToken, whose listeners call the presenter.
        presenter.attach(this, disposables)
        requestIntegrityToken()
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // happens here. Any result, whether OK or cancelled, clears shouldRefresh and forwards a
        // location_global_dialog confirm model to the presenter.
        resolutionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { isResult: ActivityResult? ->
            shouldRefresh = false
            val permissionDialog = ConfirmDialogViewModel("", "", null, "OK", "Cancel", "location_global_dialog", true)
            presenter.handleConfirmDialog(permissionDialog)
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { v: View? -> onBackPressedDispatcher.onBackPressed() }
        val supportActionBar = supportActionBar
        supportActionBar?.setHomeActionContentDescription(getString(R.string.accessibility_navigate_back))
        presenter.handleUserSession()
        // Only the OS release comes from the device; the OS type and app version are fixed strings
        // in the code.
        val deviceValues = DeviceValuesModel(appOsType = "android", appOsVersion = Build.VERSION.RELEASE, appVersion = "4.0.2 373")
        presenter.updateDeviceValues(deviceValues)
        navController.setGraph(R.xml.main_navigation)
        // Destinations in this set get no up arrow. The same set decides toggleProgress in the
        // destination listener and the early return in handleTopLevelBack.
        val topLevelDestinationSet = setOf(
            R.id.navMap,
            R.id.navInboxList,
            R.id.navSettings,
            R.id.navMore,
            R.id.navProfile,
            R.id.navCreatePin,
            R.id.navEnterPin
        )
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationSet).build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.mainHeader.popupInclude.listViewInterface.setOnClickListener(InboxClickListener(binding.mainHeader.popupInclude.listViewInterface, EnableView(binding.mainHeader.popupInclude.listViewInterface), 300L, this))
        binding.mainHeader.mailboxStatusTextViewMessage.setOnClickListener(MailboxClickListener(binding.mainHeader.mailboxStatusTextViewMessage, EnableView(binding.mainHeader.mailboxStatusTextViewMessage), 300L, this))
        binding.mainHeader.popupInclude.mapViewInterface.setOnClickListener(MapClickListener(binding.mainHeader.popupInclude.mapViewInterface, EnableView(binding.mainHeader.popupInclude.mapViewInterface), 300L, this))
        // A null tint list stops the bar from recoloring icons, so the selector drawables swapped
        // in onIntegrityNotSupported and onIntegrityLogged show their own colors.
        binding.bottomNav.itemIconTintList = null
        binding.bottomNav.setOnItemSelectedListener(navigationListener)
        // Runs on every destination change, including the first one set by setGraph. The map
        // toggle is checked only while PENDING_TAB is navMap, so it also reflects tab changes made
        // through the companion setters.
        navController.addOnDestinationChangedListener { controller: NavController?, destination: NavDestination, arguments: Bundle? ->
            presenter.toggleProgress(appBarConfiguration.topLevelDestinations.contains(destination.id))
            presenter.toggleNavigationBar(destination.id)
            presenter.updateBottomBars(destination.id)
            binding.mainHeader.popupInclude.mapViewInterface.isChecked = PENDING_TAB == R.id.navMap
        }
        binding.mainHeader.pushWarningBannerParent.setOnClickListener(PushWarningClickListener(binding.mainHeader.pushWarningBannerParent, EnableView(binding.mainHeader.pushWarningBannerParent), 300L, this))
        binding.mainHeader.hibernationWarningBannerParent.setOnClickListener(HibernationWarningClickListener(binding.mainHeader.hibernationWarningBannerParent, EnableView(binding.mainHeader.hibernationWarningBannerParent), 300L, this))
        binding.mainHeader.locationStatusTextView.setOnClickListener(LocationStatusClickListener(binding.mainHeader.locationStatusTextView, EnableView(binding.mainHeader.locationStatusTextView), 300L, this))
        binding.mainHeader.hibernationBannerCloseImageView.setOnClickListener(HibernationBannerCloseClickListener(binding.mainHeader.hibernationBannerCloseImageView, EnableView(binding.mainHeader.hibernationBannerCloseImageView), 300L, this))
        binding.displayAlertsBar.setOnClickListener(AlertsBarClickListener(binding.displayAlertsBar, EnableView(binding.displayAlertsBar), 300L, this))
        binding.prepareOptinBar.setOnClickListener(PrepareOptinClickListener(binding.prepareOptinBar, EnableView(binding.prepareOptinBar), 300L, this))
        binding.mainHeader.popupInclude.userPhoto.setOnClickListener(ProfilePhotoClickListener(binding.mainHeader.popupInclude.userPhoto, EnableView(binding.mainHeader.popupInclude.userPhoto), 300L, this))
        presenter.switchQaServer(false)
        // LoadingActivity's deep links forward the section to open as a flag (the older home screen read them).
        val forward = intent.getParcelableExtra<Intent>("EXTRA_FORWARD_ACTIVITY_INTENT")
        // mapOf keeps insertion order, so firstOrNull picks the first key whose flag is true. If
        // both OPEN_INBOX and OPEN_PROFILE are set, inbox wins. A missing forward intent or no
        // true flag gives null, and no navigation happens.
        val section = mapOf("OPEN_INBOX" to R.id.navInboxList, "OPEN_PROFILE" to R.id.navProfile, "OPEN_SUBSCRIPTION" to R.id.navSubscriptionBasedAlerts,
            "OPEN_LOCATION" to R.id.navLocationBasedAlerts, "OPEN_ACCOUNT" to R.id.navAccountSettings).entries.firstOrNull { forward?.getBooleanExtra(it.key, false) == true }?.value
        // Only the inbox section updates PENDING_TAB, so the alerts bottom item reopens the inbox
        // later. Other sections leave the saved tab as it was.
        if (section == R.id.navInboxList) PENDING_TAB = section
        // Posting defers the navigation until the message queue reaches it, after onCreate has
        // finished setting the graph and listeners.
        section?.let { binding.root.post { presenter.navigateIfChanged(it) } }
    }

    private fun requestIntegrityToken() {
        // Preparation is asynchronous. On success the provider is stored before
        // checkIntegrityStatus runs, so a submitIntegrityCheck reached from there can use it. On
        // failure a fresh IntegrityCheckModel carries the exception message to
        // updateIntegrityStatus.
        IntegrityManagerFactory.createStandard(applicationContext).prepareIntegrityToken(PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(CLOUD_PROJECT_NUMBER).build()).addOnSuccessListener { tokenProvider: StandardIntegrityTokenProvider ->
            this.integrityProvider = tokenProvider
            presenter.checkIntegrityStatus()
        }.addOnFailureListener { e: Exception ->
            val deviceValues = IntegrityCheckModel(0L, "", true, false)
            deviceValues.errorMessage = e.localizedMessage
            presenter.updateIntegrityStatus(deviceValues)
        }
    }

    @Subscribe(tags = [Tag("NAVIGATION_ROUTE")])
    fun onNavigationRequested(model: NavigationEvent) {
        // Route events are passed straight to the presenter; this activity adds no routing logic
        // of its own.
        presenter.navigateByRoute(model.route)
    }

    override fun onResume() {
        super.onResume()
        // Example: onIntegrityDismissed sets shouldRefresh false and shows the dialog. The resume
        // after it closes passes false, and the line below restores true for every later resume.
        presenter.checkNotificationPermission(shouldRefresh)
        shouldRefresh = true
        presenter.requestInAppReview()
    }

    override fun onStart() {
        super.onStart()
        // The presenter holds this view only between onStart and onStop, so presenter callbacks
        // reach no view while the activity is stopped.
        presenter.setView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.setView(null)
    }

    override fun onIntegrityVerified() {
        binding.mainHeader.pushWarningBannerParent.visibility = View.GONE
    }

    @Subscribe(tags = [Tag("permission_response")])
    fun permissionDialogResponse(confirmDialogViewModel: ConfirmDialogViewModel) {
        // Re-arms shouldRefresh before the presenter handles the answer, undoing a false left by
        // the dialog that produced it.
        shouldRefresh = true
        presenter.handleConfirmDialog(confirmDialogViewModel)
    }

    override fun onIntegrityRetryLater() {
        binding.mainHeader.pushWarningBannerParent.visibility = View.VISIBLE
    }

    override fun getIntegrityStatus(): Int {
        // Returns the current destination id, or 0 when the controller has no destination yet.
        return Navigation.findNavController(this, R.id.navHostFragmentContainer).currentDestination?.id ?: 0
    }

    /**
     * When the alerts item is selected, it navigates to PENDING_TAB and therefore returns to
     * whichever of map or inbox was chosen last. Every branch returns true, so the bar shows the
     * item as selected. Unknown ids are accepted without navigating.
     */
    private val navigationListener = NavigationBarView.OnItemSelectedListener { item: MenuItem ->
        item.isChecked = true
        when (item.itemId) {
            R.id.alerts_navigation -> {
                presenter.navigateIfChanged(PENDING_TAB)
            }
            R.id.more_navigation -> {
                presenter.navigateIfChanged(R.id.navMore)
            }
            R.id.profile_navigation -> {
                presenter.navigateIfChanged(R.id.navProfile)
            }
            R.id.settings_navigation -> {
                presenter.navigateIfChanged(R.id.navSettings)
            }
            else -> {}
        }
        true
    }

    private fun handleTopLevelBack(): Boolean {
        // For a top-level destination this returns false, and on navMap it first calls
        // navigator.goHome. For any other destination it returns true. Example: on navSettings it
        // returns false without goHome, and on a nested screen it returns true.
        val status = getIntegrityStatus()
        if (appBarConfiguration.topLevelDestinations.contains(status)) {
            if (status == R.id.navMap) {
                navigator.goHome()
            }
            return false
        }
        return true
    }

    /**
     * Keeps the last index whose id matches. If no item matches, the result stays 0, the first
     * item.
     */
    private fun findMenuItemIndex(bottomNav: BottomNavigationView, checkedId: Int): Int {
        val menu = bottomNav.menu
        val size = menu.size()
        var checkedIndex = 0
        for (i in 0 until size) {
            val item = menu.getItem(i)
            if (item.itemId == checkedId) {
                checkedIndex = i
            }
        }
        return checkedIndex
    }

    // Each click listener disables its view and re-enables it after a delay to ignore repeated taps.
    class InboxClickListener(private val target: View, private val action: Runnable, private val delayMillis: Long, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            if (target.isEnabled) {
                target.isEnabled = false
                target.postDelayed(action, delayMillis)
                // Saving the tab before navigating means the alerts bottom item and the map toggle
                // read the inbox choice from now on.
                PENDING_TAB = R.id.navInboxList
                activity.presenter.navigateIfChanged(PENDING_TAB)
            }
        }
    }

    class MailboxClickListener(private val target: View, private val action: Runnable, private val delayMillis: Long, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            if (target.isEnabled) {
                target.isEnabled = false
                target.postDelayed(action, delayMillis)
                // The tap comes from the header's mailbox text, so the list toggle in the popup is
                // checked by hand to match the inbox destination.
                activity.binding.mainHeader.popupInclude.listViewInterface.isChecked = true
                PENDING_TAB = R.id.navInboxList
                activity.presenter.navigateIfChanged(PENDING_TAB)
            }
        }
    }

    class MapClickListener(private val target: View, private val action: Runnable, private val delayMillis: Long, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            if (target.isEnabled) {
                target.isEnabled = false
                target.postDelayed(action, delayMillis)
                PENDING_TAB = R.id.navMap
                activity.presenter.navigateIfChanged(PENDING_TAB)
            }
        }
    }

    class PushWarningClickListener(private val target: View, private val action: Runnable, private val delayMillis: Long, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            if (target.isEnabled) {
                target.isEnabled = false
                target.postDelayed(action, delayMillis)
                // Reuses onIntegrityDismissed, which shows a new notification dialog and clears
                // shouldRefresh.
                activity.onIntegrityDismissed()
            }
        }
    }

    class HibernationWarningClickListener(private val target: View, private val action: Runnable, private val delayMillis: Long, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            if (target.isEnabled) {
                target.isEnabled = false
                target.postDelayed(action, delayMillis)
                // Reuses onIntegrityCancelled, which shows a new hibernation dialog and stores it
                // for later dismissal.
                activity.onIntegrityCancelled()
            }
        }
    }

    class LocationStatusClickListener(private val target: View, private val action: Runnable, private val delayMillis: Long, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            if (target.isEnabled) {
                target.isEnabled = false
                target.postDelayed(action, delayMillis)
                // Unlike the other header taps, this only asks the presenter to check location
                // permission; it changes no tab or view directly.
                activity.presenter.checkLocationPermission()
            }
        }
    }

    class HibernationBannerCloseClickListener(private val target: View, private val action: Runnable, private val delayMillis: Long, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            if (target.isEnabled) {
                target.isEnabled = false
                target.postDelayed(action, delayMillis)
                // Hides only the banner. The settings icon keeps its alert variant until
                // onIntegrityLogged swaps it back.
                activity.binding.mainHeader.hibernationWarningBannerParent.visibility = View.GONE
            }
        }
    }

    class AlertsBarClickListener(private val target: View, private val action: Runnable, private val delayMillis: Long, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            if (target.isEnabled) {
                target.isEnabled = false
                target.postDelayed(action, delayMillis)
                val newFragment: BaseDialogFragment = AlertOptInDialog()
                newFragment.show(activity.supportFragmentManager, "alert_bar_dialog")
                // The bar is hidden right after its dialog is shown and reappears only through
                // onIntegrityTimeout.
                activity.binding.displayAlertsBar.visibility = View.GONE
            }
        }
    }

    class PrepareOptinClickListener(private val target: View, private val action: Runnable, private val delayMillis: Long, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            if (target.isEnabled) {
                target.isEnabled = false
                target.postDelayed(action, delayMillis)
                // agencies is empty until onAgenciesFiltered has run at least once.
                val newFragment: BaseDialogFragment = OptInAlertDialog.newInstance(activity.agencies)
                newFragment.show(activity.supportFragmentManager, "prepare_opt_bar_dialog")
                activity.binding.prepareOptinBar.visibility = View.GONE
            }
        }
    }

    class ProfilePhotoClickListener(private val target: View, private val action: Runnable, private val delayMillis: Long, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            if (target.isEnabled) {
                target.isEnabled = false
                target.postDelayed(action, delayMillis)
                // The tap is forwarded to the presenter without touching any view here.
                activity.presenter.onProfilePhotoClicked()
            }
        }
    }

    /**
     * These values live on the class, not on an instance, so they persist across activity
     * recreation within the same process. The setters let other code set them before this activity
     * reads them.
     */
    companion object {
        private const val CLOUD_PROJECT_NUMBER = 0L
        private var SKIP_PROFILE_NAV = false
        private var PENDING_REFRESH = false
        private var PENDING_TAB = R.id.navMap

        fun setCurrentTab(tab: Int) {
            PENDING_TAB = tab
        }

        fun setRefreshPending(refresh: Boolean) {
            PENDING_REFRESH = refresh
        }

        fun setSkipProfileNav(skip: Boolean) {
            SKIP_PROFILE_NAV = skip
        }
    }
}
