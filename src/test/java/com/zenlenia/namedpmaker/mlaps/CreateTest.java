/*
 * Drives the create flow under Robolectric. It covers the type screen, which stores dpType in the
 * data preferences and starts the picker and cropper. It covers the frames list, fed by a local
 * HTTP server on port 8765 from stubs/frames. It covers the editor's frame change, photo crop,
 * name, font, colour, drag, menu, back and save steps. Results of started activities are fed back
 * by hand with receiveResult, image loads are awaited by idling the main looper, and a started
 * server is stopped after each test.
 */
package com.zenlenia.namedpmaker.mlaps;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.listeners.EidFramesResponseHandler;

import com.sun.net.httpserver.HttpServer;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zenlenia.namedpmaker.mlaps.activity.*;

import dialogs.SaveImageDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.FramesServer;
import store.FrameFileStore;

/** Pick a type, pick and crop a photo, choose a frame, edit and save. */
public class CreateTest extends AppTest {
    /**
     * Only serve sets this, so tests that never call it leave it null, which the teardown checks.
     */
    HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
    }

    static Uri photo() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // The picked photo is a copy of a frame image in the cache dir, and REPLACE_EXISTING lets
        // a second call in one test overwrite it.
        Files.copy(new File("stubs/frames/dpframes_1.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return Uri.fromFile(photo);
    }

    /** Starts the frames stand-in where frames_url points, for a list of this type. */
    void serve(String type) throws Exception {
        server = FramesServer.start(8765, new File("stubs/frames"));
        // commit writes synchronously, so the type is stored before the screen under test reads
        // it.
        prefs().edit().putString("dpType", type).commit();
    }

    /** The list's frame at this place, once both frames show their images. */
    static View frame(androidx.recyclerview.widget.RecyclerView list, int place) throws Exception {
        // The wait needs two bound rows and a drawable in the chosen one, so it fails with a
        // timeout if the served list has fewer than two frames or an image never loads.
        await(() -> list.getChildCount() == 2 && ((ImageView) list.getChildAt(place)).getDrawable() != null);
        return list.getChildAt(place);
    }

    @Test
    public void eidiPicksAPhotoCropsItAndOpensTheFrames() throws Exception {
        SelectDPTypeActivity select = start(SelectDPTypeActivity.class);
        // Setup alone is enough to leave the ad container hidden on the type screen.
        assertEquals(View.GONE, select.adContainer.getVisibility());
        select.eidiCard.performClick();
        assertEquals("dpframes", prefs().getString("dpType", null));
        // Request code 102 is the gallery pick. The started intent is a chooser, so the
        // ACTION_GET_CONTENT intent is read from its EXTRA_INTENT.
        IntentForResult picker = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(102, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Feeding the picked uri back makes the screen start the cropper with request code 203.
        shadowOf(select).receiveResult(picker.intent, RESULT_OK, new Intent().setData(photo()));
        IntentForResult crop = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // Creating the cropper with the crop intent makes it crop the photo and set its own
        // result, which is then handed to the type screen as if the cropper had returned.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        assertEquals(RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(select).receiveResult(crop.intent, RESULT_OK, shadowOf(cropper).getResultIntent());
        // The cropped uri is read back from the uri preference and must point at a non-empty file.
        Uri cropped = Uri.parse(prefs().getString("uri", null));
        assertTrue(new File(cropped.getPath()).length() > 0);
        assertTrue(prefs().getBoolean("photoSet", false));
        // next takes the next started activity from the application's queue, here the frames
        // screen opened once the crop is stored.
        assertEquals(EidFramesActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void boysGirlsAndPoetryStoreTheirTypeAndACropErrorToasts() {
        SelectDPTypeActivity select = start(SelectDPTypeActivity.class);
        select.boysCard.performClick();
        assertEquals("boysframes", prefs().getString("dpType", null));
        assertEquals(EidFramesActivity.class.getName(), next().getComponent().getClassName());
        select.girlsCard.performClick();
        assertEquals("girlsframes", prefs().getString("dpType", null));
        assertEquals(EidFramesActivity.class.getName(), next().getComponent().getClassName());
        select.poetryCard.performClick();
        assertEquals("poetryframes", prefs().getString("dpType", null));
        // Poetry goes to the photo picker like eidi does, while boys and girls open the frames at
        // once.
        assertEquals(102, shadowOf(select).getNextStartedActivityForResult().requestCode);

        // Result code 204 is the cropper library's error code. The exception message inside the
        // result is what the screen toasts.
        select.onActivityResult(203, 204, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT",
                new CropImage.ActivityResult(null, new Exception("Crop failed"))));
        assertEquals("Crop failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void framesShowTheTypesFramesAndATapOpensTheEditor() throws Exception {
        serve("girlsframes");
        EidFramesActivity frames = start(EidFramesActivity.class);
        // Place 0 is the first frame, which the server serves as girlsframes_1.png.
        frame(frames.framesRecycler, 0).performClick();
        Intent edit = next();
        assertEquals(EidEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/frames/girlsframes_1.png", edit.getStringExtra("link"));
        // The frames screen finishes itself after opening the editor.
        assertTrue(frames.isFinishing());
    }

    @Test
    public void aMissingTypeOrABadEntryToastsAndNoNetworkAlerts() throws Exception {
        prefs().edit().putString("dpType", "girlsframes").commit();
        EidFramesActivity frames = start(EidFramesActivity.class);
        // The handler is called directly with hand-made JSON, without the server, to reach its
        // error paths.
        EidFramesResponseHandler handler = new EidFramesResponseHandler(frames);
        handler.onResponse(new JSONObject("{\"boysframes\":[]}"));
        // A missing key for the stored type shows the JSON library's message, toasted unchanged.
        assertEquals("No value for girlsframes", ShadowToast.getTextOfLatestToast());
        handler.onResponse(new JSONObject("{\"girlsframes\":[{\"path\":\"http://127.0.0.1/a.png\"}]}"));
        // An entry without an id field fails the same way, and neither failure sets an adapter on
        // the list.
        assertEquals("No value for id", ShadowToast.getTextOfLatestToast());
        assertNull(frames.framesRecycler.getAdapter());

        ConnectivityManager connectivity = frames.getSystemService(ConnectivityManager.class);
        // Swapping the mobile network for a disconnected one makes the next screen started see no
        // connection and show the alert.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        EidFramesActivity offline = start(EidFramesActivity.class);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Internet Connection", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(alert.isShowing());
        // The home item, the up button, finishes the offline screen.
        offline.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(offline.isFinishing());
    }

    /** Android's ImageView decodes a file uri with ImageDecoder, which only native graphics has. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEditorTakesAChangedFrameAndACroppedPhoto() throws Exception {
        serve("boysframes");
        EidEditActivity edit = start(EidEditActivity.class);
        edit.frameButton.performClick();
        IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        // Request code 101 is the frame change. The change screen is then built from that intent
        // as the editor would have started it.
        assertEquals(101, request.requestCode);
        ChangeFrameEidActivity change = Robolectric.buildActivity(ChangeFrameEidActivity.class, request.intent).setup().get();
        // Place 1 is the second frame, served as boysframes_2.png.
        frame(change.framesRecycler, 1).performClick();
        assertEquals(RESULT_OK, shadowOf(change).getResultCode());
        Intent result = shadowOf(change).getResultIntent();
        assertEquals("http://127.0.0.1:8765/frames/boysframes_2.png", result.getStringExtra("link"));
        // Besides the link, the result carries an ad flag set to true.
        assertTrue(result.getBooleanExtra("ad", false));
        assertTrue(change.isFinishing());
        // Handing the result back makes the editor load the new frame link, which arrives off the
        // main thread, hence the wait for a drawable.
        shadowOf(edit).receiveResult(request.intent, RESULT_OK, result);
        await(() -> edit.bgFrame.getDrawable() != null);

        edit.galleryButton.performClick();
        IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(102, picker.requestCode);
        // The editor answers a pick the way the type screen does, by starting the cropper. Here
        // the cropper's result is built by hand around the same photo uri.
        shadowOf(edit).receiveResult(picker.intent, RESULT_OK, new Intent().setData(photo()));
        IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(edit).receiveResult(crop.intent, RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT",
                new CropImage.ActivityResult(photo(), null)));
        assertNotNull(edit.bgPhotoView.getDrawable());
    }

    @Test
    public void submitPutsTheTrimmedNameAndTheFontsWrapAfterFourteen() {
        EidEditActivity edit = start(EidEditActivity.class);
        edit.submitButton.performClick();
        // An empty name is refused with a toast and leaves the name unsubmitted.
        assertEquals("Please Enter your name first!", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.getNameSubmitted());
        shadowOf(edit).setCurrentFocus(edit.nameInput);
        edit.nameInput.setText("  Amna ");
        edit.submitButton.performClick();
        // Spaces at both ends are trimmed, so "  Amna " shows as "Amna".
        assertEquals("Amna", edit.nameText.getText().toString());
        assertTrue(edit.getNameSubmitted());

        // Tap k, counting from 0, sets fontIds[k]: the first tap gives the first font and the
        // fourteenth gives the last. The fifteenth tap, below, wraps back to fontIds[0].
        for (int tap = 0; tap < 14; tap++) {
            edit.fontButton.performClick();
            assertEquals(ResourcesCompat.getFont(edit, FrameFileStore.fontIds[tap]), edit.nameText.getTypeface());
        }
        edit.fontButton.performClick();
        assertEquals(ResourcesCompat.getFont(edit, FrameFileStore.fontIds[0]), edit.nameText.getTypeface());
    }

    @Test
    public void aColourPickedInThePopupColoursTheNameOnOk() {
        EidEditActivity edit = start(EidEditActivity.class);
        edit.colorButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View picker = popup.getContentView().findViewById(R.id.colorPickerView);
        TextView hex = popup.getContentView().findViewById(R.id.colorHex);
        // The picker opens on opaque red.
        assertEquals("#FFFF0000", hex.getText().toString());
        // Idling runs pending main looper work before the picker's width is read for the touch
        // position.
        idle();
        // A touch a third of the way across the top edge picks opaque green, #FF00FF00.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, 0, 0));
        assertEquals("#FF00FF00", hex.getText().toString());
        // OK closes the popup and copies the picked colour to the name's text.
        popup.getContentView().findViewById(R.id.ok).performClick();
        assertFalse(popup.isShowing());
        assertEquals(0xFF00FF00, edit.nameText.getCurrentTextColor());
    }

    @Test
    public void theFingerDragsPhotoAndName() {
        EidEditActivity edit = start(EidEditActivity.class);
        for (View view : new View[]{edit.bgPhotoView, edit.nameText}) {
            float x = view.getX(), y = view.getY();
            // Down at raw (10,10), then a move to (60,40): both the photo and the name shift by
            // the finger's 50 across and 30 down.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 60, 40, 0));
            assertEquals(x + 50, view.getX(), 0.01);
            assertEquals(y + 30, view.getY(), 0.01);
        }
    }

    @Test
    public void theMenuTogglesTheNamesBackgroundAndTheName() {
        EidEditActivity edit = start(EidEditActivity.class);
        RoboMenu menu = new RoboMenu(edit);
        edit.onCreateOptionsMenu(menu);
        // The back item swaps between two backgrounds, bg_white_2 on the first selection and
        // name_bg on the second.
        edit.onOptionsItemSelected(menu.findItem(R.id.back));
        assertEquals(edit.getDrawable(R.drawable.bg_white_2).getConstantState(), edit.nameText.getBackground().getConstantState());
        edit.onOptionsItemSelected(menu.findItem(R.id.back));
        assertEquals(edit.getDrawable(R.drawable.name_bg).getConstantState(), edit.nameText.getBackground().getConstantState());
        // no_back removes the background and retitles itself Show Background. A second selection
        // restores name_bg and the title Hide Background.
        edit.onOptionsItemSelected(menu.findItem(R.id.no_back));
        assertNull(edit.nameText.getBackground());
        assertEquals("Show Background", menu.findItem(R.id.no_back).getTitle());
        edit.onOptionsItemSelected(menu.findItem(R.id.no_back));
        assertEquals(edit.getDrawable(R.drawable.name_bg).getConstantState(), edit.nameText.getBackground().getConstantState());
        assertEquals("Hide Background", menu.findItem(R.id.no_back).getTitle());
        // no_name toggles the name between gone and visible.
        edit.onOptionsItemSelected(menu.findItem(R.id.no_name));
        assertEquals(View.GONE, edit.nameText.getVisibility());
        edit.onOptionsItemSelected(menu.findItem(R.id.no_name));
        assertEquals(View.VISIBLE, edit.nameText.getVisibility());
    }

    @Test
    public void boysHideThePhotoAndPoetryHidesTheNameControls() {
        prefs().edit().putString("dpType", "boysframes").commit();
        EidEditActivity boys = start(EidEditActivity.class);
        // The boys type hides the photo view and the gallery button but keeps the name.
        assertEquals(View.INVISIBLE, boys.bgPhotoView.getVisibility());
        assertEquals(View.GONE, boys.galleryButton.getVisibility());
        assertEquals(View.VISIBLE, boys.nameText.getVisibility());
        prefs().edit().putString("dpType", "poetryframes").commit();
        EidEditActivity poetry = start(EidEditActivity.class);
        assertEquals(View.VISIBLE, poetry.bgPhotoView.getVisibility());
        // The poetry type keeps the photo but hides the colour, font and submit buttons, and it
        // makes the name and its input layout invisible.
        for (View view : new View[]{poetry.colorButton, poetry.fontButton, poetry.submitButton}) {
            assertEquals(View.GONE, view.getVisibility());
        }
        assertEquals(View.INVISIBLE, poetry.nameText.getVisibility());
        assertEquals(View.INVISIBLE, poetry.textLayout.getVisibility());
    }

    @Test
    public void backAsksToDiscardAndOkLeaves() {
        EidEditActivity edit = start(EidEditActivity.class);
        // Back does not leave at once: it shows a discard dialog, and only the positive button
        // finishes the screen.
        edit.onBackPressed();
        androidx.appcompat.app.AlertDialog discard = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(edit.isFinishing());
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The work that follows the click waits on the main looper, so it is idled before the
        // finish is checked.
        idle();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void saveAsksForAnUnsubmittedNameThenWritesThePictureAndOpensIt() {
        EidEditActivity edit = start(EidEditActivity.class);
        edit.saveButton.performClick();
        // With no name submitted, save asks first. The positive button hides the name and then
        // opens the save dialog.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Photo Saving without Name", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, edit.nameText.getVisibility());
        SaveImageDialog save = (SaveImageDialog) ShadowDialog.getLatestDialog();
        save.findViewById(R.id.btnSave).performClick();
        // The saved file is found through the shared store field that the dialog's save sets.
        File saved = new File(FrameFileStore.savedImageUri.getPath());
        // The file lands in filesDir under the app_name folder and must be non-empty.
        assertEquals(new File(edit.getFilesDir(), edit.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.length() > 0);
        assertFalse(save.isShowing());
        assertEquals(FinalEidActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aSubmittedNameSavesAtOnceAndCancelTurnsTheDrawingCacheOff() {
        EidEditActivity edit = start(EidEditActivity.class);
        shadowOf(edit).setCurrentFocus(edit.nameInput);
        edit.nameInput.setText("Ali");
        edit.submitButton.performClick();
        // With a name already submitted, save skips the question and opens the save dialog
        // straight away.
        edit.saveButton.performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save instanceof SaveImageDialog);
        // The drawing cache is on while the dialog holds the rendered layout, and cancelling the
        // dialog turns it off again.
        assertTrue(edit.finalPhotoLayout.isDrawingCacheEnabled());
        save.findViewById(R.id.btnCancel).performClick();
        idle();
        assertFalse(save.isShowing());
        assertFalse(edit.finalPhotoLayout.isDrawingCacheEnabled());
    }
}
