/*
 * Drives the app's screens under Robolectric and checks what each one does. The splash hands its
 * state to PermissionManager and shows its button after six seconds. Home's buttons and back open
 * the right intents and the exit dialog. The final screen shares, sets as and deletes a picture,
 * and the creations list shows saved pictures. saved() copies a sample frame into the app's files
 * folder so these screens have real files. FrameFileStore's static savedImageUri and savedFiles
 * carry the chosen picture and the list between screens, so the tests set and read them directly.
 */
package com.zenlenia.namedpmaker.mlaps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenlenia.namedpmaker.mlaps.activity.*;

import dialogs.ExitDialog;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import store.FrameFileStore;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ads.PermissionManager;
import app.listeners.SplashNoopTask;

/** Splash, home, the final picture and my creations. */
public class ScreensTest extends AppTest {

    @Test
    public void splashShowsGoAfterSixSecondsAndGoOpensHome() {
        SplashActivity splash = start(SplashActivity.class);
        assertFalse(splash.getSupportActionBar().isShowing());
        // Starting the splash puts the splash, the no-op callback and a new interstitial into
        // PermissionManager's static fields, with no load left in progress.
        assertSame(splash, PermissionManager.activity);
        assertSame(SplashNoopTask.instance, PermissionManager.callback);
        assertNotNull(PermissionManager.interstitialAd);
        assertFalse(PermissionManager.loading);
        // At 5900 ms the button is still hidden; 100 ms more reaches exactly 6000 ms, when it
        // shows and the animation hides, which pins the delay to six seconds.
        ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, splash.goButton.getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, splash.goButton.getVisibility());
        assertEquals(View.INVISIBLE, splash.animationView.getVisibility());

        // Go starts home and finishes the splash, so back from home cannot return to it.
        splash.goButton.performClick();
        assertEquals(MainEidActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndPages() {
        MainEidActivity home = start(MainEidActivity.class);
        // The container stays gone because every ad load here fails with no fill.
        assertEquals(View.GONE, home.adContainer.getVisibility());
        home.createButton.performClick();
        assertEquals(SelectDPTypeActivity.class.getName(), next().getComponent().getClassName());
        home.creationsButton.performClick();
        assertEquals(EidCreationsActivity.class.getName(), next().getComponent().getClassName());
        // Rate first opens the store's web page for this package as a view intent.
        home.rateButton.performClick();
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zenlenia.namedpmaker.mlaps", rate.getDataString());
        home.privacyButton.performClick();
        assertEquals("https://policy.example/privacy", next().getDataString());
    }

    @Test
    public void rateFallsBackToTheMarketOnlyWhenNothingOpensTheWebPage() {
        MainEidActivity home = start(MainEidActivity.class);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenlenia.namedpmaker.mlaps"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        // Any package and class name will do; the resolver just has to exist.
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(market, store);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.rateButton.performClick();
        assertEquals(market.getData(), next().getData());
    }

    @Test
    public void backAsksFullScreenAndExitLeavesWhileStayStays() {
        MainEidActivity home = start(MainEidActivity.class);
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        // Not cancelable, so back or an outside tap cannot close it, and width -1 is MATCH_PARENT,
        // so it fills the screen's width.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(-1, dialog.getWindow().getAttributes().width);
        // Stay only dismisses the dialog and keeps home open.
        dialog.findViewById(R.id.btnStay).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // Each back press shows a new dialog; this time Exit both dismisses it and finishes home.
        home.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btnExit).performClick();
        assertFalse(again.isShowing());
        assertTrue(home.isFinishing());
    }

    /** Two saved pictures under filesDir/app_name. */
    static File[] saved() throws Exception {
        // The folder sits under filesDir with the same name that appears in the share URI's path
        // below.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Eid Name DP Maker");
        folder.mkdirs();
        File[] files = {new File(folder, "Eid_1.png"), new File(folder, "Eid_2.png")};
        for (File file : files) {
            // Files.copy throws if the target exists, so saved() expects an empty files folder in
            // each test.
            Files.copy(new File("stubs/frames/dpframes_1.png").toPath(), file.toPath());
        }
        return files;
    }

    /**
     * Chooses delete from the menu, confirms with the dialog's positive button and idles, so
     * callers check the result after the queued work.
     */
    static void deleteOnFinalScreen(FinalEidActivity last) {
        last.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void finalSharesSetsAsAndDeletesThePicture() throws Exception {
        File[] files = saved();
        // Set before start so the final screen opens on the first file.
        FrameFileStore.savedImageUri = Uri.fromFile(files[0]);
        FinalEidActivity last = start(FinalEidActivity.class);
        assertEquals(View.GONE, last.nativeAdContainer.getVisibility());
        last.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file path becomes a content URI of the app's provider, with the space escaped as
        // %20, and read permission is granted so the receiving app can open it.
        assertEquals("content://com.zenlenia.namedpmaker.mlaps.provider/images/Eid%20Name%20DP%20Maker/Eid_1.png", stream.toString());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Eid Name DP Maker"));
        // Set as goes through a chooser: the attach-data intent is carried in EXTRA_INTENT and
        // points at the same content URI.
        last.onOptionsItemSelected(new RoboMenuItem(R.id.wallpaper));
        Intent attach = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(stream, attach.getData());

        // Deleting removes the file, leaves only the second file in savedFiles and closes the
        // screen.
        deleteOnFinalScreen(last);
        assertFalse(files[0].exists());
        assertEquals(List.of(files[1]), FrameFileStore.savedFiles);
        assertTrue(last.isFinishing());
    }

    @Test
    public void finalBackAndUpPassTheAdGateAndLeave() {
        // Runs once with back and once with up; as the interstitial never loads, neither path
        // waits on an ad before finishing.
        for (boolean up : new boolean[]{false, true}) {
            FinalEidActivity last = start(FinalEidActivity.class);
            if (up) {
                last.onSupportNavigateUp();
            } else {
                last.onBackPressed();
            }
            assertTrue(last.isFinishing());
        }
    }

    @Test
    public void creationsListThePicturesATapOpensOneAndADeleteLeavesTheList() throws Exception {
        saved();
        // Built with a controller rather than start so it can be paused and resumed later.
        ActivityController<EidCreationsActivity> controller = Robolectric.buildActivity(EidCreationsActivity.class).setup();
        EidCreationsActivity creations = controller.get();
        // Rows appear asynchronously, so the test waits until both are laid out.
        await(() -> creations.imageRecycler.getChildCount() == 2);
        assertEquals(View.GONE, creations.findViewById(R.id.no_data).getVisibility());
        // Tapping the first row stores its file's URI as savedImageUri and opens the final screen.
        creations.imageRecycler.getChildAt(0).performClick();
        File tapped = FrameFileStore.savedFiles.get(0);
        assertEquals(Uri.fromFile(tapped), FrameFileStore.savedImageUri);
        assertEquals(FinalEidActivity.class.getName(), next().getComponent().getClassName());

        // A new final screen opens on the tapped picture, since savedImageUri still holds it, and
        // deletes it there.
        deleteOnFinalScreen(start(FinalEidActivity.class));
        // Pausing and resuming makes the list reload, so it drops to one row.
        controller.pause().resume();
        await(() -> creations.imageRecycler.getChildCount() == 1);
        assertFalse(FrameFileStore.savedFiles.contains(tapped));
    }

    @Test
    public void noCreationsShowNoDataAndHideTheBanner() {
        // With no saved pictures the no-data view shows and the banner is hidden.
        EidCreationsActivity creations = start(EidCreationsActivity.class);
        assertEquals(View.VISIBLE, creations.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, creations.adView.getVisibility());
    }
}
