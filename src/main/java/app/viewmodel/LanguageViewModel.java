/*
 * Pairs an optional default language with the list of available LanguageModel values and gives the
 * pair value equality over both parts.
 */
package app.viewmodel;

import com.ixvirio.mysmart911.domain.models.LanguageModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageViewModel {
    private final LanguageModel defaultLanguage;
    private final List<LanguageModel> languageList;

    /**
     * Only languageList is null-checked, so defaultLanguage may be null. The list reference is
     * kept as given, so later changes to that list show through getLanguageList and alter equals
     * and hashCode.
     */
    public LanguageViewModel(LanguageModel defaultLanguage, List<LanguageModel> languageList) {
        Intrinsics.checkNotNullParameter(languageList, "languageList");
        this.defaultLanguage = defaultLanguage;
        this.languageList = languageList;
    }

    public final LanguageModel getDefaultLanguage() {
        return this.defaultLanguage;
    }

    public final List<LanguageModel> getLanguageList() {
        return this.languageList;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LanguageViewModel)) {
            return false;
        }
        LanguageViewModel languageViewModel = (LanguageViewModel) o;
        if (!Intrinsics.areEqual(this.defaultLanguage, languageViewModel.defaultLanguage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languageList, languageViewModel.languageList)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        LanguageModel languageModel = this.defaultLanguage;
        // A null default contributes 0, leaving just languageList.hashCode(). Under List equality,
        // element order matters for both hash and equals.
        return ((languageModel == null ? 0 : languageModel.hashCode()) * 31) + this.languageList.hashCode();
    }

    public String toString() {
        return "LanguageViewModel(defaultLanguage=" + this.defaultLanguage + ", languageList=" + this.languageList + ")";
    }
}
