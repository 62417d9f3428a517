package b.h.d;

/**
 * Stand-in for androidx.core's notification remote input, under its minified name. No member of
 * it is called.
 */
public final class g {
}
