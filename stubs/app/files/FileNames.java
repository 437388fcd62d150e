package app.files;

import java.nio.charset.Charset;

/**
 * Stand-in for the crash reporter's report-file naming constants (not served): SortComparator kinds 6 and 7
 * order report files by name; kind 6 compares only the fixed-width prefix ("event" and a 10-digit counter).
 */
public final class FileNames {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    public static final int PREFIX_LENGTH = 15;

    private FileNames() {
    }
}
