package app.handler;

import android.view.ViewGroup;

import java.io.BufferedReader;
import java.util.Iterator;

import app.di.Preconditions;
import app.util.CommonUtils;
import coroutine.ViewBindings;
import functions.BlockFunction;
import lines.LazyIterator;
import sequences.ElementSequence;
import sequences.SequenceBuilder;
import views.ChildIterator;

public final class IterableWrapper implements ElementSequence {
    public final int kind;
    public final Object source;

    /**
     * kind selects how source is iterated. A source of the wrong type fails with
     * ClassCastException in iterator().
     */
    public IterableWrapper(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public IterableWrapper(BufferedReader bufferedReader) {
        this.kind = 3;
        this.source = bufferedReader;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new ChildIterator((ViewGroup) this.source, 1);
            case 1:
                return CommonUtils.wrapArray((Object[]) this.source);
            case 2:
                return ((Iterable) this.source).iterator();
            case 3:
                // Reads lazily through this wrapper.
                return new LazyIterator(this);
            case 4:
                // The builder steps through the block lazily as it is iterated.
                BlockFunction blockFunction = (BlockFunction) this.source;
                // A null block fails here, before any iteration.
                Preconditions.checkNotNull(blockFunction, "block");
                SequenceBuilder builder = new SequenceBuilder();
                builder.nextStep = ViewBindings.createStep(builder, builder, blockFunction);
                return builder;
            default:
                // Any other kind returns the source iterator itself, so it can be iterated only
                // once.
                return (Iterator) this.source;
        }
    }
}
