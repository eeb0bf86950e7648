/*
 * Displays the image whose location is held in FrameFileStore.savedImageUri and offers share,
 * set-as-wallpaper and delete actions from the menu. When a network is active it loads a native ad
 * into a card. On creation it refreshes FrameFileStore.savedFiles from the app-named folder under
 * internal storage. Back presses go first through PermissionManager with a FinalEidBackTask, and
 * the real back step runs only when performDefaultBack is called.
 */
package com.zenlenia.namedpmaker.mlaps.activity

import ads.PermissionManager
import ads.NativeAdLoader
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.zenlenia.namedpmaker.mlaps.R
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.listeners.DeleteFileConfirmListener
import app.listeners.FinalEidHideTask
import app.listeners.FinalEidBackTask
import store.FrameFileStore
import java.io.File
import java.util.Arrays

open class FinalEidActivity : AppCompatActivity() {

    lateinit var imageView: ImageView
    lateinit var nativeAdContainer: CardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_final)
        nativeAdContainer = findViewById(R.id.nativeAdContainerAd)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            // Loads only when the system reports an active connected network.
            NativeAdLoader.instance.load(this,false,nativeAdContainer,
                FinalEidHideTask(this)
            )
        }
        imageView = findViewById(R.id.image_view)
        // Glide loads asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).asDrawable().load(FrameFileStore.savedImageUri).into(imageView)

        // listFiles() returns null if the folder is missing; reading size then throws, the empty
        // catch absorbs it and savedFiles keeps its old contents.
        try {
            // An empty folder also leaves savedFiles as it was, since it is cleared only when
            // files exist.
            if (File(filesDir, getString(R.string.app_name)).listFiles().size > 0) {
                FrameFileStore.savedFiles.clear()
                FrameFileStore.savedFiles.addAll(Arrays.asList(*File(filesDir, getString(R.string.app_name)).listFiles()))
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Default back handling is replaced; the screen closes only if performDefaultBack is later
     * called.
     */
    override fun onBackPressed() {
        PermissionManager.instance.request(this,
            FinalEidBackTask(this)
        )
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.share) {
            // The authority must match a FileProvider declared as "<package>.provider", and the
            // file must sit under its configured paths, or getUriForFile throws.
            val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName.toString() + ".provider",
                    File(FrameFileStore.savedImageUri.path)
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_STREAM, photoURI)
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Download this App free: \n" + getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + packageName
            )
            // The read grant lets the receiving app open the content URI without storage
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/*"
            startActivity(intent)
            return true
        }
        if (id == R.id.wallpaper) {
            val path: Uri = FileProvider.getUriForFile(
                    this,
                    packageName.toString() + ".provider",
                    File(FrameFileStore.savedImageUri.path)
            )
            // ATTACH_DATA offers the image to apps that can use it, such as wallpaper or
            // contact-photo pickers, through a chooser.
            val intent = Intent(Intent.ACTION_ATTACH_DATA)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(path, "image/*")
            intent.putExtra("mimeType", "image/*")
            startActivity(Intent.createChooser(intent, "Set as:"))
            return true
        }
        if (id == R.id.delete) {
            val alert = AlertDialog.Builder(this)
            alert.setTitle("Delete Image!")
            alert.setMessage("Are you sure you want to delete image?")
            // The delete itself is left to DeleteFileConfirmListener; cancel just dismisses.
            alert.setPositiveButton(android.R.string.ok, DeleteFileConfirmListener(this))
            alert.setNegativeButton(android.R.string.cancel, null)
            alert.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        // Runs the default back handling, bypassing the interstitial override above
        @JvmStatic
        fun performDefaultBack(activity: FinalEidActivity) {
            // A companion may call the private wrapper, which in turn reaches the superclass
            // handler.
            activity.superOnBackPressed()
        }
    }

    /**
     * The Up arrow follows the same permission-gated route as back before the default Up handling
     * runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Kotlin allows super calls only inside the class body, so this wrapper exposes them to the
     * companion.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }
}
