package model;

/**
 * Carries no data: posted when an anonymous user asks to sign in.
 */
public class SignInEvent {
}
