/*
 * Shows the public alerts passed to the constructor in a RecyclerView, and tapping one opens the
 * inbox details destination for that message. The view binding exists only from onCreateView to
 * onDestroyView. requireBinding throws outside that span, so the recycler is set up in
 * onViewCreated, once the binding has been inflated. The adapter and the list are fields, so they
 * survive view recreation, while each new view gets a fresh layout manager, divider and adapter
 * attachment.
 */
package app.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.InboxMessageType;
import com.ixvirio.mysmart911.fragments.BaseFragment;

import alerts.PublicAlertViewModel;

import app.databinding.ClusterInfoWindowBinding;

import decorations.RecyclerDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ui.recycler.ItemListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AlertsListFragment extends BaseFragment {
    private ClusterInfoWindowBinding binding;
    /**
     * The caller's list instance, handed unchanged to the adapter in setUpRecycler.
     */
    private final List alertItems;
    private final ItemListAdapter adapter;

    /**
     * Used when the system recreates the fragment; the alerts are not kept across that, so the
     * list starts empty.
     */
    public AlertsListFragment() {
        this(new ArrayList());
    }

    public AlertsListFragment(List alertItems) {
        super();
        this.alertItems = alertItems;
        this.adapter = new ItemListAdapter();
    }

    /**
     * Throws through checkNotNull if called before onCreateView or after onDestroyView.
     */
    private final ClusterInfoWindowBinding requireBinding() {
        ClusterInfoWindowBinding clusterInfoWindowBinding = binding;
        Intrinsics.checkNotNull(clusterInfoWindowBinding);
        return clusterInfoWindowBinding;
    }

    private final void setUpRecycler() {
        RecyclerView recyclerView = requireBinding().clusterInfoWindowRecycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(recyclerView.getContext(), ContextCompat.getDrawable(requireContext(), R.drawable.custom_recycler_separator_view), 1, 0, 0));
        this.adapter.setItemClickListener(new ItemListAdapter.ItemClickListener() {

            @Override
            public void onItemClick(PublicAlertViewModel item) {
                // Sends the alert's group id, its message id and the public message type as
                // arguments, so the details screen can find the message.
                NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(AlertsListFragment.this);
                Bundle bundle = new Bundle();
                bundle.putString("messageGroupId", item.getGroupId());
                bundle.putString("messageId", item.getMessageId());
                bundle.putString("messageType", InboxMessageType.Companion.getMESSAGE_TYPE_PUBLIC());
                Unit unit = Unit.INSTANCE;
                navController.navigate(R.id.navInboxDetails, bundle);
            }
        });
        recyclerView.setAdapter(this.adapter);
        // The items are set after the adapter is attached, and notifyDataSetChanged makes the list
        // draw them.
        this.adapter.setItems(this.alertItems);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setUpRecycler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ClusterInfoWindowBinding.inflate(inflater, container,  false);
        LinearLayout root = requireBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view, so it is detached here. Otherwise it would keep an
        // observer pointing at the destroyed RecyclerView.
        requireBinding().clusterInfoWindowRecycler.setAdapter(null);
        this.binding = null;
        super.onDestroyView();
    }
}
