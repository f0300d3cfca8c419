package d.l;

import kotlin.collections.ArraysKt;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's array helpers (kotlin.collections.ArraysKt);
 * hands on to kotlin-stdlib.
 */
public final class a_2 {
    private a_2() {
    }

    /** Index of the first element equal to the given one, or -1. */
    public static <T> int a(T[] array, T element) {
        return ArraysKt.indexOf(array, element);
    }
}
