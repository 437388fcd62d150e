/*
 * Wraps the HighlightRepository it is given together with a new empty HashMap, both exposed as
 * public final fields; the class adds no behavior beyond AndroidViewModel.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.data.HighlightRepository;

import java.util.HashMap;

public final class ExternalListViewModel extends AndroidViewModel
{
    public final HighlightRepository externalListRepository;
    public final HashMap itemCache;

    public ExternalListViewModel( @NonNull Application application, @NonNull HighlightRepository externalListDomain )
    {
        super( application );
        this.externalListRepository = externalListDomain;
        HashMap cache = new HashMap();
        this.itemCache = cache;
    }
}
