/*
 * Lists the image files saved in a private folder, named after the app, under the files directory.
 * onCreate collects those files into the files field and shares that same list through
 * FrameFileStore.savedFiles. When the list is empty it shows the no-data view and hides the
 * banner. It then sets up a one-column, fixed-size recycler and posts CreationsPostTask so it runs
 * after onCreate returns. onResume refreshes the adapter and shows the no-data view again if the
 * folder has become empty.
 */
package com.zenlenia.namedpmaker.mlaps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import store.FrameFileStore;

import listeners.CreationsPostTask;

import adapters.CreationsAdapter;

import com.zenlenia.namedpmaker.mlaps.R;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EidCreationsActivity extends AppCompatActivity {

    public TextView adTextView;
    public AdView adView;
    /**
     * getImageFiles appends to this list and returns it, so the list stored in FrameFileStore is
     * this same object.
     */
    public ArrayList files = new ArrayList();

    public CreationsAdapter imagesAdapter = new CreationsAdapter();
    public RecyclerView imageRecycler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eid_creations);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = findViewById(R.id.adView);
        adTextView = findViewById(R.id.tvAd);

        List<File> fileList = getImageFiles();
        FrameFileStore.savedFiles = (ArrayList) fileList;

        // getImageFiles returns the field, so fileList is not null here; a missing folder shows up
        // as size 0.
        if (fileList == null || fileList.size() <= 0) {
            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            adView.setVisibility(View.GONE);
        }

        imageRecycler = (RecyclerView) findViewById(R.id.imageRec);
        GridLayoutManager layoutManager = new GridLayoutManager(EidCreationsActivity.this, 1);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.setHasFixedSize(true);
        new Handler().post(new CreationsPostTask(this));
    }

    public final List<File> getImageFiles() {
        File imageFolder = new File(getFilesDir(), getString(R.string.app_name));
        if (imageFolder.exists()){
            // Entries are appended, not replaced, so each call adds the folder's files again.
            files.addAll(Arrays.asList(imageFolder.listFiles()));
        }
        return files;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        File imageFolder = new File(getFilesDir(), getString(R.string.app_name));

        if (imageFolder.exists()){
            if (imageFolder.listFiles().length > 0) {
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        imagesAdapter.refresh();
        File imageFolder = new File(getFilesDir(), getString(R.string.app_name));
        if (imageFolder.exists()){
            // This only shows the empty state; it never hides it again, and a missing folder skips
            // the check.
            if (imageFolder.listFiles().length == 0){
                findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
            }
        }
    }

}
