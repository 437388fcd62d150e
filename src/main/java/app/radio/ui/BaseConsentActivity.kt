/*
 * Provides the shared base for activities that host the consent flow. onCreate takes a
 * ConsentController and a ConnectivityHelper from the application's component and then initializes
 * consent with this activity. While the activity is resumed it is the controller's
 * consentViewListener, and it stops being one on pause, so consent views are added to or removed
 * from the content frame only while the activity is in the foreground. The consentViewShown flag
 * stops a second show call from adding another view until a remove call clears it. onDestroy
 * disposes the consent library held by the controller, and most other callback overrides return
 * fixed answers or depend on connectivity.
 */
package app.radio.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.callbacks.DrawerListener
import app.callbacks.FavoriteListener
import app.callbacks.PlayerListener
import app.deeplink.NavigationListener
import app.deeplink.NavigationTarget
import app.di.AppComponent
import app.di.AppComponentImpl
import app.network.ConnectivityHelper
import app.playback.session.PlaybackListener
import com.google.android.gms.internal.cast.j0_2
import com.lorrefen.cmplibrary.SpConsentLib
import consent.ConsentController
import consent.ConsentViewListener
import de.calteto.android.domain.inject.ComponentProvider
import de.calteto.getpodcast.R

abstract class BaseConsentActivity
    : AppCompatActivity(), PlayerListener, DrawerListener,
    PlaybackListener, FavoriteListener,
    ConsentViewListener, NavigationListener {

    // True from the moment onShowConsentView adds a view until onRemoveConsentView removes one, so
    // a consent view is never stacked on top of another.
    private var consentViewShown: Boolean = false
    // Both lateinit fields are assigned in onCreate, so any method that reads them before onCreate
    // throws UninitializedPropertyAccessException.
    private lateinit var consentController: ConsentController
    private lateinit var connectivityHelper: ConnectivityHelper

    fun getConsentController(): ConsentController {
        return consentController
    }

    final override fun onStopConsentController() {
        getConsentController().showPrivacyManager()
    }

    final override fun onStartConsentController() {
        getConsentController().resetConsent()
    }

    final override fun onRequestPermission(
        requestCode: Int
    ): Boolean {
        return true
    }

    final override fun onTaskResult(requestCode: Int, extras: Bundle?) = Unit

    // Whether playback is possible depends only on the current network connection.
    final override fun isPlayable(): Boolean {
        return connectivityHelper.isNetworkConnected()
    }

    final override fun onPlayerStateChanged(
        playerState: NavigationTarget?,
        playerIsActive: Boolean
    ) = Unit

    // The result depends only on the helper's two checks: connected and allowed gives true, while
    // connected but not allowed gives false.
    final override fun applyOption(requestIdentifier: String, value: Boolean): Boolean {
        // allowed only while connected and the connection may be used
        return if (!connectivityHelper.isNetworkConnected() || !connectivityHelper.isNetworkAllowed()
        ) {
            false
        } else true
    }

    final override fun shouldHandleFragment(
        fragment: Fragment?
    ): Boolean {
        return false
    }

    final override fun onDismissed() = Unit

    final override fun canPlay(mediaData: MediaDescriptionCompat): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application must be a ComponentProvider whose component is an AppComponentImpl,
        // otherwise one of these casts throws ClassCastException during creation.
        @Suppress("UNCHECKED_CAST")
        val app = application as ComponentProvider<AppComponent>
        val injector = app.getComponent() as AppComponentImpl
        consentController = injector.consentController.get()
        connectivityHelper = injector.connectivityHelper.get()

        // MainActivityObserver reads the same portrait_only flag when it releases the orientation
        // after an ad.
        if (resources.getBoolean(R.bool.portrait_only)) {
            j0_2.Y(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        // initialize the consent library
        getConsentController().initialize(this)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Every destroy disposes the library held by the controller, including recreation after a
        // configuration change, and the next onCreate calls initialize again.
        val pmService: SpConsentLib = getConsentController().sourcepointConsentLib
        pmService.dispose()
    }


    final override fun onPause() {
        super.onPause()
        // Clearing the listener on pause keeps the controller from delivering consent views to an
        // activity that is not in the foreground, and onResume sets it again.
        getConsentController().consentViewListener = null
    }

    override fun onRemoveConsentView(view: View) {
        // android.R.id.content is the activity's root content frame, which is also the container
        // onShowConsentView adds views to.
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        viewGroup.removeView(view)
        consentViewShown = false
    }

    final override fun onResume() {
        super.onResume()
        getConsentController().consentViewListener = this
    }

    override fun onShowConsentView(view: View) {
        // While a view is already shown, later views are ignored rather than queued.
        if (!consentViewShown) {
            consentViewShown = true
            val viewGroup = findViewById<ViewGroup>(android.R.id.content)
            viewGroup.addView(view)
        }
    }

    final override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.c()
        return true
    }
}
