package errors;

/**
 * A component could not be discovered or created.
 */
public final class InitializationException extends RuntimeException {
    /**
     * The failure is kept as the cause, so the original exception and its stack trace stay
     * attached.
     */
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
