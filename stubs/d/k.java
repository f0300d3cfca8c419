package d;

/**
 * Stand-in for the shrunk name of the Kotlin runtime's unit value (kotlin.Unit), which the Java
 * files call under this name.
 */
public final class k {
    public static final k a = new k();

    private k() {
    }
}
