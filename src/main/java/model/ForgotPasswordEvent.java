package model;

/**
 * Bus event: the PIN recovery screen's user forgot the password. It carries no data.
 */
public class ForgotPasswordEvent {
}
