/*
 * Shared Boolean constants; defaultValue is the very same object as Boolean.FALSE.
 */
package app.events;

public abstract class Defaults {

    public static final Boolean falseValue = Boolean.FALSE;
    public static final Boolean defaultValue = falseValue;
}
