package c.c.b.a.a.q;

/**
 * Stand-in for the ad SDK's initialization listener, under its minified name.
 */
public interface c_2 {
    void a(b_2 initializationStatus);
}
