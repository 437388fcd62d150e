/*
 * Builds a static page of carousel modules for one tag, first for the tag itself and then for each
 * of its subcategories in list order, each shown by a TagPlayablesFragment module. readArguments
 * must supply the tag before onViewCreated runs, because the view setup reads it directly.
 */
package app.tags;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking3.Screen;

import app.ui.fragments.StaticModuleListFragment;

import app.ui.fragments2.ModuleFragmentFactory;
import app.ui.fragments2.ModuleListBuilder;

import bundles.BundleFactory;

import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.DynamicPodcastListSystemName;
import de.calteto.android.domain.consts.DynamicStationListSystemName;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Tag;
import de.calteto.getpodcast.R;

import java.util.List;

import logging.Logging;

public class TagSubCategoriesFragment extends StaticModuleListFragment {

    public Tag tag;

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            tag = args.getParcelable("BUNDLE_KEY_TAG");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ModuleListBuilder builder = createModuleAdapter();

        addCarousel(builder, tag);
        // An empty subcategory list leaves only the tag's own carousel; the builder is built once,
        // after all modules have been added.
        final List<Tag> subCategories = tag.getSubCategories();
        for (int index = 0 ; index < subCategories.size() ; index++) {
            addCarousel(builder, subCategories.get(index));
        }

        builder.build();
    }

    public void addCarousel(ModuleListBuilder builder, Tag tag) {
        // Station tags use the station carousel size; every other playable type uses the podcast
        // size.
        final int numberOfItemsInCarousel =
                requireContext().getResources().getInteger(tag.getType().getPlayableType() == PlayableType.STATION
                        ? R.integer.number_of_stations_in_a_carousel
                        : R.integer.number_of_podcasts_in_a_carousel);

        Logging.logger.tag("f");
        Logging.logger.debug("showSubCategories add: name = [%s], limit = [%d]",
                tag.getSystemName(), numberOfItemsInCarousel);

        // The test here is the other way round: podcast tags get a dynamic podcast list name, and
        // every other type gets a dynamic station list name.
        ListSystemName systemName = tag.getType().getPlayableType() == PlayableType.PODCAST
                ? new DynamicPodcastListSystemName(tag.getSystemName())
                : new DynamicStationListSystemName(tag.getSystemName());

        Bundle data = BundleFactory.createArguments(Screen.FULL_LIST, Module.PODCASTS_BY_SUBCATEGORIES);
        data.putParcelable("BUNDLE_KEY_TAG", tag);
        // The list arguments carry the system name, the carousel size as the item count, the tag's
        // name and the carousel display type; the tag itself is stored too so the module can read
        // it.
        BundleFactory.putListArguments(data, systemName, numberOfItemsInCarousel, tag.getName(),
                DisplayType.CAROUSEL);

        builder.addFragmentModule(
                new ModuleFragmentFactory(TagPlayablesFragment.Companion, 5),
                data);
    }
}
