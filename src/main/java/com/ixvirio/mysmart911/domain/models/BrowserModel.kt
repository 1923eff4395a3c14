/*
 * Holds a URL to open, an optional color given as a resource id or a color int, and a title that
 * defaults to empty.
 */
package com.ixvirio.mysmart911.domain.models

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

data class BrowserModel(
    val url: String,
    @ColorRes val colorResId: Int? = null,
    @ColorInt val hexColor: Int? = null,
    val title: String = ""
)
