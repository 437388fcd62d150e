/*
 * Builds one of twelve fragment kinds from an arguments Bundle. It acts as a bound Kotlin function
 * reference whose receiver is the companion object of that kind's fragment class. The constructor
 * derives the reference's owner class and signature from kind. invoke dispatches on kind, either
 * directly or through newTeaserCarouselFragment for kinds 0 and 6 and newModuleFragment for kinds
 * 7, 8 and 9. Every branch attaches the bundle as the new fragment's arguments before returning
 * it, and the branch for kind 11 logs the bundle's contents first.
 */
package app.ui.fragments2;

import android.os.Bundle;

import app.di.Preconditions;
import app.tags.TagPlayablesFragment;
import app.teaser.carousel.AdFreeStationsFragment;
import app.teaser.carousel.PodcastsFragment;
import app.teaser.carousel.TeaserCarouselFragment;
import app.ui.fragments.FavoritesContainerFragment;
import app.ui.fragments.FragmentHolder;
import app.ui.fragments.HighlightsFragment;
import app.ui.fragments.ModuleFragment;
import app.ui.fragments.ModuleFragment2;
import app.ui.fragments.PodcastFavoritesFragment;
import app.ui.fragments.SponsoredModuleFragment;
import app.ui.fragments.StationFavoritesFragment2;
import app.ui.fragments.TagModulesFragment;
import banner.PrimeBannerFragment;
import kotlin.jvm.functions.Function1;
import logging.Logger2;
import logging.Logging;
import kotlin.jvm.internal.FunctionReferenceImpl;
import rk.BundleUtils;

/**
 * Function reference that creates a module fragment from its arguments bundle; {@code kind} selects the fragment type.
 */
public final class ModuleFragmentFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Fixed at construction and read on every invoke. Kinds 0 to 11 have their own cases, and any
     * other value takes each switch's default branch.
     */
    public final int kind;

    public ModuleFragmentFactory(Object inst, int kind) {
        // ownerName and kindName are static and take kind as a parameter because super(...) must
        // run before this.kind is assigned. inst becomes the bound receiver that the creation
        // branches read back as this.receiver, so it must be the companion that matches kind.
        super(1, inst, ownerName(kind), "newInstance", kindName(kind), 0);
        this.kind = kind;
    }

    /**
     * Maps kind to the companion class recorded as the reference's owner. For example, kind 9
     * gives PrimeBannerFragment.Companion, and an unlisted kind falls back to kind 0's class.
     */
    private static Class<?> ownerName(int kind) {
        switch(kind) {
            case 0:
                return AdFreeStationsFragment.Companion.class;

            case 1:
                return PodcastFavoritesFragment.Companion.class;

            case 2:
                return StationFavoritesFragment2.Companion.class;

            case 3:
                return HighlightsFragment.Companion.class;

            case 4:
                return TagModulesFragment.Companion.class;

            case 5:
                return TagPlayablesFragment.Companion.class;

            case 6:
                return PodcastsFragment.Companion.class;

            case 7:
                return FragmentHolder.Companion.class;

            case 8:
                return FavoritesContainerFragment.Companion.class;

            case 9:
                return PrimeBannerFragment.Companion.class;

            case 10:
                return ModuleFragment.Companion.class;

            case 11:
                return SponsoredModuleFragment.Companion.class;

            default:
                return AdFreeStationsFragment.Companion.class;
        }
    }

    /**
     * Kinds 0 and 6 share one signature string, and kinds 7, 8 and 9 share another, so only the
     * owner class tells those kinds apart. An unlisted kind gets kind 0's string.
     */
    private static String kindName(int kind) {
        switch(kind) {
            case 0:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/teasercarousel/TeaserCarouselFragment;";

            case 1:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/PodcastFavoritesShortListFragment;";

            case 2:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/StationFavoritesShortListFragment;";

            case 3:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/ContainerFragmentHighlights;";

            case 4:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/MultiListContainerFragment;";

            case 5:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/tag/PlayableByTagsShortListFragment;";

            case 6:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/teasercarousel/TeaserCarouselFragment;";

            case 7:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/ModuleFragment;";

            case 8:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/ModuleFragment;";

            case 9:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/ModuleFragment;";

            case 10:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/ContainerFragmentRecommendations;";

            case 11:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/SponsoredModuleFragment;";

            default:
                return "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/teasercarousel/TeaserCarouselFragment;";
        }
    }

    /**
     * Reached from invoke for kinds 7, 8 and 9. Kind 9, like any kind other than 7 and 8, lands in
     * the default branch and builds a PrimeBannerFragment. All three results are returned as
     * ModuleFragment2.
     */
    public final ModuleFragment2 newModuleFragment(Bundle bundle) {
        switch(this.kind) {
            case 7:
                Preconditions.checkNotNullParameter(bundle, "p0");
                // The cast checks that the bound receiver is the expected companion. Any other
                // non-null object throws ClassCastException here, before the fragment is created.
                FragmentHolder.Companion inst = (FragmentHolder.Companion)this.receiver;
                FragmentHolder fragment = new FragmentHolder();
                fragment.setArguments(bundle);
                return fragment;

            case 8:
                Preconditions.checkNotNullParameter(bundle, "p0");
                FavoritesContainerFragment.Companion inst_ = (FavoritesContainerFragment.Companion)this.receiver;
                FavoritesContainerFragment fragment_ = new FavoritesContainerFragment();
                fragment_.setArguments(bundle);
                return fragment_;

            // For example, kind 9 arrives here and yields a PrimeBannerFragment holding the given
            // bundle.
            default:
                Preconditions.checkNotNullParameter(bundle, "p0");
                PrimeBannerFragment.Companion inst__ = (PrimeBannerFragment.Companion)this.receiver;
                PrimeBannerFragment fragment__ = new PrimeBannerFragment();
                fragment__.setArguments(bundle);
                return fragment__;
        }
    }

    /**
     * Reached for kinds 0 and 6. Kind 0 builds an AdFreeStationsFragment, and every other kind, in
     * practice 6, builds a PodcastsFragment. Neither branch runs the p0 check, so a null bundle
     * goes straight to setArguments.
     */
    public final TeaserCarouselFragment newTeaserCarouselFragment(Bundle bundle) {
        switch(this.kind) {
            case 0:
                AdFreeStationsFragment.Companion inst = (AdFreeStationsFragment.Companion)this.receiver;
                AdFreeStationsFragment fragment = new AdFreeStationsFragment();
                fragment.setArguments(bundle);
                return fragment;

            default:
                PodcastsFragment.Companion inst_ = (PodcastsFragment.Companion)this.receiver;
                PodcastsFragment fragment_ = new PodcastsFragment();
                fragment_.setArguments(bundle);
                return fragment_;
        }
    }

    @Override
    public final Object invoke(Object o) {
        // For example, kind 8 goes through newModuleFragment's case 8 and returns a
        // FavoritesContainerFragment with the bundle set, while kind 2 is handled inline and
        // returns a StationFavoritesFragment2.
        switch(this.kind) {
            case 0:
                return newTeaserCarouselFragment((Bundle)o);

            case 1:
                // Each inline branch casts the argument to Bundle, runs the p0 check, checks the
                // receiver's type through the cast, and only then constructs the fragment.
                Bundle bundle = (Bundle)o;
                Preconditions.checkNotNullParameter(bundle, "p0");
                PodcastFavoritesFragment.Companion inst = (PodcastFavoritesFragment.Companion)this.receiver;
                PodcastFavoritesFragment fragment = new PodcastFavoritesFragment();
                fragment.setArguments(bundle);
                return fragment;

            case 2:
                Bundle bundle_ = (Bundle)o;
                Preconditions.checkNotNullParameter(bundle_, "p0");
                StationFavoritesFragment2.Companion inst_ = (StationFavoritesFragment2.Companion)this.receiver;
                StationFavoritesFragment2 fragment_ = new StationFavoritesFragment2();
                fragment_.setArguments(bundle_);
                return fragment_;

            case 3:
                // Kind 3 skips the p0 check, like the teaser-carousel kinds, so its bundle goes
                // unchecked into setArguments.
                Bundle bundle__ = (Bundle)o;
                HighlightsFragment.Companion inst__ = (HighlightsFragment.Companion)this.receiver;
                HighlightsFragment fragment__ = new HighlightsFragment();
                fragment__.setArguments(bundle__);
                return fragment__;

            case 4:
                Bundle bundle___ = (Bundle)o;
                Preconditions.checkNotNullParameter(bundle___, "p0");
                TagModulesFragment.Companion inst___ = (TagModulesFragment.Companion)this.receiver;
                TagModulesFragment fragment___ = new TagModulesFragment();
                fragment___.setArguments(bundle___);
                return fragment___;

            case 5:
                Bundle bundle____ = (Bundle)o;
                Preconditions.checkNotNullParameter(bundle____, "p0");
                TagPlayablesFragment.Companion inst____ = (TagPlayablesFragment.Companion)this.receiver;
                TagPlayablesFragment fragment____ = new TagPlayablesFragment();
                fragment____.setArguments(bundle____);
                return fragment____;

            case 6:
                return newTeaserCarouselFragment((Bundle)o);

            // Kinds 7, 8 and 9 share one helper, which makes its own switch on kind to choose the
            // class.
            case 7:
                return newModuleFragment((Bundle)o);

            case 8:
                return newModuleFragment((Bundle)o);

            case 9:
                return newModuleFragment((Bundle)o);

            case 10:
                Bundle bundle_____ = (Bundle)o;
                Preconditions.checkNotNullParameter(bundle_____, "p0");
                ModuleFragment.Companion inst_____ = (ModuleFragment.Companion)this.receiver;
                ModuleFragment fragment_____ = new ModuleFragment();
                fragment_____.setArguments(bundle_____);
                return fragment_____;

            // Kind 11 and any kind outside 0 to 11 end here, and the receiver must then be a
            // SponsoredModuleFragment.Companion.
            default:
                Bundle bundle______ = (Bundle)o;
                Preconditions.checkNotNullParameter(bundle______, "p0");
                SponsoredModuleFragment.Companion inst______ = (SponsoredModuleFragment.Companion)this.receiver;
                String str = "SponsoredModuleFragment";
                Logger2 logger = Logging.logger;
                // The shared logger's tag is switched before the bundle is described, so this
                // message is logged under SponsoredModuleFragment rather than whatever tag was
                // last set.
                logger.setTag(str);
                logger.info("newInstance called with: bundle = [%s]", BundleUtils.describe(bundle______));
                SponsoredModuleFragment fragment______ = new SponsoredModuleFragment();
                fragment______.setArguments(bundle______);
                return fragment______;
        }
    }
}
