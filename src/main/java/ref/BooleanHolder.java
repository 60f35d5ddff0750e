package ref;

/**
 * A mutable boolean shared between listeners.
 */
public final class BooleanHolder {
    /**
     * Starts false.
     */
    public boolean value;
}
