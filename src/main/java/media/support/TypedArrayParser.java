/*
 * Declares one callback that turns an Android TypedArray into an arbitrary object.
 */
package media.support;

import android.content.res.TypedArray;

public interface TypedArrayParser {

    Object parse(TypedArray array);
}
