/*
 * Runs the registration flow inside a navigation host. onCreate inflates the layout, injects the
 * presenter and wires the toolbar to the navigation controller, then passes the starting route
 * from the launch arguments to the presenter. Fragments drive navigation and app bar visibility
 * through the callbacks below, and every destination change is reported to the presenter. The
 * presenter holds this activity as its view only between onStart and onStop.
 */
package com.ixvirio.mysmart911.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.navigation3.RegistrationActivityArgs
import com.ixvirio.mysmart911.MySmart911Application2
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel
import com.ixvirio.mysmart911.fragments.registration.WelcomeFragment
import com.ixvirio.mysmart911.views.BaseActivity
import app.databinding.RegistrationBinding
import app.di.AppComponent2
import javax.inject.Inject
import loading.LoadingView
import app.di2.AuthenticationModule
import app.presenters.RegistrationPresenter

class RegistrationActivity : BaseActivity(),
        LoadingView, WelcomeFragment.OnWelcomeFragmentListener {

    val viewModel by navArgs<RegistrationActivityArgs>()
    /**
     * Resolved on first use from the host fragment in the inflated layout, so it must not be
     * touched before setContentView in onCreate.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.navRegistrationHostFragmentContainer) as
                NavHostFragment).navController
    }
    @Inject
    lateinit var presenter: RegistrationPresenter
    private lateinit var binding: RegistrationBinding
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * The navigation graph handles Up first; the default behaviour runs only when it has nothing
     * to pop.
     */
    override fun onSupportNavigateUp() = navController.navigateUp() || super.onSupportNavigateUp()

    override fun navigateBack() {
        navController.popBackStack()
    }

    override fun hideAppBar() {
        binding.appBarLayout.visibility = View.GONE
    }

    override fun showAppBar() {
        binding.appBarLayout.visibility = View.VISIBLE
    }

    override fun navigateHome() {
        navigator.openMain()
    }

    // Anonymous registration is done: the user goes on to the main screen.
    override fun onContinue() {
        navigator.openMain()
    }

    override fun navigateTo(navId: Int) {
        navController.navigate(navId)
    }

    fun injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent)
                .build().registrationComponentFactory().create(AuthenticationModule()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerBackCallback { isAppBarVisible }

        binding = RegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        injectDependencies()
        // Injection must come first, because presenter is a lateinit field filled by
        // injectDependencies.
        presenter.attach(this, disposables)
        setSupportActionBar(binding.toolbar)
        with(supportActionBar) {
            this ?: return@with
            setDisplayHomeAsUpEnabled(true)
        }

        navController.setGraph(R.xml.registration_navigation)
        // navWelcome is the only top-level destination, so the toolbar shows no Up arrow there and
        // shows one on every other screen.
        appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.navWelcome)).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // Registered after setGraph so the presenter hears of every destination, including the
        // navigation it triggers through navigateToRoute below.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            presenter.handleRouteSelection(destination.id)
        }
        val formattedAppVersion = String.format("%s.%s", "4.0.2", 373)
        presenter.updateDeviceValues(DeviceValuesModel(appOsType = "android",
                appOsVersion = Build.VERSION.RELEASE, appVersion = formattedAppVersion))
        presenter.navigateToRoute(viewModel.route)
    }

    override fun onStart() {
        super.onStart()
        presenter.view = this
    }

    override fun onStop() {
        super.onStop()
        presenter.view = null
    }

    // On the welcome screen back leaves the flow; elsewhere it is only handled while the app bar shows
    private val isAppBarVisible: Boolean
        get() {
            // The elvis operator binds tighter than ==, so a missing destination compares 0 with
            // navWelcome. On the welcome screen the user is sent home and false is returned.
            if (navController.currentDestination?.id ?: 0 == R.id.navWelcome) {
                navigator.goHome()
                return false
            }
            return binding.appBarLayout.visibility == View.VISIBLE
        }


}
