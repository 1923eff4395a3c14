/*
 * Declares no members of its own, so it inherits whatever MenuAdapter.Callback provides.
 */
package app.ui2;

import bc.MenuAdapter;

public final class NoopCallback implements MenuAdapter.Callback {
}
