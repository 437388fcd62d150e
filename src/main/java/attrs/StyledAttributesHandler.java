package attrs;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;

import de.calteto.getpodcast.R;

/**
 * Applies the day picker's XML attributes to its inflated content: index 0 is the title shown
 * above the weekdays.
 */
public final class StyledAttributesHandler implements Consumer<TypedArray> {
    public final View content;

    public StyledAttributesHandler(View content) {
        this.content = content;
    }

    @Override
    public void accept(TypedArray attributes) {
        TextView title = content.findViewById(R.id.dayPickerTitle);
        if (title != null && attributes.hasValue(0)) {
            title.setText(attributes.getString(0));
        }
    }
}
