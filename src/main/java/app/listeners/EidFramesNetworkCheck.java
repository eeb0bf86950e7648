/*
 * Runs as a callback on the frames screen. If the activity's own isNetworkConnected reports no
 * connection, it shows an alert asking the user to check their internet connection. The alert has
 * OK and Cancel buttons, and both only close it. Nothing is shown when the device is connected.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;

import com.zenlenia.namedpmaker.mlaps.activity.EidFramesActivity;

import network.Callbacks;

public final class EidFramesNetworkCheck implements Callbacks.SimpleCallback {
    public final EidFramesActivity activity;

    @Override
    public final void run() {
        EidFramesActivity eidFramesActivity = this.activity;
        if (!eidFramesActivity.isNetworkConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Internet Connection");
            builder.setMessage("You are not connected to any network, please check your internet connection!");
            builder.setPositiveButton(android.R.string.ok, new DismissFramesListener());
            // A null listener still closes the dialog, so Cancel behaves like OK.
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        }
    }

    public EidFramesNetworkCheck(EidFramesActivity eidFramesActivity) {
        this.activity = eidFramesActivity;
    }
}
