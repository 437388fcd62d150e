package html;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for jsoup's Document.OutputSettings, whose charset and encoder fields are private in the served jsoup:
 * the output charset and the encoder of the thread that writes.
 */
public class OutputOptions {
    public Charset charset = StandardCharsets.UTF_8;
    public final ThreadLocal<CharsetEncoder> encoder = new ThreadLocal<>();
}
