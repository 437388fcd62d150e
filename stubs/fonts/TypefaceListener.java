/* Stand-in for material's font callback interface (TextAppearance's font callback, material internals) that app/bridge/Adapter's collapsed-typeface kind implements; only the member the file implements. */
package fonts;

import android.graphics.Typeface;

public interface TypefaceListener {
    void onTypefaceLoaded(Typeface typeface);
}
