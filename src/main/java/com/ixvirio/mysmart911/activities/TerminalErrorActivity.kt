/*
 * Shows a terminal error screen with a static map, a location status line in the toolbar and a
 * badge icon. The error itself goes to the presenter as a dialog built from the launch intent's
 * extras. The presenter is attached in onCreate, holds this activity as its view between onStart
 * and onStop, and is detached in onDestroy after the disposables are released. Presenter callbacks
 * and bus events mostly open other screens through the navigator or show dialogs.
 */
package com.ixvirio.mysmart911.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.ixvirio.mysmart911.MySmart911Application2
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.domain.models.location.LocationSettingsModel
import com.ixvirio.mysmart911.views.BaseActivity
import app.onboarding.dialogs.ConfirmDialogFragment
import app.permissions.ConfirmDialogViewModel
import app.databinding.TerminalErrorBinding
import app.di.AppComponent2
import app.dialogs.AppUpdateFragment
import events.LaunchPlayStoreEvent
import integrity.IntegrityCheckQaDialogFragment
import javax.inject.Inject
import app.mvp.view.LocationSettingsView
import accountsettings.LocationStatusPresenter
import app.rxbus.Subscribe
import app.rxbus.Tag

class TerminalErrorActivity: BaseActivity(), LocationSettingsView, OnMapReadyCallback {

    @Inject
    lateinit var presenter: LocationStatusPresenter
    private lateinit var binding: TerminalErrorBinding

    /**
     * Null until onMapReady runs; moveMapToLocation does nothing while it is null.
     */
    private var googleMap: GoogleMap? = null

    private fun injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent)
                .build().inject(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TerminalErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupErrorIcon()
        injectDependencies()
        presenter.attachView(this)
        presenter.checkAnonymousUser()

        val supportMapFragment = supportFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment
        supportMapFragment.getMapAsync(this)
        presenter.refreshLocationStatus()
        showErrorFromIntent()
    }

    public override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        presenter.detach()
    }

    override fun onPause() {
        super.onPause()
        // Because the activity finishes whenever it leaves the foreground, it is never resumed
        // from the back stack, and returning here needs a new launch.
        finish()
    }

    override fun onStart() {
        super.onStart()
        presenter.setView(this)
    }

    override fun onStop() {
        presenter.setView(null)
        super.onStop()
    }

    // Draws a "0" centred on the given icon
    private fun createBadgeDrawable(original: Bitmap): Drawable? {
        return try {
            val textPaint = Paint()
            textPaint.setTypeface(Typeface.DEFAULT)
            textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.text_size_normal).toFloat())
            textPaint.setColor(Color.WHITE)
            // Canvas can only draw on a mutable bitmap, so the icon is copied as a mutable
            // ARGB_8888 bitmap.
            val mutableBitmap = original.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(mutableBitmap)
            // This is the measured text width, and it centres the text horizontally: a 48 px wide
            // icon with text 10 px wide gives x = (48 - 10) / 2 = 19.
            val textSize = textPaint.measureText("0").toInt()
            // Centres the text vertically about its baseline and then lifts it 6 px. With height
            // 48, ascent -14 and descent 4, this gives 24 - (-10 / 2) - 6 = 23.
            val yPos = (canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2 - 6).toInt()
            canvas.drawText("0", ((canvas.width - textSize) / 2).toFloat(), yPos.toFloat(), textPaint)
            BitmapDrawable(resources, mutableBitmap)
        } catch (ex: Exception) {
            // Any exception while drawing yields null, so the message count view is left without a
            // start icon.
            null
        }
    }

    private fun setupErrorIcon() {
        // Clearing the tint list lets the menu icons keep their own colours.
        binding.bottomNavigation.setItemIconTintList(null)
        val originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_warning_24dp)
        binding.toolBar.messageCountTextView.setCompoundDrawablesWithIntrinsicBounds(
                createBadgeDrawable(originalBitmap), null, null, null)
    }

    private fun showErrorFromIntent() {
        val bundle = intent.extras
        // getString gives null for a missing key, so an absent message falls back to the generic
        // error text.
        val message = bundle?.getString("terminal_error_message")
                ?: getString(R.string.error_something_wrong)
        val stateType = bundle?.getInt("terminal_error_type") ?: 0
        // Bundle.getInt returns 0 for a missing key, so the 0 and -1 defaults apply only when the
        // intent has no extras at all. An intent from createIntent therefore gives the generic
        // message, type 0 and download state -1.
        val downloadState = bundle?.getInt("download_state") ?: -1
        presenter.showErrorDialog(message, stateType, downloadState)
    }

    override fun showLocationSettings(locationSettingsModel: LocationSettingsModel) { }

    override fun setLocationRange(colorRes: Int, stringRes: Int) {
        binding.toolBar.locationStatusTextView.setText(getString(stringRes))
        // colorRes is a drawable resource id placed at the start, and the zeros leave the other
        // three sides empty.
        binding.toolBar.locationStatusTextView
                .setCompoundDrawablesWithIntrinsicBounds(colorRes, 0, 0, 0)
    }

    override fun setLocationAccuracy(locationAccuracy: Int) {
        AppUpdateFragment(locationAccuracy).show(supportFragmentManager, "AppUpdateDialogFragment")
    }

    override fun showWarningDialog(message: String, iconRes: Int, type: String) {
        val title = getString(R.string.app_name)
        val btnCancel = ""
        // The retry label is read as a string resource from the id passed as iconRes.
        val btnRetry = getString(iconRes)
        val confirmDialogViewModel = ConfirmDialogViewModel(title, message,
                null, btnRetry, btnCancel, type, false)
        ConfirmDialogFragment.newInstance(confirmDialogViewModel)
                .show(supportFragmentManager, "ConfirmDialogFragment")
    }

    /**
     * Receives a ConfirmDialogViewModel posted on the bus under the ConfirmDialog tag and lets the
     * presenter decide the outcome.
     */
    @Subscribe(tags = [Tag("ConfirmDialog")])
    fun onConfirmTerminalError(confirmDialog: ConfirmDialogViewModel) {
        presenter.confirmTerminalError(confirmDialog)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val mapSettings = googleMap.uiSettings
        mapSettings.setZoomControlsEnabled(false)
        // With zoom controls and all gestures off, the map only shows the position set in code.
        mapSettings.setAllGesturesEnabled(false)
        this.googleMap = googleMap
        moveMapToLocation(locationSettings)
    }

    override fun onLocationSaved() {
        IntegrityCheckQaDialogFragment()
                .show(supportFragmentManager, "IntegrityCheckQaDialogFragment")
    }

    override fun onLocationCleared() {
        binding.bottomNavigation.menu.removeItem(R.id.action_profile)
    }

    override fun onLocationDisabled() {
        navigator.openDateSettings()
    }

    override fun onLocationEnabled() {
        navigator.openPlayStore()
    }

    override fun onLocationRequested() {
        navigator.openRegistration()
    }

    @Subscribe(tags = [Tag("IntegrityCheckQaDialogFragment")])
    fun onLaunchPlayStore(launchPlayStoreEvent: LaunchPlayStoreEvent) {
        navigator.openPlayStore()
    }

    private fun moveMapToLocation(locationSettings: LocationSettingsModel) {
        // Centres the map on the saved coordinates at zoom 12, converting them to Double for
        // LatLng.
        googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                                locationSettings.latitude.toDouble(),
                                locationSettings.longitude.toDouble()
                        ),
                        12f
                )
        )
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TerminalErrorActivity::class.java)
        }
    }
}
