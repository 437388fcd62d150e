/*
 * Collects the modules a screen requests in one pass and applies them in build(). Plain views wait
 * in a lazy list, while fragment adds and removals go on one lazily begun FragmentTransaction.
 * Each add call records its identifier first and creates nothing when a tagged child view or a
 * fragment with that tag already exists. Listener fields must be set before fragment modules are
 * added, and build() comes last.
 */
package app.ui.fragments2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.di.Preconditions;
import app.ui.fragments.ActionModuleFragment;
import app.ui.fragments.ModuleFragment2;
import app.ui.fragments.ModuleListFragment2;
import app.ui.fragments.SponsoredModuleFragment;
import app.ui.fragments.TagSelectionListener;
import app.ui2.ViewUtils;
import ui.listeners.StateListener;
import app.ui.screen.ScreenEventListener;
import de.calteto.android.data.screen.Module;
import de.calteto.getpodcast.R;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import logging.Logger2;
import logging.Logging;
import ui.state.StatefulView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Modules consist of either fragments or views. This class helps with keeping
 * track of what is supposed to be in the module list.
 * If a fragment with the same tag already exists, it is not added again.
 * Simple {@link View}s represent modules too. Those views need an order attribute.
 * {@code disjointCheckEnabled} makes the builder remove fragments and views that were
 * not requested anymore.
 */
public final class ModuleListBuilder {

    /**
     * Holds only views created in this pass; build adds them after any removal, so the disjoint
     * check never sees them.
     */
    public final Lazy simpleModuleViews = Preconditions.lazy(ArrayList::new);
    /**
     * Created on first use. build() commits it last, after all adds and removals are queued.
     */
    public final Lazy fragmentTransaction = Preconditions.lazy(() -> getManager().beginTransaction());
    public final FragmentManager fragmentManager;
    /**
     * Every id requested in this pass, in request order with duplicates kept; build's disjoint
     * check tests tags against it with contains.
     */
    public final ArrayList moduleIdentifiers = new ArrayList();
    public final ViewGroup container;

    /**
     * Handed through render to each new StatefulView module; fragments that already exist are not
     * updated. contentCallback and dataProvider likewise reach only new ActionModuleFragment and
     * ModuleListFragment2 instances.
     */
    public StateListener moduleCallback;
    public ScreenEventListener contentCallback;
    public TagSelectionListener dataProvider;
    /**
     * False unless set; when true, build removes every fragment and child view whose tag was not
     * requested in this pass.
     */
    public boolean disjointCheckEnabled;

    public ModuleListBuilder(ViewGroup container, FragmentManager fragmentManager) {
        this.container = container;
        this.fragmentManager = fragmentManager;
    }

    /**
     * integer becomes the new view's order and bottom margin via ViewUtils, and factory runs only
     * for a new id. Example: with children tagged a and b, a request for b records b but makes no
     * view.
     */
    public final void addSimpleModule(Module module, int integer, Function0 factory) {
        Preconditions.checkNotNullParameter(module, "module");

        String id = module.getIdentifier();

        // the module is requested even if its view already exists
        moduleIdentifiers.add(id);

        boolean hasEntry = false;
        int count = getContainer().getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getContainer().getChildAt(i);
            Preconditions.checkNotNullExpressionValue(child, "getChildAt(...)");
            if (
                    Preconditions.areEqual(
                            child.getTag(R.id.tag_module_id),
                            id
                    )
            ) {
                hasEntry = true;
                break;
            }
        }

        if (!hasEntry) {
            // add module if it's new
            View simpleModuleView = (View) factory.invoke();
            simpleModuleView.setTag(R.id.tag_module_id, id);
            ViewUtils.setBottomMarginAndOrder(simpleModuleView, integer);

            ((List<View>) simpleModuleViews.getValue()).add(simpleModuleView);
        }
    }

    /**
     * factory receives the bundle and must return a ModuleFragment2, or the cast fails. The string
     * under BUNDLE_KEY_MODULE_KEY serves as both the recorded id and the fragment tag; a missing
     * key fails the null check.
     */
    public final void addFragmentModule(Function1 factory, Bundle moduleBundle) {
        Preconditions.checkNotNullParameter(moduleBundle, "moduleBundle");
        String identifier = moduleBundle.getString("BUNDLE_KEY_MODULE_KEY");
        Preconditions.checkNotNull(identifier);

        moduleIdentifiers.add(identifier);

        // findFragmentByTag sees fragments already committed to this manager, so a module kept
        // from an earlier pass is reused as it is.
        Fragment moduleFragment = getManager().findFragmentByTag(identifier);
        boolean hasEntry = (moduleFragment != null);
        if (!hasEntry) {

            ModuleFragment2 module = (ModuleFragment2) factory.invoke(moduleBundle);
            if (module instanceof StatefulView) {
                ((StatefulView) module).render(moduleCallback);
            }

            if (module instanceof ActionModuleFragment) {
                ScreenEventListener contentCallback = this.contentCallback;
                ((ActionModuleFragment) module).mModuleListener = contentCallback;
            }
            if (module instanceof ModuleListFragment2) {
                TagSelectionListener tagSelectionListener = this.dataProvider;
                ((ModuleListFragment2) module).listener = tagSelectionListener;
            }
            ((FragmentTransaction) fragmentTransaction.getValue()).add(R.id.modules_container, module, identifier);
        }
    }

    /**
     * Removals are queued before the commit, and new views are added only after stale ones are
     * gone; the transaction is committed last, and only if something used it.
     */
    public final void build() {

        if (disjointCheckEnabled) {
            Logger2 logger = Logging.logger;
            logger.tag("ModuleListBuilder");
            logger.debug("Checking for disjoint: %s", moduleIdentifiers);

            // Fragments whose tag was not requested are removed on the same transaction as
            // the adds.
            List<Fragment> fragments = getManager().getFragments();
            // getFragments covers every fragment this manager holds, not only those this builder
            // added, so any fragment whose tag was not requested is queued for removal.
            for (Fragment fragment : fragments) {
                boolean contains = moduleIdentifiers.contains(fragment.getTag());
                if (!contains) {
                    Logger2 logger2 = Logging.logger;
                    logger2.tag("ModuleListBuilder");
                    logger2.info("Removing disjoint module %s", fragment.getTag());
                    ((FragmentTransaction) fragmentTransaction.getValue()).remove(fragment);
                }
            }

            ViewGroup container = getContainer();
            // The core-ktx iterator's remove takes the child out of the container mid-iteration;
            // untagged children give null and are removed too unless null was requested.
            for (Iterator iterator = androidx.core.view.ViewGroupKt.iterator(container); iterator.hasNext(); ) {
                View view = (View) iterator.next();
                Object tag = view.getTag(R.id.tag_module_id);
                boolean contains = moduleIdentifiers.contains(tag);
                if (!contains) {
                    Logger2 logger2 = Logging.logger;
                    logger2.tag("ModuleListBuilder");
                    logger2.info("Removing disjoint module %s", tag);
                    iterator.remove();
                }
            }
        }

        final List<View> views = (List<View>) simpleModuleViews.getValue();
        for (View simpleView : views) {
            getContainer().addView(simpleView);
        }

        // isInitialized keeps a pass with no fragment work from beginning a transaction;
        // commitAllowingStateLoss commits even after the host saved its state, where commit would
        // throw.
        if (fragmentTransaction.isInitialized()) {
            ((FragmentTransaction) fragmentTransaction.getValue()).commitAllowingStateLoss();
        }
    }

    /**
     * The bundle must still carry BUNDLE_KEY_MODULE_KEY, which becomes this sponsored fragment's
     * tag.
     */
    public final void addDefaultModule(Bundle bundle) {
        addFragmentModule(new ModuleFragmentFactory(SponsoredModuleFragment.Companion, 11), bundle);
    }

    public final ViewGroup getContainer() {
        ViewGroup container = this.container;
        if (container == null) {
            throw new IllegalArgumentException("This builder was made without a ViewGroup, it can't handle simple modules".toString());
        }
        return container;
    }

    /**
     * Also reached on first use of fragmentTransaction, so a builder made with a null manager
     * throws as soon as a fragment module is added.
     */
    public final FragmentManager getManager() {
        FragmentManager manager = this.fragmentManager;
        if (manager == null) {
            throw new IllegalArgumentException("This builder was made without a manager, it can't handle fragment modules".toString());
        }
        return manager;
    }
}
