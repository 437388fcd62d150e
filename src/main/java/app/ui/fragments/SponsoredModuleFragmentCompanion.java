/*
 * An empty final class with no fields, methods or constructors declared.
 */
package app.ui.fragments;

public final class SponsoredModuleFragmentCompanion
{
}
