package lambdas;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.data.Resource;
import app.list.MediaQueueAdapter;
import app.sheet.InvalidStationSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback with one argument, told apart by kind. Kind 24: the similar stations of the invalid
 * station sheet arrived; a list result replaces the stations its list shows.
 */
public final class IndexedLambda implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public IndexedLambda(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 24) {
            InvalidStationSheet sheet = (InvalidStationSheet) target;
            Object data = value instanceof Resource ? ((Resource) value).data : null;
            // Results that arrive after the view is gone, or without a list, change nothing.
            if (sheet.binding != null && data instanceof List) {
                MediaQueueAdapter adapter = (MediaQueueAdapter) ((RecyclerView) sheet.binding.listView).getAdapter();
                if (adapter != null) {
                    adapter.items.clear();
                    adapter.items.addAll((List) data);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
