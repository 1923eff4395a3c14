package app.viewmodel

/**
 * RXViewModel with every argument at its default ("", false, -1, null), as Kotlin callers
 * construct it.
 */
fun RXViewModel(): RXViewModel = RXViewModel("", false, -1, null)
