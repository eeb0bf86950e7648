/*
 * Splash screen that hides the action bar, prepares PermissionManager through its static fields
 * and starts its load. It also kicks off DataLoader with no-op callbacks, wires the go button, and
 * schedules SplashShowTask to run 6000 ms after creation.
 */
package com.zenlenia.namedpmaker.mlaps.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import app.listeners.SplashClickListener;
import app.listeners.SplashNoopTask;
import app.listeners.SplashShowTask;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlenia.namedpmaker.mlaps.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import loader.DataLoader;
import loader.EidResponseListener;

import ads.PermissionManager;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {

    public LottieAnimationView animationView;
    public Button goButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull makes a theme without an action bar fail here with an exception.
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_splash);
        goButton = findViewById(R.id.btnGo);
        PermissionManager manager = PermissionManager.instance;
        SplashNoopTask callback = SplashNoopTask.instance;
        Objects.requireNonNull(manager);
        // These static fields are set before isAvailable, which is handed the activity just
        // stored.
        PermissionManager.activity = this;
        PermissionManager.enabled = true;
        PermissionManager.callback = callback;
        PermissionManager.requestTime = System.currentTimeMillis();
        if (manager.isAvailable(PermissionManager.activity)) {
            boolean loading = PermissionManager.loading;
            // A load starts only when none is running and nothing is showing, so reopening the
            // splash while one is in progress does not start a second.
            if (!loading && !PermissionManager.showing && !loading) {
                manager.load();
            }
        }
        animationView = findViewById(R.id.animate);
        DataLoader.load(SplashActivity.this, new EidResponseListener(null), SplashNoopTask.instance);
        goButton.setOnClickListener(new SplashClickListener(this));
        new Handler().postDelayed(new SplashShowTask(this), 6000);
    }
}
