/*
 * Runs a timed cooling walkthrough: onCreate schedules staggered text reveals on one shared
 * Handler and starts LongOperation, whose background loop paces app labels and icons from
 * Utils.applicationName and Utils.appIcons to onProgressUpdate one at a time. When that loop
 * returns, onPostExecute queues the cooler animations on the same Handler. After 7000 ms it shows
 * either the held interstitial or a StartAppAd, and then switchActivity moves on to
 * OptimizeActivity. The back key and backLay go to MainActivity instead. onResume requests a new
 * AdColony interstitial whenever none is held or the held one has expired.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Dtos.RunningItem;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class CoolerActivity extends Activity implements View.OnClickListener {
    private RelativeLayout backLay;
    TextView appTitle, scanText, coolingTxt, ScanningDesTxt;


    Animation pulseAnim, bottomtoFixdAnim, fadeOutAnim, fadeInAnim, growAnim, rotateAnim, fadeInCoolerAnim;

    Context context;
    ImageView appIcon;
    TextView processTitle;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    RelativeLayout bannerAdLay, bannerAdLay1;
    RelativeLayout dummyBannerContainer, dummyBannerContainer1;
    LinearLayout adContainer, adContainer1;


    ImageView snowImg;
    ImageView fanImg;
    private RelativeLayout scanAppLay, centerFanLay, mobileLay, coolerLay;
    ImageView rotateImg;
    /**
     * Built with the no-argument constructor while the activity is being created, so it posts to
     * the main thread. Every delayed step in onCreate, onProgressUpdate and onPostExecute goes
     * through this one Handler, so the single removeCallbacksAndMessages in onDestroy reaches all
     * of them.
     */
    Handler handler = new Handler();
    private LinearLayout cooler_move_lay;


    /**
     * Created at field initialisation with this activity as its context, and used only in the
     * fallback branch of the final step when Utils.checkAdLoaded is not 1.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Held in a field so onDestroy can cancel the same task that onCreate starts.
     */
    private LongOperation longOperation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is set up with the app id from resources each time this screen is created,
        // before the layout is inflated.
        StartAppSDK.init(this, getResources().getString(R.string.start_app_id), true);
        setContentView(R.layout.activity_cooler);
        context = this;
        cooler_move_lay = (LinearLayout) findViewById(R.id.cooler_move_lay);
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        appIcon = (ImageView) findViewById(R.id.appIcon);
        processTitle = (TextView) findViewById(R.id.processTitle);
        // The editor is used only by the 2500 ms step, which writes coolTime through it.
        editor = pref.edit();
        snowImg = (ImageView) findViewById(R.id.snowImg);
        fanImg = (ImageView) findViewById(R.id.fanImg);
        centerFanLay = (RelativeLayout) findViewById(R.id.centerFanLay);
        mobileLay = (RelativeLayout) findViewById(R.id.mobileLay);
        coolerLay = (RelativeLayout) findViewById(R.id.coolerLay);
        rotateImg = (ImageView) findViewById(R.id.rotateImg);
        scanAppLay = (RelativeLayout) findViewById(R.id.scanAppLay);
        backLay = (RelativeLayout) findViewById(R.id.backlay);
        scanText = (TextView) findViewById(R.id.ScanningTxt);
        coolingTxt = (TextView) findViewById(R.id.coolingTxt);
        ScanningDesTxt = (TextView) findViewById(R.id.ScanningDesTxt);


        appTitle = (TextView) findViewById(R.id.textView8);
        appTitle.setTypeface(Application.RobotoRegular);
        scanText.setTypeface(Application.RobotoRegular);
        coolingTxt.setTypeface(Application.RobotoRegular);
        ScanningDesTxt.setTypeface(Application.RobotoRegular);

        pulseAnim = AnimationUtils.loadAnimation(context, R.anim.pulse);
        bottomtoFixdAnim = AnimationUtils.loadAnimation(context, R.anim.bottomtofix_position);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        growAnim = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);

        // Timeline counted from onCreate: cooler_move_lay drops in at 300 ms, scanText slides up
        // at 500 ms, the CPU text and its description appear and coolTime is saved at 2500 ms, and
        // scanAppLay shows at 3500 ms. LongOperation runs alongside these steps.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation posToUpwardAnim = AnimationUtils.loadAnimation(context, R.anim.postoup);
                scanText.setVisibility(View.VISIBLE);
                scanText.startAnimation(posToUpwardAnim);
            }
        }, 500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                scanText.setText(getResources().getString(R.string.Scanning_cpu));
                // A fresh fade-in Animation is loaded here instead of reusing the one loaded in
                // onCreate.
                fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                ScanningDesTxt.setVisibility(View.VISIBLE);
                ScanningDesTxt.startAnimation(fadeInAnim);
                // Stores the wall-clock time, in milliseconds, at which this scan stage was
                // reached. commit writes synchronously on the UI thread.
                long time = System.currentTimeMillis();
                editor.putLong("coolTime", time);
                editor.commit();
            }
        }, 2500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanAppLay.setVisibility(View.VISIBLE);
            }
        }, 3500);
        backLay.setOnClickListener(this);


        bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
        dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
        adContainer = (LinearLayout) findViewById(R.id.banner_container);


        bannerAdLay1 = (RelativeLayout) findViewById(R.id.bannerAdLay1);
        dummyBannerContainer1 = (RelativeLayout) findViewById(R.id.dummy_banner_container1);
        adContainer1 = (LinearLayout) findViewById(R.id.banner_container1);


        // With no network, both banner areas are hidden and no banner load is tried. With a
        // network, both are made visible first and each is filled through its own pair of
        // containers.
        if (Utils.isNetworkConnected(context)) {
            bannerAdLay.setVisibility(View.VISIBLE);
            bannerAdLay1.setVisibility(View.VISIBLE);
            Utils.showFbBannerAd(context, adContainer, dummyBannerContainer, bannerAdLay);
            Utils.showFbBannerAd(context, adContainer1, dummyBannerContainer1, bannerAdLay1);
            Utils.adLoadListner(this);
        } else {
            bannerAdLay.setVisibility(View.GONE);
            bannerAdLay1.setVisibility(View.GONE);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler callback already runs on the UI thread, and runOnUiThread runs its
                // action at once when called from there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        animation_show();
                    }
                });
            }
        }, 300);
        // Started last; its first item reaches the screen about 800 ms later, after the 300 ms and
        // 500 ms steps have fired.
        longOperation = new LongOperation();
        longOperation.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backlay:
                back();

                break;
        }
    }

    /**
     * Reached from both branches of the final step in onPostExecute. overridePendingTransition
     * applies to the startActivity call just made, and finish removes this screen from the back
     * stack.
     */
    public void switchActivity() {
        Intent intent = new Intent(this, OptimizeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Only starts cooler_top_down on cooler_move_lay. The listener is attached after the start and
     * all of its callbacks are empty, so nothing is chained to the end of the animation.
     */
    void animation_show() {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.cooler_top_down);
        cooler_move_lay.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shared by the backLay click and the back key. It replaces this screen with MainActivity
     * using a right-push transition.
     */
    public void back() {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();

    }

    /**
     * Drops the pending animation steps and cancels the walkthrough, so neither the ad nor
     * OptimizeActivity follows once this screen is gone.
     */
    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this Handler, including those
        // posted by the task's progress and post-execute steps.
        handler.removeCallbacksAndMessages(null);
        // cancel(true) interrupts the worker thread, and AsyncTask then calls onCancelled instead
        // of onPostExecute, so the cooler stage is never queued.
        longOperation.cancel(true);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The request is made only when no interstitial is held or the held one has expired. If
        // the request throws, the exception is printed and the screen carries on.
        if (Utils.adInter == null || Utils.adInter.isExpired())
            try {
                AdColony.requestInterstitial(Utils.ZONE_ID, Utils.listener, Utils.adOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Background pass that only paces the app list for display. Items reach the UI through
     * publishProgress, and the String result is null on every path.
     */
    public class LongOperation extends AsyncTask<String, RunningItem, String> {

        private int size;
        private String TAG = "CoolerActivity";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        private String top;

        @Override
        protected String doInBackground(String... params) {

            try {
                // Caps the list: more than 14 names shows half of them, rounded down by integer
                // division, so 21 names give 10. 14 or fewer names are all shown.
                if (Utils.applicationName.size() > 14) {
                    size = Utils.applicationName.size() / 2;
                } else {
                    size = Utils.applicationName.size();
                }
                // Each item waits 800 ms before it is published, so 10 items take about 8 s, plus
                // the final 1.5 s pause, before onPostExecute runs.
                for (int k = 0; k < size; k++) {
                    RunningItem app = new RunningItem();
                    app.setLabel(Utils.applicationName.get(k));
                    // appIcons is read with the same index k as applicationName, so it needs at
                    // least size entries. A null entry falls back to the launcher icon.
                    if (Utils.appIcons.get(k) == null) {
                        app.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
                    } else {
                        app.setIcon(Utils.appIcons.get(k));
                    }
                    try {
                        // publishProgress hands the item to onProgressUpdate on the UI thread. A
                        // failure here is logged and the loop moves on to the next k.
                        Thread.sleep(800);
                        publishProgress(app);
                    } catch (Exception e) {
                        Log.i("makemachine", e.getMessage());
                    }
                }
                try {
                    // This 1500 ms pause outlasts the 1000 ms clear delay in onProgressUpdate, so
                    // the last label is already blank when onPostExecute starts.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Log.e("HomeScreen", "LongOperation doInBackground Exception: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(RunningItem... values) {
            super.onProgressUpdate(values);
            try {
                // Only the first value is used, because doInBackground publishes one item per
                // call. A Handler callback blanks the label and icon 1000 ms after they are set.
                RunningItem item = values[0];
                processTitle.setText("" + item.getLabel());
                appIcon.setBackgroundDrawable(item.getIcon());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        processTitle.setText("");
                        appIcon.setBackgroundDrawable(null);
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Cooler stage, with every delay counted from this call rather than from the
                // previous step: mobileLay fades out at 100 ms, coolerLay fades in at 300 ms,
                // centerFanLay grows at 1000 ms, coolingTxt fades in at 1500 ms, the fan spins and
                // the snow fades in at 2000 ms, rotateImg spins at 2200 ms, and the ad and screen
                // switch follow at 7000 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fadeOutAnim = AnimationUtils.loadAnimation(CoolerActivity.this, R.anim.fade_out);
                                mobileLay.startAnimation(fadeOutAnim);
                                mobileLay.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 100);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fadeInAnim = AnimationUtils.loadAnimation(CoolerActivity.this, R.anim.fade_in);
                                coolerLay.startAnimation(fadeInAnim);
                                coolerLay.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 300);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                growAnim = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
                                centerFanLay.startAnimation(growAnim);
                                centerFanLay.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fadeInAnim = AnimationUtils.loadAnimation(CoolerActivity.this, R.anim.fade_in);
                                coolingTxt.startAnimation(fadeInAnim);
                                coolingTxt.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 1500);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // fanImg gets its own rotate Animation here, and rotateImg loads
                                // another at 2200 ms, so the two views never share an instance.
                                Animation rotateAnim = AnimationUtils
                                        .loadAnimation(context, R.anim.rotate);
                                fanImg.startAnimation(rotateAnim);
                                fadeInCoolerAnim = AnimationUtils
                                        .loadAnimation(CoolerActivity.this, R.anim.fade_in_cooler);
                                snowImg.startAnimation(fadeInCoolerAnim);
                                snowImg.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Animation rotateAnim = AnimationUtils
                                        .loadAnimation(context, R.anim.rotate);
                                rotateImg.setVisibility(View.VISIBLE);
                                rotateImg.startAnimation(rotateAnim);
                            }
                        });
                    }
                }, 2200);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both spins are stopped before the ad or the next screen appears.
                                fanImg.clearAnimation();
                                rotateImg.clearAnimation();

                                // A value of 1 shows the held interstitial and switches screens
                                // straight away. Any other value shows startAppAd and switches
                                // only when that ad is hidden or fails to display. Clicking the ad
                                // alone does not move on.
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
                            }
                        });
                    }
                }, 7000);
            } catch (Exception e) {
                Log.e("HomeScreen", "LongOperation onPostExecute Exception: " + e.getMessage());
            }
        }


    }
}
