/*
 * Gson serializer that writes a Uri as a JSON string primitive of its toString form; it is the
 * counterpart of UriDeserializer in PlayerStateMapper.
 */
package de.calteto.android.data.mappers;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UriSerializer implements JsonSerializer<Uri>
{
    @Override
    public JsonElement serialize(Uri uri, Type type, JsonSerializationContext jsonSerializationContext)
    {
        return new JsonPrimitive(uri.toString());
    }
}
