package c.c.b.a.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad SDK's ad request and its builder a_2, under their minified names. A request
 * holds only the test device ids given to its builder.
 */
public final class d_2 {
    public final Targeting a;

    public d_2(Targeting targeting) {
        this.a = targeting;
    }

    public static final class a_2 {
        public final Targeting a = new Targeting();

        public d_2 a() {
            return new d_2(a);
        }
    }

    public static final class Targeting {
        public final Set<String> d = new HashSet<>();
    }
}
