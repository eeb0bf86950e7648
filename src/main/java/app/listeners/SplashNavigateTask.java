/*
 * Task that opens the main screen from the splash activity and then finishes the splash, so
 * pressing back does not return to it; it returns null.
 */
package app.listeners;

import android.content.Intent;

import com.zenlenia.namedpmaker.mlaps.activity.MainEidActivity;
import com.zenlenia.namedpmaker.mlaps.activity.SplashActivity;

import tasks.ReturnTask;

public final class SplashNavigateTask implements ReturnTask {
    public final SplashActivity activity;

    public SplashNavigateTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final Object call() {
        SplashActivity splashActivity = this.activity;
        splashActivity.startActivity(new Intent(splashActivity, MainEidActivity.class));
        // Finishing after startActivity removes the splash from the back stack.
        splashActivity.finish();
        return null;
    }
}
