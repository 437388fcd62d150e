/*
 * Empty abstract subclass of ModuleListFragment2 that adds no members.
 */
package app.ui.fragments;

public abstract class BaseListFragment2
        extends ModuleListFragment2
{
}
