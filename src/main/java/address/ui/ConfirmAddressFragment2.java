/*
 * Shows the results of an address confirmation: the last address in the list given to newInstance
 * is presented as the confirmed address, and the rest appear as suggestions in a RecyclerView.
 * Tapping the use-this text or a suggestion posts an AddressHolder for that address to EventBus on
 * a later Handler turn, and tapping the confirm text pops the back stack. The list and an optional
 * incident id travel through the fragment arguments, which onCreateView reads once the views are
 * found.
 */
package address.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.response.GeoAddress;
import com.ixvirio.mysmart911.util.recycler.RecyclerViewSmoothScroller;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;

import app.address.AddressListAdapter;

import java.util.ArrayList;

import model.AddressHolder;

import org.greenrobot.eventbus.EventBus;

import util.StringUtils;

public class ConfirmAddressFragment2 extends Fragment {
  private TextView confirmAddressText;
  private RecyclerView suggestedAddressesRecycler;
  private TextView addressTextView, useThisAddressText;

  private String incidentId = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View returnView = inflater.inflate(R.layout.fragment_confirm_address, container, false);
    if (returnView != null) {
      returnView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
    confirmAddressText = returnView.findViewById(R.id.confirm_address_text);
    suggestedAddressesRecycler = returnView.findViewById(R.id.suggested_addresses_recycler_view);

    // The layout manager is set only when getContext() is non-null.
    if (getContext() != null) suggestedAddressesRecycler.setLayoutManager(new RecyclerViewSmoothScroller(getContext()));

    suggestedAddressesRecycler.setItemAnimator(new DefaultItemAnimator());

    suggestedAddressesRecycler.setHasFixedSize(true);

    addressTextView = returnView.findViewById(R.id.address_textView);
    useThisAddressText = returnView.findViewById(R.id.address_use_this);

    if (getArguments() != null) {
      if (getArguments().containsKey("ARGUMENT_ADDRESSES")
          && getArguments().getSerializable("ARGUMENT_ADDRESSES") instanceof ArrayList) {
        // A copy is passed because showAddresses removes the last element, so the removal changes
        // the copy and not the list held in the arguments.
        this.showAddresses(new ArrayList((ArrayList) getArguments().getSerializable("ARGUMENT_ADDRESSES")));
      }

      this.incidentId = getArguments().getString("INCIDENT_ID");
    }

    return returnView;
  }

  /**
   * Elements must be GeoAddress instances, since showAddresses casts the last one and hands the
   * rest to the adapter.
   */
  public static ConfirmAddressFragment2 newInstance(ArrayList addresses, String incidentId) {
    ConfirmAddressFragment2 fragment = new ConfirmAddressFragment2();
    Bundle args = new Bundle();
    args.putSerializable("ARGUMENT_ADDRESSES", addresses);
    args.putString("INCIDENT_ID", incidentId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Changes the given list. Example: [a, b, c] shows c as the confirmed address and a, b as
   * suggestions, leaving the list as [a, b]. A null or empty list changes nothing.
   */
  public void showAddresses(ArrayList addresses) {
    if (addresses != null && addresses.size() > 0) {
      GeoAddress confirmedAddress = (GeoAddress) addresses.get(addresses.size() - 1);

      // getColor returns an ARGB int; %X prints it in hex, and substring(2) drops the first two
      // digits, which are the alpha byte when the value has eight digits.
      String hintColor = String.format("%X",
          getResources().getColor(R.color.KColorLinkBlue)).substring(2);
      confirmAddressText.setText(StringUtils.colorText(getString(R.string.confirm_address_message),
          hintColor));
      confirmAddressText.setOnClickListener(this::onCloseClicked);

      addresses.remove(addresses.size() - 1);
      AddressListAdapter addressListAdapter =
          new AddressListAdapter(getContext(), addresses,
              (address, position) -> onSuggestedAddressClicked(address, position));
      suggestedAddressesRecycler.setAdapter(addressListAdapter);
      addressTextView.setText(confirmedAddress.getFormattedAddress());
      if (useThisAddressText != null) {
        // The listener captures confirmedAddress, so later changes to the list do not affect which
        // address is posted.
        useThisAddressText.setOnClickListener(v -> logAddressConfirmed(confirmedAddress, v));
      }
    }
  }

  private void onCloseClicked(View view) {
    if (getFragmentManager() != null) getFragmentManager().popBackStack();
  }

  private void logAddressConfirmed(GeoAddress address, View v) {
    String description = getString(R.string.log_report_confirm_address_description_short_alt);
    String summary = getString(R.string.log_report_confirm_address_summary_short);
    BugseeEventModel eventModel =
        new BugseeEventModel(summary, description, this.incidentId, null);

    // Posting is deferred to a later turn of the calling thread's Looper instead of happening
    // inside the click handler.
    new Handler().post(() -> postConfirmedAddress(address));
  }

  private void logSuggestionSelected(int index) {
    String description = getString(R.string.log_report_confirm_address_description_short,
        index);
    String summary = getString(R.string.log_report_confirm_address_summary_short);
    BugseeEventModel eventModel =
        new BugseeEventModel(summary, description, this.incidentId, null);
  }

  private void onSuggestedAddressClicked(GeoAddress address, final int pos) {
    logSuggestionSelected(pos);

    new Handler().post(() -> postSelectedAddress(address));
  }

  /**
   * A chosen suggestion and the confirmed address produce the same AddressHolder event, so
   * subscribers cannot tell which path sent it.
   */
  private static void postSelectedAddress(GeoAddress address) {
    EventBus.getDefault().post(new AddressHolder(address));
  }

  private static void postConfirmedAddress(GeoAddress address) {
    EventBus.getDefault().post(new AddressHolder(address));
  }
}
