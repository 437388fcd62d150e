package iol.session;

public enum ValidationMode {

    /** fails if the string has more than 255 characters */
    LENGTH,
    /**
     * sanitize returns input unchanged for this mode.
     */
    DEFAULT,
    /** fails if the string is longer than 255 characters or contains anything else than a-z A-Z 0-9 , / _ - */
    ALPHANUMERIC_LENGTH
}
