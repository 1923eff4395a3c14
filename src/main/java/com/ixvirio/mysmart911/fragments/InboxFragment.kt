/*
 * Shows the inbox message list and acts as the view half of InboxPresenter3, which is injected and
 * attached in onCreate, receives this view in onStart and loses it in onStop. The presenter calls
 * back into setItems, showListEmpty, addItem, the loading methods and showErrorMessage to drive
 * the screen. Refresh requests come from the first view creation, pull-to-refresh and a
 * "notificationBroadcast" bus event. Touch input reaches the presenter by two paths: long presses
 * through SwipeHelper and taps, with the tapped view id, through RecyclerTapListener. The layout
 * binding is created in onCreateView and read through binder, so view callbacks must arrive after
 * that.
 */
package com.ixvirio.mysmart911.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InboxFragmentBinding
import app.di.AppComponent2
import app.di2.UserUseCaseFactory
import app.inbox3.InboxPresenter3
import app.onboarding.dialogs.ConfirmDialogFragment
import app.permissions.ConfirmDialogViewModel
import app.person.adapter.InboxAdapter
import app.rxbus.Subscribe
import app.rxbus.Tag
import app.ui.input.NavControllerKt.navigateActionIfCurrent
import app.viewmodel.InboxMessageViewModel
import com.ixvirio.mysmart911.MySmart911Application2
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.activities.MainActivity
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel
import inbox.InboxListView
import javax.inject.Inject
import recyclerview.scroll.RecyclerHost
import recyclerview.scroll.RecyclerViewWrapper
import touch.RecyclerTapListener
import touch.SwipeHelper
import touch.TapCallback

class InboxFragment : BaseFragment(), InboxListView {

    /**
     * Set in onCreateView and read through binder.
     */
    private var binding: InboxFragmentBinding? = null
    /**
     * Created once per fragment instance and reattached to the RecyclerView each time setupViews
     * runs.
     */
    private val adapter = InboxAdapter()

    private var swipeHelper: SwipeHelper? = null

    @Inject
    lateinit var presenter: InboxPresenter3

    /**
     * Stays null unless the host context implements InboxCountListener, in which case badge
     * updates are skipped.
     */
    private var countListener: InboxCountListener? = null

    interface InboxCountListener {
        fun updateBadgeCount(totalMessages: Int)
    }

    /**
     * Builds the empty-state sub-header from three strings joined by spaces and ending with a
     * period, and colours part of it blue; returns null when the fragment has no context.
     */
    private fun createHighlightedText(): Spannable? {
        context?.let {
            val boldText = getString(R.string.but)
            val alertText = getString(R.string.check_out_map_view)
            val forAlertText = getString(R.string.for_other_alerts)
            val highlightedText = String.format("%1\$s %2\$s %3\$s.", boldText, alertText, forAlertText)
            val spannable: Spannable = SpannableString(highlightedText)
            val color = ForegroundColorSpan(Color.BLUE)
            // The span runs from the space after boldText to the end of alertText; with a
            // 3-character boldText and a 14-character alertText it covers indices 3 to 18.
            spannable.setSpan(
                color,
                boldText.length,
                boldText.length + 1 + alertText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return spannable
        }
        return null
    }

    /**
     * Throws NullPointerException if read before onCreateView has set binding.
     */
    private val binder: InboxFragmentBinding
        get() = binding!!

    /**
     * Fills presenter; it must run before any presenter call, which is why onCreate calls it
     * first.
     */
    private fun initInjection() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inboxComponentFactory().create(UserUseCaseFactory()).inject(this)
    }

    private fun onTextClick(view: View) {
        navigateToMap()
    }

    private fun onAlertItemClick(message: InboxMessageViewModel) {
        presenter.showMessageAt(message, null, 0)
    }

    private fun onMessageItemClick(message: InboxMessageViewModel) {
        presenter.showMessageAt(message, null, 0)
    }

    private fun setupSwipeHelper(recyclerView: RecyclerView) {
        swipeHelper = SwipeHelper(
            RecyclerViewWrapper(recyclerView),
            object : SwipeHelper.Callback {
                // Every row may be swiped.
                override fun isSwipeable(position: Int): Boolean {
                    return true
                }

                override fun onLongPress(recyclerView: RecyclerHost, position: Int) {
                    onLongPressed(recyclerView as RecyclerViewWrapper, position)
                }

                override fun onSingleTap(recyclerView: RecyclerHost, position: Int) {
                    onTapped(recyclerView as RecyclerViewWrapper, position)
                }

                // Single taps are left empty here because the RecyclerTapListener added below
                // handles them.
                private fun onTapped(recyclerView: RecyclerViewWrapper, position: Int) {

                }

                private fun onLongPressed(recyclerView: RecyclerViewWrapper, position: Int) {
                    // A long press reports only the row position to the presenter.
                    presenter.onItemClick(position)
                }
            })

        swipeHelper?.apply {
            // The long-press timeout is 6 * 1000 and the tap timeout is 200, in the helper's own
            // time units.
            setLongPressTimeout(6 * 1000)
            setTapTimeout(200)
            // The helper is both the touch listener and a scroll listener; the cast requires its
            // scrollListener to be a RecyclerView.OnScrollListener.
            recyclerView.setOnTouchListener(this)
            recyclerView.addOnScrollListener(scrollListener as RecyclerView.OnScrollListener)
        }
        val tapCallback: TapCallback = object : TapCallback {
            override fun onTap(view: View, position: Int) {
                // The view id lets the presenter tell which child of the row was tapped.
                presenter.onItemViewClicked(position, view.id)
            }
        }

        recyclerView.context?.let {
            recyclerView.addOnItemTouchListener(
                RecyclerTapListener(
                    it,
                    tapCallback
                ))
        }
    }

    /**
     * Without a context nothing is set up, so the list has no layout manager or adapter.
     */
    private fun setupViews() {
        context?.let {
            binder.recyclerView.apply {
                layoutManager = LinearLayoutManager(it)
                adapter = this@InboxFragment.adapter
                addItemDecoration(
                    DividerItemDecoration(
                        it,
                        DividerItemDecoration.VERTICAL
                    )
                )
                setupSwipeHelper(this)
            }

            binder.swipeRefresh.apply {
                setColorSchemeResources(R.color.KColorSplashTopThirdGreen,
                    R.color.KColorSplashMiddleThirdGreen, R.color.KColorSplashBottomThirdGreen)

                setOnRefreshListener {
                    // Pull-to-refresh uses refresh(false), while the push notification handler
                    // uses refresh(true).
                    refreshMessages()
                }
            }
        }
    }

    private fun refreshMessages() {
        presenter.refresh(false)
    }

    private fun navigateToMap() {
        context?.let {
            // Selects the map tab before navigating so the tab state matches the new screen.
            MainActivity.setCurrentTab(R.id.navMap)
            navigateActionIfCurrent(findNavController(), InboxDirections.toMap(), R.id.navInboxList)
        }
    }

    override fun showListLoading() {
        // Touch handling is paused while the list loads and resumed in hideListLoading.
        swipeHelper?.pause()
    }

    override fun hideListLoading() {
        swipeHelper?.resume()
    }

    override fun onStart() {
        super.onStart()
        // The presenter holds this view only between onStart and onStop.
        presenter.setView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.setView(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Runs after setupViews so that results delivered to setItems find the binding and adapter
        // ready.
        presenter.refresh()
    }

    @Suppress("UNCHECKED_CAST")
    override fun setItems(messages: List<Any>, totalMessages: Int) {
        // The badge shows the presenter's totalMessages, not the size of messages.
        countListener?.updateBadgeCount(totalMessages)
        binder.apply {
            emptyStateLayout.visibility = View.GONE
            recyclerView.apply {
                visibility = View.VISIBLE
            }
            swipeRefresh.isRefreshing = false

        }
        // Every element must be an InboxMessageViewModel. The adapter gets a copy as its items,
        // and the original list is kept as emptyItems, which getItems returns.
        adapter.setItems(messages.toMutableList() as List<InboxMessageViewModel>?)
        adapter.setEmptyItems(messages as List<InboxMessageViewModel>)
        adapter.notifyDataSetChanged()
        // Each call replaces the previous click listener.
        adapter.setOnItemClickListener { message ->
            run {
                onMessageItemClick(message)
            }
        }
    }

    override fun showListEmpty() {
        // The text is built before binder is touched; if it is null, the sub-header keeps its
        // current text.
        val highlightedText = createHighlightedText()
        binder.apply {
            recyclerView.apply {
                visibility = View.GONE
            }
            emptyStateLayout.apply {
                visibility = View.VISIBLE
            }
            swipeRefresh.isRefreshing = false

            noMessagesSubHeader.apply {
                highlightedText?.let {
                    text = it
                }
                this.setOnClickListener { view -> onTextClick(view) }
            }

            // Clearing both adapter lists makes getItems return an empty list while the empty
            // state is shown.
            adapter.setItems(ArrayList())
            adapter.setEmptyItems(emptyList())
            adapter.notifyDataSetChanged()
            adapter.setOnItemClickListener { message ->
                run {
                    onAlertItemClick(message)
                }
            }
        }
    }

    /**
     * Opens the detail screen for the given message rather than adding a row; the fourth and fifth
     * arguments are fixed at false and 0.
     */
    override fun addItem(
        messageId: String,
        messageGroupId: String,
        messageType: String,
        isWelcomeMessage: Boolean
    ) {
        context?.let {
            navigateActionIfCurrent(findNavController(), InboxDirections.toInboxDetailsFragment(messageId, messageGroupId, messageType, false, 0, isWelcomeMessage), R.id.navInboxList)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only hosts implementing the interface receive badge counts.
        if (context is InboxCountListener) {
            countListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attach, because presenter is lateinit.
        initInjection()
        presenter.attach(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InboxFragmentBinding.inflate(inflater, container, false)
        val view = binder.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calls presenter.start and clears the disposables each time the view is torn down.
        presenter.start()
        disposables.clear()
    }

    /**
     * The payload is ignored; any event with this tag triggers refresh(true).
     */
    @Subscribe(tags = [Tag("notificationBroadcast")])
    fun onPushNotificationMessageReceived(value: Any) {
        presenter.refresh(true)
    }

    override fun renderHideLoading() {
        binder.apply {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * The value argument is not used.
     */
    override fun renderShowLoading(value: Int) {
        binder.apply {
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun showErrorMessage(errorMessageViewModel: ErrorMessageViewModel) {
        // Stops the refresh spinner so it does not keep spinning behind the dialog.
        binder.swipeRefresh.isRefreshing = false
        ConfirmDialogFragment.newInstance(
            ConfirmDialogViewModel(
                getString(errorMessageViewModel.errorMessageTitleId),
                errorMessageViewModel.errorMessage,
                negativeButtonText = ""
            )
        ).show(
                parentFragmentManager,
            "ConfirmDialogErrorMessage"
        )
    }

    override fun getItems(): List<*> {
        // Returns the list last passed to setEmptyItems, which is the full set from setItems or
        // empty after showListEmpty.
        return adapter.emptyItems
    }

    companion object
}
