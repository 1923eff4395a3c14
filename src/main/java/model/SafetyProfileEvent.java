package model;

/**
 * Bus event: the PIN was set up, entered or recovered, so the safety profile may open. It carries no data.
 */
public class SafetyProfileEvent {
}
