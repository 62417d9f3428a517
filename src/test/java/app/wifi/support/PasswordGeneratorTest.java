/*
 * These are plain JUnit tests with no Android runtime. They check that zero or negative lengths
 * give an empty string and that a long password uses only the sets enabled when the generator was
 * built.
 */
package app.wifi.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordGeneratorTest {

    @Test
    public void nonPositiveLengthGivesEmptyPassword() {
        PasswordGenerator.PasswordOptions options = new PasswordGenerator.PasswordOptions();
        options.useLowercase = true;
        PasswordGenerator generator = new PasswordGenerator(options);
        assertEquals("", generator.generate(0));
        assertEquals("", generator.generate(-3));
    }

    @Test
    public void passwordHasTheLengthAndOnlyTheEnabledSets() {
        PasswordGenerator.PasswordOptions options = new PasswordGenerator.PasswordOptions();
        options.useUppercase = true;
        options.useSymbols = true;
        PasswordGenerator generator = new PasswordGenerator(options);
        // options are copied when the generator is made
        options.useDigits = true;
        // With 200 characters, a character from a disabled set such as digits would almost surely
        // show up.
        String password = generator.generate(200);
        assertEquals(200, password.length());
        // The pattern holds only uppercase letters and the symbol set; the password is the failure
        // message, so a failing run shows it.
        assertTrue(password, password.matches("[A-Z!@#$%&*()_+\\-=\\[\\]|,./?><]+"));
    }
}
