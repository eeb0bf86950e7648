/*
 * Shows a one-column list of frames, warns when no mobile or Wi-Fi link is up, and loads a banner
 * ad when the system reports an active network. Frame data is loaded by DataLoader using a
 * response handler and a network-check object built with this activity. Picking a frame calls
 * openEditWithLink, which opens the editor and closes this screen. The stored "dpType" value is
 * read from the "data" preferences when the screen is created.
 */
package com.zenlenia.namedpmaker.mlaps.activity

import ads.BannerAdListener
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.FrameClickListener
import com.zenlenia.namedpmaker.mlaps.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.listeners.EidFramesNetworkCheck
import app.listeners.EidFramesResponseHandler
import loader.DataLoader

open class EidFramesActivity : AppCompatActivity(), FrameClickListener {

    /**
     * Opened in onCreate from the private "data" preferences file.
     */
    lateinit var prefs: SharedPreferences

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Exposed to Java as a plain field; when the preference key is absent it holds the literal
     * "dpType".
     */
    @JvmField
    var dpType: String? = null
    lateinit var framesRecycler: RecyclerView
    /**
     * Assigned this activity in onCreate.
     */
    lateinit var host: EidFramesActivity
    lateinit var adView: AdView
    lateinit var adTextView: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_selection)
        adView = findViewById(R.id.adView)
        adTextView = findViewById(R.id.tvAd)

        prefs = getSharedPreferences("data", Context.MODE_PRIVATE)
        prefs.edit()

        dpType = prefs.getString( "dpType", "dpType")

        // Throws if the theme provides no action bar.
        val actionBar = supportActionBar!!
        actionBar.show()
        actionBar.setDisplayHomeAsUpEnabled(true)
        host = this
        framesRecycler = findViewById(R.id.framesRec)
        // A span count of 1 lays the grid out as a single column.
        framesRecycler.layoutManager = GridLayoutManager(this, 1)

        val handler: EidFramesResponseHandler
        val networkCheck: EidFramesNetworkCheck
        // Both branches build the same handler and check, so loading always proceeds; being
        // offline only adds the warning dialog.
        if (!isNetworkConnected()) {
            val alert = AlertDialog.Builder(this)
            alert.setTitle("Internet Connection")
            alert.setMessage("You are not connected to any network, please check your internet connection!")
            alert.setPositiveButton(android.R.string.ok, EidFramesDismissListener())
            alert.setNegativeButton(android.R.string.cancel, null)
            alert.show()
            handler = EidFramesResponseHandler(this)
            networkCheck = EidFramesNetworkCheck(this)

        } else {
            handler = EidFramesResponseHandler(this)
            networkCheck = EidFramesNetworkCheck(this)
        }
        // The dialog does not block, so loading starts while it is still showing.
        DataLoader.load(this, handler, networkCheck)

        // Ads use the active network, not isNetworkConnected: on an Ethernet-only device ads load,
        // yet the offline warning still appears.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            val loadAds = AdRequest.Builder().build()
            adView.loadAd(loadAds)
            adView.adListener = BannerAdListener(adTextView,adView)

        }


    }


    /**
     * Nested rather than inner, so it keeps no reference to the activity.
     */
    class EidFramesDismissListener: DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface?, which: Int) {

            dialog!!.dismiss()
        }


    }

    /**
     * Returns true only when the mobile or the Wi-Fi entry reports CONNECTED; any other transport
     * gives false.
     */
    fun isNetworkConnected(): Boolean {
        var connected = false

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Devices without a mobile or wifi radio report no info for that type
        if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        ?.state == NetworkInfo.State.CONNECTED || cm.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI
                )?.state == NetworkInfo.State.CONNECTED
        ) {
            connected = true
        }
        return connected
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The action-bar home arrow closes the screen instead of navigating to a parent.
        if (id == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Passes the frame link under the "link" extra and finishes, so pressing back in the editor
     * does not return here.
     */
    override fun openEditWithLink(frameLink: String) {
        val intent = Intent(this, EidEditActivity::class.java)
        intent.putExtra("link", frameLink)
        startActivity(intent)
        finish()
    }

}
