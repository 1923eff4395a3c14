package events;

/**
 * Posted on the bus by the integrity dialog when the user asks to get the app from the Play Store.
 */
public final class LaunchPlayStoreEvent {
}
