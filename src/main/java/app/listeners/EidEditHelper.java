package app.listeners;

import com.zenlenia.namedpmaker.mlaps.activity.EidEditActivity;

import top.defaults.colorpicker.ColorPickerPopup;

/**
 * Adds only a reference to the edit activity on top of the base task.
 * The colour picked in the popup colours the name.
 */
public final class EidEditHelper extends ColorPickerPopup.ColorPickerObserver {
    public final EidEditActivity activity;

    public EidEditHelper(EidEditActivity eidEditActivity) {
        super();
        this.activity = eidEditActivity;
    }

    @Override
    public final void onColorPicked(int color) {
        this.activity.nameText.setTextColor(color);
    }
}
