/*
 * Holds a shared Kotlin regex that matches one whitespace character, newlines included.
 */
package app.playback.session;

import kotlin.text.Regex;

public abstract class TextPatterns
{
    public static final Regex WHITESPACE = new Regex("\\s|\\n");
}
