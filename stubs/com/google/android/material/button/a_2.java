/* Stand-in for a package-private listener interface of material's button group (material internals, hidden in the served jar) that app/wrap/MultiDelegate kind 4 (new MultiDelegate(MaterialButtonToggleGroup)) is declared to implement; the file calls none of its members. */
package com.google.android.material.button;

public interface a_2 {
}
