/*
 * Serializable language code and name, ordered by name and then by code.
 */
package com.ixvirio.mysmart911.domain.models

import java.io.Serializable

data class LanguageModel(
    var code: String,
    var name: String
) : Serializable, Comparable<LanguageModel> {
    var pattern: String? = null
    /**
     * Name decides first; code breaks ties, so ("en", "English") sorts before ("fr", "English").
     */
    override fun compareTo(other: LanguageModel): Int {
        return compareValuesBy(this, other, { it.name }, { it.code })
    }
}
