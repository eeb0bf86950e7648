/*
 * Builds a personalised picture from three layers inside finalPhotoLayout: a background photo
 * (bgPhotoView), a frame image loaded from a link (bgFrame), and a name label (nameText). The user
 * can move the photo and label, and can restyle the label's font, colour and background. onCreate
 * reads the "link" extra and the "uri" and "dpType" preferences, then hides controls that the
 * frame type does not use. onClick sends each button to a dialog, a popup or a child activity.
 * onActivityResult chains the gallery pick (102) into a crop activity (203) and applies a new
 * frame (101). The photoSelected and nameSubmitted flags decide which dialog saving shows. Leaving
 * the screen goes through a discard dialog, and only navigateBack skips it.
 */
package com.zenlenia.namedpmaker.mlaps.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.listeners.DismissAlertListener
import app.listeners.DismissDialogListener
import app.listeners.EidEditConfirmListener
import app.listeners.EidEditHelper
import app.listeners.EidEditRunnable
import com.bumptech.glide.Glide
import com.zenlenia.namedpmaker.mlaps.R
import com.zenlenia.namedpmaker.mlaps.TextView.TextEdit
import com.zenlenia.namedpmaker.mlaps.collageview.CollageView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import dialogs.SaveImageDialog
import ads.BannerAdListener
import ads.PermissionManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.util.Objects
import store.FrameFileStore
import top.defaults.colorpicker.ColorPickerPopup
import top.defaults.colorpicker.ColorPickerView
import touch.ViewTouchListener

/**
 * Acts as the click listener for all six buttons itself and tells them apart by view id in
 * onClick.
 */
class EidEditActivity : AppCompatActivity(), View.OnClickListener {
    var link: String? = null
    lateinit var preferences: SharedPreferences
    /**
     * Only two states: 1 means the next "back" menu tap applies bg_white_2 and moves to 2; 2
     * applies name_bg and returns to 1.
     */
    var backgroundState = 1
    var backgroundVisible = true
    /**
     * Becomes true only when the submit button is pressed with non-empty input; the save button
     * reads it.
     */
    var nameSubmitted = false

    /**
     * Index of the next font to apply from FrameFileStore.fontIds; it is reset to 0 once it
     * reaches 14, so it cycles through indices 0 to 13.
     */
    var fontIndex = 0
    /**
     * Set true in onCreate right after the stored uri is applied, and again after a successful
     * crop; the save button reads it.
     */
    var photoSelected = false

    lateinit var adView: AdView
    lateinit var adTextView: TextView
    
    lateinit var submitButton: Button
    lateinit var galleryButton: ImageView
    lateinit var fontButton: ImageView
    lateinit var colorButton: ImageView
    lateinit var frameButton: ImageView
    lateinit var saveButton: ImageView
    lateinit var nameInput: EditText
    lateinit var textLayout: RelativeLayout
    lateinit var nameText: TextEdit
    lateinit var finalPhotoLayout: RelativeLayout
    lateinit var bgPhotoView: CollageView
    lateinit var bgFrame: ImageView
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        // Every preference this screen reads comes from the private "data" file.
        preferences = getSharedPreferences("data", MODE_PRIVATE)
        preferences.edit()
        // The !! needs the activity theme to supply a support action bar; without one onCreate
        // throws here.
        supportActionBar!!.apply {
            show()
            setDisplayHomeAsUpEnabled(true)
        }

        adView = findViewById(R.id.adView)
        adTextView = findViewById(R.id.tvAd)
        textLayout = findViewById(R.id.textRl)


        // An ad is requested only when an active network reports it is connected; otherwise the
        // banner is left unloaded and gets no listener.
        val manager = Objects.requireNonNull(getSystemService(CONNECTIVITY_SERVICE), "null cannot be cast to non-null type android.net.ConnectivityManager") as ConnectivityManager
        val networkInfo: NetworkInfo? = manager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            adView.loadAd(AdRequest.Builder().build())
            adView.setAdListener(BannerAdListener(adTextView, adView))
        }

        // May be null if the launching intent had no "link" extra; Glide loads it into bgFrame
        // below.
        link = intent.getStringExtra("link")
        finalPhotoLayout = findViewById(R.id.finalPhoto)

        bgFrame = findViewById(R.id.bg_frame)
        bgPhotoView = findViewById(R.id.bgPhoto)
        nameText = findViewById(R.id.name_text)
        nameInput = findViewById(R.id.nameTw)
        submitButton = findViewById(R.id.submitBtn)
        galleryButton = findViewById(R.id.galleryBtn)
        frameButton = findViewById(R.id.frameBtn)
        fontButton = findViewById(R.id.fontBtn)
        colorButton = findViewById(R.id.colorBtn)
        saveButton = findViewById(R.id.saveBtn)

        nameText.setText("Your Name Here")
        // The photo and the label each get their own ViewTouchListener instance, so they can be
        // dragged separately.
        bgPhotoView.setOnTouchListener(ViewTouchListener())
        nameText.setOnTouchListener(ViewTouchListener())
        Glide.with(this).load(link).into(bgFrame)
        // When no "uri" has been stored, the default string "image" is parsed as the Uri instead.
        val bgUri = preferences.getString("uri", "image")
        bgPhotoView.setImageURI(Uri.parse(bgUri))
        photoSelected = true
        submitButton.setOnClickListener(this)
        galleryButton.setOnClickListener(this)
        frameButton.setOnClickListener(this)
        fontButton.setOnClickListener(this)
        colorButton.setOnClickListener(this)
        saveButton.setOnClickListener(this)

        // For boys and girls frames the photo layer is made INVISIBLE, which keeps its layout
        // space, and the gallery button is removed.
        if (preferences.getString("dpType", "dpType") == "boysframes" || preferences.getString("dpType", "dpType") == "girlsframes") {
            bgPhotoView.setVisibility(View.INVISIBLE)
            galleryButton.setVisibility(View.GONE)
        }
        // Poetry frames drop every name-editing control and hide the label, so only the frame and
        // photo remain.
        if (preferences.getString("dpType", "dpType") == "poetryframes") {
            colorButton.setVisibility(View.GONE)
            fontButton.setVisibility(View.GONE)
            nameText.setVisibility(View.INVISIBLE)
            submitButton.setVisibility(View.GONE)
            textLayout.setVisibility(View.INVISIBLE)
        }


        val activityRootView = findViewById<View>(R.id.root_view)
        val vto: ViewTreeObserver = activityRootView.rootView.viewTreeObserver
        // The listener removes itself on the first global layout pass, so it runs at most once and
        // does nothing else.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<View>(R.id.root_view).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.submitBtn -> {
                // The length check uses the raw input, but the label gets the trimmed text; the
                // input is then cleared.
                if (nameInput.getText().length > 0) {
                    nameText.setVisibility(View.VISIBLE)
                    nameSubmitted = true
                    nameText.setText(nameInput.getText().toString().trim())
                    nameInput.setText("")
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    // Flag 2 is HIDE_NOT_ALWAYS; the !! needs some view to hold focus when the
                    // button is tapped.
                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 2)
                } else {
                    Toast.makeText(this, "Please Enter your name first!", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.fontBtn -> {
                // Example: with fontIndex 13 a tap applies fontIds[13] and leaves 14; the next tap
                // resets to 0, applies fontIds[0] and leaves 1.
                if (fontIndex >= 14) {
                    fontIndex = 0
                }
                nameText.setTypeface(ResourcesCompat.getFont(this, FrameFileStore.fontIds[fontIndex]))
                fontIndex++
            }
            // The chosen frame returns under request code 101 and is handled in onActivityResult.
            R.id.frameBtn -> startActivityForResult(Intent(this, ChangeFrameEidActivity::class.java), 101)
            R.id.colorBtn -> {
                // The builder only collects settings here; the popup window is assembled by hand
                // below from those values, and EidEditHelper both watches colour changes and
                // receives the OK result.
                val popupBuilder = ColorPickerPopup.Builder(this)
                popupBuilder.initialColor(Color.RED)
                popupBuilder.enableBrightness(true)
                popupBuilder.enableAlpha(true)
                popupBuilder.okTitle("Choose")
                popupBuilder.cancelTitle("Cancel")
                popupBuilder.showIndicator(true)
                val popup = popupBuilder.build()
                val observer = EidEditHelper(this)
                // Looked up by the LAYOUT_INFLATER_SERVICE name; if no inflater is returned, no
                // picker appears.
                val inflater = popup.context.getSystemService("layout_inflater") as LayoutInflater?
                if (inflater != null) {
                    val popupView = inflater.inflate(R.layout.top_defaults_view_color_picker_popup, null)
                    val colorPickerView = popupView.findViewById<ColorPickerView>(R.id.colorPickerView)
                    // -2 is WRAP_CONTENT for both sides, and ColorDrawable(-1) gives an opaque
                    // white background.
                    popup.popupWindow = PopupWindow(popupView, -2, -2)
                    popup.popupWindow.setBackgroundDrawable(ColorDrawable(-1))
                    popup.popupWindow.setOutsideTouchable(true)
                    colorPickerView.setInitialColor(popup.initialColor)
                    colorPickerView.setEnabledBrightness(popup.enableBrightness)
                    colorPickerView.setEnabledAlpha(popup.enableAlpha)
                    // With false, the picker reports colours while the finger moves, not just when
                    // it lifts.
                    colorPickerView.setOnlyUpdateOnTouchEventUp(false)
                    colorPickerView.subscribe(observer)
                    val cancelView = popupView.findViewById<TextView>(R.id.cancel)
                    cancelView.setText(popup.cancelTitle)
                    cancelView.setOnClickListener(ColorPickerPopup.CancelClickListener(popup))
                    val okView = popupView.findViewById<TextView>(R.id.ok)
                    okView.setText(popup.okTitle)
                    okView.setOnClickListener(ColorPickerPopup.OkClickListener(popup, observer, colorPickerView))
                    val colorIndicator = popupView.findViewById<View>(R.id.colorIndicator)
                    val colorHex = popupView.findViewById<TextView>(R.id.colorHex)
                    // Visibility 0 is VISIBLE and 8 is GONE; the hex text is always shown.
                    colorIndicator.setVisibility(if (popup.showIndicator) 0 else 8)
                    colorHex.setVisibility(0)
                    if (popup.showIndicator) {
                        colorIndicator.setBackgroundColor(popup.initialColor)
                    }
                    colorHex.setText(popup.colorHex(popup.initialColor))
                    // This second subscriber keeps the indicator swatch and hex text in step with
                    // the picker.
                    colorPickerView.subscribe(ColorPickerPopup.IndicatorObserver(popup, colorIndicator, colorHex))
                    popup.popupWindow.setElevation(10.0f)
                    popup.popupWindow.setAnimationStyle(R.style.TopDefaultsViewColorPickerPopupAnimation)
                    // Gravity 17 is CENTER, so the popup opens in the middle of the window that
                    // holds the tapped view.
                    popup.popupWindow.showAtLocation(view, 17, 0, 0)
                }
            }
            // The picked image returns under code 102, and onActivityResult passes it on to
            // cropping.
            R.id.galleryBtn -> {
                val intent = Intent().apply {
                    type = "image/*"
                    action = Intent.ACTION_GET_CONTENT
                }
                startActivityForResult(
                    Intent.createChooser(intent, "Select Picture"),
                    102
                )
            }
            R.id.saveBtn -> {
                // Three cases: no photo shows a notice, a visible but unsubmitted name asks for
                // confirmation through EidEditConfirmListener, and any other state saves at once.
                val dialog = if (!photoSelected) {
                    AlertDialog.Builder(this)
                        .setTitle("Photo Not Selected")
                        .setMessage("Please select your photo from gallery")
                        .setPositiveButton(android.R.string.yes, DismissDialogListener())
                } else if (!nameSubmitted && nameText.getVisibility() == 0) {
                    AlertDialog.Builder(this)
                        .setTitle("Photo Saving without Name")
                        .setMessage("Are you sure you want to save photo without your name?")
                        .setPositiveButton(android.R.string.yes, EidEditConfirmListener(this))
                        .setNegativeButton(android.R.string.no, DismissAlertListener())
                } else {
                    saveImage()
                    // Returning skips the shared show() below, because this branch builds no
                    // dialog.
                    return
                }

                // Not cancelable, so the user must press one of the dialog's buttons to close it.
                dialog.setCancelable(false).create().show()
            }
        }
    }

    /**
     * Builds a bitmap from finalPhotoLayout's drawing cache, so it captures whatever the photo,
     * frame and label layers show at this moment.
     */
    fun saveImage() {
        finalPhotoLayout.setDrawingCacheEnabled(true)
        val bitmap = Bitmap.createBitmap(finalPhotoLayout.getDrawingCache())
        val saveImageDialog: Dialog = SaveImageDialog(this, bitmap)
        saveImageDialog.setCancelable(false)
        // Window settings are applied before show(): a transparent background stretched to fill
        // the screen.
        saveImageDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        saveImageDialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        saveImageDialog.show()
        // The drawing cache stays enabled after the snapshot and is only disabled when the dialog
        // is cancelled.
        saveImageDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                finalPhotoLayout.setDrawingCacheEnabled(false)
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A gallery pick starts the crop activity with default options, packed into a bundle under
        // the keys it reads; its answer comes back as 203. data!! needs a non-null intent on
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 102) {
            val source = data!!.data
            val options = CropImageOptions()
            options.validate()
            options.validate()
            val cropIntent = Intent()
            cropIntent.setClass(this, CropImageActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source)
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
            cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
            startActivityForResult(cropIntent, 203)
        }
        if (resultCode == RESULT_OK && requestCode == 101) {
            data!!.getBooleanExtra("ad", false)
            // The new frame link replaces the current frame image through Glide.
            val frameLink = data.getStringExtra("link")
            Glide.with(this).load(frameLink).into(bgFrame)
        }
        // Checked for any result code: RESULT_OK applies the cropped uri, 204 shows the crop
        // error's message, and any other code changes nothing.
        if (requestCode == 203) {
            val result =
                if (data != null) {
                    data.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
                } else null
            if (resultCode == RESULT_OK) {
                bgPhotoView.setImageURI(result!!.uri)
                photoSelected = true
            } else if (resultCode == 204) {
                Toast.makeText(this, result!!.error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.option_menu, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow shares the back key's discard dialog.
                onBackPressed()
                true
            }
            R.id.back -> {
                when (backgroundState) {
                    1 -> {
                        nameText.setBackground(
                            AppCompatResources.getDrawable(
                                this,
                                R.drawable.bg_white_2
                            )
                        )
                        backgroundState = 2
                    }


                    2 -> {
                        nameText.setBackground(
                            AppCompatResources.getDrawable(
                                this,
                                R.drawable.name_bg
                            )
                        )
                        backgroundState = 1
                    }
                }
                true
            }
            R.id.no_back -> {
                // Hiding the background also resets backgroundState to 1, so after showing it
                // again the next "back" tap applies bg_white_2.
                if (backgroundVisible) {
                    item.setTitle("Show Background")
                    nameText.setBackground(null)
                    backgroundVisible = false
                    backgroundState = 1
                } else {
                    item.setTitle("Hide Background")
                    nameText.setBackground(ContextCompat.getDrawable(this, R.drawable.name_bg))
                    backgroundVisible = true
                }
                true
            }
            R.id.no_name -> {
                // The branch is chosen from the item's current title, so the label state follows
                // the title text, starting from the menu resource.
                if (item.title == "Hide Name") {
                    nameText.setVisibility(View.GONE)
                    item.setTitle("Show Name")
                } else {
                    nameText.setVisibility(View.VISIBLE)
                    item.setTitle("Hide Name")
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back no longer leaves the screen directly: confirming dismisses the dialog and hands
     * EidEditRunnable to PermissionManager, while cancel only closes the dialog.
     */
    override fun onBackPressed() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle("Discard Changes")
        builder.setMessage("Are you sure to discard all changes?")
        builder.setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
                PermissionManager.instance.request(
                    this@EidEditActivity,
                    EidEditRunnable(this@EidEditActivity)
                )
            }
        })
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }

    /**
     * Private bridge to the framework's back behaviour, which the overridden onBackPressed no
     * longer reaches.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        // Leaves the screen without showing the discard dialog again
        @JvmStatic
        fun navigateBack(activity: EidEditActivity) {
            activity.superOnBackPressed()
        }
    }
}
