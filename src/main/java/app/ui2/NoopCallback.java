package app.ui2;

import bc.b_2;

/**
 * Declares no members; it relies entirely on what the interface itself provides.
 */
public final class NoopCallback implements b_2.a_2 {
}
