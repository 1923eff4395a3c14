package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvirio.mysmart911.domain.models.LanguageModel;

import java.util.List;

/**
 * Spinner adapter over the alert languages, showing each language's name. It also keeps the
 * language the account had selected when the list was loaded.
 */
public class LanguageSpinnerAdapter extends ArrayAdapter<LanguageModel> {

    private final LanguageModel selectedLanguage;

    public LanguageSpinnerAdapter(Context context, int layoutId, List<LanguageModel> languages, LanguageModel selectedLanguage) {
        super(context, layoutId, languages);
        this.selectedLanguage = selectedLanguage;
    }

    public LanguageSpinnerAdapter(Context context, int layoutId, List<LanguageModel> languages) {
        this(context, layoutId, languages, null);
    }

    /**
     * The language selected when the list was loaded; null when the account had none.
     */
    public LanguageModel getSelectedLanguage() {
        return selectedLanguage;
    }

    /**
     * The position of the language in the list, or -1.
     */
    public int positionOf(LanguageModel language) {
        return getPosition(language);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showName(super.getDropDownView(position, convertView, parent), position);
    }

    private View showName(View view, int position) {
        LanguageModel language = getItem(position);
        if (view instanceof TextView && language != null) {
            ((TextView) view).setText(language.getName());
        }
        return view;
    }
}
