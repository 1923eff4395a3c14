/*
 * RecyclerView adapter showing servers as radio buttons, with two sources of selection. Until the
 * user clicks, rows are checked by matching selectedName case-insensitively. After a click on a
 * checked button, selectedServer holds that item and all rows are rebound against it. Each click
 * also tells the listener whether to highlight, passing a color resource.
 */
package app.person.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.QaServerListRowBinding;

public final class SwitchQaServerAdapter extends RecyclerView.Adapter {
    /**
     * This name is chosen before the list is shown; it drives checking only while selectedServer
     * is null.
     */
    private String selectedName;
    /**
     * This is null until the first click on a checked button; once it is set, bindItem ignores
     * selectedName for checking.
     */
    private SwitchQaServerModelData selectedServer;
    private ServerSelectionListener selectionListener;
    private List<SwitchQaServerModelData> items = new ArrayList<>();

    public static final class ServerViewHolder extends RecyclerView.ViewHolder {
        private final QaServerListRowBinding binding;

        public ServerViewHolder(QaServerListRowBinding qaServerListRowBinding) {
            super(qaServerListRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(qaServerListRowBinding, "binding");
            this.binding = qaServerListRowBinding;
        }

        public final QaServerListRowBinding getBinding() {
            return this.binding;
        }
    }

    public interface ServerSelectionListener {
        /**
         * colorRes is a color resource id: colorPrimary when highlighting, backgroundLightGray
         * when not.
         */
        void setHighlight(boolean highlighted, int colorRes);
    }

    public final void setSelectionListener(ServerSelectionListener serverSelectionListener) {
        this.selectionListener = serverSelectionListener;
    }

    public final SwitchQaServerModelData getSelectedServer() {
        return this.selectedServer;
    }

    public final void setSelectedName(String str) {
        this.selectedName = str;
    }

    public final void setItems(List<SwitchQaServerModelData> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    public void bindItem(ServerViewHolder serverViewHolder, int i) {
        Intrinsics.checkNotNullParameter(serverViewHolder, "holder");
        SwitchQaServerModelData switchQaServerModelData = this.items.get(i);
        serverViewHolder.getBinding().serverRadioButton.setText(switchQaServerModelData.getName());
        String str = this.selectedName;
        // In the initial state every bound row calls setHighlight(false, light gray), so the
        // listener hears it once per bound row.
        if (str != null && this.selectedServer == null) {
            serverViewHolder.getBinding().serverRadioButton.setChecked(StringsKt.equals(str, switchQaServerModelData.getName(), true));
            ServerSelectionListener serverSelectionListener = this.selectionListener;
            if (serverSelectionListener != null) {
                serverSelectionListener.setHighlight(false, R.color.backgroundLightGray);
            }
        }
        SwitchQaServerModelData switchQaServerModelData2 = this.selectedServer;
        if (switchQaServerModelData2 != null) {
            // Only the row whose model equals selectedServer stays checked and every other row is
            // unchecked, which keeps a single radio button checked across separate rows.
            serverViewHolder.getBinding().serverRadioButton.setChecked(Intrinsics.areEqual(switchQaServerModelData2, switchQaServerModelData));
        }
        SwitchQaServerAdapter adapter = this;
        // The lambda captures this holder and this row's model, so a recycled holder gets a fresh
        // listener on every bind.
        serverViewHolder.getBinding().serverRadioButton.setOnClickListener(view -> onServerClicked(serverViewHolder, adapter, switchQaServerModelData, view));
    }

    private static final void onServerClicked(ServerViewHolder serverViewHolder, SwitchQaServerAdapter switchQaServerAdapter, SwitchQaServerModelData switchQaServerModelData, View view) {
        Intrinsics.checkNotNullParameter(serverViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(switchQaServerAdapter, "this$0");
        Intrinsics.checkNotNullParameter(switchQaServerModelData, "$serverData");
        // notifyDataSetChanged rebinds all rows, which unchecks the previously selected row
        // against the new selectedServer.
        if (serverViewHolder.getBinding().serverRadioButton.isChecked()) {
            switchQaServerAdapter.selectedServer = switchQaServerModelData;
            switchQaServerAdapter.notifyDataSetChanged();
        }
        // Highlight rules: no preset name turns the highlight on, and a selected server whose name
        // differs from the preset turns it on. A matching name, or no selected server, turns it
        // off.
        String selectedName = switchQaServerAdapter.selectedName;
        if (selectedName == null) {
            ServerSelectionListener serverSelectionListener = switchQaServerAdapter.selectionListener;
            if (serverSelectionListener != null) {
                serverSelectionListener.setHighlight(true, R.color.colorPrimary);
            }
        } else {
            SwitchQaServerModelData selectedServer = switchQaServerAdapter.selectedServer;
            if (selectedServer != null) {
                Intrinsics.checkNotNull(selectedServer);
                // This comparison is case-sensitive, unlike the one in bindItem: with preset "qa1"
                // and a clicked server named "QA1", the highlight is turned on.
                if (!Intrinsics.areEqual(selectedName, selectedServer.getName())) {
                    ServerSelectionListener serverSelectionListener2 = switchQaServerAdapter.selectionListener;
                    if (serverSelectionListener2 != null) {
                        serverSelectionListener2.setHighlight(true, R.color.colorPrimary);
                    }
                    // Returning here skips the reset to the unhighlighted state below.
                    return;
                }
            }
            ServerSelectionListener serverSelectionListener3 = switchQaServerAdapter.selectionListener;
            if (serverSelectionListener3 != null) {
                serverSelectionListener3.setHighlight(false, R.color.backgroundLightGray);
            }
        }
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        QaServerListRowBinding inflate = QaServerListRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ServerViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast relies on every holder coming from onCreateViewHolder.
        bindItem((ServerViewHolder) viewHolder, i);
    }
}
