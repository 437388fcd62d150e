// Stand-in for the help-centre SDK's HelpCenterActivity (zendesk support guide), which the registry
// does not serve: the help site is a server that can't be had here. builder() collects the
// article categories and show() only logs the request, so opening help from the settings does not
// crash and leaves the app where it is.
package zendesk.support.guide;

import android.content.Context;
import android.util.Log;

import java.util.List;

public final class HelpCenterActivity {
    private HelpCenterActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Long> categoryIds;

        public Builder withArticlesForCategoryIds(List<Long> categoryIds) {
            this.categoryIds = categoryIds;
            return this;
        }

        public void show(Context context) {
            Log.i("HelpCenterActivity", "help centre not available here; categories " + categoryIds);
        }
    }
}
