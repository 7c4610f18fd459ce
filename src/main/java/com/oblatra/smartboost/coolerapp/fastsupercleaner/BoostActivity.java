/*
 * Plays a timed boost animation and then leads to CleanerActivity through an interstitial ad.
 * onCreate queues steps on one main-thread Handler, counted from the moment they are posted: the
 * text rises at 500 ms, the circle and light fade in at 1000 ms, the icon task starts at 2300 ms,
 * the text changes at 2500 ms, and at 3000 ms the result text appears and boostTime is saved.
 * LongOperation flashes icons from Utils.appIcons one at a time. When it finishes, it shows an
 * AdColony interstitial if Utils flags one as loaded, or else a StartApp ad, and then switches
 * screens. onDestroy drops the queued steps and cancels the task.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

public class BoostActivity extends Activity {
    Context context;
    /**
     * Created while the activity is constructed on the main thread, so every queued step runs on
     * the UI thread. onDestroy clears all of them through this single handler.
     */
    Handler handler = new Handler();
    private ImageView tick;
    Activity activity;
    private Animation tickanim;
    private Animation bottomToUp;
    private Animation TopToBottomDown;
    private Animation upwordAnim;
    private Animation topToBottmFog;
    private Animation fadeOut;
    private Animation fadeIn;
    private Animation shakeAnim;
    LinearLayout adContainer;
    private ImageView boostCircle;
    private ImageView boostTwinkle;
    private TextView preBoostText;
    private ImageView boostLight;
    private Animation toptoFixposAnim;
    private Animation tickStarAnim;
    private ImageView boostImage;
    /**
     * Shared between the activity and LongOperation. It is filled in onPreExecute, before
     * doInBackground reads it.
     */
    ArrayList<Drawable> icons;
    private Animation blinkAnim;
    private TextView boostText;
    private LinearLayout bottomLay;
    private Button done_btn;
    RelativeLayout bannerAdLay;
    RelativeLayout dummyBannerContainer;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Fallback interstitial, used when no AdColony ad is flagged as loaded.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Stays null until the 2300 ms step runs, which is why onDestroy checks it before cancelling.
     */
    private LongOperation longOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, getResources().getString(R.string.start_app_id), true);

        context = this;
        activity = (Activity) context;
        Utils.colorSelection(getResources().getColor(R.color.colorAccentDark), activity);
        setContentView(R.layout.activity_boost);
        // A failure in this block is logged and onCreate carries on. Steps posted inside the block
        // are queued only if the lines before them succeed, while the 1000 ms and 2300 ms steps
        // below it are always queued.
        try {
            bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
            dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
            adContainer = (LinearLayout) findViewById(R.id.banner_container);

            // The banner area is shown and filled only when a network is connected. Otherwise it
            // is removed from the layout.
            if (Utils.isNetworkConnected(context)) {
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(context, adContainer, dummyBannerContainer, bannerAdLay);
                Utils.adLoadListner(this);
            } else {
                bannerAdLay.setVisibility(View.GONE);
            }
            pref = PreferenceManager.getDefaultSharedPreferences(context);
            editor = pref.edit();

            preBoostText = (TextView) findViewById(R.id.preBoostText);
            boostText = (TextView) findViewById(R.id.boostText);


            boostCircle = (ImageView) findViewById(R.id.boostCircle);
            boostImage = (ImageView) findViewById(R.id.boostImage);
            boostLight = (ImageView) findViewById(R.id.boostLight);
            boostTwinkle = (ImageView) findViewById(R.id.boostTwinkle);


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation posToUpwardAnim = AnimationUtils.loadAnimation(context, R.anim.move_upward);
                    preBoostText.setVisibility(View.VISIBLE);
                    preBoostText.startAnimation(posToUpwardAnim);
                }
            }, 500);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    preBoostText.setText(getResources().getString(R.string.boosting));
                }
            }, 2500);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                    boostText.setVisibility(View.VISIBLE);
                    boostText.startAnimation(fadeIn);
                    // Stores the wall-clock time in ms at which the result text appears. commit
                    // writes it synchronously on the UI thread.
                    long time = System.currentTimeMillis();
                    editor.putLong("boostTime", time);
                    editor.commit();
                }
            }, 3000);

            preBoostText.setTypeface(Application.RobotoRegular);
            boostText.setTypeface(Application.RobotoRegular);


            tickanim = AnimationUtils.loadAnimation(context, R.anim.scale_up);
            bottomToUp = AnimationUtils.loadAnimation(context, R.anim.bottomtopslow);
            TopToBottomDown = AnimationUtils.loadAnimation(context, R.anim.topbottom);
            upwordAnim = AnimationUtils.loadAnimation(context, R.anim.fromitspostoup);
            topToBottmFog = AnimationUtils.loadAnimation(context, R.anim.topbottomsmall);
            fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            // fadeIn is loaded again by the 1000 ms and 3000 ms steps, so each of them starts a
            // freshly loaded animation.
            fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
            Utils.boostmobile(this);
        } catch (Exception e) {

            e.printStackTrace();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                    boostCircle.setVisibility(View.VISIBLE);
                    boostLight.setVisibility(View.VISIBLE);
                    boostCircle.startAnimation(fadeIn);
                    boostLight.startAnimation(fadeIn);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new task is created here because an AsyncTask instance can be executed
                    // only once.
                    longOperation = new LongOperation();
                    longOperation.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2300);

    }

    /**
     * Runs a background loop that sleeps between icons and publishes each one to the UI thread,
     * then picks the ad and switches screens in onPostExecute.
     */
    public class LongOperation extends AsyncTask<String, Drawable, String> {


        private int size;
        private String TAG = "HomeScreen";
        private String top;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // icons points to the same list object as Utils.appIcons. If that is null, size()
                // throws here and the error is logged; doInBackground then throws and logs again
                // and returns null, so onPostExecute still runs and the ad flow continues with no
                // icons shown.
                icons = Utils.appIcons;
                Log.e("LOG", "" + icons.size());

            } catch (Exception exception) {
                Log.e(TAG, "LongOperation onPreExecute() Exception: " + exception.getMessage());
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Lists longer than 14 are halved. For example, 20 icons give size 10, about 10 ×
                // 600 + 300 = 6300 ms, while 14 icons give all 14, about 8700 ms.
                if (icons.size() > 14) {
                    size = icons.size() / 2;
                } else {
                    size = icons.size();
                }

                for (int k = 0; k < size; k++) {
                    try {
                        // An interruption from cancel(true) lands in the inner catch and the loop
                        // goes on. publishProgress and onPostExecute are not delivered for a
                        // cancelled AsyncTask.
                        Thread.sleep(600);
                        Drawable drawable = icons.get(k);
                        publishProgress(drawable);
                    } catch (Exception exception) {
                        Log.i("makemachine", exception.getMessage());
                    }
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (Exception exception) {
                Log.e(TAG, "LongOperation doInBackground Exception: " + exception.getMessage());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Drawable... values) {
            super.onProgressUpdate(values);

            try {
                // This callback already runs on the UI thread, so runOnUiThread runs the twinkle
                // immediately.
                runOnUiThread(twinkleRunnable);
                boostImage.setVisibility(View.VISIBLE);
                toptoFixposAnim = AnimationUtils.loadAnimation(context, R.anim.top_tofix_pos);
                boostImage.startAnimation(toptoFixposAnim);
                Drawable d = values[0];
                boostImage.setBackgroundDrawable(d);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boostImage.setBackgroundDrawable(null);
                        boostImage.setVisibility(View.GONE);
                        boostTwinkle.clearAnimation();
                        boostTwinkle.setVisibility(View.INVISIBLE);
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                if (Utils.checkAdLoaded == 1) {
                    Utils.adInter.show();
                    switchActivity();
                } else {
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
            } catch (Exception exception) {
                Log.e(TAG, "LongOperation onPostExecute Exception: " + exception.getMessage());
            }
        }
    }

    /**
     * Started on each icon update and stopped by the 500 ms cleanup step in onProgressUpdate.
     */
    public Runnable twinkleRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                blinkAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                boostTwinkle.startAnimation(blinkAnim);
                boostTwinkle.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void switchActivity() {
        Intent i = new Intent(this, CleanerActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Finishing the activity keeps back navigation from returning to this screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Drops the pending timeline and cancels the icon task, so no ad or result screen follows once
     * this screen is gone.
     */
    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable on this handler, including the per-icon
        // cleanup steps.
        handler.removeCallbacksAndMessages(null);
        if (longOperation != null) {
            longOperation.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a new AdColony interstitial when none is held or the held one has expired,
        // using the zone, listener and options kept in Utils.
        if (Utils.adInter == null || Utils.adInter.isExpired()) {
            try {
                AdColony.requestInterstitial(Utils.ZONE_ID, Utils.listener, Utils.adOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
