package de.calteto.android.data.entities;

import androidx.annotation.NonNull;

/**
 * A resolved playlist url (schema 87 and before): the playlist id and the url it resolved to.
 */
public class PlaylistEntity
{
    @NonNull
    public String mId;
    public String mUri;

    public PlaylistEntity( @NonNull String id, String uri )
    {
        mId = id;
        mUri = uri;
    }
}
