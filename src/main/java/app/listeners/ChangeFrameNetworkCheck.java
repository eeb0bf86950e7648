/*
 * Runs as a callback for the change-frame screen and checks whether the device has a connected
 * mobile or wifi network. If neither is connected, it shows an alert asking the user to check
 * their connection. Mobile is checked first, and wifi is only queried when mobile is missing or
 * not connected. The OK and Cancel buttons both only close the alert, and nothing is retried.
 */
package app.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.zenlenia.namedpmaker.mlaps.activity.ChangeFrameEidActivity;

import network.Callbacks;

public final class ChangeFrameNetworkCheck implements Callbacks.SimpleCallback {
    public final ChangeFrameEidActivity activity;

    @Override
    public final void run() {
        Context context = this.activity;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // mobile (0) first, then wifi (1); either may be missing on the device
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
        // A null NetworkInfo, meaning that network type is absent, counts as not connected; only
        // the CONNECTED state counts, so a network that is still CONNECTING fails the check.
        boolean connected = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        if (!connected) {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
            connected = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
        }
        if (!connected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Internet Connection");
            builder.setMessage("You are not connected to any network, please check your internet connection!");
            builder.setPositiveButton(android.R.string.ok, new DismissFramesListener());
            // A null listener still closes the dialog when pressed, so Cancel has the same effect
            // as OK.
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        }
    }

    public ChangeFrameNetworkCheck(ChangeFrameEidActivity changeFrameEidActivity) {
        this.activity = changeFrameEidActivity;
    }
}
