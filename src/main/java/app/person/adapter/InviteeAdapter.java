/*
 * RecyclerView adapter listing invitees, each with a checkbox, one or two detail lines built from
 * the first name and phone, and an optional profile photo. Toggling a row's checkbox writes the
 * state into its InviteeModel and adds the model to or removes it from selectedInvitees. It then
 * reports the live selection list to the listener, along with a flag for whether anything is
 * selected. selectedInvitees starts empty and changes only through those toggles, so models that
 * arrive already checked are not in it. setInvitees replaces the list without any notify call.
 */
package app.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.InviteeModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.ui.input.AndroidUtilsKt;
import app.ui.input.TextKt;

public final class InviteeAdapter extends RecyclerView.Adapter {
    private InviteeSelectionListener selectionListener;
    /**
     * getSelectedInvitees returns this same list, and the listener receives it directly rather
     * than a copy.
     */
    private final List<InviteeModel> selectedInvitees = new ArrayList<>();
    private List<InviteeModel> invitees = new ArrayList<>();

    public interface InviteeSelectionListener {
        void onSelectAllChanged(boolean z);

        void onSelectionChanged(List<InviteeModel> list);
    }

    public final void setInvitees(List<InviteeModel> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.invitees = list;
    }

    public final List<InviteeModel> getSelectedInvitees() {
        return this.selectedInvitees;
    }

    public final InviteeSelectionListener getSelectionListener() {
        return this.selectionListener;
    }

    public final void setSelectionListener(InviteeSelectionListener inviteeSelectionListener) {
        this.selectionListener = inviteeSelectionListener;
    }

    /**
     * This is an inner class so the checkbox handler can reach the adapter's selection list and
     * listener.
     */
    public final class InviteeViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private final TextView detailLine1;
        private final TextView detailLine2;
        private final ImageView profileImage;

        /**
         * Each lookup is checked for null, so a layout missing any of the four ids fails here with
         * an exception rather than later in bind.
         */
        public InviteeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.checkBox);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.checkBox = (CheckBox) findViewById;
            View findViewById2 = view.findViewById(R.id.householdDetailsLine1);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.detailLine1 = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.householdDetailsLine2);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.detailLine2 = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.profileImage);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
            this.profileImage = (ImageView) findViewById4;
        }

        public final void bind(InviteeModel inviteeModel) {
            Intrinsics.checkNotNullParameter(inviteeModel, "inviteeData");
            Unit unit = null;
            // Detaching the listener first stops setChecked below from firing the handler of the
            // model this row showed before.
            this.checkBox.setOnCheckedChangeListener(null);
            String firstName = inviteeModel.getFirstName();
            if (firstName != null) {
                this.detailLine1.setText(firstName);
                String phoneNumber = inviteeModel.getPhoneNumber();
                Unit phoneUnit;
                if (phoneNumber != null) {
                    String format = String.format("%s (M)", Arrays.copyOf(new Object[]{TextKt.formatPhoneInput(phoneNumber)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    this.detailLine2.setText(format);
                    this.detailLine2.setVisibility(View.VISIBLE);
                    phoneUnit = Unit.INSTANCE;
                } else {
                    phoneUnit = null;
                }
                if (phoneUnit == null) {
                    this.detailLine2.setVisibility(View.GONE);
                }
            } else {
                String phoneNumber2 = inviteeModel.getPhoneNumber();
                if (phoneNumber2 != null) {
                    String format2 = String.format("%s (M)", Arrays.copyOf(new Object[]{TextKt.formatPhoneInput(phoneNumber2)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                    this.detailLine1.setText(format2);
                    this.detailLine2.setVisibility(View.GONE);
                } else {
                    this.detailLine1.setText("");
                    this.detailLine2.setVisibility(View.GONE);
                }
            }
            String imageUrl = inviteeModel.getImageUrl();
            // unit is set whenever a URL and a context exist, even if the activity is gone; in
            // that case no load starts and the image keeps its earlier visibility and content.
            if (imageUrl != null) {
                Context context = this.profileImage.getContext();
                if (context != null) {
                    Intrinsics.checkNotNull(context);
                    if (AndroidUtilsKt.isActivityAlive(context)) {
                        Glide.with(context).load(imageUrl).placeholder(R.drawable.ic_profile_portal).error(R.drawable.ic_profile_portal).into(this.profileImage);
                        this.profileImage.setVisibility(View.VISIBLE);
                    }
                    unit = Unit.INSTANCE;
                }
            }
            // Without a URL or a context, the image is hidden.
            if (unit == null) {
                this.profileImage.setVisibility(View.GONE);
            }
            CheckBox checkBox = this.checkBox;
            InviteeAdapter adapter = InviteeAdapter.this;
            // The checked state is restored before the new listener is attached, so binding does
            // not count as a toggle.
            checkBox.setChecked(inviteeModel.isChecked());
            checkBox.setOnCheckedChangeListener((compoundButton, z) -> onInviteeCheckedChanged(inviteeModel, adapter, compoundButton, z));
        }

        private static final void onInviteeCheckedChanged(InviteeModel inviteeModel, InviteeAdapter inviteeAdapter, CompoundButton compoundButton, boolean z) {
            Intrinsics.checkNotNullParameter(inviteeModel, "$inviteeData");
            Intrinsics.checkNotNullParameter(inviteeAdapter, "this$0");
            // Acting only when the new state differs from the model keeps a model from being added
            // to selectedInvitees twice.
            if (inviteeModel.isChecked() != z) {
                inviteeModel.setChecked(z);
                if (z) {
                    inviteeAdapter.getSelectedInvitees().add(inviteeModel);
                    InviteeSelectionListener inviteeSelectionListener = inviteeAdapter.getSelectionListener();
                    if (inviteeSelectionListener != null) {
                        inviteeSelectionListener.onSelectionChanged(inviteeAdapter.getSelectedInvitees());
                        // Checking always reports true; unchecking reports whether any invitee
                        // stays selected. For example, with two selected, unchecking one sends
                        // true and unchecking the other sends false.
                        inviteeSelectionListener.onSelectAllChanged(true);
                    }
                } else {
                    // remove drops the first element equal to this model, using InviteeModel's
                    // equals.
                    inviteeAdapter.getSelectedInvitees().remove(inviteeModel);
                    InviteeSelectionListener inviteeSelectionListener2 = inviteeAdapter.getSelectionListener();
                    if (inviteeSelectionListener2 != null) {
                        inviteeSelectionListener2.onSelectionChanged(inviteeAdapter.getSelectedInvitees());
                        inviteeSelectionListener2.onSelectAllChanged(inviteeAdapter.getSelectedInvitees().size() > 0);
                    }
                }
            }
        }
    }

    public void bindItem(InviteeViewHolder inviteeViewHolder, int i) {
        Intrinsics.checkNotNullParameter(inviteeViewHolder, "holder");
        // The index must be valid for the current list; setInvitees does not notify, so the caller
        // must refresh after replacing it.
        inviteeViewHolder.bind(this.invitees.get(i));
    }

    @Override
    public InviteeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_invite_household_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new InviteeViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.invitees.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((InviteeViewHolder) viewHolder, i);
    }
}
