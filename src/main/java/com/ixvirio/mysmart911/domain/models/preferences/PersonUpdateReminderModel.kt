package com.ixvirio.mysmart911.domain.models.preferences

/**
 * Model for a person update reminder.
 *
 * [type] One of [Type.EMAIL], [Type.PHONE].
 * [phoneType] One of [PhoneType.LANDLINE], [PhoneType.MOBILE], [PhoneType.NONE].
 */
data class PersonUpdateReminderModel(
    var isChecked: Boolean,
    val deviceDetail: String,
    val type: String?,
    val personId: Int?,
    val phoneType: String?
) {

  /** Annotation object indicating a Type. */
  @Retention(AnnotationRetention.RUNTIME)
  annotation class Type {
    /**
     * These are plain string constants, and type is a nullable String, so nothing here rejects
     * null or other values.
     */
    companion object {
      const val PHONE = "PHONE"
      const val EMAIL = "EMAIL"
    }
  }

  /** Annotation object indicating a type of phone. */
  @Retention(AnnotationRetention.RUNTIME)
  annotation class PhoneType {
    /**
     * The same holds for phoneType, where null is distinct from NONE.
     */
    companion object {
      const val LANDLINE = "LANDLINE"
      const val MOBILE = "MOBILE"
      const val NONE = "NONE"
    }
  }
}
