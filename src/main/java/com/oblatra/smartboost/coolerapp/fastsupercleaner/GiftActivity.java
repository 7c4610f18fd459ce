/*
 * Shows a gift screen of game cards, rate and feedback actions, and ad slots. On creation it
 * starts StartApp and requests one native ad, whose listener fills the nativeAdLayout container
 * with the ad's image and a text summary. With a network connection it also shows a banner through
 * Utils.showFbBannerAd and reveals the native container; offline both are hidden. After half a
 * second a star image slides in. Tapping a card opens a game page URL from resources. RateUs and
 * FeedBack take a View, the form Android needs for layout onClick handlers, and open the app page
 * or an email draft.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.facebook.ads.NativeAdLayout;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class GiftActivity extends Activity implements View.OnClickListener {
    Handler handler = new Handler();
    RelativeLayout backLay, game_cardsLay, game_cardsLay1, game_cardsLay2, game_cardsLay3;
    private TextView textView8, textView9, textView10, gameName, gameDes;
    private TextView gameName1, gameDes1;
    private ImageView starsImg;
    Animation leftInAnim;
    Context context;
    RelativeLayout bannerAdLay,dummyBannerContainer;
    LinearLayout adContainer;
    RelativeLayout nativeContainerLay,nativeDummyContainer;
    private TextView gameName2, gameDes2;
    /**
     * manufacturer is filled with the OS release string, not a maker name; both values are used
     * only in the feedback subject.
     */
    private String manufacturer, model;
    private TextView gameName3, gameDes3;


    private NativeAdLayout nativeAdContainer;
    /**
     * Built during field setup with this activity. loadAd in onCreate starts the request, and the
     * listener below reads the ads it returns.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {

            NativeAdDetails nativeAd = null;
            // Only the first ad is used, and the request asks for just one. An empty list leaves
            // nativeAd null, so nothing is added to the screen.
            ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds(); // get NativeAds list
            if (nativeAdsList.size() > 0) {
                nativeAd = nativeAdsList.get(0);  // get the first Ad
            }

            if (nativeAd != null) {

                // The container is looked up on each callback, which depends on setContentView
                // having run before the ad arrives.
                LinearLayout layout = (LinearLayout) findViewById(R.id.nativeAdLayout);

                ImageView imageView = new ImageView(GiftActivity.this);
                imageView.setImageBitmap(nativeAd.getImageBitmap());
                layout.addView(imageView);

                TextView textView = new TextView(GiftActivity.this);
                StringBuilder builder = new StringBuilder();
                // Builds one text block of title, description, rating and both image URLs,
                // separated by blank lines.
                builder.append("Title: ").append(nativeAd.getTitle()).append("\n\n")
                        .append("Description: ").append(nativeAd.getDescription()).append("\n\n")
                        .append("Rating: ").append(nativeAd.getRating()).append("\n\n")
                        .append("ImageUrl: ").append(nativeAd.getImageUrl()).append("\n\n")
                        .append("SecondaryImageUrl: ").append(nativeAd.getSecondaryImageUrl());
                textView.setText(builder);

                layout.addView(textView);

                // Registering the whole layout lets a tap on either the image or the text count as
                // an interaction with the ad.
                nativeAd.registerViewForInteraction(layout);
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {

            // On failure, only an error line is added to the same container, and the rest of the
            // screen is unaffected.
            LinearLayout layout = (LinearLayout) GiftActivity.this.findViewById(R.id.nativeAdLayout);
            TextView textView = new TextView(GiftActivity.this);
            textView.setText("Error while loading Native Ad");
            layout.addView(textView);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, getResources().getString(R.string.start_app_id), true);

        // Loading starts before the layout is set, and results arrive later through
        // nativeAdListener. Auto bitmap download lets the listener read getImageBitmap directly.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), nativeAdListener);


        setContentView(R.layout.activity_gift);
        context = this;
        nativeContainerLay = (RelativeLayout)findViewById(R.id.nativeContainerLay);
        bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
        dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
        adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Online, both the banner and the native ad container are shown; offline, both are set to
        // GONE.
        if (Utils.isNetworkConnected(context)) {
            bannerAdLay.setVisibility(View.VISIBLE);
            Utils.showFbBannerAd(context, adContainer, dummyBannerContainer, bannerAdLay);
            nativeContainerLay.setVisibility(View.VISIBLE);
            Utils.adLoadListner(this);
        } else {
            bannerAdLay.setVisibility(View.GONE);
            nativeContainerLay.setVisibility(View.GONE);
        }
        starsImg = (ImageView) findViewById(R.id.starsImg);
        // Runs 500 ms after onCreate: the star image slides in from the left and becomes visible
        // as the animation starts.
        handler.postDelayed(new Runnable() {


            @Override
            public void run() {
                leftInAnim = AnimationUtils.loadAnimation(GiftActivity.this, R.anim.push_left_in);
                starsImg.startAnimation(leftInAnim);
                starsImg.setVisibility(View.VISIBLE);
            }
        }, 500L);


        /*ACTIVITY views*/
        textView9 = (TextView) findViewById(R.id.textView9);
        textView10 = (TextView) findViewById(R.id.textView10);
        textView8 = (TextView) findViewById(R.id.textView8);
        textView9.setTypeface(Application.RobotoRegular);
        textView10.setTypeface(Application.RobotoRegular);
        textView8.setTypeface(Application.RobotoRegular);
        backLay = (RelativeLayout) findViewById(R.id.backlay);
        backLay.setOnClickListener(this);
        // Each card the click handler recognises is registered with this activity as its listener.
        game_cardsLay = (RelativeLayout) findViewById(R.id.game_cardsLay);
        game_cardsLay.setOnClickListener(this);
        gameName = (TextView) findViewById(R.id.gameName);
        gameDes = (TextView) findViewById(R.id.gameDes);
        gameDes.setTypeface(Application.RobotoRegular);
        gameName.setTypeface(Application.RobotoRegular);
        game_cardsLay1 = (RelativeLayout) findViewById(R.id.game_cardsLay1);
        game_cardsLay1.setOnClickListener(this);
        gameName1 = (TextView) findViewById(R.id.gameName1);
        gameDes1 = (TextView) findViewById(R.id.gameDes1);
        gameDes1.setTypeface(Application.RobotoRegular);
        gameName1.setTypeface(Application.RobotoRegular);
        game_cardsLay3 = (RelativeLayout) findViewById(R.id.game_cardsLay3);
        game_cardsLay3.setOnClickListener(this);
        gameName3 = (TextView) findViewById(R.id.gameName3);
        gameDes3 = (TextView) findViewById(R.id.gameDes3);
        gameDes3.setTypeface(Application.RobotoRegular);
        gameName3.setTypeface(Application.RobotoRegular);

    }

    public void RateUs(View v) {
        // Opens the URL in R.string.app_url with any app that can view it.
        Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_url)));
        startActivity(rateUs);
    }
    public void FeedBack(View v) {
        try {

            // With model "X1" and release "9", the subject is the feedback text followed by
            // "[X1-9]".
            manufacturer = android.os.Build.VERSION.RELEASE;
            model = Build.MODEL;
            Intent i = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the choice to apps that handle email.
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
            i.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.feedback_text)+"["+model+"-"+manufacturer+"]");
            i.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(i);
        } catch (Exception e) {
            Toast.makeText(context, "Please Install app for email",
                    Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default handling finishes the activity, and back() then opens MainActivity.
        back();
    }
    public void back() {
        try {
            // Opens MainActivity with a rightward slide and then finishes this screen.
            startActivity(new Intent(context, MainActivity.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        // The card for game_cardsLay opens game_url, game_cardsLay1 opens game_url2 and
        // game_cardsLay3 opens game_url1, each with a leftward slide.
        switch (v.getId()) {
            case R.id.backlay:
                back();
                break;
            case R.id.game_cardsLay:
                Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.game_url)));
                startActivity(rateUs);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.game_cardsLay1:
                Intent rateUs1 = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.game_url2)));
                startActivity(rateUs1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.game_cardsLay3:
                Intent rateUs3 = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.game_url1)));
                startActivity(rateUs3);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requests an AdColony interstitial on each resume when none is cached or the cached one
        // has expired.
        if (Utils.adInter==null || Utils.adInter.isExpired()) {
            try{AdColony.requestInterstitial( Utils.ZONE_ID, Utils.listener, Utils.adOptions );}catch (Exception e){e.printStackTrace();}
        }
    }
}
