package app.tags;

import app.data.FetchStatus;

import app.data.Resource;

import app.di.Preconditions;

import de.calteto.android.domain.models.Tag;

import functions.Invocable;

import kotlin.jvm.internal.Lambda;

import logging.Logging;

import kotlin.Unit;

/**
 * Handler for tag query responses.
 * Mode 0 updates the title from the loaded tag, any other mode passes the list result on.
 */
public final class TagResultHandler extends Lambda implements Invocable {

    public final int mode;
    public final TagPlayablesFragment target;

    public TagResultHandler(TagPlayablesFragment target, int mode) {
        super(1);
        this.mode = mode;
        this.target = target;
    }

    public void onResult(Resource resource) {
        switch (mode) {
            case 0: {

                FetchStatus status = resource.status;
                // Only CACHED and UPDATED statuses change the title; any other status leaves it
                // unchanged.
                if (status == FetchStatus.CACHED || status == FetchStatus.UPDATED) {
                    final Tag tag = (Tag) resource.data;
                    // A successful status without a tag fails here rather than setting an empty
                    // title.
                    Preconditions.checkNotNull(tag);
                    String name = tag.getName();
                    target.updateTitle(name);
                }
                return;
            }

            default: {

                Logging.logger.debug("getListByTag -> mSystemName [%s] resource= [%s]", target.systemName, resource);
                // Every status is forwarded with the flag true, loading and errors included.
                target.applyListData(resource, true);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object o) {
        // Always returns Unit; a non-Resource argument makes the cast throw.
        Unit result = Unit.INSTANCE;
        onResult((Resource) o);
        return result;
    }
}
