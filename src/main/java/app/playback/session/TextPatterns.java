package app.playback.session;

import ranges.RegexPattern;

public abstract class TextPatterns
{
    /**
     * Matches one whitespace character, newline included, so a run of spaces gives one match per
     * character.
     */
    public static final RegexPattern WHITESPACE = new RegexPattern("\\s|\\n");
}
