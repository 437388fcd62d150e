/*
 * Hosts the subcategory list of one Tag inside a toolbar screen. The Tag is read as a Parcelable
 * from the arguments, and its name becomes the toolbar title once the view exists.
 * createModuleFragment hands the same Tag to a new TagSubCategoriesFragment under the same bundle
 * key, and getScreenType reports Screen.FULL_LIST.
 */
package de.calteto.android.appbase.ui.fragment.tag;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.domain.models.Tag;

import app.di.AppComponentImpl;

import app.ui.fragments.ModuleListToolbarFragment;

import logging.Logger;
import logging.Logging;

import app.data.AppSettings;

import app.feedback2.ConfigHolder;

import app.tags.TagSubCategoriesFragment;

import app.tracking3.Screen;

public class TagSubcategoriesScreenFragment extends ModuleListToolbarFragment {

    public Tag tag;

    public TagSubcategoriesScreenFragment() {
        // empty constructor needed for fragment re-construction
    }

    @NonNull
    @Override
    public final Screen getScreenType() {
        return Screen.FULL_LIST;
    }

    @Override
    public final void injectDependencies( AppComponentImpl component ) {
        preferences = component.preferences.get();
        // Only the base class fields are filled; unlike the full-list screen, no view model is
        // injected.
        settings = component.settingsHelper.get();
    }

    @Override
    public final void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if (arguments != null) {
            // A missing key leaves tag null; the title is then not set and the child fragment
            // receives a null Tag.
            tag = (Tag) arguments.getParcelable("BUNDLE_KEY_TAG");
        }
    }

    @Override
    public final void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        Logger logger = Logging.logger;
        logger.tag("TagSubcategoriesScreenFragment");
        logger.debug("onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        // Copied to a local so the null check and the name lookup read the same value.
        Tag tag = this.tag;
        if (tag != null) {
            setToolbarTitle( tag.getName() );
        }
    }

    @Override
    public final TagSubCategoriesFragment createModuleFragment() {
        // Each call builds a fresh child, and reusing BUNDLE_KEY_TAG lets the child read the Tag
        // exactly as this screen did.
        Tag tag = this.tag;
        TagSubCategoriesFragment fragment = new TagSubCategoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_TAG", tag);
        fragment.setArguments(bundle);
        return fragment;
    }
}
