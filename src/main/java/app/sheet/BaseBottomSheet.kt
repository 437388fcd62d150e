/*
 * Base class for the app's bottom sheets. It injects dependencies from the application component
 * when the sheet attaches and applies a title-less bottom-sheet style. A flag lets a sheet be
 * shown only once until it is dismissed: show and showNow set it, and onDismiss clears it.
 */
package app.sheet

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.di.ApplicationBase as AppBaseApplication
import app.di.AppComponentImpl
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.calteto.getpodcast.R
import logging.Logging

abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    /**
     * True from a show or showNow call until onDismiss runs; while it is true, further show calls
     * do nothing.
     */
    private var showing = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent =
            (requireActivity().application as AppBaseApplication).component
        inject(appComponent)
    }

    /**
     * Subclasses override this to take their dependencies; by default nothing is injected.
     */
    open fun inject(component: AppComponentImpl) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog)
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
        Logging.logger.info("onDismiss: ")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!showing) {
            showing = true
            super.show(manager, tag)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!showing) {
            showing = true
            super.showNow(manager, tag)
        }
    }
}
