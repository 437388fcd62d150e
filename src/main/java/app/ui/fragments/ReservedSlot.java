/*
 * Declares an empty final class that holds no state or behavior.
 */
package app.ui.fragments;

public final class ReservedSlot {
}
