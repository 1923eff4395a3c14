/*
 * Unchecked exception for a queue overflow. The no-argument constructor supplies a default message
 * that blames illegal concurrent onNext calls or an operator.
 */
package app.exceptions;

public final class QueueOverflowException extends RuntimeException {
    private static final long serialVersionUID = 8517344746016032542L;

    public QueueOverflowException() {
        this("Queue overflow due to illegal concurrent onNext calls or a bug in an operator");
    }

    public QueueOverflowException(String message) {
        super(message);
    }
}
