/*
 * Inflates a FragmentBinding in onCreateView and gives the base class its app bar layout, title
 * view and toolbar from the binding's content group. The binding exists only from onCreateView
 * until onDestroyView, so the three getters must be called within that window.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.databinding.FragmentBinding;
import toolbar.ToolbarBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.calteto.android.appbase.ui.fragment.ToolbarFragment;

public abstract class AppBarFragment extends ToolbarFragment
{
    @Nullable
    public FragmentBinding binding;
    
    @Override
    public final View getContentView2()
    {
        return ( binding.content ).appBarLayout;
    }
    
    @Override
    public final TextView createTitleView()
    {
        return ( binding.content ).titleView;
    }
    
    @Override
    public final Toolbar createToolbar()
    {
        return ( binding.content ).toolbar;
    }
    
    @Nullable
    @Override
    public final View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        binding = FragmentBinding.inflate( inflater, container );
        return binding.getRoot();
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        
        // Cleared after super.onDestroyView, so teardown in the base class still sees the binding;
        // dropping the reference lets the old view tree be collected.
        binding = null;
    }
}
