package com.zenlenia.namedpmaker.mlaps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenlenia.namedpmaker.mlaps.activity.*;

import dialogs.ExitDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ads.PermissionManager;
import app.listeners.SplashNoopTask;

/** Splash and home. */
public class ScreensTest extends AppTest {

    @Test
    public void splashShowsGoAfterSixSecondsAndGoOpensHome() {
        SplashActivity splash = start(SplashActivity.class);
        assertFalse(splash.getSupportActionBar().isShowing());
        assertSame(splash, PermissionManager.activity);
        assertSame(SplashNoopTask.instance, PermissionManager.callback);
        ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, splash.goButton.getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, splash.goButton.getVisibility());
        assertEquals(View.INVISIBLE, splash.animationView.getVisibility());

        splash.goButton.performClick();
        assertEquals(MainEidActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndPages() {
        MainEidActivity home = start(MainEidActivity.class);
        assertEquals(View.GONE, home.adContainer.getVisibility());
        home.createButton.performClick();
        assertEquals(SelectDPTypeActivity.class.getName(), next().getComponent().getClassName());
        home.creationsButton.performClick();
        assertEquals(EidCreationsActivity.class.getName(), next().getComponent().getClassName());
        home.rateButton.performClick();
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zenlenia.namedpmaker.mlaps", rate.getDataString());
        home.privacyButton.performClick();
        assertEquals("https://policy.example/privacy", next().getDataString());
    }

    @Test
    public void backAsksFullScreenAndExitLeavesWhileStayStays() {
        MainEidActivity home = start(MainEidActivity.class);
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(-1, dialog.getWindow().getAttributes().width);
        dialog.findViewById(R.id.btnStay).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btnExit).performClick();
        assertFalse(again.isShowing());
        assertTrue(home.isFinishing());
    }
}
