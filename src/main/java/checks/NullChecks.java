package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that the compiled Kotlin contract uses, handed on to Kotlin's
 * Intrinsics so the messages and exception types are the same.
 */
public final class NullChecks {
    /**
     * This class only holds static helpers.
     */
    private NullChecks() {
    }

    // Throws NullPointerException naming the parameter when value is null.
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    // Throws NullPointerException naming the expression when a platform call returned null.
    public static void checkResult(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    // Always throws: the lateinit property was read before it was set.
    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /**
     * This equality check tolerates null: two nulls are equal, one null is unequal, and otherwise
     * first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
