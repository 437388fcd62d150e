/*
 * Adapts several kinds of source object to a Kotlin Sequence. The kind code fixed at construction
 * decides, on every iterator() call, how the source is cast and walked. Codes 0 to 4 cover a view
 * group's children, an object array, an Iterable, a reader's lines and a sequence-builder block;
 * any other code treats the source as a ready-made Iterator.
 */
package app.handler;

import android.view.ViewGroup;

import java.io.BufferedReader;
import java.util.Iterator;

import androidx.core.view.ViewGroupKt;

import app.di.Preconditions;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class IterableWrapper implements Sequence {
    public final int kind;
    public final Object source;

    public IterableWrapper(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Fixes kind 3, so iteration yields the reader's lines.
     */
    public IterableWrapper(BufferedReader bufferedReader) {
        this.kind = 3;
        this.source = bufferedReader;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ViewGroupKt.iterator((ViewGroup) this.source);
            case 1:
                return ArrayIteratorKt.iterator((Object[]) this.source);
            case 2:
                return ((Iterable) this.source).iterator();
            case 3:
                // Reads the lines lazily.
                return TextStreamsKt.lineSequence((BufferedReader) this.source).iterator();
            case 4:
                // The builder steps through the block lazily as it is iterated.
                Function2 blockFunction = (Function2) this.source;
                Preconditions.checkNotNull(blockFunction, "block");
                return SequencesKt.iterator(blockFunction);
            // Hands back the same Iterator object on every call, so repeated iterations share one
            // position.
            default:
                return (Iterator) this.source;
        }
    }
}
