/*
 * Builds random strings from up to four character sets chosen through PasswordOptions, whose flags
 * are copied at construction. generate uses a new SecureRandom on each call.
 */
package app.wifi.support;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class PasswordGenerator {

    public boolean useLowercase;

    public boolean useUppercase;

    public boolean useDigits;

    public boolean useSymbols;

    public static class PasswordOptions {

        public boolean useLowercase = false;

        public boolean useUppercase = false;

        public boolean useDigits = false;

        public boolean useSymbols = false;
    }

    public PasswordGenerator(PasswordOptions options) {
        this.useLowercase = options.useLowercase;
        this.useUppercase = options.useUppercase;
        this.useDigits = options.useDigits;
        this.useSymbols = options.useSymbols;
    }

    public String generate(int length) {
        // A zero or negative length returns an empty string before any set is checked.
        if (length <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(length);
        Random random = new SecureRandom();
        // At least one flag must be true: with an empty list, nextInt(0) throws
        // IllegalArgumentException for any positive length.
        List arrayList = new ArrayList(4);
        if (this.useLowercase) {
            arrayList.add("abcdefghijklmnopqrstuvwxyz");
        }
        if (this.useUppercase) {
            arrayList.add("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
        if (this.useDigits) {
            arrayList.add("0123456789");
        }
        if (this.useSymbols) {
            arrayList.add("!@#$%&*()_+-=[]|,./?><");
        }
        // each character comes from a randomly chosen enabled character set
        for (int i = 0; i < length; i++) {
            // Sets are weighted equally, not characters. With all four sets on, a given digit has
            // a 1/4 × 1/10 = 1/40 chance per position and a given lowercase letter 1/4 × 1/26 =
            // 1/104; no set is guaranteed to appear.
            String charset = (String) arrayList.get(random.nextInt(arrayList.size()));
            builder.append(charset.charAt(random.nextInt(charset.length())));
        }
        return new String(builder);
    }
}
