package json;

import java.util.ArrayList;
import java.util.Collection;

/** The subscription list changes of one request body, in the order they were made (a JSON list). */
public final class SubscriptionLists extends ArrayList<Object> {

    public SubscriptionLists(Collection<?> mutations) {
        super(mutations);
    }
}
