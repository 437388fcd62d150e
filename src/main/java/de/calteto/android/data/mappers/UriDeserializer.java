/*
 * Gson deserializer that reads the element as a string and turns it into a Uri with Uri.parse;
 * PlayerStateMapper registers it for Uri.
 */
package de.calteto.android.data.mappers;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class UriDeserializer implements JsonDeserializer<Uri>
{
    @Override
    public Uri deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
    {
        return Uri.parse( jsonElement.getAsString());
    }
}
