/*
 * Every field is boxed, so any of them may be null when a report lacks that value; the constructor
 * stores each argument unchanged, without checks.
 */
package app.holder;

/**
 * One stack frame of a crash report.
 */
public final class Frame {
    public final Long pc;
    public final String symbol;
    public final String file;
    public final Long offset;
    public final Integer importance;

    public Frame(Long pc, String symbol, String file, Long offset, Integer importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }
}
