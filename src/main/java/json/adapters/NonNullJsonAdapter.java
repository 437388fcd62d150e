/*
 * Moshi adapter wrapper that rejects JSON null in both directions and otherwise forwards to the
 * delegate unchanged. Reading a null token, or writing a null value, throws JsonDataException
 * naming the current path, such as "Unexpected null at $.items[2]".
 */
package json.adapters;

import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NonNullJsonAdapter extends JsonAdapter {
   public final JsonAdapter delegate;

   public NonNullJsonAdapter(JsonAdapter delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      // peek does not consume the token, so on failure the reader still points at the null.
      if (reader.peek() == JsonReader.Token.NULL) {
         StringBuilder message = new StringBuilder("Unexpected null at ");
         message.append(reader.getPath());
         throw new JsonDataException(message.toString());
      } else {
         return this.delegate.fromJson(reader);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      if (value == null) {
         StringBuilder message = new StringBuilder("Unexpected null at ");
         message.append(writer.getPath());
         throw new JsonDataException(message.toString());
      } else {
         this.delegate.toJson(writer, value);
      }
   }

   @Override
   public final String toString() {
      return this.delegate + ".nonNull()";
   }
}
