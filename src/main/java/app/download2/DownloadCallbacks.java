/*
 * Declares no members of its own, so it only gives BaseCallbacks a download-specific type.
 */
package app.download2;

import callbacks.BaseCallbacks;

public interface DownloadCallbacks extends BaseCallbacks {}
