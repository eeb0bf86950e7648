/*
 * Offers four frame categories as cards, each with its own click listener, and drives the
 * pick-and-crop flow. openImagePicker opens a chooser for any image with request code 102, and
 * that result is sent straight to CropImageActivity with request code 203. A successful crop
 * stores the image URI and a photoSet flag in the "data" preferences and starts EidFramesActivity.
 * A native ad is also loaded into the ad card.
 */
package com.zenlenia.namedpmaker.mlaps.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.listeners.SelectBoysFramesClickListener;
import app.listeners.SelectDpFramesClickListener;
import app.listeners.SelectDpHideTask;
import app.listeners.SelectGirlsFramesClickListener;
import app.listeners.SelectPoetryFramesClickListener;

import com.zenlenia.namedpmaker.mlaps.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import androidx.appcompat.app.AppCompatActivity;

import ads.NativeAdLoader;

public class SelectDPTypeActivity extends AppCompatActivity {

    public CardView adContainer;

    public CardView poetryCard, eidiCard, boysCard, girlsCard;

    public SharedPreferences.Editor editor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_dptype);

        editor = getSharedPreferences("data", MODE_PRIVATE).edit();
        adContainer = findViewById(R.id.nativeAdContainerAd);
        eidiCard = (CardView) findViewById(R.id.ivDPCreateEidi);
        poetryCard = (CardView) findViewById(R.id.ivPoetry);
        boysCard = findViewById(R.id.ivDPBoys);
        girlsCard = findViewById(R.id.ivDPGirls);

        NativeAdLoader.instance.load(this, true, adContainer, new SelectDpHideTask(this));

        eidiCard.setOnClickListener(new SelectDpFramesClickListener(this));
        boysCard.setOnClickListener(new SelectBoysFramesClickListener(this));
        girlsCard.setOnClickListener(new SelectGirlsFramesClickListener(this));
        poetryCard.setOnClickListener(new SelectPoetryFramesClickListener(this));

    }

    public final void openImagePicker() {
        Intent open = new Intent();
        open.setType("image/*");
        open.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(open, "Select Picture"), 102);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is RESULT_OK, so a cancelled pick does nothing and no crop starts.
        if (resultCode == -1 && requestCode == 102) {
            Uri source = data.getData();
            CropImageOptions options = new CropImageOptions();
            options.validate();
            options.validate();
            // CropImageActivity is started directly, with the picked URI and default options
            // nested in one bundle under CROP_IMAGE_EXTRA_BUNDLE.
            Intent cropIntent = new Intent();
            cropIntent.setClass(this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            startActivityForResult(cropIntent, 203);
        }
        // This is a separate if, not an else-if; it runs only for request 203, so the 102 branch
        // above never falls into it.
        if (requestCode == 203) {
            CropImage.ActivityResult cropResult = data != null ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            if (resultCode == -1) {
                Uri uri = cropResult.getUri();
                // The URI is stored in its string form next to photoSet = true, in the "data"
                // preferences that ChangeFrameEidActivity reads dpType from.
                editor.putBoolean("photoSet", true);
                editor.putString("uri", String.valueOf(uri));
                editor.apply();
                editor.commit();
                startActivity(new Intent(this, EidFramesActivity.class));
            } else if (resultCode == 204) {
                Toast.makeText(this, cropResult.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
