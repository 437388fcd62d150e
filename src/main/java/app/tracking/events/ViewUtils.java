package app.tracking.events;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.util.Consumer;

/** View helpers of the settings rows: child lookup and reading a view's styleable attributes. */
public abstract class ViewUtils {

    /** The child of root with id, or null. */
    public static View findChildViewById(int id, View root) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }

    /** Reads the styleable attributes of attrs, hands them to body and recycles them. */
    public static void applyStyleable(Context context, AttributeSet attrs, int[] styleable, Consumer<TypedArray> body) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, styleable);
        try {
            body.accept(attributes);
        } finally {
            attributes.recycle();
        }
    }

    /** As applyStyleable; nothing is read when attrs is null. */
    public static void applyStyleableChecked(Context context, AttributeSet attrs, int[] styleable, Consumer<TypedArray> body) {
        if (attrs != null) {
            applyStyleable(context, attrs, styleable, body);
        }
    }
}
