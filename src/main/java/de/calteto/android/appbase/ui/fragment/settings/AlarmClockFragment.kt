/*
 * Lets the user set up an alarm: its time, its weekdays, the playable it starts and whether it is
 * on, plus the volume of the alarm audio stream. Dependencies come from the app component, the
 * audio manager and scheduler from onAttach, and the view binding from onCreateView. onViewCreated
 * wires the click and change listeners and observes the view model's alarmSetting, while onResume
 * attaches the volume slider and redraws the screen from the stored setting. Edits go through the
 * view model's domain (playable, days, active state), and permission results decide whether the
 * alarm stays active and which snackbar is shown.
 */
package de.calteto.android.appbase.ui.fragment.settings

import alarm.AlarmScheduler
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.AlarmClockBinding
import app.data.AppSettings
import app.di.AppComponentImpl
import app.listeners.ClickHandler
import app.settings.AlarmClickListener
import app.settings.DayPickerListener
import app.settings.NotificationPermissionAdapter
import app.ui.chip.CheckedChangeHandler
import app.viewmodel.AlarmClockViewModel
import callback.FragmentCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.timepicker.MaterialTimePicker
import compat.VolumeCompat
import androidx.activity.result.contract.ActivityResultContracts
import de.calteto.android.appbase.ui.fragment.ToolbarFragment
import de.calteto.android.appbase.ui.views.DayPicker
import de.calteto.android.appbase.ui.views.settings.SettingsItemText
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescription
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.getpodcast.R
import app.feedback2.ConfigHolder as SettingsHelper
import app.data.Resource
import de.calteto.android.domain.models.AlarmClockSetting
import java.util.Calendar
import java.util.Locale
import time.Durations
import java.util.concurrent.TimeUnit
import logging.Logging
import iol.session.AlarmPermissionConstants
import com.google.android.material.snackbar.Snackbar
import answers.AnswerProvider
import toolbar.ToolbarBinding
import util.AndroidUtils

public class AlarmClockFragment : ToolbarFragment(), DayPickerListener {

    /**
     * Set from the stored setting by refreshViews and used as the time picker's starting value; it
     * stays UNSET_VALUE (0) until a setting has loaded, so the picker then opens at 00:00.
     */
    var hour = UNSET_VALUE
    var minute = UNSET_VALUE
    lateinit var alarmScheduler: AlarmScheduler
    /**
     * Assigned in onAttach; touching it or alarmScheduler before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var audioManager: AudioManager

    private lateinit var alarmClockViewModel: AlarmClockViewModel

    /**
     * Holds the indefinite policy snackbar from onNotificationPermissionGranted, the only method
     * in this class that assigns it.
     */
    var snackbar: Snackbar? = null
    var playableIdentifier: PlayableIdentifier? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every method that uses binding!! must
     * run inside that window.
     */
    var binding: AlarmClockBinding? = null

    /**
     * Registered in onAttach because registerForActivityResult has to be called before the
     * fragment reaches the created state.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    var calendar: Calendar? = null

    /**
     * All three toolbar overrides read from the included toolbar binding, so they work only once
     * onCreateView has set binding.
     */
    override fun createTitleView(): TextView =
        (binding!!.includeToolbar as ToolbarBinding).toolbarTitle as TextView

    override fun getContentView2(): View =
        (binding!!.includeToolbar as ToolbarBinding).appbar as AppBarLayout

    override fun createToolbar(): Toolbar =
        (binding!!.includeToolbar as ToolbarBinding).toolbar as Toolbar

    override fun injectDependencies(component: AppComponentImpl) {
        preferences = component.preferences.get() as AppSettings
        settings = component.settingsHelper.get() as SettingsHelper
        // Must run before anything calls getAlarmClockViewModel, since the lateinit field is only
        // assigned here.
        alarmClockViewModel = component.subscribeHelper.get() as AlarmClockViewModel
        val dataSource = component.consentPolicy.get() as AnswerProvider
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)

        if (bundle != null) {
            // Sets the class loader so the PlayableIdentifier parcelable can be unmarshalled from
            // the bundle.
            bundle.classLoader = PlayableIdentifier::class.java.classLoader

            val parcelable: PlayableIdentifier? = AndroidUtils.getParcelable(
                bundle,
                "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                PlayableIdentifier::class.java
            ) as PlayableIdentifier?
            val playableTitle = bundle.getString("BUNDLE_KEY_PLAYABLE_TITLE")
            val playableLogo = bundle.getString("BUNDLE_KEY_PLAYABLE_LOGO")

            // Only a bundle that carries an identifier saves a playable; the title and logo may be
            // null and are passed on unchanged.
            if (parcelable != null) {
                this.getAlarmClockViewModel().domain.savePlayable(
                    parcelable.slug,
                    playableTitle,
                    playableLogo
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On a result for code 5, the notification policy grant is checked again, and the denial
        // snackbar appears if it is still missing.
        if (requestCode == 5) {
            if (!AlarmPermissionConstants.isNotificationPolicyGranted(requireContext())) {
                showPolicyPermissionDenied()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        alarmScheduler = AlarmScheduler(context)

        // Results of requests started through permissionLauncher go to a
        // NotificationPermissionAdapter bound to this fragment.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), NotificationPermissionAdapter(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_alarm_clock, container, false)
        // id of the view looked up last, reported if it is missing
        var id = R.id.alarm_active
        // Each required child is looked up in turn; the first one that is missing stops the chain,
        // and its id is reported after the nested block.
        val alarmActive = AndroidUtils.findChildViewById(R.id.alarm_active, view) as SettingsItemTextSwitch?
        if (alarmActive != null) {
            id = R.id.alarm_clock_time
            val alarmClockTime =
                AndroidUtils.findChildViewById(R.id.alarm_clock_time, view) as SettingsItemTextDescription?
            if (alarmClockTime != null) {
                id = R.id.alarm_day_picker
                val alarmDayPicker = AndroidUtils.findChildViewById(R.id.alarm_day_picker, view) as DayPicker?
                if (alarmDayPicker != null) {
                    id = R.id.alarm_playable_name
                    val alarmPlayableName =
                        AndroidUtils.findChildViewById(R.id.alarm_playable_name, view) as SettingsItemText?
                    if (alarmPlayableName != null) {
                        id = R.id.alarm_selected_days
                        val alarmSelectedDays =
                            AndroidUtils.findChildViewById(R.id.alarm_selected_days, view) as AppCompatTextView?
                        if (alarmSelectedDays != null) {
                            id = R.id.alarm_selected_time
                            val alarmSelectedTime =
                                AndroidUtils.findChildViewById(R.id.alarm_selected_time, view) as AppCompatTextView?
                            if (alarmSelectedTime != null) {
                                id = R.id.contentContainer
                                val contentContainer =
                                    AndroidUtils.findChildViewById(R.id.contentContainer, view) as ScrollView?
                                if (contentContainer != null) {
                                    id = R.id.include_toolbar
                                    val includeToolbarView = AndroidUtils.findChildViewById<View>(R.id.include_toolbar, view)
                                    if (includeToolbarView != null) {
                                        // include_toolbar is an included layout, so it gets its
                                        // own ToolbarBinding instead of being stored as a plain
                                        // view.
                                        val includeToolbar = ToolbarBinding.bind(includeToolbarView)
                                        id = R.id.volumeDown
                                        val volumeDown =
                                            AndroidUtils.findChildViewById(R.id.volumeDown, view) as ImageView?
                                        if (volumeDown != null) {
                                            id = R.id.volumeProgress
                                            val volumeProgress =
                                                AndroidUtils.findChildViewById(R.id.volumeProgress, view) as SeekBar?
                                            if (volumeProgress != null) {
                                                id = R.id.volumeUp
                                                val volumeUp =
                                                    AndroidUtils.findChildViewById(R.id.volumeUp, view) as ImageView?
                                                if (volumeUp != null) {
                                                    binding = AlarmClockBinding(
                                                        view as CoordinatorLayout,
                                                        alarmActive, alarmClockTime, alarmDayPicker, alarmPlayableName,
                                                        alarmSelectedDays, alarmSelectedTime, contentContainer,
                                                        includeToolbar, volumeDown, volumeProgress, volumeUp, 4
                                                    )
                                                    return binding!!.root as CoordinatorLayout
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // A layout without any one of these ids therefore fails as soon as the view is created,
        // and the message carries that id's resource name.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The day picker listener is cleared first so the picker cannot call back after the view is
     * gone; binding is nulled last, after which any binding!! throws.
     */
    override fun onDestroyView() {
        (binding!!.alarmDayPicker as DayPicker).setListener(null)
        super.onDestroyView()
        binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // For code 7, an empty result array, as from a cancelled request, counts as a denial; for
        // code 5 an empty array shows nothing, and other codes are ignored.
        when (requestCode) {
            7 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onNotificationPermissionGranted()
                } else {
                    onNotificationPermissionDenied()
                }
            5 -> if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPolicyPermissionDenied()
            }
        }
    }

    override fun onResume() {
        // A fresh listener is set on every resume and replaces the previous one.
        super.onResume()
        (binding!!.volumeProgress as SeekBar).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // The slider sets the alarm stream volume directly.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only drags by the user write the volume; progress set by updateVolumeSlider
                    // reports fromUser false, so it is not written back. Flag 0 changes the volume
                    // without showing the system volume UI.
                    if (fromUser) {
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        )
        // The stream volume may have changed while the fragment was paused, so the slider is read
        // again before the views are redrawn.
        updateVolumeSlider()
        refreshViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.alarmclock_toolbar_title))
        updateVolumeSlider()


        (binding!!.alarmDayPicker as DayPicker).setListener(this)
        (binding!!.alarmActive as SettingsItemTextSwitch).isEnabled = false
        (binding!!.alarmActive as SettingsItemTextSwitch).setOnCheckedChangeListener(CheckedChangeHandler(this, 1))
        (binding!!.alarmActive as SettingsItemTextSwitch).setOnClickListener(AlarmClickListener(this, 2))
        (binding!!.alarmPlayableName as SettingsItemText).setOnClickListener(AlarmClickListener(this, 3))
        (binding!!.alarmSelectedDays as AppCompatTextView).setOnClickListener(AlarmClickListener(this, 4))
        (binding!!.alarmClockTime as SettingsItemTextDescription).setOnClickListener(AlarmClickListener(this, 5))
        (childFragmentManager.findFragmentByTag("AlarmClockFragment") as? MaterialTimePicker)?.let {
            it.addOnPositiveButtonClickListener(ClickHandler(9, this, it))
        }

        // Observing with viewLifecycleOwner stops the updates when the view is destroyed, so
        // setting changes only reach a live view.
        getAlarmClockViewModel().alarmSetting.observe(
            viewLifecycleOwner,
            androidx.navigation.fragment.h_2(
                FragmentCallback(
                    this,
                    19
                ), 11
            )
        )
    }

    /**
     * Shows the stored alarm: time, days, playable and on/off. The switch can only be used once a
     * playable is chosen.
     */
    fun refreshViews() {
        // Without a view there is nothing to draw, so the call does nothing.
        val binding = binding ?: return
        val resource = getAlarmClockViewModel().alarmSetting.value as Resource<*>?
        val setting = resource?.data as AlarmClockSetting? ?: return
        hour = setting.hour
        minute = setting.minute
        // For example, hour 7 and minute 5 give "07:05".
        val timeText = String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
        (binding.alarmSelectedTime as AppCompatTextView).text = timeText
        (binding.alarmClockTime as SettingsItemTextDescription).setDescription(timeText)
        // Null days become an empty set, which leaves the days text empty.
        val days = setting.days ?: emptySet<Int>()
        (binding.alarmSelectedDays as AppCompatTextView).text =
            Durations.getWeekdays().filter { days.contains(it.first) }.joinToString(", ") { it.second.toString() }
        (binding.alarmPlayableName as SettingsItemText).titleView?.text = setting.playableTitle ?: ""
        val active = binding.alarmActive as SettingsItemTextSwitch
        // The switch can only be used once a playable id is stored.
        active.isEnabled = setting.playableId != null
        active.setCheckedSilent(setting.isActive)
    }

    override fun onDaySelected(day: Int, selected: Boolean) {
        // The selected days are copied so the view model's set is not changed directly; adding a
        // day that is already there or removing one that is absent leaves the set unchanged.
        val days = HashSet(getAlarmClockViewModel().getSelectedDays())
        if (selected) days.add(day) else days.remove(day)
        // Days are stored as strings, so for example {2, 5} is saved as {"2", "5"}.
        getAlarmClockViewModel().domain.updateSelectedDays(days.map { it.toString() }.toSet())
    }

    fun getAlarmClockViewModel(): AlarmClockViewModel {
        return alarmClockViewModel
    }

    fun onNotificationPermissionDenied() {
        Logging.logger.info("Notification permission not granted")
        // A denial also switches the alarm off, so it cannot stay active without notifications.
        getAlarmClockViewModel().domain.saveActiveState(false)
        val view = view
        if (view != null) {
            val info = getString(R.string.alarmclock_permission_notification_denied)
            // A custom duration of 6 seconds, that is 6000 ms.
            val sb = Snackbar.make(view, info, TimeUnit.SECONDS.toMillis(6).toInt())
            sb.setAction(
                android.R.string.ok, AlarmClickListener(this, 0)
            )
            sb.show()
        }
    }

    fun onNotificationPermissionGranted() {
        // With the notification permission granted but policy access missing, a snackbar stays
        // until the user acts on it; the alarm is saved as active either way.
        if (!AlarmPermissionConstants.isNotificationPolicyGranted(requireContext())) {
            val content: View = requireView()
            val info = getString(R.string.alarmclock_permission_request)
            // -2 keeps the message on screen until it is dismissed
            val sb =
                Snackbar.make(content, info, -2)
            sb.setAction(
                android.R.string.ok, AlarmClickListener(this, 1)
            )
            sb.show()
            snackbar = sb
        }
        getAlarmClockViewModel().domain.saveActiveState(true)
    }

    fun showPolicyPermissionDenied() {
        Logging.logger.info("Notification policy permission not granted")
        val content = view
        if (content != null) {
            val info = getString(R.string.alarmclock_permission_denied)
            Snackbar.make(content, info, (TimeUnit.SECONDS.toMillis(6).toInt())).show()
        }
    }

    fun showTimePicker() {
        // The picker opens at the last time drawn by refreshViews, or at 00:00 if no setting has
        // loaded yet.
        val dialog = MaterialTimePicker.Builder()
            .setTheme(R.style.TimePickerDialog)
            .setHour(hour)
            .setMinute(minute)
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .build()
        dialog.addOnPositiveButtonClickListener(
            ClickHandler(9, this, dialog)
        )
        // The tag must match the lookup in onViewCreated so the listener can be attached again
        // after recreation.
        dialog.show(childFragmentManager, "AlarmClockFragment")
    }

    fun updateVolumeSlider() {
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        // The lower bound comes from VolumeCompat and is only applied on Android P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val top = VolumeCompat.getMinVolume(audioManager)
            (binding!!.volumeProgress as SeekBar).min = (top)
        }
        (binding!!.volumeProgress as SeekBar).max = max
        (binding!!.volumeProgress as SeekBar).progress = volume
    }

    companion object {
        /**
         * Zero stands for an unset hour or minute, so the time picker starts at 00:00 until a
         * setting loads.
         */
        public const val UNSET_VALUE: Int = 0
    }
}
