package d.n.c;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's function of one argument
 * (kotlin.jvm.functions.Function1); a(P) invokes it.
 */
public interface b_2<P, R> {
    R a(P p);
}
