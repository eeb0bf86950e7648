/*
 * On confirming the edit dialog, closes the dialog, then hides the activity's name text view (8 is
 * View.GONE), then calls the activity's saveImage.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zenlenia.namedpmaker.mlaps.activity.EidEditActivity;

public final class EidEditConfirmListener implements DialogInterface.OnClickListener {
    public final EidEditActivity activity;

    public EidEditConfirmListener(EidEditActivity eidEditActivity) {
        this.activity = eidEditActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.nameText.setVisibility(8);
        this.activity.saveImage();
    }
}
