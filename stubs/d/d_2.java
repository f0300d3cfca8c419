package d;

import d.n.c.a_2;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's lazy() factory; hands on to kotlin-stdlib.
 */
public final class d_2 {
    private d_2() {
    }

    public static <T> c_2<T> a(a_2<T> initializer) {
        Lazy<T> lazy = LazyKt.lazy(initializer::b);
        return lazy::getValue;
    }
}
