/*
 * Binds the confirm-address screen: a RelativeLayout root with text views, a RecyclerView, and two
 * included sub-layouts wrapped in FragmentAddressListItemBinding and LoadingViewBinding. inflate
 * builds the tree from fragment_confirm_address and calls bind. bind's nested checks stop at the
 * first missing ID and throw with that ID's resource name. All references are final once the
 * constructor runs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class ConfirmAddressBinding {

    private final RelativeLayout rootView;

    public final TextView confirmAddressText;
    /**
     * Binding of the enteredAddressLayout include; its inner views are reached through this object
     * rather than through fields of this class.
     */
    public final FragmentAddressListItemBinding enteredAddressLayout;
    public final TextView enteredAddressMessage;
    public final TextView headerTextView;
    /**
     * Binding of the loadingView include, whose root LoadingViewBinding.bind requires to be a
     * LinearProgressIndicator.
     */
    public final LoadingViewBinding loadingView;
    public final TextView suggestedAddressesMessage;
    public final RecyclerView suggestedAddressesRecyclerView;

    private ConfirmAddressBinding(RelativeLayout rootView, TextView confirmAddressText,
            FragmentAddressListItemBinding enteredAddressLayout,
            TextView enteredAddressMessage, TextView headerTextView,
            LoadingViewBinding loadingView,
            TextView suggestedAddressesMessage,
            RecyclerView suggestedAddressesRecyclerView) {
        this.rootView = rootView;
        this.confirmAddressText = confirmAddressText;
        this.enteredAddressLayout = enteredAddressLayout;
        this.enteredAddressMessage = enteredAddressMessage;
        this.headerTextView = headerTextView;
        this.loadingView = loadingView;
        this.suggestedAddressesMessage = suggestedAddressesMessage;
        this.suggestedAddressesRecyclerView = suggestedAddressesRecyclerView;
    }

    /**
     * The parent supplies layout params only. The view is added to the parent when attachToParent
     * is true, and that case then needs a non-null parent.
     */
    @NonNull
    public static ConfirmAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_confirm_address, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in the order of the nested ifs, and id is updated before each one. The final
     * throw therefore names the first ID not found. For example, it names header_textView when the
     * three IDs before it resolved.
     */
    @NonNull
    public static ConfirmAddressBinding bind(@NonNull View view) {
        int id = R.id.confirm_address_text;
        TextView confirmAddressText = ViewBindings.findChildViewById(view, id);
        if (confirmAddressText != null) {
            id = R.id.enteredAddressLayout;
            View enteredAddressLayoutView = ViewBindings.findChildViewById(view, id);
            if (enteredAddressLayoutView != null) {
                // The include is bound before entered_address_message is checked. An exception
                // from FragmentAddressListItemBinding.bind therefore leaves bind directly, without
                // reaching the NullPointerException at the bottom.
                FragmentAddressListItemBinding enteredAddressLayout =
                        FragmentAddressListItemBinding.bind(enteredAddressLayoutView);
                id = R.id.entered_address_message;
                TextView enteredAddressMessage = ViewBindings.findChildViewById(view, id);
                if (enteredAddressMessage != null) {
                    id = R.id.header_textView;
                    TextView headerTextView = ViewBindings.findChildViewById(view, id);
                    if (headerTextView != null) {
                        id = R.id.loadingView;
                        View loadingView = ViewBindings.findChildViewById(view, id);
                        if (loadingView != null) {
                            // LoadingViewBinding.bind casts the include's root to
                            // LinearProgressIndicator and throws ClassCastException if it is any
                            // other type.
                            LoadingViewBinding loadingViewBinding = LoadingViewBinding.bind(loadingView);
                            id = R.id.suggested_addresses_message;
                            TextView suggestedAddressesMessage = ViewBindings.findChildViewById(view, id);
                            if (suggestedAddressesMessage != null) {
                                id = R.id.suggested_addresses_recycler_view;
                                // The RecyclerView is only located here; setting its adapter and
                                // layout manager is left to the caller.
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    // The root is cast to RelativeLayout last, so a different root
                                    // type throws ClassCastException only after all children were
                                    // found.
                                    return new ConfirmAddressBinding((RelativeLayout) view,
                                            confirmAddressText, enteredAddressLayout,
                                            enteredAddressMessage, headerTextView, loadingViewBinding,
                                            suggestedAddressesMessage, recyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
