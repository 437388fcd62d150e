/*
 * Collects a ConstraintLayout root plus thirty-five further views of a settings screen: fourteen
 * switch items, seven description items, six plain text items, five buttons, two text views and a
 * divider. Screen code wires listeners and values through these typed fields. The constructor
 * assigns every field once from its argument, and getRoot returns rootLayout. Fields are numbered
 * rather than named by purpose, so the number in a name gives only its position among fields of
 * the same type, not which setting it controls.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.calteto.android.appbase.ui.views.settings.SettingsItemText;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescription;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescriptionSwitch;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Switch items are numbered 1 to 14 in declaration order, with description and text items
     * interleaved between them, so the numbers count within this type only; for example
     * switchSetting5 is the sixth field after rootLayout, because descriptionSetting1 comes before
     * it.
     */
    public final SettingsItemTextDescriptionSwitch switchSetting1;
    public final SettingsItemTextDescriptionSwitch switchSetting2;
    public final SettingsItemTextDescriptionSwitch switchSetting3;
    /**
     * Description items are numbered 1 to 7 across the whole list; descriptionSetting2, for
     * example, sits between switchSetting8 and switchSetting9.
     */
    public final SettingsItemTextDescription descriptionSetting1;
    public final SettingsItemTextDescriptionSwitch switchSetting4;
    public final SettingsItemTextDescriptionSwitch switchSetting5;
    public final SettingsItemTextDescriptionSwitch switchSetting6;
    public final SettingsItemTextDescriptionSwitch switchSetting7;
    public final SettingsItemTextDescriptionSwitch switchSetting8;
    public final SettingsItemTextDescription descriptionSetting2;
    public final SettingsItemTextDescriptionSwitch switchSetting9;
    public final SettingsItemTextDescriptionSwitch switchSetting10;
    public final SettingsItemTextDescription descriptionSetting3;
    public final SettingsItemTextDescriptionSwitch switchSetting11;
    public final SettingsItemTextDescription descriptionSetting4;
    public final SettingsItemTextDescription descriptionSetting5;
    /**
     * Plain text items are numbered 1 to 6; textSetting1 to textSetting3 are consecutive,
     * textSetting4 and textSetting5 follow switchSetting12, and textSetting6 follows
     * descriptionSetting7.
     */
    public final SettingsItemText textSetting1;
    public final SettingsItemText textSetting2;
    public final SettingsItemText textSetting3;
    public final SettingsItemTextDescription descriptionSetting6;
    public final SettingsItemTextDescriptionSwitch switchSetting12;
    public final SettingsItemText textSetting4;
    public final SettingsItemText textSetting5;
    public final SettingsItemTextDescription descriptionSetting7;
    public final SettingsItemText textSetting6;
    public final SettingsItemTextDescriptionSwitch switchSetting13;
    public final SettingsItemTextDescriptionSwitch switchSetting14;
    /**
     * Buttons are named buttonPrimary, buttonSecondary, then button3 to button5, so button3 is the
     * third AppCompatButton, not the third field of this block; versionText and divider sit
     * between the buttons.
     */
    public final AppCompatButton buttonPrimary;
    public final AppCompatButton buttonSecondary;
    /**
     * versionText and footerText are the only two TextView fields, so the compiler cannot tell
     * them apart if their arguments are swapped.
     */
    public final TextView versionText;
    public final AppCompatButton button3;
    public final View divider;
    public final AppCompatButton button4;
    public final AppCompatButton button5;
    public final TextView footerText;

    /**
     * Takes thirty-six arguments in the same order as the fields and assigns each without checks,
     * so a null is stored as given. Neighbours of the same type, such as the runs of switch items,
     * can be swapped without a compile error, so argument order and field order must be kept in
     * step whenever the layout changes.
     */
    public SettingsBinding(
            ConstraintLayout rootLayout,
            SettingsItemTextDescriptionSwitch switchSetting1,
            SettingsItemTextDescriptionSwitch switchSetting2,
            SettingsItemTextDescriptionSwitch switchSetting3,
            SettingsItemTextDescription descriptionSetting1,
            SettingsItemTextDescriptionSwitch switchSetting4,
            SettingsItemTextDescriptionSwitch switchSetting5,
            SettingsItemTextDescriptionSwitch switchSetting6,
            SettingsItemTextDescriptionSwitch switchSetting7,
            SettingsItemTextDescriptionSwitch switchSetting8,
            SettingsItemTextDescription descriptionSetting2,
            SettingsItemTextDescriptionSwitch switchSetting9,
            SettingsItemTextDescriptionSwitch switchSetting10,
            SettingsItemTextDescription descriptionSetting3,
            SettingsItemTextDescriptionSwitch switchSetting11,
            SettingsItemTextDescription descriptionSetting4,
            SettingsItemTextDescription descriptionSetting5,
            SettingsItemText textSetting1,
            SettingsItemText textSetting2,
            SettingsItemText textSetting3,
            SettingsItemTextDescription descriptionSetting6,
            SettingsItemTextDescriptionSwitch switchSetting12,
            SettingsItemText textSetting4,
            SettingsItemText textSetting5,
            SettingsItemTextDescription descriptionSetting7,
            SettingsItemText textSetting6,
            SettingsItemTextDescriptionSwitch switchSetting13,
            SettingsItemTextDescriptionSwitch switchSetting14,
            AppCompatButton buttonPrimary,
            AppCompatButton buttonSecondary,
            TextView versionText,
            AppCompatButton button3,
            View divider,
            AppCompatButton button4,
            AppCompatButton button5,
            TextView footerText
    ) {
        this.rootLayout = rootLayout;
        this.switchSetting1 = switchSetting1;
        this.switchSetting2 = switchSetting2;
        this.switchSetting3 = switchSetting3;
        this.descriptionSetting1 = descriptionSetting1;
        this.switchSetting4 = switchSetting4;
        this.switchSetting5 = switchSetting5;
        this.switchSetting6 = switchSetting6;
        this.switchSetting7 = switchSetting7;
        this.switchSetting8 = switchSetting8;
        this.descriptionSetting2 = descriptionSetting2;
        this.switchSetting9 = switchSetting9;
        this.switchSetting10 = switchSetting10;
        this.descriptionSetting3 = descriptionSetting3;
        this.switchSetting11 = switchSetting11;
        this.descriptionSetting4 = descriptionSetting4;
        this.descriptionSetting5 = descriptionSetting5;
        this.textSetting1 = textSetting1;
        this.textSetting2 = textSetting2;
        this.textSetting3 = textSetting3;
        this.descriptionSetting6 = descriptionSetting6;
        this.switchSetting12 = switchSetting12;
        this.textSetting4 = textSetting4;
        this.textSetting5 = textSetting5;
        this.descriptionSetting7 = descriptionSetting7;
        this.textSetting6 = textSetting6;
        this.switchSetting13 = switchSetting13;
        this.switchSetting14 = switchSetting14;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.versionText = versionText;
        this.button3 = button3;
        this.divider = divider;
        this.button4 = button4;
        this.button5 = button5;
        this.footerText = footerText;
    }

    /**
     * Returns rootLayout, the first constructor argument.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
