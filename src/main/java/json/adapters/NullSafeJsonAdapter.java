package json.adapters;

import json.core.TokenType;
import json.core.ValueAdapter;
import json.core.ValueReader;
import json.core.ValueWriter;

/**
 * Passes null through in both directions without calling the delegate, so the delegate never sees
 * null.
 */
public final class NullSafeJsonAdapter extends ValueAdapter {
   public final ValueAdapter delegate;

   public NullSafeJsonAdapter(ValueAdapter delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object fromJson(ValueReader reader) {
      if (reader.peek() == TokenType.NULL) {
         // The null token must be consumed here, or the reader would stay positioned on it.
         reader.nextNull();
         return null;
      }
      return this.delegate.fromJson(reader);
   }

   @Override
   public final void toJson(ValueWriter writer, Object value) {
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
