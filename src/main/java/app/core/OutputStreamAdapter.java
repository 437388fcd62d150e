/*
 * Adapts a byte destination to java.io.OutputStream, with mode picking which one. Mode 0 uses a
 * FileOutputStream, 1 an in-memory Buffer, and 2 a RealBufferedSink; most methods also send any
 * other value to the sink. Each method switches on mode and casts target to the matching type, so
 * a mode that does not fit the object passed in fails with ClassCastException on first use. Sink
 * writes go into the sink's buffer and then emit complete segments, and fail with IOException once
 * the sink is closed.
 */
package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.di.Preconditions;
import sink.Buffer;
import sink.BufferedSink;
import sink.RealBufferedSink;

public final class OutputStreamAdapter extends OutputStream {
    /**
     * The FileOutputStream constructor always sets 0; the BufferedSink constructor takes the mode
     * from its caller.
     */
    public final int mode;
    public final Object target;

    /**
     * Mode 1 casts the sink to Buffer and any other mode casts it to RealBufferedSink, so the
     * value passed must match the concrete sink.
     */
    public OutputStreamAdapter(BufferedSink sink, int mode) {
        this.mode = mode;
        this.target = sink;
    }

    @Override
    public final void close() {
        int i = this.mode;
        switch (i) {
            // In modes 0 and 1 close does nothing, leaving the file stream or buffer open; only
            // the sink mode closes its target.
            case 0:
            case 1:
                return;
            default:
                ((RealBufferedSink) this.target).close();
                return;
        }
    }

    @Override
    public final void flush() throws IOException {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((FileOutputStream) obj).flush();
                return;
            case 1:
                return;
            default: {
                RealBufferedSink sink = (RealBufferedSink) obj;
                // Flushing a closed sink is silently skipped, whereas writing to it throws.
                if (!sink.closed) {
                    sink.flush();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        Object obj = this.target;
        StringBuilder sb;
        switch (this.mode) {
            // Modes 1 and 2 describe themselves as the target's string followed by
            // .outputStream(); mode 0 and other values use Object's default form.
            case 1:
                sb = new StringBuilder();
                sb.append((Object) ((Buffer) obj));
                sb.append(".outputStream()");
                return sb.toString();
            case 2:
                sb = new StringBuilder();
                sb.append((Object) ((RealBufferedSink) obj));
                sb.append(".outputStream()");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void write(byte[] data) throws IOException {
        int i = this.mode;
        switch (i) {
            case 0:
                Preconditions.checkNotNullParameter(data, "b");
                ((FileOutputStream) this.target).write(data);
                return;
            // Other modes go through OutputStream.write(byte[]), which forwards the whole array to
            // write(data, 0, data.length) below.
            default:
                super.write(data);
                return;
        }
    }

    @Override
    public final void write(int value) throws IOException {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((FileOutputStream) obj).write(value);
                return;
            case 1:
                ((Buffer) obj).writeByte(value);
                return;
            default: {
                RealBufferedSink sink = (RealBufferedSink) obj;
                if (!sink.closed) {
                    // Only the low eight bits of value are kept by the byte cast; example: 0x1FF
                    // writes 0xFF.
                    sink.buffer.writeByte((byte) value);
                    sink.emitCompleteSegments();
                    return;
                }
                throw new IOException("closed");
            }
        }
    }

    public OutputStreamAdapter(FileOutputStream out) {
        this.mode = 0;
        this.target = out;
    }

    @Override
    public final void write(byte[] data, int offset, int count) throws IOException {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                Preconditions.checkNotNullParameter(data, "bytes");
                ((FileOutputStream) obj).write(data, offset, count);
                return;
            case 1:
                Preconditions.checkNotNullParameter(data, "data");
                ((Buffer) obj).writeBytes(offset, data, count);
                return;
            default: {
                Preconditions.checkNotNullParameter(data, "data");
                RealBufferedSink sink = (RealBufferedSink) obj;
                if (!sink.closed) {
                    sink.buffer.writeBytes(offset, data, count);
                    sink.emitCompleteSegments();
                    return;
                }
                throw new IOException("closed");
            }
        }
    }
}
