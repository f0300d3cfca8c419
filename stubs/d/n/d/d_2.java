package d.n.d;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's constructor marker
 * (kotlin.jvm.internal.DefaultConstructorMarker); never instantiated.
 */
public final class d_2 {
    private d_2() {
    }
}
