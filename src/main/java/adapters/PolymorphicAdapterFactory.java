/*
 * Reads and writes one polymorphic base type with Moshi, where labels and subtypes are parallel
 * lists: the label at index i picks subtypes.get(i). create resolves one delegate adapter per
 * subtype up front. Reading peeks ahead for the label, then lets the chosen delegate read the
 * whole object. Writing puts the label first and flattens the delegate's fields after it.
 */
package adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A Moshi adapter factory for a base type whose JSON objects name their subtype in the field
 * labelKey: the label at each index of labels selects the subtype at the same index. An unknown
 * label reads as defaultValue when defaultValueSet, else fails.
 */
public final class PolymorphicAdapterFactory implements JsonAdapter.Factory {

    public final Class baseType;
    public final String labelKey;
    /**
     * Must stay the same length as subtypes, since index i of each belongs together.
     */
    public final List labels;
    public final List subtypes;
    public final Object defaultValue;
    public final boolean defaultValueSet;
    /** Set on the finished copy that the library hands out. */
    public final boolean complete;

    public PolymorphicAdapterFactory(Class baseType, String labelKey, List labels, List subtypes, Object defaultValue,
                                     boolean defaultValueSet) {
        this(baseType, labelKey, labels, subtypes, defaultValue, defaultValueSet, false);
    }

    public PolymorphicAdapterFactory(Class baseType, String labelKey, List labels, List subtypes, Object defaultValue,
                                     boolean defaultValueSet, boolean complete) {
        this.baseType = baseType;
        this.labelKey = labelKey;
        this.labels = labels;
        this.subtypes = subtypes;
        this.defaultValue = defaultValue;
        this.defaultValueSet = defaultValueSet;
        this.complete = complete;
    }

    /** A copy in which label also selects the subtype added last. */
    public PolymorphicAdapterFactory withLabel(String label) {
        if (label == null) {
            throw new NullPointerException("label == null");
        }
        // Each label must map to one index, so a repeated label is refused.
        if (labels.contains(label)) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        List newLabels = new ArrayList<>(labels);
        newLabels.add(label);
        List newSubtypes = new ArrayList<>(subtypes);
        // The new label reuses the last subtype, so two labels may share one class; with no
        // subtypes, get(-1) throws IndexOutOfBoundsException.
        newSubtypes.add(subtypes.get(subtypes.size() - 1));
        return new PolymorphicAdapterFactory(baseType, labelKey, newLabels, newSubtypes, defaultValue, defaultValueSet,
                complete);
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // Returning null lets Moshi try its next factory for other types or for annotated uses.
        if (Types.getRawType(type) != baseType || !annotations.isEmpty()) {
            return null;
        }
        List<JsonAdapter<Object>> adapters = new ArrayList<>();
        for (Object subtype : subtypes) {
            adapters.add(moshi.adapter((Type) subtype));
        }
        JsonReader.Options options = JsonReader.Options.of(labelKey);
        // The options keep the order of labels, so selectString returns an index that lines up
        // with adapters.
        JsonReader.Options labelOptions = JsonReader.Options.of((String[]) labels.toArray(new String[0]));
        return new JsonAdapter<Object>() {
            @Override
            public Object fromJson(JsonReader reader) throws IOException {
                // peekJson reads ahead on a separate reader, leaving reader at the start of the
                // object for the delegate.
                JsonReader peeked = reader.peekJson();
                peeked.setFailOnUnknown(false);
                int index = -1;
                try {
                    peeked.beginObject();
                    while (peeked.hasNext()) {
                        if (peeked.selectName(options) == -1) {
                            peeked.skipName();
                            peeked.skipValue();
                            continue;
                        }
                        // With labels [circle, square] and the value square, index is 1; an
                        // unlisted value gives -1.
                        index = peeked.selectString(labelOptions);
                        // Without a default, an unknown label fails here, naming the value that
                        // nextString reads after the failed match.
                        if (index == -1 && !defaultValueSet) {
                            throw new JsonDataException("Expected one of " + labels + " for key '" + labelKey
                                    + "' but found '" + peeked.nextString() + "'.");
                        }
                        break;
                    }
                } finally {
                    peeked.close();
                }
                // index stays -1 when the label is unknown or labelKey never appears; with a
                // default set, both cases skip the whole object and return defaultValue.
                if (index == -1) {
                    if (defaultValueSet) {
                        reader.skipValue();
                        return defaultValue;
                    }
                    throw new JsonDataException("Missing label for " + labelKey);
                }
                return adapters.get(index).fromJson(reader);
            }

            @Override
            public void toJson(JsonWriter writer, Object value) throws IOException {
                // Only an exact class match counts; if two labels share a class, the first label
                // is written.
                int index = subtypes.indexOf(value.getClass());
                if (index == -1) {
                    throw new IllegalArgumentException("Expected one of " + subtypes + " but found " + value
                            + ", a " + value.getClass() + ".");
                }
                writer.beginObject();
                writer.name(labelKey).value((String) labels.get(index));
                // Flattening drops the delegate's own object braces, so its fields land in this
                // object after the label.
                int flattenToken = writer.beginFlatten();
                adapters.get(index).toJson(writer, value);
                writer.endFlatten(flattenToken);
                writer.endObject();
            }
        }.nullSafe();
    }
}
