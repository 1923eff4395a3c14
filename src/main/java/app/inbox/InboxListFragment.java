/*
 * Fragment that inflates the inbox list layout and exposes its recycler view, swipe-refresh,
 * empty-message layout, progress bar and sub-header through getters. The host must implement
 * OnFragmentLoadedListener. onAttach casts the context to it, and onCreateView calls it once the
 * views are looked up. onDetach drops the reference so the fragment stops holding the host after
 * detaching.
 */
package app.inbox;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvirio.mysmart911.R;

public class InboxListFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, and null outside that span.
     */
    private OnFragmentLoadedListener mCallback;
    /**
     * These view fields are assigned only in onCreateView, so the getters return null until the
     * view has been created.
     */
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private RelativeLayout noMessageLayout;
    private ProgressBar progressBar;
    private TextView noMessagesSubHeader;

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public RelativeLayout getNoMessageLayout() {
        return noMessageLayout;
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return this.swipeRefresh;
    }

    public TextView getNoMessagesSubHeader() {
        return this.noMessagesSubHeader;
    }

    public interface OnFragmentLoadedListener {

        void onFragmentLoaded();
    }

    /**
     * Verify that the host activity implements the callback interface
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the host activity has implemented the callback interface
        // If not, it throws an exception
        try {
            mCallback = (OnFragmentLoadedListener) context;
        } catch (ClassCastException e) {
            // The rethrow adds the context's toString to the message so the failing host can be
            // identified.
            throw new ClassCastException(context.toString()
                    + " must implement  OnFragmentLoadedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_inbox_list_messages, container, false);
        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
            noMessageLayout = (RelativeLayout) view.findViewById(R.id.noMessageParentLayout);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            // This relies on onAttach having already set mCallback, which the fragment lifecycle
            // guarantees before onCreateView. noMessagesSubHeader is assigned only after this
            // call. So a listener that calls getNoMessagesSubHeader inside onFragmentLoaded gets
            // null on first creation, or the view from a previous creation.
            mCallback.onFragmentLoaded();
            noMessagesSubHeader = view.findViewById(R.id.noMessagesSubHeaderTextView);
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding the activity after it has
        // detached.
        mCallback = null;
    }
}
