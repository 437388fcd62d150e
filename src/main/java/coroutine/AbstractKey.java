package coroutine;

import app.di.l_2;

import kk.k_2;

public abstract class AbstractKey implements Key {
    public final Key baseKey;
    public final k_2 keyFactory;

    /**
     * baseKey is checked for null, but keyFactory is stored as given.
     */
    public AbstractKey(Key baseKey, uk.b_2 keyFactory) {
        l_2.o(baseKey, "baseKey");
        this.keyFactory = keyFactory;
        // always refers to the outermost base key, never to another AbstractKey
        this.baseKey = (baseKey instanceof AbstractKey) ? ((AbstractKey) baseKey).baseKey : baseKey;
    }
}
