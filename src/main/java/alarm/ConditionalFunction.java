/*
 * Packs two unrelated value functions into one class, chosen by an id. Id 0 maps a Resource to
 * whether it has finished loading, and any other id maps a list to its search term strings.
 */
package alarm;

import app.data.FetchStatus;
import app.data.Resource;

import de.calteto.android.data.repositories.SearchRepository;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ConditionalFunction implements functions.ValueFunction {

    // Selects which of the combined functions invoke runs
    public final int functionId;

    public ConditionalFunction(int i) {
        this.functionId = i;
    }

    @Override // kk.k_2
    public final Object invoke(Object obj) {
        switch (this.functionId) {
            case 0:
                return Boolean.valueOf(((Resource) obj).status != FetchStatus.LOADING);
            default:
                return SearchRepository.extractSearchTermStrings((List) obj);
        }
    }
}
