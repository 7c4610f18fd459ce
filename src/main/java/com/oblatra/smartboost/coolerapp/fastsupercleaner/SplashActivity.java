/*
 * Runs the splash screen: it initialises StartApp, shows a banner when online, plays a timed
 * twinkle, then reveals the bottom area with a pulsing start button. The policy row opens
 * PrivacyWebView only over Wi-Fi and otherwise shows a custom toast. The start button shows an
 * interstitial, the AdColony one when Utils reports it loaded and a StartApp one otherwise, then
 * moves to MainActivity through switchActivity. onResume requests the shared AdColony interstitial
 * again whenever none is held or it has expired.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class SplashActivity extends Activity implements View.OnClickListener {

    private ImageView fanImg;
    Animation fanRotate;
    Context context;

    //splash buttons and text containers
    LinearLayout splashBottomLay;
    private ImageView welcomeImage;
    private TextView title;
    private TextView des;
    Handler handler = new Handler();
    private ImageView boostTwinkle;

    Animation growFromMiddle;

    private TextView policyText, agreeText;
    LinearLayout policyLay;
    Button startButton;

    Animation heartAnim;

    RelativeLayout bannerAdLay;
    RelativeLayout dummyBannerContainer;
    LinearLayout adContainer;

    Animation blinkAnim;
    AnimationDrawable loadAnimation;

    //Start App Ad
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup sits in one try, so a failure at any step prints the trace and leaves the rest
        // of the screen unset, including the button listeners.
        try {
            StartAppSDK.init(this, getResources().getString(R.string.start_app_id), true);

            setContentView(R.layout.activity_splash);

            fanImg = (ImageView) findViewById(R.id.splash_fan);

            context = this;

            //Lets use ids of buttons and containers
            splashBottomLay = (LinearLayout) findViewById(R.id.splashBottomLay);
            policyLay = (LinearLayout) findViewById(R.id.policyLay);
            policyText = (TextView) findViewById(R.id.policyText);
            agreeText = (TextView) findViewById(R.id.agreeText);
            startButton = (Button) findViewById(R.id.startButton);

            boostTwinkle = (ImageView) findViewById(R.id.boostTwinkle);

            bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
            dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
            adContainer = (LinearLayout) findViewById(R.id.banner_container);

            // The banner is set up only when connected; otherwise its area is set to GONE.
            if (Utils.isNetworkConnected(context)) {
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(context, adContainer, dummyBannerContainer, bannerAdLay);
                Utils.adLoadListner(this);
            } else {
                bannerAdLay.setVisibility(View.GONE);
            }

            // Timeline on the main thread: the twinkle blinks from 800 ms and is stopped and
            // hidden at 1800 ms, and the bottom area also appears at 1800 ms; with equal delays
            // the Handler runs runnables in posting order, so the twinkle is cleared first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        //boostTwinkle
                        blinkAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                        boostTwinkle.startAnimation(blinkAnim);
                        boostTwinkle.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 800);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //clear animation
                    try {
                        // blinkAnim is assigned by the 800 ms runnable; if that runnable failed it
                        // is null here and the exception is only printed.
                        blinkAnim.cancel();
                        boostTwinkle.clearAnimation();
                        boostTwinkle.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 1800);

            title = (TextView) findViewById(R.id.textView17);
            des = (TextView) findViewById(R.id.textView18);

            //lets make Texts to Roboto patterns
            des.setTypeface(Application.RobotoLight);
            title.setTypeface(Application.RobotoRegular);
            policyText.setTypeface(Application.RobotoRegular);
            agreeText.setTypeface(Application.RobotoRegular);

            policyLay.setOnClickListener(SplashActivity.this);

            startButton.setOnClickListener(SplashActivity.this);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashBottomLay.setVisibility(View.VISIBLE);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            heartAnim = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.heartbeat);

                            // A repeat count of 10 plays the heartbeat 11 times at 150 ms each, so
                            // the button pulses for about 1650 ms, starting 50 ms after the bottom
                            // area appears.
                            heartAnim.setRepeatCount(10);
                            heartAnim.setDuration(150);
                            startButton.startAnimation(heartAnim);

                        }
                    }, 50);
                }
            }, 1800);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.policyLay:
                // The policy page opens only over a connected Wi-Fi network; a mobile-data
                // connection counts as offline here and shows the toast.
                if (checkWifiConnect()) {
                    startActivity(new Intent(SplashActivity.this, PrivacyWebView.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    noInternetToast();
                }


                break;

            case R.id.startButton:

                // A checkAdLoaded value of 1 selects the AdColony interstitial, and MainActivity
                // is started right after show() without waiting for the ad to close.
                if (Utils.checkAdLoaded == 1) {
                    Utils.adInter.show();
                    switchActivity();
                } else {
                    // The StartApp fallback moves on when the ad is hidden or cannot be displayed,
                    // so the user continues whether or not an ad appears; display and click need
                    // no action.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            switchActivity();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            switchActivity();
                        }
                    });
                }


                break;
        }

    }

    /**
     * Finishes the splash after starting MainActivity so that the back key does not return here.
     */
    public void switchActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    private void noInternetToast() {

        LayoutInflater inflate = getLayoutInflater();
        View layout = inflate.inflate(R.layout.internet_toast_layut, (ViewGroup) findViewById(R.id.toast_layout_root));

        Toast toast = new Toast(getApplicationContext());
        // Places the custom layout inflated above at the bottom of the screen, lifted 150 pixels,
        // for the short duration.
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


    /**
     * Returns true only when an active network exists, is of Wi-Fi type and is connected; no
     * active network, or any other type, gives false.
     */
    private boolean checkWifiConnect() {
        boolean haveConnectedWifi = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            if (netInfo.isConnected()) {
                haveConnectedWifi = true;
            }
        }
        return haveConnectedWifi;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requests a fresh AdColony interstitial when Utils holds none or the held one has
        // expired, so the start button can use it later; request errors are only printed.
        if (Utils.adInter == null || Utils.adInter.isExpired()) {
            try {
                AdColony.requestInterstitial(Utils.ZONE_ID, Utils.listener, Utils.adOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
