package app.ui.input

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The keyboard service of the view's context (same form as Context.getConnectivityManager).
 */
fun View.getInputMethodManager(): InputMethodManager {
    return context.getSystemService(InputMethodManager::class.java)!!
}
