package tasks;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import java.util.ArrayList;
import java.util.List;

/** The back stack of a deep link (androidx TaskStackBuilder behind); intents holds the stack's intents, root first. */
public final class TaskStack {
    public final List<Intent> intents = new ArrayList<>();
    private final TaskStackBuilder builder;

    public TaskStack(Context context) {
        builder = TaskStackBuilder.create(context);
    }

    /** Adds intent after the parent activities its component declares. */
    public TaskStack addWithParentStack(Intent intent) {
        builder.addNextIntentWithParentStack(intent);
        intents.clear();
        for (int i = 0; i < builder.getIntentCount(); i++) {
            intents.add(builder.editIntentAt(i));
        }
        return this;
    }
}
