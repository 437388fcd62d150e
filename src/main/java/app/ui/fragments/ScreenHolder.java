/*
 * Final class with no members, so it has no state or behaviour.
 */
package app.ui.fragments;

public final class ScreenHolder {}
