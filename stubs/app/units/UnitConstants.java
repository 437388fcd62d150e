package app.units;

/**
 * Stand-in for a constant of the UI toolkit's unit internals (not served); app.layout.ModifierCoordinator
 * reads COUNT and keeps nothing of it.
 */
public final class UnitConstants {
    public static final int COUNT = 0;

    private UnitConstants() {
    }
}
