/*
 * Body fragment that holds a Playable and renders its type, title, description and homepage
 * through the four-value updateContent overload. The playable can arrive before or after the view
 * exists. updateContent stores it and renders only when a view exists, and onViewCreated renders
 * any stored one, so the content shows in either order.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.models.Playable
import logging.Logging
import androidx.core.os.BundleCompat

abstract class PlayableContentFragment : ExpandableInfoFragment() {
    @JvmField var playableIdentifier: PlayableIdentifier? = null
    var playable: Playable? = null

    /* LIFECYCLE */
    override fun readArguments(args: Bundle?) {
        super.readArguments(args)
        args?.let {
            // Setting the class loader lets the bundle unparcel PlayableIdentifier; a missing
            // identifier fails with the requireNotNull message.
            args.classLoader = PlayableIdentifier::class.java.classLoader
            val parcelable = requireNotNull(
                BundleCompat.getParcelable(args, "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", PlayableIdentifier::class.java)
            ) { "Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}" }
            playableIdentifier = parcelable as PlayableIdentifier
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playable?.apply {
            updateContent(type, title, description, homepageUrl)
        }
    }

    /* PUBLIC API */
    /**
     * Displays the loaded [Playable].
     */
    open fun updateContent(playable: Playable) {
        Logging.tree.debug ("updateContent called with: playable = %s", playable)
        this.playable = playable

        if (view != null) {
            playable.apply {
                updateContent(type, title, description, homepageUrl)
            }
        }
    }
}
