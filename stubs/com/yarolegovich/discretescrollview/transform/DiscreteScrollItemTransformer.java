// Stand-in for the DiscreteScrollView library (not served by the registry): the item transformer
// that DiscreteScrollView applies to each child by its distance from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
