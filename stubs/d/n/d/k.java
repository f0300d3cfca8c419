package d.n.d;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's reflection factory
 * (kotlin.jvm.internal.Reflection); hands on to kotlin-stdlib.
 */
public final class k {
    private k() {
    }

    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KProperty1 a(PropertyReference1 property) {
        return Reflection.property1(property);
    }
}
