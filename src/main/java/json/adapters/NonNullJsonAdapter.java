package json.adapters;

import com.squareup.moshi.JsonDataException;

import json.core.TokenType;
import json.core.ValueAdapter;
import json.core.ValueReader;
import json.core.ValueWriter;

/**
 * Rejects null in both directions by throwing JsonDataException with the current path. Non-null
 * values go to the delegate unchanged.
 */
public final class NonNullJsonAdapter extends ValueAdapter {
   public final ValueAdapter delegate;

   public NonNullJsonAdapter(ValueAdapter delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object fromJson(ValueReader reader) {
      // peek does not consume the token, so the delegate still reads the value from its start.
      if (reader.peek() == TokenType.NULL) {
         StringBuilder message = new StringBuilder("Unexpected null at ");
         message.append(reader.getPath());
         throw new JsonDataException(message.toString());
      } else {
         return this.delegate.fromJson(reader);
      }
   }

   @Override
   public final void toJson(ValueWriter writer, Object value) {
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
