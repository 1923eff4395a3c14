package model;

/**
 * Bus event: the PIN screen's user forgot the PIN and asks to recover it. It carries no data.
 */
public class ForgotPinEvent {
}
