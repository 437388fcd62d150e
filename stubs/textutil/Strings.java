package textutil;

/**
 * Stand-in for the in-app messaging SDK's text helper (not served): true when the text has a non-blank character.
 */
public final class Strings {
    private Strings() {
    }

    public static boolean hasText(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
