/*
 * Home screen whose four image buttons all go through one onClick that switches on the view id.
 * The buttons open the DP type screen, the saved creations list, the app's store listing, or the
 * privacy policy page. onCreate also loads a native ad into a card container, passing a
 * MainEidHideTask. A back press shows a full-screen exit dialog instead of leaving.
 */
package com.zenlenia.namedpmaker.mlaps.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.listeners.MainEidHideTask;

import com.zenlenia.namedpmaker.mlaps.R;

import dialogs.ExitDialog;

import androidx.appcompat.app.AppCompatActivity;

import ads.NativeAdLoader;

public class MainEidActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView createButton, creationsButton, rateButton,privacyButton;
    public CardView adContainer;

    @Override
    public void onClick(View view) {
        Intent intent;

        int id = view.getId();

        if (id == R.id.ivDPCreate) {
            intent = new Intent(this, SelectDPTypeActivity.class);
            startActivity(intent);
        } else if (id == R.id.ivMyCreation) {
            intent = new Intent(this, EidCreationsActivity.class);
            startActivity(intent);
        } else if (id == R.id.ivRate) {

            // The web listing is tried first; if no app can open it, the ActivityNotFoundException
            // leads to the market: scheme for the same package id.
            try {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zenlenia.namedpmaker.mlaps");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Uri uri = Uri.parse("market://details?id=com.zenlenia.namedpmaker.mlaps");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }

        } else if (id == R.id.ivMyPrivacy) {
            Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
            privacyIntent.setData(Uri.parse("https://policy.example/privacy"));
            startActivity(privacyIntent);

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rateButton = findViewById(R.id.ivRate);
        privacyButton = findViewById(R.id.ivMyPrivacy);
        createButton = findViewById(R.id.ivDPCreate);
        creationsButton = findViewById(R.id.ivMyCreation);
        createButton.setOnClickListener(this);
        creationsButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);

        adContainer = findViewById(R.id.nativeAdContainerAd);
        NativeAdLoader.instance.load(this, true, adContainer, new MainEidHideTask(this));
    }


    @Override
    public final void onBackPressed() {
        // super is not called, so a back press alone never finishes this activity;
        // setCancelable(false) also stops back presses and outside touches from dismissing the
        // dialog.
        Dialog exitDialog = new ExitDialog(this);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // A transparent window background and a match-parent size let the dialog's own layout
        // cover the whole screen.
        exitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        exitDialog.show();
    }


}
