package event;

/**
 * Posted on the event bus each time one of the location counters in preferences changes.
 */
public class LocationCounterEvent {
}
