package records;

/** A record of five values, as StateHolder.buildRecord hands them over (any may be null). */
public final class Record {
    public final String first;
    public final String second;
    public final String third;
    public final Level level;
    public final Kind kind;

    public Record(String first, String second, String third, Level level, Kind kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.level = level;
        this.kind = kind;
    }
}
