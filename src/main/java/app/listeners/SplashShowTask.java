/*
 * Runnable that shows the splash go button (0 is VISIBLE) and hides the animation view with
 * INVISIBLE (4), which keeps its layout space.
 */
package app.listeners;

import com.zenlenia.namedpmaker.mlaps.activity.SplashActivity;

public final class SplashShowTask implements Runnable {
    public final SplashActivity activity;

    public SplashShowTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        this.activity.goButton.setVisibility(0);
        this.activity.animationView.setVisibility(4);
    }
}
