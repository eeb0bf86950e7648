/*
 * On click, saves "dpframes" as the dpType preference through the shared editor, then opens the
 * activity's image picker rather than the frames screen.
 */
package app.listeners;

import android.view.View;

import com.zenlenia.namedpmaker.mlaps.activity.SelectDPTypeActivity;

public final class SelectDpFramesClickListener implements View.OnClickListener {
    public final SelectDPTypeActivity activity;

    public SelectDpFramesClickListener(SelectDPTypeActivity selectDPTypeActivity) {
        this.activity = selectDPTypeActivity;
    }

    @Override
    public final void onClick(View view) {
        SelectDPTypeActivity selectDPTypeActivity = this.activity;
        selectDPTypeActivity.editor.putString("dpType", "dpframes");
        selectDPTypeActivity.editor.apply();
        // commit blocks until the value is written, so it is stored before the picker opens.
        selectDPTypeActivity.editor.commit();
        selectDPTypeActivity.openImagePicker();
    }
}
