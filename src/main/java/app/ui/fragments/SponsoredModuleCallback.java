/*
 * A one-argument function object whose type picks one of two jobs over six loosely typed fields.
 * Types 0 to 2 take a Resource and pass four captured strings plus its status and data to
 * SponsoredModuleFragment.updateViews, differing only in the verbose log line. Any other type
 * takes a NavBackStackEntry, sets a shared boolean, slices the pending entries up to it, advances
 * a shared cursor and adds the entry to a NavController back stack. invoke always returns Unit.
 */
package app.ui.fragments;

import android.os.Bundle;

import app.data.Resource;
import functions.UnaryFunction;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import logging.Logger;
import logging.Logging;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerBackStack;
import kotlin.Unit;
import de.calteto.android.domain.models.Sponsorable;

import java.io.Serializable;
import java.util.List;

public final class SponsoredModuleCallback extends Lambda implements UnaryFunction
{

    /**
     * Selects the branch in invoke and onResourceLoaded, and with it what each field below holds.
     */
    public final int type;
    /**
     * A SponsoredModuleFragment for types 0 to 2, a Ref.BooleanRef otherwise; entries, cursor,
     * consumer and extras are strings for the resource types and a List, Ref.IntRef, NavController
     * and Bundle for the back-stack type.
     */
    public final Object target;
    public final Object entries;
    public final Serializable cursor;
    public final Object extras;
    public final Object consumer;

    public SponsoredModuleCallback( Object target, Serializable entries, Serializable cursor, Object consumer, Object extras, int type )
    {
        // Arity 1, matching the single argument invoke takes.
        super( 1 );
        this.type = type;
        this.target = target;
        this.entries = entries;
        this.cursor = cursor;
        this.consumer = consumer;
        this.extras = extras;
    }

    @Override
    public final Object invoke( Object obj )
    {
        int i = this.type;
        Unit ret = Unit.INSTANCE;
        switch( i )
        {
            case 0:
                onResourceLoaded( (Resource) obj );
                return ret;
            case 1:
                onResourceLoaded( (Resource) obj );
                return ret;
            case 2:
                onResourceLoaded( (Resource) obj );
                return ret;
            default:
                // The shared boolean is set for every entry, found or not, before the list is
                // searched.
                NavBackStackEntry entry = (NavBackStackEntry) obj;

                ( (Ref.BooleanRef) target ).element = true;
                List entryList = (List) entries;
                // The slice runs from the cursor to the entry inclusive, and the cursor then moves
                // past it. Example: entries [A, B, C, D], cursor 1, entry C at index 2 gives
                // subList(1, 3) = [B, C] and cursor 3. An entry before the cursor makes subList
                // throw, since its start would exceed its end.
                int indexOf = entryList.indexOf( entry );
                List list;
                if ( indexOf != -1 )
                {
                    Ref.IntRef position = (Ref.IntRef) cursor;
                    int next = indexOf + 1;
                    // subList returns a view backed by entryList, not a copy.
                    list = entryList.subList( position.element, next );
                    position.element = next;
                }
                else
                {
                    // An entry not in the list is still added, with an empty slice and the cursor
                    // left unchanged.
                    list = CollectionsKt.emptyList();
                }
                NavControllerBackStack.addEntryToBackStack( (NavController) consumer,
                                                            entry.getDestination(),
                                                            (Bundle) extras,
                                                            entry,
                                                            list );
                return ret;
        }
    }

    /**
     * Casts the four string fields and the resource data to Sponsorable; any type beyond 0 and 1
     * takes the default branch, which behaves like type 1.
     */
    public final void onResourceLoaded( Resource resource )
    {
        switch ( type )
        {
            case 0:
            {
                Logger logger = Logging.logger;
                logger.tag( "SponsoredModuleFragment" );
                logger.verbose( "getEpisodeById -> [%s] ", resource );
                ( (SponsoredModuleFragment) target ).updateViews( (String) entries,
                                                     (String) cursor,
                                                     (String) consumer,
                                                     (String) extras,
                                                     resource.status,
                                                     (Sponsorable) resource.data );
                return;
            }
            case 1:
            {
                Logger logger = Logging.logger;
                logger.tag( "SponsoredModuleFragment" );
                logger.verbose( "getFullPlayableById -> [%s] ", resource );
                ( (SponsoredModuleFragment) target ).updateViews( (String) entries,
                                                     (String) cursor,
                                                     (String) consumer,
                                                     (String) extras,
                                                     resource.status,
                                                     (Sponsorable) resource.data );
                return;
            }
            default:
            {
                Logger logger = Logging.logger;
                logger.tag( "SponsoredModuleFragment" );
                logger.verbose( "getFullPlayableById -> [%s] ", resource );
                ( (SponsoredModuleFragment) target ).updateViews( (String) entries,
                                                     (String) cursor,
                                                     (String) consumer,
                                                     (String) extras,
                                                     resource.status,
                                                     (Sponsorable) resource.data );
                return;
            }
        }
    }
}
