/*
 * Click handler for the station player fragment, where actionId picks the behaviour. Id 0 opens
 * the actions bottom sheet, id 1 toggles the current station as a favourite, and any other id runs
 * the BottomSheetActionItem stored in the clicked view's tag. Each branch reads its state from
 * owner, such as the bottom sheet, the current media identifier and the active queue item. Sleep
 * timer and alarm navigate away, dismiss the sheet and then press back; share hands the activity,
 * title and slug to a helper.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import app.feedback2.FeedbackUtils
import com.airbnb.lottie.LottieAnimationView
import de.calteto.android.appbase.adapter.actions.BottomSheetActionItem
import de.calteto.android.appbase.ui.views.FavoriteButton
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.getpodcast.R
import app.radio.ui.MainActivity
import logging.Logging
import app.sheet.ItemListBottomSheet

class PlayerActionClickListener (val owner : StationPlayerFragment, val actionId:Int): View.OnClickListener {

    override fun onClick(view: View) {
        when(actionId)
        {
            0 ->
            {
                val localStationFragment = owner
                val animationView = view as LottieAnimationView
                // Both bottom-sheet and favourite clicks cancel the owner's auto progress first.
                localStationFragment.cancelAutoProgress()

                // The sheet opens, along with the animation, only when owner has one; it is tagged
                // with ItemListBottomSheet's simple class name.
                if (localStationFragment.bottomSheet != null) {
                    animationView.playAnimation()
                    localStationFragment.bottomSheet?.show (
                        localStationFragment.childFragmentManager,
                        ItemListBottomSheet::class.java.simpleName
                    )
                }
            }

            1 ->
            {
                val localStationFragment = owner
                localStationFragment.cancelAutoProgress()
                val point = localStationFragment.getCurrentMediaIdentifier()

                // Favouriting applies only to a current STATION media item; any other type, or no
                // item, leaves the click without effect.
                if (point != null && point.type == MediaType.STATION) {
                    val stationIdentifier = PlayableIdentifier(point.slug, PlayableType.STATION)
                    // The new state is the inverse of the view's selection, so a selected button
                    // becomes not favourite. The button updates at once, before the view model
                    // result is passed to the feedback helper.
                    val isFavorite = !view.isSelected
                    (view as FavoriteButton).setFavoriteState(isFavorite, true, false)
                    FeedbackUtils.showFavoriteFeedback(
                        localStationFragment.mPlayableViewModel.setFavoriteValue(stationIdentifier, isFavorite, false),
                        stationIdentifier,
                        localStationFragment.childFragmentManager,
                        localStationFragment.contentView,
                        localStationFragment.mainActivityListener)
                }
            }
            else -> {
                val localStationFragment = owner
                // Other action ids require the view's tag to be a BottomSheetActionItem; the cast
                // throws otherwise.
                val item = view.tag as BottomSheetActionItem

                val log = Logging.tree
                log.tag("FullScreenPlayerFragmentStation")
                log.debug ("BottomSheetActionItem [%s] clicked", item)

                when (item) {
                    BottomSheetActionItem.SLEEPTIMER -> {

                        // Without a context the click is ignored; with one, the context must be a
                        // MainActivity for the cast.
                        if (localStationFragment.context == null) return

                        //navigate to sleeptimer fragment
                        val mainActivity = localStationFragment.context as MainActivity
                        // Navigates first, then dismisses the sheet, which must be non-null here,
                        // then presses back.
                        val activePage = mainActivity.activePage
                        activePage.navigateToDestination(R.id.nav_fragment_sleeptimer, null, true)
                        localStationFragment.bottomSheet!!.dismiss()
                        mainActivity.onBackPressed() //go back to previous screen
                    }
                    BottomSheetActionItem.ALARM -> {

                        if (localStationFragment.context == null) return

                        val nowPlaying = localStationFragment.activeQueueItem
                        val station = localStationFragment.getCurrentMediaIdentifier()
                        // The alarm screen needs both a current station and a now-playing item.
                        // The identifier is always added, while title and logo are added only when
                        // present.
                        if (station != null && nowPlaying != null) {
                            val args = Bundle()
                            args.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", PlayableIdentifier(station.slug, PlayableType.STATION))
                            if (nowPlaying.description.title != null) {
                                args.putString("BUNDLE_KEY_PLAYABLE_TITLE", nowPlaying.description.title.toString())
                            }
                            if (nowPlaying.description.iconUri != null) {
                                args.putString("BUNDLE_KEY_PLAYABLE_LOGO", nowPlaying.description.iconUri.toString())
                            }

                            localStationFragment.navigationListener.navigateToHostWithBundle(R.id.nav_fragment_alarm, args)
                            localStationFragment.bottomSheet!!.dismiss()
                            localStationFragment.requireActivity().onBackPressed() //go back to previous screen
                        }
                    }
                    BottomSheetActionItem.SHARE -> {
                        val nowPlaying = localStationFragment.activeQueueItem
                        val station = localStationFragment.getCurrentMediaIdentifier()
                        // Without both values the sheet stays open. With them it closes even when
                        // the title is null and the helper is not called.
                        if (nowPlaying != null && station != null) {
                            val title = nowPlaying.description.title
                            title?.let {
                                val activity = localStationFragment.requireActivity()
                                com.google.android.play.core.appupdate.b_2.C(activity, it.toString(), station.slug)
                            }
                            localStationFragment.bottomSheet!!.dismiss()
                        }
                    }
                    else -> {
                        // Any other item only logs a warning and leaves the sheet open.
                        log.tag("FullScreenPlayerFragmentStation")
                        log.warn ("Action [%s] not supported here yet", item)
                    }
                }
            }
        }
    }
}
