package app.exceptions;

/**
 * This exception indicates that we tried to emit a value to request bound Observer but no request was left.
 */
public final class MissingRequestException extends RuntimeException {
    /**
     * The same value appears in QueueOverflowException, and serialization compares it only within
     * one class.
     */
    private static final long serialVersionUID = 8517344746016032542L;

    public MissingRequestException(String message) {
        super(message);
    }

    /**
     * Always uses the same fixed message.
     */
    public static MissingRequestException create() {
        return new MissingRequestException("Could not emit value due to lack of requests");
    }
}
