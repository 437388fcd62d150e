/*
 * Base for screens whose modules are child views of a FlexboxLayout, each tagged with a string
 * containing its module identifier. Dependencies come from the app component, and while the view
 * exists the activity-wide billing state is forwarded to the content view model. Tag lookups find
 * module views, ensureCorrectAdPosition moves the ad by changing its flex order, and all state
 * callbacks funnel into onModuleUpdated.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.viewmodel.ContentViewModel
import com.google.android.flexbox.FlexboxLayout
import de.calteto.android.data.screen.Module
import de.calteto.getpodcast.R
import app.di.AppComponentImpl
import app.data.AppSettings
import app.prime.PrimeViewModel
import app.prime.PrimeState
import ui.state.LoadingState
import ui.state.RetryListener
import logging.Logging
import kotlin.math.min
import androidx.lifecycle.ViewModelProvider
import app.ui.screen.ScreenEventListener
import ui.listeners.StateListener
import rg.Refreshable
import app.ui.fragments2.ModuleListBuilder
import device.DeviceUtils
import app.tracking2.TrackableModule

/**
 * Represents a screen which uses Modules.
 */
abstract class ModuleListFragment3 : ModuleFragment2(), ScreenEventListener, StateListener, Refreshable {

  lateinit var mScreenStateViewModel: ContentViewModel
  /**
   * Scoped to the activity, so every fragment in that activity shares one instance and its billing
   * state.
   */
  val prime: PrimeViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }

  abstract val moduleContainer: FlexboxLayout

  final override fun getStateStore(): TrackableModule = Module.MODULE_LIST

  /**
   * Each child fragment that is a RetryListener retries; nothing happens when the device disables
   * refresh.
   */
  override fun refresh() {
    when {
      !DeviceUtils.isRefreshDisabled() -> {
        val fragments = childFragmentManager.fragments
        for (f in fragments) {
          if (f is RetryListener) {
            f.onRetry()
          }
        }
      }
    }
  }

  final override fun showsPlayerBar(): Boolean {
    return false
  }

  override fun onModuleUpdated(moduleType: TrackableModule, visibility: LoadingState) {
    val logger = Logging.logger
    logger.tag("ModuleListFragment")
    logger.debug("onModuleVisibilityChanged on {${simpleClassName}} with moduleType = $moduleType, visibility = $visibility")
  }

  override fun onStateChanged(stateStore: TrackableModule, state: LoadingState) = onModuleUpdated(stateStore, state)

  override fun updateState(module: Module, state: LoadingState) = onModuleUpdated(module, state)

  override fun injectDependencies(component: AppComponentImpl) {
    component.run {
      this@ModuleListFragment3.preferences = preferences.get() as AppSettings
      mScreenStateViewModel = userStateViewModel.get() as ContentViewModel
    }
  }

  /**
   * Counts visible module views in child order and, at the child where the count first equals
   * desiredIndex, sets the ad's flex order to that index. Ad views and hidden views never count;
   * sponsored banners count only when countInSponsored is true. Example: visible children A, ad, B
   * with desiredIndex 2 reach 2 at index 2, so the ad gets order 2. If the count never reaches
   * desiredIndex, the ad keeps its order.
   */
  fun ensureCorrectAdPosition(desiredIndex: Int, countInSponsored: Boolean) {
    val logger = Logging.logger
    logger.tag("ModuleListFragment")
    logger.debug("ensureCorrectAdPosition on {$simpleClassName} with: desiredIndex = {$desiredIndex}, countInSponsored = {$countInSponsored}")
    var counter = 0
    for (i in 0 until moduleContainer.childCount) {
      val child = moduleContainer.getChildAt(i)
      val influencesAdPosition: Boolean = child?.run {
        if (visibility == View.VISIBLE) {
          val tag = child.getTag(R.id.tag_module_id) as String
          countInSponsored && tag.contains(Module.BANNER_SPONSORED.identifier) ||
          !tag.contains(Module.AD_DISPLAY.identifier) && !tag.contains(Module.BANNER_SPONSORED.identifier)
        } else {
          false
        }
      } ?: false

      Logging.logger.debug("influencesAdPosition on {%s} with tag = {%s} currently at {%s} = %s",
                 simpleClassName, child?.getTag(R.id.tag_module_id), (child?.layoutParams as? FlexboxLayout.LayoutParams)?.order, influencesAdPosition)

      if (influencesAdPosition) {
        ++counter
      }

      if (counter == desiredIndex) {
        // Finding the right position
        val newAdIndex = min(i, moduleContainer.childCount)

        Logging.logger.debug("setAdBelow on {%s} with: newAdIndex = %s", simpleClassName, newAdIndex)

        val ad = findModuleView(Module.AD_DISPLAY)
        ad?.apply {
          val lp = layoutParams as FlexboxLayout.LayoutParams
          lp.order = newAdIndex
        }
        break
      }
    }
  }

  /**
   * Returns the first child whose string tag contains the identifier as a substring, or null;
   * children without a string tag are skipped.
   */
  fun findModuleView(module: Module): View? {
    for (i in 0 until moduleContainer.childCount) {
      val child = moduleContainer.getChildAt(i)

      if (child.getTag(R.id.tag_module_id) is String) {
        val tag = child.getTag(R.id.tag_module_id) as String
        if (tag.contains(module.identifier)) {
          return child
        }
      }
    }
    return null
  }

  /**
   * Same matching as findModuleView, collecting every match in child order; empty when none match.
   */
  fun findModuleViews(module: Module): ArrayList<View> {
    val list = ArrayList<View>()
    for (i in 0 until moduleContainer.childCount) {
      val child = moduleContainer.getChildAt(i)

      if (child.getTag(R.id.tag_module_id) is String) {
        val tag = child.getTag(R.id.tag_module_id) as String
        if (tag.contains(module.identifier)) {
          list.add(child)
        }
      }
    }
    return list
  }

  /**
   * The builder adds module views to this container through the child fragment manager and reports
   * module events back here.
   */
  fun createModuleAdapter(): ModuleListBuilder {
    val pojoTransformer = ModuleListBuilder(moduleContainer, childFragmentManager)
    pojoTransformer.moduleCallback = this
    return pojoTransformer
  }

  override fun onDestroyView() {
    // Removed before super, while the view lifecycle owner can still be read.
    prime.billingState.removeObservers(viewLifecycleOwner)
    super.onDestroyView()
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    prime.billingState.observe(viewLifecycleOwner) { isPrime ->
      mScreenStateViewModel.onPrimeChanged(isPrime == PrimeState.YES)
    }
  }
}
