/*
 * Orders language models by name in ascending, case-sensitive string order; compareValues places a
 * null name before any non-null name.
 */
package app.mapping;

import com.ixvirio.mysmart911.domain.models.LanguageModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LanguageNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        LanguageModel firstLanguage = (LanguageModel)first;
        LanguageModel secondLanguage = (LanguageModel)second;
        return ( ComparisonsKt.compareValues(firstLanguage.getName(), secondLanguage.getName()));
    }
}
