/*
 * Checks a string argument against a ValidationMode and, when the check fails, returns a repaired
 * copy and logs a warning with the label, the input and the result. LENGTH only truncates.
 * ALPHANUMERIC_LENGTH replaces each character outside the allowed set with a dot and then
 * truncates. DEFAULT input and null input come back unchanged.
 */
package iol.session;

import java.util.regex.Pattern;

public abstract class ArgumentSanitizer {


    /**
     * Used with matches(), so the whole string must be at most 255 characters of letters, digits,
     * comma, slash, underscore or hyphen; the empty string passes.
     */
    public static final Pattern validPattern = Pattern.compile("[a-zA-Z0-9,/_-]{0,255}");
    public static final Pattern forbiddenCharPattern = Pattern.compile("[^a-zA-Z0-9,/_-]");

    public static String sanitize(String input, String paramLabel, ValidationMode validationMode) {
        boolean isInputValid = true;
        String validated = null;

        // Only non-null input can fail, so null and every DEFAULT-mode input take the else branch
        // and are returned as given.
        if (((validationMode == ValidationMode.LENGTH && input != null && input.length() > 255)) ||
                ((validationMode == ValidationMode.ALPHANUMERIC_LENGTH) && input != null &&
                        !validPattern.matcher(input).matches())) {
            isInputValid = false;
        }

        if (!isInputValid) {
            if (validationMode == ValidationMode.LENGTH) {
                // This line is reached only when the length exceeds 255, so the substring cannot
                // go out of range; a 300-character input keeps its first 255.
                validated = input.substring(0, 255);
            } else if (validationMode == ValidationMode.ALPHANUMERIC_LENGTH) {
                // any forbidden char is replaced by '.' character
                validated = forbiddenCharPattern.matcher(input).replaceAll(".");
                // The replacement keeps the length unchanged, so "a b!" becomes "a.b.", and an
                // overlong string still has to be cut here.
                if (validated.length() > 255) {
                    validated = validated.substring(0, 255);
                }
            }

            if (validationMode == ValidationMode.LENGTH) {
                InfoLog.warn("Provided argument '" + paramLabel + "' is too long! '" + paramLabel +
                        "' has been altered to match valid length 255. " + "Original string: '" + input +
                        "' Altered string: '" + validated + "'.");
            } else if (validationMode == ValidationMode.ALPHANUMERIC_LENGTH) {
                InfoLog.warn("Provided argument '" + paramLabel +
                        "' is too long or contains forbidden characters. Only [a-zA-Z0-9,/_-]{0,255} characters " +
                        "are allowed.'" + paramLabel + "' " + "has been altered to match valid length 255. " +
                        "Original string: '" + input + "' Altered string: '" + validated + "'.");
            } else {
                InfoLog.warn("Provided argument '" + paramLabel + "' contains illegal characters or is too long! " +
                        "Valid strings match the pattern [a-zA-Z0-9,/_-]{0,255}. '" + paramLabel +
                        "' has been altered to match valid characters. Original string: '" + input +
                        "' Altered string: '" + validated + "'.");
            }

        } else {
            validated = input;
        }

        return validated;
    }
}
