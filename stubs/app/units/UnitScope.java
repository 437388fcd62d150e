package app.units;

/**
 * Stand-in for the UI toolkit's density scope (not served); app.layout.BaseModifierNode implements it and
 * uses no member of it.
 */
public interface UnitScope {
}
