/*
 * On click, saves "boysframes" as the dpType preference through the select activity's shared
 * editor, then opens the frames screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenlenia.namedpmaker.mlaps.activity.EidFramesActivity;
import com.zenlenia.namedpmaker.mlaps.activity.SelectDPTypeActivity;

public final class SelectBoysFramesClickListener implements View.OnClickListener {
    public final SelectDPTypeActivity activity;

    public SelectBoysFramesClickListener(SelectDPTypeActivity selectDPTypeActivity) {
        this.activity = selectDPTypeActivity;
    }

    @Override
    public final void onClick(View view) {
        SelectDPTypeActivity selectDPTypeActivity = this.activity;
        selectDPTypeActivity.editor.putString("dpType", "boysframes");
        selectDPTypeActivity.editor.apply();
        // commit blocks until the value is written, so the preference is stored before
        // startActivity runs.
        selectDPTypeActivity.editor.commit();
        selectDPTypeActivity.startActivity(new Intent(selectDPTypeActivity, EidFramesActivity.class));
    }
}
