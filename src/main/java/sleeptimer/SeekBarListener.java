package sleeptimer;

import android.widget.SeekBar;

import de.calteto.android.appbase.ui.fragment.settings.SleeptimerFragment;

/**
 * Seek bar of the sleep timer: each step is 5 minutes above the minimum. While the user drags,
 * the shown time follows the bar; on release the length is stored and a running timer restarts
 * with it.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SleeptimerFragment fragment;

    public SeekBarListener(SleeptimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.updateTime(fragment.minMinutes + progress * 5, 0, true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.timeSetByUser = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int minutes = fragment.minMinutes + seekBar.getProgress() * 5;
        fragment.preferences.setSleeptimerMinutes(minutes);
        if (fragment.sleepTimerViewModel.sleepTimerActive) {
            fragment.sleepTimerViewModel.startSleepTimer(minutes, true);
        }
        fragment.timeSetByUser = false;
    }
}
