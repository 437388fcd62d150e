/*
 * Moshi adapter wrapper that maps JSON null to a Java null and back, and delegates every non-null
 * value. The delegate therefore never sees a null in either direction.
 */
package json.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NullSafeJsonAdapter extends JsonAdapter {
   public final JsonAdapter delegate;

   public NullSafeJsonAdapter(JsonAdapter delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      if (reader.peek() == JsonReader.Token.NULL) {
         // The null token must be consumed with nextNull, or the reader would still sit on it and
         // the next read would fail.
         reader.nextNull();
         return null;
      }
      return this.delegate.fromJson(reader);
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else {
         this.delegate.toJson(writer, value);
      }
   }

   @Override
   public final String toString() {
      return this.delegate + ".nullSafe()";
   }
}
