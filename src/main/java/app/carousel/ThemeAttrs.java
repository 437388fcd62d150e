/*
 * Exposes a fixed one-element int array, themeAttrs, as a shared static constant.
 */
package app.carousel;

public abstract class ThemeAttrs
{
	public static final int themeAttrs[] = {2130969103};
}
