/*
 * Lazily supplies a JSON codec through the no-argument function interface, with variant choosing
 * between an IOMBSchema codec and a codec for a list of StandardProcessedEvent. Both branches get
 * a builder from the processor's c.d(), wrap it in a JsonMapper and ask it for a codec. Nothing is
 * cached here, so each invoke call builds a new mapper and codec.
 */
package app.event;

import com.google.android.flexbox.c_2;

import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;
import de.daltalix.lib.iomb.measurements.common.processor.StandardProcessedEvent;
import de.daltalix.lib.iomb.measurements.iomb.processor.IOMBSchema;
import de.daltalix.lib.iomb.measurements.iomb.processor.b_2;

import java.util.List;

import function.NoArgFunction;

import json.JsonCodec;
import json.JsonMapper;

import lambda.LambdaBase;

import navigation.Navigation;

public final class ProcessorSchemaProvider extends LambdaBase implements NoArgFunction {
    /**
     * Fixed at construction. It is read on each call, so one instance always yields the same kind
     * of codec.
     */
    public final int variant;
    public final b_2 processor;

    public ProcessorSchemaProvider(b_2 processor, int variant) {
        super(0);
        this.variant = variant;
        this.processor = processor;
    }

    // Variant 0 builds the schema adapter, any other variant the indented event list adapter
    public final JsonCodec createAdapter() {
        int variant = this.variant;
        b_2 component = this.processor;
        switch (variant) {
            case 0: {
                c_2 builder = component.c.d();
                // Only the schema branch registers NetworkMonitor.NetworkTypeAdapter on the
                // builder, and it must do so before the mapper is created from that builder.
                builder.a(new NetworkMonitor.NetworkTypeAdapter());
                return new JsonMapper(builder).codecFor(IOMBSchema.class);
            }
            default: {
                c_2 builder = component.c.d();
                JsonMapper mapper = new JsonMapper(builder);
                // The parameterized type keeps the List element type, so the codec reads and
                // writes StandardProcessedEvent items. Its output is indented by four spaces.
                return mapper.codecForType(Navigation.newParameterizedType(List.class, StandardProcessedEvent.class)).indent("    ");
            }
        }
    }

    @Override
    public final Object invoke() {
        // Both cases call createAdapter, which switches on variant again, so this switch does not
        // change the result.
        switch (this.variant) {
            case 0:
                return createAdapter();
            default:
                return createAdapter();
        }
    }
}
