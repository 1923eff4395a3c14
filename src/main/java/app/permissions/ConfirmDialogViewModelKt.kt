package app.permissions

/**
 * ConfirmDialogViewModel with the default arguments and parameter names its Kotlin callers use
 * (the defaults of the class's mask constructor: "", "", "OK", "Cancel", "default", cancelable).
 */
fun ConfirmDialogViewModel(
    title: String = "",
    message: String = "",
    positiveActionText: String = "OK",
    negativeButtonText: String = "Cancel",
    confirmDialogType: String = "default",
    isCancelable: Boolean = true
): ConfirmDialogViewModel =
    ConfirmDialogViewModel(title, message, null, positiveActionText, negativeButtonText, confirmDialogType, isCancelable)
