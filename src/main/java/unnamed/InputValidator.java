/*
 * Static checks on form input: a loose email pattern, an any-field-empty test and a fixed-length
 * phone test.
 */
package unnamed;

import android.text.Editable;

import java.util.regex.Pattern;

public final class InputValidator {
    private InputValidator() { }

    private static final Pattern emailPattern = Pattern.compile(".*@.*\\..*");
    private static final int phoneLength      = 10;

    public static boolean isValidEmail(String input) { return emailPattern.matcher(input).matches(); }

    /**
     * Returns true at the first zero-length value and stops looking; with no arguments it returns
     * false.
     */
    public static boolean isAnyEmpty(Editable... values) {
        boolean empty = false;

        for (Editable value : values) {
            if (value.length() == 0) {
                empty = true;
                break;
            }
        }

        return empty;
    }

    /**
     * Only the length is checked, so any ten characters pass; null input throws.
     */
    public static boolean isInvalidPhone(String phone) { return (phone.length() != phoneLength); }
}
