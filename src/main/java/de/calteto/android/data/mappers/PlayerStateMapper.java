/*
 * Converts between a media-session playback state and a persisted PlayerStateEntity, and between
 * the session queue and a JSON string held in that entity. map(PlaybackStateCompat) copies state,
 * position, speed, active queue item id and the media id taken from the extras.
 * map(PlayerStateEntity) rebuilds a PlaybackStateCompat only when the stored media id is accepted
 * by MediaIdentifier.fromUniqueId. The two mapQueue methods pass through MediaBuilderCore's
 * QueueData form and a shared Gson instance, which writes any Uri as its string and reads it back
 * with Uri.parse.
 */
package de.calteto.android.data.mappers;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.oe0;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import de.calteto.android.data.entities.PlayerStateEntity;
import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.data.media.QueueData;
import de.calteto.android.domain.consts.MediaIdentifier;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import logging.Logging;

public final class PlayerStateMapper
{
    private final static String TAG = PlayerStateMapper.class.getSimpleName();

    private final Gson mGson;

    public PlayerStateMapper()
    {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // One adapter handles each direction, so both are registered for Uri.
        gsonBuilder.registerTypeAdapter(Uri.class, new UriSerializer());
        gsonBuilder.registerTypeAdapter(Uri.class, new UriDeserializer());
        mGson = gsonBuilder.create();
    }

    @Nullable
    public PlayerStateEntity map(@Nullable final PlaybackStateCompat input)
    {
        // Without extras there is no media id to read, so null is returned instead of a partial
        // entity.
        if (input == null || input.getExtras() == null)
        {
            return null;
        }

        final PlayerStateEntity result = new PlayerStateEntity();
        result.setState(input.getState());
        result.setActiveQueueItemId(input.getActiveQueueItemId());
        result.setPosition(input.getPosition());
        result.setMediaId(input.getExtras().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        result.setPlaybackSpeed(input.getPlaybackSpeed());
        return result;
    }

    @Nullable
    public List<MediaSessionCompat.QueueItem> mapQueue(@Nullable final PlayerStateEntity entity)
    {
        if (entity == null || TextUtils.isEmpty(entity.getQueue()))
        {
            return null;
        }

        List<QueueData> result;
        final String source = entity.getQueue();
        // The anonymous TypeToken subclass captures List<QueueData>, so Gson builds QueueData
        // elements rather than generic maps.
        final Type listType = new TypeToken<List<QueueData>>() {}.getType();
        result = mGson.fromJson(source, listType);
        Logging.logger.tag(TAG);
        Logging.logger.debug("Deserialize queue with: result = [%s], source = [%s]", result, source);

        final ArrayList<QueueData> validData = new ArrayList<>();
        // Entries that are null, lack media data, or lack a media id are logged and skipped, so
        // one bad entry does not drop the whole queue.
        for (QueueData data : result)
        {
            if (data != null && data.getMediaData() != null && data.getMediaData().getMediaId() != null)
            {
                validData.add(data);
            }
            else
            {
                Logging.logger.tag(TAG);
                Logging.logger.error("mapQueue error, cannot parse: [%s] from source [%s]", data, source);
            }
        }

        return MediaBuilderCore.fromData(validData);
    }

    @Nullable
    public PlaybackStateCompat map(@Nullable final PlayerStateEntity entity)
    {
        if (entity == null)
        {
            return null;
        }

        final String mediaId = entity.getMediaId();
        // A stored state without a media id cannot be restored and yields null.
        if (TextUtils.isEmpty(mediaId))
        {
            return null;
        }
        try
        {
            // The parse result is discarded; it serves only as validation, and an
            // IllegalArgumentException makes the method return null.
            MediaIdentifier.fromUniqueId(mediaId);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }

        final Bundle extras = oe0.k("android.media.metadata.MEDIA_ID",mediaId);

        return new PlaybackStateCompat.Builder()
                .setState(entity.getState(), entity.getPosition(), entity.getPlaybackSpeed())
                .setActiveQueueItemId(entity.getActiveQueueItemId())
                .setExtras(extras)
                .build();
    }

    /**
     * Serializes the queue through QueueData with the explicit list type. An IOException from the
     * JSON writer is rethrown as the unchecked JsonIOException.
     */
    @NonNull
    public String mapQueue(@Nullable final List<MediaSessionCompat.QueueItem> source)
    {
        final Gson gson = this.mGson;
        final List<QueueData> tmp = MediaBuilderCore.toData(source);
        final Type listType = new TypeToken<List<QueueData>>() {}.getType();
        final StringWriter writer = new StringWriter();
        try
        {
            gson.toJson(tmp, listType, gson.newJsonWriter(writer));
        }
        catch (IOException e)
        {
            throw new JsonIOException(e);
        }
        final String result = writer.toString();
        Logging.logger.tag(TAG);
        Logging.logger.debug("Serialize queue with: source = [%s], result = [%s]", source, result);
        return result;
    }

}
