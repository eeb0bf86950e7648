/*
 * Previews a rendered bitmap in a dialog. On save, it writes the bitmap to app-private storage and
 * passes it on to FinalEidActivity through the shared store field. The bitmap is held for the
 * dialog's life and compressed only when save runs, so the layout it came from need not stay
 * drawable.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenlenia.namedpmaker.mlaps.R;
import com.zenlenia.namedpmaker.mlaps.activity.FinalEidActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import store.FrameFileStore;

/**
 * Shows the rendered picture. Save writes it as a PNG under filesDir/app_name, points
 * FrameFileStore.savedImageUri at it and opens FinalEidActivity; Cancel cancels the dialog.
 */
public final class SaveImageDialog extends Dialog {
    public final Activity activity;
    public final Bitmap bitmap;

    public SaveImageDialog(Activity activity, Bitmap bitmap) {
        super(activity);
        this.activity = activity;
        this.bitmap = bitmap;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_save_image);
        ((ImageView) findViewById(R.id.savedPhoto)).setImageBitmap(bitmap);
        findViewById(R.id.btnSave).setOnClickListener(view -> save());
        findViewById(R.id.btnCancel).setOnClickListener(view -> cancel());
    }

    public final void save() {
        // The folder sits under internal files and is named by the app_name string. The result of
        // mkdirs is ignored, so a folder that cannot be made shows up only as the write below
        // failing.
        File folder = new File(activity.getFilesDir(), activity.getString(R.string.app_name));
        folder.mkdirs();
        // The millisecond clock names the file, so saves made in different milliseconds get
        // different names.
        File file = new File(folder, "Eid_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // After a failed write the message is toasted and the method returns early, so the
            // dialog stays open and no uri is set.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The intent carries no extra, so the next screen gets the picture only through this
        // field, which is set before the start.
        FrameFileStore.savedImageUri = Uri.fromFile(file);
        dismiss();
        activity.startActivity(new Intent(activity, FinalEidActivity.class));
    }
}
