/* (Package typeface, not fonts: a top-level fonts/ folder on the class path hides the fonts/ that Robolectric's native graphics reads.) Stand-in for material's font callback interface (TextAppearance's font callback, material internals) that app/bridge/Adapter's collapsed-typeface kind implements; only the member the file implements. */
package typeface;

import android.graphics.Typeface;

public interface TypefaceListener {
    void onTypefaceLoaded(Typeface typeface);
}
