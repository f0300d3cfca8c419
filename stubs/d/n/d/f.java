package d.n.d;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's null checks
 * (kotlin.jvm.internal.Intrinsics); hands on to kotlin-stdlib.
 */
public final class f {
    private f() {
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void a() {
        Intrinsics.throwNpe();
    }

    public static void b(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void c(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
