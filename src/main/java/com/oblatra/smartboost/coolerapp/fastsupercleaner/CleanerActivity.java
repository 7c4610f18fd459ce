/*
 * Shows a result screen after a memory boost and wires its ads and promo cards. onCreate starts a
 * StartApp native ad request and, when a network is present, shows a Facebook banner. It binds the
 * promo cards and text views, calls Utils.boostmobile, sets MainActivity.isBoosted, then posts
 * three delayed reveals on one Handler. Back presses, the back layout and the Done/Back handlers
 * all return to MainActivity. Promo cards open URLs from string resources, and onResume requests
 * an AdColony interstitial when none is cached or it has expired.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class CleanerActivity extends Activity implements View.OnClickListener
{
    /**
     * Created during construction on the main thread, so this Handler uses the main Looper and
     * every posted reveal runs on the UI thread.
     */
    Handler handler = new Handler();
    RelativeLayout nativeContainerLay;
    RelativeLayout bannerAdLay;
    int onStartCount = 0;
    LinearLayout adContainer;
    Context context;
    private ImageView boostLight;
    private ImageView boostImage;
    private ImageView boostCircle;
    private ImageView boostTwinkle;
    private Animation blinkAnim;
    private Animation shakeAnim;
    private TextView boostedText;
    private TextView tvboost;
    private TextView tvsize;
    private Animation tickanim;
    private Animation tickStarAnim;
    private ImageView tick;
    private TextView boostNow;
    private TextView coolNow;
    private TextView gameDes0;
    private TextView gameDes1;
    private TextView gameDes;
    private TextView gameName0;
    private TextView gameName1;
    private TextView gameName;
    private TextView tryText;
    private TextView appDes;
    private TextView appName;
    private TextView appTitle;
    private TextView rateus_text;
    private Animation topToBottmFog;
    private NativeAdLayout nativeAdContainer;
    private Animation fadeOut;
    private Animation fadeIn;
    private LinearLayout bottomLay;
    private Animation bottomToUp;
    private Animation upwordAnim;
    RelativeLayout backLay;
    RelativeLayout nativeDummyContainer;
    RelativeLayout dummyBannerContainer;
    RelativeLayout game_cardsLay;
    RelativeLayout game_cardsLay0;
    RelativeLayout game_cardsLay1;
    RelativeLayout app_cardsLay;
    ArrayList<Drawable> icons;
    private Animation toptoFixposAnim;
    private Animation TopToBottomDown;
    private View promoLay;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;

        // The SDK is initialised before the native request below. That request asks for one ad
        // with its bitmap downloaded, and its callbacks later look up promoLay, which is assigned
        // further down in onCreate.
        StartAppSDK.init(this, getResources().getString(R.string.start_app_id), true);
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), nativeAdListener);

        setContentView(R.layout.activity_cleaner);

        // All view lookups share one try block. If any lookup fails, the trace is printed and
        // every field after it stays null, so later steps fail inside their own try blocks instead
        // of crashing the activity.
        try
        {
            {
                promoLay = findViewById(R.id.includeId);
                nativeContainerLay = promoLay.findViewById(R.id.nativeContainerLay);
                bannerAdLay = findViewById(R.id.bannerAdLay);
                dummyBannerContainer = findViewById(R.id.dummy_banner_container);
                adContainer = findViewById(R.id.banner_container);

                // Without a connection both ad areas are set to GONE and no banner is requested.
                // The native request above is still made either way.
                if (Utils.isNetworkConnected(context))
                {
                    bannerAdLay.setVisibility(View.VISIBLE);
                    Utils.showFbBannerAd(context, adContainer, dummyBannerContainer, bannerAdLay);
                    nativeContainerLay.setVisibility(View.VISIBLE);
                    Utils.adLoadListner(this);
                } else
                {
                    bannerAdLay.setVisibility(View.GONE);
                    nativeContainerLay.setVisibility(View.GONE);
                }
            }
            boostedText = findViewById(R.id.boostedText);
            tvboost = findViewById(R.id.boost);
            tvsize = findViewById(R.id.size);
            tick = findViewById(R.id.tick);
            bottomLay = findViewById(R.id.bottomLay);

            // backLay shares the activity's onClick, where its id maps to back().
            backLay = findViewById(R.id.backLay);
            backLay.setOnClickListener(this);

            {
                // Each promo card is registered with this activity as its click listener. onClick
                // tells the cards apart by view id and opens the matching URL resource.
                game_cardsLay0 = promoLay.findViewById(R.id.game_cardsLay0);
                game_cardsLay0.setOnClickListener(this);
                gameName0 = promoLay.findViewById(R.id.gameName0);
                gameDes0 = promoLay.findViewById(R.id.gameDes0);
                boostNow = promoLay.findViewById(R.id.boostNow);

                gameDes0.setTypeface(Application.RobotoRegular);
                gameName0.setTypeface(Application.RobotoRegular);
                boostNow.setTypeface(Application.RobotoRegular);
            }


            {
                game_cardsLay = promoLay.findViewById(R.id.game_cardsLay);
                game_cardsLay.setOnClickListener(this);
                gameName = promoLay.findViewById(R.id.gameName);
                gameDes = promoLay.findViewById(R.id.gameDes);
                coolNow = promoLay.findViewById(R.id.coolNow);

                gameDes.setTypeface(Application.RobotoRegular);
                gameName.setTypeface(Application.RobotoRegular);
                coolNow.setTypeface(Application.RobotoRegular);
            }

            {
                game_cardsLay1 = promoLay.findViewById(R.id.game_cardsLay1);
                game_cardsLay1.setOnClickListener(this);
                gameName1 = promoLay.findViewById(R.id.gameName1);
                gameDes1 = promoLay.findViewById(R.id.gameDes1);
                tryText = promoLay.findViewById(R.id.tryText);

                gameDes1.setTypeface(Application.RobotoRegular);
                gameName1.setTypeface(Application.RobotoRegular);
                tryText.setTypeface(Application.RobotoRegular);
            }

            {
                app_cardsLay = promoLay.findViewById(R.id.app_cardsLay);
                app_cardsLay.setOnClickListener(this);
                appName = promoLay.findViewById(R.id.appName);
                appDes = promoLay.findViewById(R.id.appDes);
                rateus_text = promoLay.findViewById(R.id.rateus_text);

                appDes.setTypeface(Application.RobotoRegular);
                appName.setTypeface(Application.RobotoRegular);
                rateus_text.setTypeface(Application.RobotoRegular);
            }



        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // If tvboost or tvsize is still null from a failed lookup above, the exception here also
        // skips Utils.boostmobile and the isBoosted flag.
        try
        {
            appTitle = findViewById(R.id.appTitle);

            appTitle.setTypeface(Application.RobotoRegular);
            tvboost.setTypeface(Application.RobotoRegular);
            tvsize.setTypeface(Application.RobotoRegular);
            boostedText.setTypeface(Application.RobotoRegular);

            // Of these animations, tickanim runs at 500 ms, fadeIn at 800 ms and bottomToUp at
            // 1500 ms in the posted callbacks.
            tickanim = AnimationUtils.loadAnimation(context, R.anim.scale_up);
            bottomToUp = AnimationUtils.loadAnimation(context, R.anim.bottomtopslow);
            TopToBottomDown = AnimationUtils.loadAnimation(context, R.anim.topbottom);
            upwordAnim = AnimationUtils.loadAnimation(context, R.anim.fromitspostoup);
            topToBottmFog = AnimationUtils.loadAnimation(context, R.anim.topbottomsmall);
            fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);

            // This runs synchronously in onCreate, so it completes before any posted callback
            // reads Utils.boosted_RAM. The static flag is then set for MainActivity to read.
            Utils.boostmobile(this);
            MainActivity.isBoosted = true;
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // All three delays count from onCreate, not from each other. The order is tick and size
        // text at 500 ms, then both labels fade in at 800 ms, then the bottom panel slides up at
        // 1500 ms.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    tick.setVisibility(View.VISIBLE);
                    tick.startAnimation(tickanim);
                    // A negative result is clamped to zero, so -12.5 is shown as 0.0MB.
                    // Double.toString does no rounding, so 153.0 prints as "153.0MB" and 12.345 as
                    // "12.345MB".
                    double boostedram = Utils.boosted_RAM(context);
                    if(boostedram < 0.0 )
                    {
                        boostedram = 0.0;
                    }
                    tvsize.setText(getString(R.string.ram) + " " + Double.toString(boostedram) + "MB");
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, 500);

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // tvsize already received its text at 500 ms, but it only becomes visible
                    // here, 300 ms later, together with tvboost.
                    tvboost.setVisibility(View.VISIBLE);
                    tvboost.startAnimation(fadeIn);
                    tvsize.setVisibility(View.VISIBLE);
                    tvsize.startAnimation(fadeIn);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, 800);

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // The panel starts its upward animation and is made visible in the same frame,
                    // so it appears already moving from below.
                    bottomLay.setAnimation(bottomToUp);
                    bottomLay.startAnimation(bottomToUp);
                    bottomLay.setVisibility(View.VISIBLE);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    /**
     * Instead of just closing, this starts a new MainActivity with the push_right transition and
     * then finishes this screen. Any exception is printed and the screen stays open.
     */
    public void back() {
        try {
            startActivity(new Intent(context, MainActivity.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The public single-View signature matches the android:onClick layout convention. Both Done
     * and Back lead to the same back().
     */
    public void Done(View view){
        back();
    }

    public void Back(View view) {
        back();
    }

    /**
     * super.onBackPressed already finishes this activity, and back() then still starts
     * MainActivity. The back key therefore always lands on MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
     }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backLay:
                back();
                break;

            // Each game card opens its URL resource with ACTION_VIEW and slides in with the
            // push_left transition. This activity is not finished, so back returns here.
            case R.id.game_cardsLay0:
                Intent yellowBoostURL = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.game_url0)));
                startActivity(yellowBoostURL);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.game_cardsLay:
                    Intent coolerURL = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.game_url)));
                    startActivity(coolerURL);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.game_cardsLay1:
                Intent mindURL = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.game_url1)));
                startActivity(mindURL);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // The rate card reads its URL through the context field and opens it without a custom
            // transition.
            case R.id.app_cardsLay:
                Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.app_url)));
                startActivity(rateUs);
                break;
        }
    }

    /**
     * This runs on every return to the foreground. A new request is made only when Utils has no
     * interstitial or the cached one has expired, so a still-valid one is reused. The result goes
     * to the shared Utils.listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //AdColony Interstitial
        if (Utils.adInter == null || Utils.adInter.isExpired())
        {
            try
            {
                AdColony.requestInterstitial(Utils.ZONE_ID, Utils.listener, Utils.adOptions);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    //Start App Native
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(CleanerActivity.this);

    /**
     * Receives the outcome of the single native ad request made in onCreate. Either callback
     * appends views to nativeAdLayout inside the included promo layout, and neither removes
     * earlier children.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {

            // nativeAd stays null when the list is empty, and then nothing is added to the layout.
            NativeAdDetails nativeAd = null;

            // Get a list of native ad details
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            // Since only one ad was requested, only index 0 is read.
            if (ads.size() > 0) {
                // Take the first one ad.
                nativeAd = ads.get(0);
            }
            // Add the native ad details to the layout
            if (nativeAd != null) {
                // Add the native ad elements to your layout
                LinearLayout nativeLayout = promoLay.findViewById(R.id.nativeAdLayout);

                // Images
                ImageView image = new ImageView(CleanerActivity.this);
                // The ImageView is built in code and shows the bitmap downloaded because of
                // setAutoBitmapDownload(true). It is appended after any existing children of
                // nativeAdLayout.
                image.setImageBitmap(nativeAd.getImageBitmap());
                nativeLayout.addView(image);

                // Text
                TextView details = new TextView(CleanerActivity.this);
                // The ad fields are shown as plain labelled text in one TextView, each separated
                // by a blank line. Both image URLs appear as text rather than as loaded images.
                details.setText(
                        "Title: " + nativeAd.getTitle() + "\n\n" +
                                "Description: " + nativeAd.getDescription() + "\n\n" +
                                "Rating: " + nativeAd.getRating() + "\n\n" +
                                "ImageUrl: " + nativeAd.getImageUrl() + "\n\n" +
                                "SecondaryImageUrl: " + nativeAd.getSecondaryImageUrl());
                // Registering the whole nativeLayout, not just the new children, makes any tap
                // inside that layout count as an ad click.
                nativeLayout.addView(details);

                // Register for impressions and click events
                nativeAd.registerViewForInteraction(nativeLayout);

            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure the same container gets a text notice instead of an ad, appended like the
            // success views.
            LinearLayout nativeLayout = promoLay.findViewById(R.id.nativeAdLayout);
            // Show an error message in place of the native ad
            TextView error = new TextView(CleanerActivity.this);
            error.setText("Error while loading Native Ad");
            nativeLayout.addView(error);
        }
    };
}
