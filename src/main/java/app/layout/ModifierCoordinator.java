/*
 * Holds the modifier coordination for a NodeChain, which builds exactly one in its constructor.
 */
package app.layout;

import com.google.android.play.core.appupdate.b_2;

import java.util.HashMap;

import app.units.UnitConstants;

public final class ModifierCoordinator extends b_2 {

    public ModifierCoordinator(NodeChain nodeChain) {
		int layoutLength = UnitConstants.COUNT;
		new HashMap<>();
	}
}
