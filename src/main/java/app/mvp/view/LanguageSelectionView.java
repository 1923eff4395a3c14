/*
 * Language picker contract. The caller pushes the selected item with the flag list, grouped lists
 * and old and new LanguageModel values for display. It reads back filtered languages, name and
 * flag maps of Section keyed by string, and an index for a string id. Confirmation hands over the
 * chosen LanguageModel, while cancel, load, select and empty-list events carry no data.
 */
package app.mvp.view;

import android.widget.ImageView;

import app.alerts.subscribe.SubscribeItem;

import com.ixvirio.mysmart911.domain.models.LanguageModel;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import java.util.List;
import java.util.Map;

import sections.Section;

public interface LanguageSelectionView extends BaseView {
    void showLanguageList(SubscribeItem selectedLanguage, List<SubscribeItem> flags, String selectedLanguageName);

    void showFlag(boolean visible, ImageView flagView, String flagName);

    /**
     * Both lists are raw Lists, each paired with its own boolean; their element types are set by
     * the implementation.
     */
    void showLanguageGroups(List primary, boolean main, List secondary, boolean trending);

    void showLanguageChange(LanguageModel language, LanguageModel oldLanguage, List<LanguageModel> flagList);

    List filterLanguages(boolean includeTranslated, String searchQuery);

    Map<String, Section> getLanguageNames();

    Map<String, Section> getLanguageFlags();

    void setListPadding(int left, int top, int right);

    void showLanguageError(ErrorMessageViewModel errorMessageViewModel);

    void onLanguageCancelled();

    void onLanguageConfirmed(LanguageModel language);

    void onLanguagesLoaded();

    void onLanguageSelected();

    void onLanguageListEmpty();

    int getLanguageIndex(int stringId);
}
