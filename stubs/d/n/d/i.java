package d.n.d;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's property reference
 * (kotlin.jvm.internal.PropertyReference1Impl); hands on to kotlin-stdlib.
 */
public class i extends PropertyReference1Impl implements d.p.g {
    public i(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
