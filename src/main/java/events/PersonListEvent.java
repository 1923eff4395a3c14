package events;

/**
 * Bus event of the person screens; PersonActivity subscribes to it. It carries no data.
 */
public class PersonListEvent {
}
