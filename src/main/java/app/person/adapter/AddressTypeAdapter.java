/*
 * Spinner adapter that shows the first element of each kotlin Pair item, parsed as HTML, in a
 * shared row layout. The closed view and the dropdown rows both go through bindView, which
 * inflates a row only when no recycled view is passed.
 */
package app.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvirio.mysmart911.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import text.html.HtmlUtils;

public final class AddressTypeAdapter extends ArrayAdapter {
    private final List addressTypes;

    public AddressTypeAdapter(Context context, List list) {
        // Resource id 0 is passed because the superclass never inflates rows here; bindView does.
        super(context, 0, list);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "addressTypes");
        this.addressTypes = list;
    }

    private final View bindView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_spinner_row_item, viewGroup, false);
        }
        // Items must be Pairs whose first element is a String; anything else throws
        // ClassCastException.
        kotlin.Pair optionItem = (kotlin.Pair) getItem(i);
        // For a null item the text is left unchanged, so a recycled row keeps its previous label.
        if (optionItem != null) {
            Intrinsics.checkNotNull(view);
            ((TextView) view.findViewById(R.id.languageText)).setText(HtmlUtils.fromHtmlCompat((String) optionItem.getFirst()));
        }
        Intrinsics.checkNotNull(view);
        return view;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return bindView(i, view, viewGroup);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return bindView(i, view, viewGroup);
    }
}
