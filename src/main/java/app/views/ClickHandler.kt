/*
 * A single click listener whose target object and kind are fixed when it is built. The target must
 * have the type that its kind expects, or the cast in onClick throws ClassCastException.
 */
package app.views

import android.content.Context
import android.content.Intent
import android.view.View
import app.deeplink.DeepLinkEventListener
import app.listeners.OnShortTextInteractionListener
import app.sheet.InvalidStationSheet
import app.sheet.ItemListBottomSheet
import app.tracking.events.AnalyticsTracker
import app.radio.ui.MainActivity
import app.ui.fragments.DetailHeaderFragment
import de.calteto.android.appbase.adapter.actions.BottomSheetActionItem
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch
import streamerror.StreamErrorConfig

// Dispatches a click by kind: 0 toggles a settings switch, 1 hands a sheet action to the parent fragment,
// 2 leaves an invalid station sheet, anything else opens the wireless settings.
class ClickHandler(private val target: Any, private val kind: Int) : OnShortTextInteractionListener {
    override fun onClick(view: View) {

        when (kind) {
            0 -> {
                val settingsSwitch = target as SettingsItemTextSwitch
                settingsSwitch.setChecked(!settingsSwitch.switchView.isChecked)
            }
            1 -> {
                // The tapped view's tag must hold a BottomSheetActionItem. The action is dropped
                // silently when the parent is not a DetailHeaderFragment.
                val sheet = target as ItemListBottomSheet
                (sheet.parentFragment as? DetailHeaderFragment)?.onBottomSheetAction(
                    view.tag as BottomSheetActionItem
                )
            }
            2 -> {
                val sheet = target as InvalidStationSheet
                // Only when the sheet's context is a DeepLinkEventListener does the click dismiss
                // the sheet and report the button named in the sheet's StreamErrorConfig
                // arguments.
                if (sheet.context is DeepLinkEventListener) {
                    sheet.context as MainActivity
                    sheet.dismiss()
                    AnalyticsTracker.trackButtonPressed(sheet.context, (sheet.args as StreamErrorConfig).tracking.trackingButton)
                }
            }
            else -> (target as Context).startActivity(Intent("android.settings.WIRELESS_SETTINGS"))
        }

    }
}
