package androidx.emoji2.text;

import android.content.Context;

/**
 * Stands in for an R8-shrunk helper built for the running SDK level (no such public class in the served
 * emoji2 library). Only iol.session.TypedHolder's kind 25 constructor builds it, and no file builds kind 25.
 */
public final class p_2 {
    public final Context context;
    public final int sdkInt;

    public p_2(Context context, int sdkInt) {
        this.context = context;
        this.sdkInt = sdkInt;
    }
}
