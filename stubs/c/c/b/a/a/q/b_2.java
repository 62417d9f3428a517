package c.c.b.a.a.q;

/**
 * Stand-in for the ad SDK's initialization status, under its minified name.
 */
public interface b_2 {
}
