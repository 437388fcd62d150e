/*
 * Inflates a static module layout whose root is a FlexboxLayout, wraps that root in a TypedHolder
 * and exposes it to the parent class as the container for modules. binding exists from
 * onCreateView until onDestroyView clears it, so getModuleContainer works only in between.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;

import logging.LogTree;
import logging.Logger;
import rk.BundleUtils;

import de.calteto.getpodcast.R;

import iol.session.TypedHolder;

/**
 * Base class for fragments that display a static module list in a flexbox container.
 */
public abstract class StaticModuleListFragment extends ModuleListFragment3
{
    /**
     * getModuleContainer reads the inflated root back through this holder's secondary slot.
     */
    public TypedHolder binding;

    protected StaticModuleListFragment()
    {
    }

    @Nullable
    @Override
    public final View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        LogTree log = Logger.TREE;
        log.tag( "u3" );
        log.verbose( "onCreateView with: savedState = [%s]", BundleUtils.describe( savedInstanceState ) );
        View rootView = inflater.inflate( R.layout.fragment_module_list_static, container, false );
        // A null root fails right here with an exception naming rootView, instead of later at the
        // cast.
        if ( rootView == null )
        {
            throw new NullPointerException( "rootView" );
        }
        // The layout's root element must be a FlexboxLayout; any other root throws
        // ClassCastException here.
        FlexboxLayout layout = (FlexboxLayout) rootView;
        binding = new TypedHolder( 7, layout, layout );
        return layout;
    }

    @Override
    public final FlexboxLayout getModuleContainer()
    {
        return (FlexboxLayout) binding.secondary;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cleared only after super.onDestroyView, so the parent's teardown still sees the holder.
        binding = null;
    }
}
