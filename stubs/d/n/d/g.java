package d.n.d;

import kotlin.jvm.internal.Lambda;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's lambda base (kotlin.jvm.internal.Lambda);
 * hands on to kotlin-stdlib.
 */
public abstract class g<R> extends Lambda<R> {
    public g(int arity) {
        super(arity);
    }
}
