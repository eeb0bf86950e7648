/*
 * When the splash button is clicked, asks the shared PermissionManager instance to request
 * permissions for the splash activity, passing it a task that opens the main screen.
 */
package app.listeners;

import android.view.View;

import com.zenlenia.namedpmaker.mlaps.activity.SplashActivity;

import ads.PermissionManager;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        PermissionManager.instance.request(splashActivity, new SplashNavigateTask(splashActivity));
    }
}
