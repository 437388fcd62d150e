package cronet;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Stand-in for the network stack's upload file-channel provider (not served; the decompile names it
 * org.chromium.net.c_2): a() opens the channel to upload from.
 */
public interface FileChannelProvider {
    FileChannel a() throws IOException;
}
