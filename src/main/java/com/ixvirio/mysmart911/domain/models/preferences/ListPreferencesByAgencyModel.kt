package com.ixvirio.mysmart911.domain.models.preferences

/** Model class for a list preferences by agency model. */
data class ListPreferencesByAgencyModel(
    val raveDomainId: Int,
    val agencyId: Int,
    val description: String,
    val voiceEnabled: Boolean,
    val alertPreferences: List<AlertPreferenceModel>?,
    val primaryPreference: PrimaryPreferenceModel
) {
  /**
   * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
   */
  var url: String? = null
}
