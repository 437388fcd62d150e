/*
 * Declares an abstract node type that adds UnitScope to its superclass.
 */
package app.layout;

import com.google.android.play.core.appupdate.b_2;

import app.units.UnitScope;

public abstract class BaseModifierNode extends b_2 implements UnitScope {
}
