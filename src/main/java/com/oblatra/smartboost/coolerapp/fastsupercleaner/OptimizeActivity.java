/*
 * Shows a result screen after an optimisation run: a randomly chosen small temperature drop, a
 * short star and snowflake animation, a banner and a StartApp native ad when online, and three
 * promo cards that open links from string resources. onCreate starts the StartApp native ad
 * request, sets the layout, shows or hides the ad areas by connectivity, schedules the animations
 * on one Handler and wires the cards to onClick. nativeAdListener fills the promo block's native
 * ad slot when the request completes. The back row, the back key and a Back view click all go
 * through back(), which returns to MainActivity and finishes. onResume re-requests the shared
 * AdColony interstitial held in Utils when it is absent or expired.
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
import java.util.Random;

public class OptimizeActivity extends Activity implements View.OnClickListener {

    /**
     * Root of the included promo block; the cards, the native container and the native ad slot are
     * all looked up inside it rather than in the whole window.
     */
    private View promoLay;
    private TextView appName, appDes;
    private TextView gameName, gameDes;
    private TextView coolNow;

    private TextView gameName0, gameDes0;
    private TextView boostNow;

    private TextView gameName1, gameDes1, tryText;

    private TextView rateus_text;

    RelativeLayout backLay;
    RelativeLayout app_cardsLay, game_cardsLay, game_cardsLay0, game_cardsLay1;
    RelativeLayout nativeContainerLay;

    private ImageView snowImg, starsImg;
    private TextView tempText, tempSign;
    private TextView cooledText;
    Animation leftInAnim, rotateAnim;
    Handler handler = new Handler();
    private TextView textView8, textView9, textView10;

    RelativeLayout bannerAdLay;
    RelativeLayout dummyBannerContainer;
    LinearLayout adContainer;

    private NativeAdLayout nativeAdContainer;
    Context context;

    /**
     * Candidate temperature drops shown on screen; onCreate picks one with nextInt(10), which
     * yields 0 to 9 and so always indexes inside these ten entries.
     */
    private double[] dumbTempArray = {1, 1.3, 1.5, 1.6, 1.9, 2, 2.3, 2.5, 2.7, 3};
    private Random random = new Random();

    RelativeLayout nativeDummyContainer;

    //Start App
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Start App Initialize
        StartAppSDK.init(this, getResources().getString(R.string.start_app_id), true);

        //Load Native Ad
        startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(2),
                nativeAdListener);


        // The layout must be set before the findViewById calls below, since each lookup searches
        // the current content view.
        setContentView(R.layout.activity_optimize);
        context = this;

        promoLay = findViewById(R.id.includeId);

        nativeContainerLay = (RelativeLayout) promoLay.findViewById(R.id.nativeContainerLay);
        bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
        dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
        adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Ads are only shown with a network connection; offline, both the banner area and the
        // native container are set to GONE so they take no space.
        if (Utils.isNetworkConnected(context)) {
            bannerAdLay.setVisibility(View.VISIBLE);
            Utils.showFbBannerAd(context, adContainer, dummyBannerContainer, bannerAdLay);
            nativeContainerLay.setVisibility(View.VISIBLE);
            Utils.adLoadListner(this);
        } else {
            bannerAdLay.setVisibility(View.GONE);
            nativeContainerLay.setVisibility(View.GONE);
        }

        tempText = (TextView) findViewById(R.id.tempText);

        snowImg = (ImageView) findViewById(R.id.snowImg);
        starsImg = (ImageView) findViewById(R.id.starsImg);

        // Worked example: nextInt returns 2, the array gives 1.5, the string "1.5f" parses through
        // Float.valueOf (which accepts a trailing f), and tempText shows "1.5".
        int rand = random.nextInt(10);
        double doub = dumbTempArray[rand];
        float floatTemp = Float.valueOf(doub + "f");

        tempText.setText("" + floatTemp);

        // The three posted runnables form a timeline on the main thread: stars slide in at 500 ms,
        // the snowflake starts rotating at 800 ms and is stopped at 1500 ms, so it spins for about
        // 700 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftInAnim = AnimationUtils.loadAnimation(OptimizeActivity.this, R.anim.push_left_in);
                starsImg.startAnimation(leftInAnim);
                starsImg.setVisibility(View.VISIBLE);
            }
        }, 500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateAnim = AnimationUtils.loadAnimation(OptimizeActivity.this, R.anim.slow_rotate);
                snowImg.startAnimation(rotateAnim);
            }
        }, 800);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // rotateAnim is only assigned by the 800 ms runnable, so this step depends on that
                // one having run first; the delays keep that order.
                rotateAnim.cancel();
                snowImg.clearAnimation();
            }
        }, 1500);

        // Any exception while finding or styling views is printed and the rest of this block is
        // skipped, so later cards may be left without listeners or fonts.
        try {
            //lets use ids
            backLay = (RelativeLayout) findViewById(R.id.backLay);
            backLay.setOnClickListener(OptimizeActivity.this);

            //Bottom Texts
            textView9 = (TextView) findViewById(R.id.textView9);
            textView10 = (TextView) findViewById(R.id.textView10);
            textView8 = (TextView) findViewById(R.id.textView8);
            cooledText = (TextView) findViewById(R.id.cooledText);
            tempSign = (TextView) findViewById(R.id.tempSign);

            //giv the findings Roboto font
            textView9.setTypeface(Application.RobotoRegular);
            textView10.setTypeface(Application.RobotoRegular);
            textView8.setTypeface(Application.RobotoRegular);
            cooledText.setTypeface(Application.RobotoRegular);
            tempText.setTypeface(Application.RobotoRegular);
            tempSign.setTypeface(Application.RobotoBold);

            //****************Yellow Boost**********
            //lets use ids
            game_cardsLay0 = (RelativeLayout) promoLay.findViewById(R.id.game_cardsLay0);
            // Each promo card registers this activity as its click listener, and onClick tells the
            // cards apart by view id.
            game_cardsLay0.setOnClickListener(OptimizeActivity.this);

            gameName0 = (TextView) promoLay.findViewById(R.id.gameName0);
            gameDes0 = (TextView) promoLay.findViewById(R.id.gameDes0);
            boostNow = (TextView) promoLay.findViewById(R.id.boostNow);

            //give the findings Roboto font
            gameDes0.setTypeface(Application.RobotoRegular);
            gameName0.setTypeface(Application.RobotoRegular);
            boostNow.setTypeface(Application.RobotoRegular);

            //****************Cooler center**********
            //lets use ids
            game_cardsLay = (RelativeLayout) promoLay.findViewById(R.id.game_cardsLay);
            game_cardsLay.setOnClickListener(OptimizeActivity.this);

            gameName = (TextView) promoLay.findViewById(R.id.gameName);
            gameDes = (TextView) promoLay.findViewById(R.id.gameDes);
            coolNow = (TextView) promoLay.findViewById(R.id.coolNow);

            //give the findings Roboto font
            gameDes.setTypeface(Application.RobotoRegular);
            gameName.setTypeface(Application.RobotoRegular);
            coolNow.setTypeface(Application.RobotoRegular);

            //**************MindWorks*********
            //lets use ids
            game_cardsLay1 = (RelativeLayout) promoLay.findViewById(R.id.game_cardsLay1);
            game_cardsLay1.setOnClickListener(OptimizeActivity.this);

            gameName1 = (TextView) promoLay.findViewById(R.id.gameName1);
            gameDes1 = (TextView) promoLay.findViewById(R.id.gameDes1);
            tryText = (TextView) promoLay.findViewById(R.id.tryText);

            //give the findings Roboto font
            gameDes1.setTypeface(Application.RobotoRegular);
            gameName1.setTypeface(Application.RobotoRegular);
            tryText.setTypeface(Application.RobotoRegular);

            //lets use ids
            app_cardsLay = (RelativeLayout) promoLay.findViewById(R.id.app_cardsLay);
            // The app card is hidden, which leaves only the three game cards visible in the promo
            // block.
            app_cardsLay.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Start App Listeners
     */
    private AdEventListener nativeAdListener = new AdEventListener() {


        // Called when the request started in onCreate succeeds; only the first returned ad is
        // used, and an empty list leaves nativeAd null so nothing is added.
        @Override
        public void onReceiveAd(Ad ad) {
            NativeAdDetails nativeAd = null;
            ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
            if (nativeAdsList.size() > 0) {
                nativeAd = nativeAdsList.get(0);
            }

            if (nativeAd != null) {
                // Views are appended to nativeAdLayout, so each successful callback adds another
                // image and text block instead of replacing earlier ones.
                LinearLayout layout = (LinearLayout) promoLay.findViewById(R.id.nativeAdLayout);
                ImageView imageView = new ImageView(OptimizeActivity.this);
                imageView.setImageBitmap(nativeAd.getImageBitmap());
                layout.addView(imageView);
                TextView textView = new TextView(OptimizeActivity.this);
                StringBuilder resultMessageBuilder = new StringBuilder();
                // The text lists the title, description, rating and both image URLs, each
                // separated by a blank line.
                resultMessageBuilder.append("Title: ").append(nativeAd.getTitle()).append("\n\n").
                        append("Description: ").append(nativeAd.getDescription()).append("\n\n").
                        append("Rating: ").append(nativeAd.getRating()).append("\n\n").
                        append("ImageUrl: ").append(nativeAd.getImageUrl()).append("\n\n").
                        append("SecondaryImageUrl: ").append(nativeAd.getSecondaryImageUrl());
                textView.setText(resultMessageBuilder);
                layout.addView(textView);
                // The whole layout, image and text included, is registered with the ad so that
                // taps on it are handled as ad interactions.
                nativeAd.registerViewForInteraction(layout);

            }
        }


        // On failure an error message is appended to the same slot in place of the ad.
        @Override
        public void onFailedToReceiveAd(Ad ad) {
            LinearLayout layout = (LinearLayout) promoLay.findViewById(R.id.nativeAdLayout);
            TextView textView = new TextView(OptimizeActivity.this);
            textView.setText("Error while loading Native Ad");

            layout.addView(textView);
        }
    };

    /**
     * Set on each FeedBack call; manufacturer actually receives the Android release string and
     * model receives the device model.
     */
    private String manufacturer, model;

    /**
     * Takes a View so it can act as a layout onClick handler; it opens the app_url string resource
     * with ACTION_VIEW.
     */
    public void RateUs(View view) {
        Intent rateUs =
                new Intent(Intent.ACTION_VIEW, Uri.parse(this.getResources().getString(R.string.app_url)));

        startActivity(rateUs);
    }

    public void FeedBack(View view) {

        try {
            manufacturer = Build.VERSION.RELEASE;
            model = android.os.Build.MODEL;
            Intent i = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email-style messages.
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{this.getResources().getString(R.string.email)});
            // The subject gets the device in brackets, model then release; for example, model
            // "ABC1" on release "13" adds "[ABC1-13]" after the feedback text.
            i.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.feedback_text) + "[" + model + "-" + manufacturer + "]");
            i.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(i);
        } catch (Exception e) {
            // Reached when starting the send intent throws, for example when no app can handle it,
            // and the user is asked to install an email app.
            Toast.makeText(context, "Please Install app for email", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shared exit path: it opens MainActivity with a right-push transition and finishes this
     * screen so it does not stay on the back stack.
     */
    public void back() {

        try {
            startActivity(new Intent(context, MainActivity.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Back(View view) {
        back();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and back() then starts MainActivity with its own
        // transition.
        super.onBackPressed();
        back();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id: each of the three game cards opens a different link resource and
        // slides left, and backLay returns through back(); any other id does nothing.
        switch (view.getId()) {

            case R.id.backLay:
                back();
                break;

            case R.id.game_cardsLay:
                Intent coolerURL =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(this.getResources().getString(R.string.game_url)));

                startActivity(coolerURL);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            case R.id.game_cardsLay0:
                Intent yellowBoostURL =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(this.getResources().getString(R.string.game_url0)));

                startActivity(yellowBoostURL);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            case R.id.game_cardsLay1:
                Intent mindURL =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(this.getResources().getString(R.string.game_url1)));

                startActivity(mindURL);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new AdColony interstitial is requested whenever Utils holds none or the held one has
        // expired; request errors are only printed.
        if (Utils.adInter == null || Utils.adInter.isExpired()) {
            try {
                AdColony.requestInterstitial(Utils.ZONE_ID, Utils.listener, Utils.adOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
