package b.h.d;

/**
 * Stand-in for androidx.core's notification builder helper, under its minified name: a() caps a
 * notification text at 5120 characters, as the builder does.
 */
public final class e {
    public static CharSequence a(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }
}
