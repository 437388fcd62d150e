// Stand-in for the DiscreteScrollView library's scroll direction (not served by the registry).
package com.yarolegovich.discretescrollview;

public enum Direction {
    START,
    END
}
