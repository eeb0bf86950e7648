/*
 * Handles the confirm button of the delete dialog on the final image screen. It closes the dialog
 * and deletes the file at the stored saved-image URI path. On success it reloads the shared
 * saved-file list from the app-name folder in internal storage. It goes back whether or not the
 * delete worked.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zenlenia.namedpmaker.mlaps.R;
import com.zenlenia.namedpmaker.mlaps.activity.FinalEidActivity;

import java.io.File;
import java.util.Arrays;

import store.FrameFileStore;

public final class DeleteFileConfirmListener implements DialogInterface.OnClickListener {
    public final FinalEidActivity activity;

    public DeleteFileConfirmListener(FinalEidActivity finalEidActivity) {
        this.activity = finalEidActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FinalEidActivity finalEidActivity = this.activity;
        dialogInterface.dismiss();
        if (new File(FrameFileStore.savedImageUri.getPath()).delete()) {
            // The list is cleared and refilled from disk, so the deleted file drops out of it.
            FrameFileStore.savedFiles.clear();
            FrameFileStore.savedFiles.addAll(Arrays.asList(new File(finalEidActivity.getFilesDir(), finalEidActivity.getString(R.string.app_name)).listFiles()));
        }
        finalEidActivity.onBackPressed();
    }
}
