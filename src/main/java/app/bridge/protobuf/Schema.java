// Stand-in for protobuf's package-private com.google.protobuf.Schema (shrunk a1_2), which the
// served protobuf-javalite jar does not expose: the two members app.bridge.Adapter's kind-11
// writer calls, with the adapter as the writer.
package app.bridge.protobuf;

import java.io.IOException;

import app.bridge.Adapter;

public interface Schema<T> {
    void writeTo(T message, Adapter writer) throws IOException;

    int getSerializedSize(T message);
}
