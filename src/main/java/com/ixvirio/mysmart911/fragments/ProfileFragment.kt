/*
 * Hosts an account profile web page in a WebView and connects it to native file pickers, a loading
 * overlay and a presenter. onViewCreated asks the presenter to open its start URL.
 * showSupportEmail receives a URL, configures the WebView and loads it only when the network is
 * up. When the page opens a file chooser, the chrome client stores the WebView's callback and asks
 * the presenter for a picker of the current pickerType. The chosen Uri array returns through
 * onImageSelected, from the PICKER_TYPE bus tag or the document launcher, and is handed to that
 * stored callback. Web data is wiped on back press and on teardown.
 */
package com.ixvirio.mysmart911.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import app.di.AppComponent2
import app.di3.InstanceProvider
import app.databinding.ProfileBinding
import app.dialogs.ImagePickerFragment
import app.dialogs.InviteeListFragment
import app.mvp.view.SupportView
import app.onboarding.dialogs.ConfirmDialogFragment
import app.permissions.ConfirmDialogViewModel
import app.rxbus.Subscribe
import app.rxbus.Tag
import app.ui.input.FragmentKt.addBackPressedCallback
import app.ui.input.isNetworkAvailable
import app.viewmodel.RXViewModel
import accountsettings.ProfilePresenter
import com.ixvirio.mysmart911.MySmart911Application2
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.activities.MainActivity
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel

class ProfileFragment : BaseFragment(), SupportView {

    /**
     * Set false whenever a pick starts and true only when the document launcher returns data.
     */
    private var imageSelected: Boolean = false
    lateinit var presenter: ProfilePresenter

    /**
     * Assigned in onCreateView; every use unwraps it with !!, so callers must run after the view
     * is inflated.
     */
    private var binding: ProfileBinding? = null
    /**
     * Pending chooser callback from the WebView; it is answered once and then nulled, so a later
     * chooser starts fresh.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Recomputed in onPageFinished from the loaded URL and passed to whichever picker the page
     * triggers.
     */
    private var pickerType = "picker_all"

    /**
     * Signs out through the presenter, then removes form data, cache, history, web storage and
     * cookies, so the next load does not reuse the old session; flush writes the cookie removal to
     * storage.
     */
    private fun clearWebData() {
        presenter.signOut()
        binding!!.webView.clearFormData()
        binding!!.webView.clearCache(true)
        binding!!.webView.clearHistory()
        WebStorage.getInstance().deleteAllData()
        var cookieManger = CookieManager.getInstance()
        cookieManger.removeAllCookies(null)
        cookieManger.flush()
    }

    /**
     * Does nothing when the fragment has no context; when offline it shows a toast instead of
     * loading.
     */
    private fun loadUrlIfOnline(url: String) {
        val context = context
        if (context != null) {
            if (context.isNetworkAvailable()) {
                binding!!.webView.loadUrl(url)
            } else {
                Toast.makeText(context, getString(R.string.no_network_body), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun injectDependencies() {
        // Fills the lateinit presenter, so it must run before any presenter call, which is why
        // onCreate calls it first.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this)
    }

    // Removes the page's header and footer elements once it has loaded.
    private fun hideHeaderScript(): String {
        return "javascript:(window.onload = function() { " + "(headerN = document.getElementById('headerN'));" + " headerN.parentNode.removeChild(headerN);" + " (header = document.getElementById('header'));" + " header.parentNode.removeChild(header);" + "(footer = document.getElementById('footer'));" + " footer.parentNode.removeChild(footer);" + "})()"
    }

    private fun setupChromeClient() {
        binding!!.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                // A chooser still waiting for a result is answered with null before the new
                // callback replaces it, so no callback is left unanswered.
                if (this@ProfileFragment.filePathCallback != null) {
                    this@ProfileFragment.filePathCallback!!.onReceiveValue(null)
                }
                this@ProfileFragment.filePathCallback = filePathCallback
                presenter.onPickerTypeSelected(pickerType)
                // Returning true tells the WebView that this fragment will deliver the result
                // through the callback.
                return true
            }
        }
    }

    private fun setupWebViewClient() {
        val viewClient: WebViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                try {
                    // The header-removing script is injected on every resource load as well as
                    // after the page finishes; failures are only printed, so loading carries on.
                    view.loadUrl(hideHeaderScript())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                renderHideLoading()
                // For example, ".../accountMgt/editPersonProfile.action?id=1" gives
                // "picker_images", and any page matching neither URL resets it to "picker_all".
                pickerType = if (url.contains("smart911/accountMgt/editPersonProfileFull.action")) {
                    "picker_docs"
                } else if (url.contains("smart911/accountMgt/editPersonProfile.action")) {
                    "picker_images"
                } else {
                    "picker_all"
                }
                view.loadUrl(hideHeaderScript())
            }

            override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                renderShowLoading(R.string.progress_bar_text_loading)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                renderHideLoading()
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // A redirect while the current page is under accountMgt is reported to the
                // presenter as a profile photo update.
                if (view.url?.contains("accountMgt") == true && request.isRedirect) {
                    presenter.markProfilePhotoUpdated()
                }
                val context = context
                if (context != null && !context.isNetworkAvailable()) {
                    ConfirmDialogFragment.newInstance(ConfirmDialogViewModel(message = getString(R.string.no_internet_connection_message), isCancelable = false))
                        .show(childFragmentManager, "ConfirmDialogFragmentOld")
                    // Returning true cancels the navigation while offline; the dialog cannot be
                    // dismissed by tapping outside it.
                    return true
                }
                if (request.url.toString().endsWith("login.action")) {
                    // A navigation to a URL ending in login.action is stopped, and the presenter
                    // opens its start URL again instead.
                    view.stopLoading()
                    presenter.openSsoUrl()
                    return true
                } else if (request.url.toString().contains("/smart911/accountMgt/addressConfirmPost.action") || request.url.toString().contains("/smart911/accountMgt/dashboard.action?isMySmartAppUser=true") || request.url.toString().contains("smart911/accountMgt/editPersonProfile.action")) {
                    // These address, dashboard and profile pages flag MainActivity to refresh, but
                    // still load normally because false is returned below.
                    MainActivity.setRefreshPending(true)
                }
                return false
            }
        }
        binding!!.webView.webViewClient = viewClient
    }

    private fun setupWebView(url: String) {
        binding!!.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val webReadSettings = binding!!.webView.settings
        // Wide viewport with overview mode fits the page to the screen width; pinch zoom stays on
        // while the on-screen zoom buttons are hidden.
        webReadSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webReadSettings.allowFileAccess = true
        webReadSettings.javaScriptEnabled = true
        webReadSettings.allowContentAccess = false
        webReadSettings.useWideViewPort = true
        webReadSettings.loadWithOverviewMode = true
        webReadSettings.builtInZoomControls = true
        webReadSettings.displayZoomControls = false
        // Both clients are attached before loading, so the first page's start, finish and chooser
        // events reach them.
        setupWebViewClient()
        setupChromeClient()
        loadUrlIfOnline(url)
    }

    override fun showSupportEmail(url: String) {
        setupWebView(url)
    }

    override fun onResume() {
        super.onResume()
        // The presenter holds this view only between onResume and onPause.
        presenter.setView(this)
    }

    override fun onPause() {
        presenter.setView(null)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        addBackPressedCallback(this) {
            // The lambda's false result is passed on to addBackPressedCallback after the web data
            // has been wiped.
            clearWebData()
            false
        }
        presenter.openSsoUrl()
        presenter.requestInAppReview()
    }

    fun setupMenu() {
        // Without this call, the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected are not invoked.
        setHasOptionsMenu(true)
    }
            override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_profile, menu)
            }

            override fun onPrepareOptionsMenu(menu: Menu) {
                // The share item is made visible every time the menu is prepared.
                menu.findItem(R.id.action_share).isVisible = true
            }

            override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    // Tapping share asks the presenter to verify the mobile phone.
                    R.id.action_share -> presenter.verifyMobilePhone()
                }
                return false
            }

    override fun requestReview() {
        // Posts an empty RXViewModel under the IN_APP_REVIEW_SHOW tag for whichever bus subscriber
        // shows the review prompt.
        InstanceProvider.getInstance().post("IN_APP_REVIEW_SHOW", RXViewModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        // Injection comes first because attachView needs the lateinit presenter to be set.
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Runs while the binding still exists, because clearWebData reaches the WebView through
        // it; the presenter is then detached and subscriptions disposed.
        clearWebData()
        presenter.detachView()
        getDisposables().clear()
        presenter.setView(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        clearWebData()
        super.onDestroy()
    }

    @Subscribe(tags = [Tag("PICKER_TYPE")])
    fun onImageSelected(viewModel: RXViewModel) {
        renderHideLoading()
        val payload = viewModel.payload
        var uro: Array<Uri>? = null
        // Only an array whose first element is a Uri is passed on; anything else sends null, which
        // the WebView treats as a cancelled choice.
        if (payload is Array<*> && payload[0] is Uri) {
            uro = payload as Array<Uri>
        }
        filePathCallback?.onReceiveValue(uro)
        filePathCallback = null
        // Any pick result, even a cancelled one, flags MainActivity to refresh.
        MainActivity.setRefreshPending(true)
    }

    override fun renderHideLoading() {
        binding!!.loadingView.root.setVisibility(View.GONE)
    }

    override fun renderShowLoading(progress: Int) {
        binding!!.loadingView.root.setVisibility(View.VISIBLE)
    }

    override fun onSupportCallClicked() {
        imageSelected = false
        MainActivity.setSkipProfileNav(true)
        // Opens the system document picker limited to PDF files, after flagging MainActivity to
        // skip its profile navigation.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/pdf"
        pickDocumentLauncher.launch(intent)
    }

    override fun onSupportChatClicked() {
        imageSelected = false
        // Shows the image picker dialog with the pickerType chosen for the current page.
        val fragment = ImagePickerFragment.FACTORY.newInstance(pickerType)
        fragment.show(childFragmentManager, "FilePickerDialogFragment")
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is started, as the
     * Activity Result API requires. Each outcome calls onImageSelected: RESULT_OK with data sends
     * a one-Uri array built from dataString, and cancel or missing data sends an empty model, so
     * the chooser is always answered.
     */
    private val pickDocumentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                imageSelected = true
                var rxvm = RXViewModel()
                rxvm.payload = arrayOf(Uri.parse(data.dataString))
                onImageSelected(rxvm)
            } else {
                var rxvm = RXViewModel()
                onImageSelected(rxvm)
            }
        } else {
            var rxvm = RXViewModel()
            onImageSelected(rxvm)
        }
    }

    override fun showErrorMessage(errorMessageViewModel: ErrorMessageViewModel) {
        // Skipped when detached; the title is read from the resource id and the message is used as
        // given.
        if (context != null) {
            val errorTitle = getString(errorMessageViewModel.errorMessageTitleId)
            ConfirmDialogFragment.newInstance(ConfirmDialogViewModel(title = errorTitle, message = errorMessageViewModel.errorMessage, negativeButtonText = ""))
                .show(childFragmentManager, "ConfirmDialogErrorMessage")
        }
    }

    override fun onSupportClosed() {
        // Closing support opens the invitee list dialog on the child fragment manager.
        val dialogFragment = InviteeListFragment()
        dialogFragment.show(childFragmentManager, "InviteHouseholdDialogFragment")
    }
}
