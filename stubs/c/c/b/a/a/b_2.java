package c.c.b.a.a;

/**
 * Stand-in for the ad SDK's ad listener, under its minified name: a() runs when an ad closes. No
 * ad loads here, so it is never called.
 */
public abstract class b_2 {
    public abstract void a();
}
