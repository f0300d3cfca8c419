package d.p;

import kotlin.reflect.KProperty;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's property type (kotlin.reflect.KProperty).
 */
public interface g extends KProperty {
}
