package d;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's lazy value (kotlin.Lazy).
 */
public interface c_2<T> {
    T getValue();
}
