/*
 * Shows frames in a one-column grid filled by DataLoader and hands the chosen frame's link back to
 * the activity that started this one. onCreate reads dpType from the "data" preferences and sets
 * up the recycler. It then starts the load with a response handler and a network check, both
 * holding this activity. openEditWithLink, the FrameClickListener callback, returns the link as an
 * OK result and closes the screen.
 */
package com.zenlenia.namedpmaker.mlaps.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ChangeFrameNetworkCheck;
import app.listeners.ChangeFrameResponseHandler;

import callbacks.FrameClickListener;

import com.zenlenia.namedpmaker.mlaps.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import loader.DataLoader;

public class ChangeFrameEidActivity extends AppCompatActivity implements FrameClickListener {

    public String dpType;

    public SharedPreferences preferences;

    public RecyclerView framesRecycler;
    public ChangeFrameEidActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_selection);

        preferences = getSharedPreferences("data", MODE_PRIVATE);
        preferences.edit();
        // Falls back to the literal "dpType" when no value is stored.
        dpType = preferences.getString("dpType", "dpType");

        ActionBar actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);

        activity = this;
        framesRecycler = (RecyclerView) findViewById(R.id.framesRec);

        GridLayoutManager layoutManager = new GridLayoutManager(ChangeFrameEidActivity.this, 1);
        framesRecycler.setLayoutManager(layoutManager);
        DataLoader.load(activity, new ChangeFrameResponseHandler(activity),new ChangeFrameNetworkCheck(activity));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled above just finishes, so the caller gets the default canceled
        // result.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void openEditWithLink(String link){
        Intent intent = new Intent();
        // The caller receives "ad" set to true along with the link.
        intent.putExtra("ad", true);
        intent.putExtra("link", link);
        setResult(RESULT_OK,intent);
        finish();
    }
}
