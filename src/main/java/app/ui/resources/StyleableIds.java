package app.ui.resources;

import de.calteto.getpodcast.R;

/**
 * Helper class with ids used in the styleable attr declarations.
 */
public abstract class StyleableIds
{
    /**
     * Each array keeps its ids in ascending order, and several arrays share ids, so one edit may
     * need repeating elsewhere.
     */
    public static final int[] idsA = {2130968643, 2130968644};
    public static final int[] idsB = {2130968642, 2130968643, 2130968644};
    public static final int[] idsC = {2130969453};
    public static final int[] idsD = {2130969051, 2130970067};
    public static final int[] idsE = {2130969051, 2130969939, 2130970067};
    public static final int[] idsF = {2130969939, 2130970067};
    public static final int[] idsG = {2130970067};
    public static final int[] idsH = {2130970067};

    /**
     * The styleables of the app's own views, named for the views that read them.
     */
    public static final int[] SETTINGS_ITEM_TEXT = R.styleable.SettingsItemText;
    public static final int[] SETTINGS_ITEM_TEXT_DESCRIPTION = R.styleable.SettingsItemTextDescription;
    public static final int[] SETTINGS_ITEM_TEXT_DESCRIPTION_SWITCH = R.styleable.SettingsItemTextDescriptionSwitch;
    public static final int[] SETTINGS_ITEM_TEXT_SWITCH = R.styleable.SettingsItemTextSwitch;
    public static final int[] downloadButton = R.styleable.DownloadButton;
    public static final int[] dayPicker = R.styleable.SettingsViewDayPicker;
}
