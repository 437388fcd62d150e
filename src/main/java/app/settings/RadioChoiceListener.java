/*
 * Handles a click on the radio-choice settings dialog by mapping the checked radio button's id to
 * its value through buttonStates. Only when that value differs from the one the dialog opened with
 * does it hand it, with the stored index, to the fragment's applySettingValue. Which dialog button
 * was pressed is not examined.
 */
package app.settings;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.widget.RadioGroup;

import app.di.Preconditions;

public final class RadioChoiceListener implements DialogInterface.OnClickListener {
    public final SparseArray buttonStates;
    public final RadioGroup group;
    public final int index;
    public final String originalValue;
    public final AbstractSettingsFragment fragment;

    public RadioChoiceListener(SparseArray sparseArray, RadioGroup radioGroup, String str, AbstractSettingsFragment abstractSettingsFragment, int i) {
        this.buttonStates = sparseArray;
        this.group = radioGroup;
        this.originalValue = str;
        this.fragment = abstractSettingsFragment;
        this.index = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int noticeElement = AbstractSettingsFragment.DEFAULT_VALUE;
        SparseArray buttonStates = this.buttonStates;
        Preconditions.checkNotNullParameter(buttonStates, "$buttonStates");
        RadioGroup group = this.group;
        Preconditions.checkNotNullParameter(group, "$group");
        AbstractSettingsFragment settingsFragment = this.fragment;
        Preconditions.checkNotNullParameter(settingsFragment, "this$0");
        // RadioGroup reports -1 when no button is checked, so in that case the lookup uses key -1.
        Object key = buttonStates.get(group.getCheckedRadioButtonId());
        Preconditions.checkNotNullExpressionValue(key, "get(...)");
        String status = (String) key;
        // If the checked value equals originalValue, for example both are the same string,
        // applySettingValue is not called.
        if (!Preconditions.areEqual(status, this.originalValue)) {
            settingsFragment.applySettingValue(this.index, status);
        }
    }
}
