package d.n.c;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's function of no arguments
 * (kotlin.jvm.functions.Function0); b() invokes it.
 */
public interface a_2<R> {
    R b();
}
