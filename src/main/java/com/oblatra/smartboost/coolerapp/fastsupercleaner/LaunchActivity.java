/*
 * Plays a timed boosting animation for the app whose package name arrives in the "item" extra,
 * then opens that app and closes itself. onCreate starts the ad SDK and shows a banner only when
 * the network is connected, then calls goTo. goTo binds the views, sets the icon and label, and
 * posts a series of delayed runnables on the shared handler, running from 100 ms to 10300 ms.
 * onDestroy empties that handler's queue, and onResume requests an interstitial ad when none is
 * cached or the cached one has expired.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class LaunchActivity extends Activity {

    String boostingAppName;
    /**
     * Static, so every instance shares one value; goTo puts it in front of the boosting text in
     * the label.
     */
    public static String appName;
    private ImageView loading,circle,rippleImg,digitImg,appicon;
    private TextView appNameTV;
    Animation rotateAnim,growAnim,circlezoom_in,circlezoom_out,fadeInAnim,fade_out,pulseAnim;
    /**
     * Created while the activity is constructed on the main thread, so every runnable posted here
     * runs on the UI thread.
     */
    Handler handler=new Handler();
    Context context;
    RelativeLayout animLay,statusLay,circleLay,digitLay,bannerAdLay,dummyBannerContainer;
    LinearLayout adContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getResources().getString(R.string.start_app_id), true);
        setContentView(R.layout.activity_launch);
        this.context=this;
        // Because goTo runs inside this try, a failure while binding views or scheduling is only
        // printed, and the screen then stays without its animation sequence.
        try{
            bannerAdLay = (RelativeLayout)findViewById(R.id.bannerAdLay);
            dummyBannerContainer = (RelativeLayout)findViewById(R.id.dummy_banner_container);
            adContainer = (LinearLayout)findViewById(R.id.banner_container);
            if(Utils.isNetworkConnected(context)){
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(context,adContainer,dummyBannerContainer, bannerAdLay);
                Utils.adLoadListner(this);
            }else{
                bannerAdLay.setVisibility(View.GONE);
            }
            // Must come after setContentView, since goTo looks up views in that layout.
            goTo();
        }catch (Exception E){
            E.printStackTrace();
        }

    }

    public void goTo(){
        Intent intent=getIntent();
        // Final because the last delayed runnable captures it to open the app; a null value makes
        // the split in setAppIcon throw, which the catch in onCreate absorbs before anything is
        // scheduled.
        final String packagename=intent.getStringExtra("item");
        boostingAppName = intent.getStringExtra("app");
        digitImg=(ImageView)findViewById(R.id.digitImg);
        digitLay=(RelativeLayout) findViewById(R.id.digitLay);
        circle=(ImageView)findViewById(R.id.circle);
        rippleImg=(ImageView)findViewById(R.id.rippleImg);
        loading=(ImageView)findViewById(R.id.loading);
        appicon=(ImageView)findViewById(R.id.appicon);
        appNameTV=(TextView)findViewById(R.id.appname);
        animLay = (RelativeLayout)findViewById(R.id.animLay);
        circleLay = (RelativeLayout)findViewById(R.id.circleLay);
        statusLay = (RelativeLayout)findViewById(R.id.statusLay);
        setAppIcon(packagename);
        appNameTV.setTypeface(Application.RobotoRegular);
        // The label reads as appName, a space, then the boosting string.
        appNameTV.setText(appName+" "+getResources().getString(R.string.boosting));

        // Every delay below counts from this call, not from the previous step, so the order in
        // which steps run is set by their numbers and not by their place in the code.
        rotateAnim= AnimationUtils.loadAnimation(this,R.anim.rotate);
        circlezoom_in= AnimationUtils.loadAnimation(this,R.anim.zoom_in);
        circlezoom_out= AnimationUtils.loadAnimation(this,R.anim.down_from_middle);
        fade_out = AnimationUtils.loadAnimation(this,R.anim.fade_out);

        //grow the circle in
        handler.postDelayed(new Runnable() {

            // At 100 ms the circle grows in and is made visible.
            public void run() {
                growAnim= AnimationUtils.loadAnimation(LaunchActivity.this,R.anim.grow_from_middle);
                circleLay.startAnimation(growAnim);
                circleLay.setVisibility(View.VISIBLE);


            }
        }, 100);
        // At 800 ms the status layout is shown and slides upward.
        handler.postDelayed(new Runnable() {

            public void run() {
                final Animation postUpwardAnim= AnimationUtils.loadAnimation(LaunchActivity.this,R.anim.postoupless);
                statusLay.setVisibility(View.VISIBLE);
                statusLay.startAnimation(postUpwardAnim);


            }
        }, 800);
        // At 3000 ms, after the spin and pulse have started, the text changes. Reloading
        // rotateAnim here swaps the field, so the 7000 ms step cancels this new instance and
        // relies on clearAnimation to stop the spinner.
        handler.postDelayed(new Runnable() {

            public void run() {
                    appNameTV.setText(getResources().getString(R.string.speedup));
                    rotateAnim= AnimationUtils.loadAnimation(LaunchActivity.this,R.anim.rotate);
            }
        }, 3000);


        //spin the loading image
        handler.postDelayed(new Runnable() {

            public void run() {

                // At 2700 ms the loading image starts spinning.
                rotateAnim= AnimationUtils.loadAnimation(LaunchActivity.this,R.anim.rotate);
                loading.startAnimation(rotateAnim);



            }
        }, 2700);
        handler.postDelayed(new Runnable() {

            public void run() {
                // At 2750 ms, 50 ms after the spin, the ripple starts pulsing.
                pulseAnim= AnimationUtils.loadAnimation(LaunchActivity.this,R.anim.pulse);
                rippleImg.startAnimation(pulseAnim);
            }
        }, 2750);


        //stop the spinning animations and hide the circle
        handler.postDelayed(new Runnable() {

            public void run() {
                // The handler already runs on the UI thread, so runOnUiThread runs this block at
                // once, in place.
                runOnUiThread(new Runnable() {
                    public void run() {
                        rippleImg.clearAnimation();
                        pulseAnim.cancel();
                        loading.clearAnimation();
                        rotateAnim.cancel();
                        circlezoom_out= AnimationUtils.loadAnimation(LaunchActivity.this,R.anim.down_from_middle);
                        circleLay.startAnimation(circlezoom_out);
                        // At 7000 ms, about 4.3 s after the spin began, both animations stop and
                        // the circle drops out. INVISIBLE keeps its space in the layout so nothing
                        // around it shifts.
                        circleLay.setVisibility(View.INVISIBLE);
                    }
                });

            }
        }, 7000);
        handler.postDelayed(new Runnable() {

            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // At 8200 ms the text changes again and the digit layout fades in.
                        appNameTV.setText(getResources().getString(R.string.launch));
                        fadeInAnim= AnimationUtils.loadAnimation(LaunchActivity.this,R.anim.fade_in);
                        digitLay.startAnimation(fadeInAnim);
                        digitLay.setVisibility(View.VISIBLE);
                    }
                });

            }
        }, 8200);


        //Some Digit  Animation
        handler.postDelayed(new Runnable() {

            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The digit image is swapped three times, at 8800, 9300 and 9800 ms, 500
                        // ms apart.
                        digitImg.setImageDrawable(getResources().getDrawable(R.drawable.nv));
                    }
                });

            }
        }, 8800);
        handler.postDelayed(new Runnable() {

            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        digitImg.setImageDrawable(getResources().getDrawable(R.drawable.nx));
                    }
                });

            }
        },9300);
        handler.postDelayed(new Runnable() {

            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        digitImg.setImageDrawable(getResources().getDrawable(R.drawable.nz));
                    }
                });

            }
        }, 9800);

        //fade out and open the boosted app
        handler.postDelayed(new Runnable() {

            public void run() {
                // At 10300 ms, 500 ms after the last digit, the layout fades out, the target app
                // is opened and this screen finishes.
                fade_out= AnimationUtils.loadAnimation(LaunchActivity.this,R.anim.fade_out);
                animLay.startAnimation(fade_out);
                animLay.setVisibility(View.GONE);
                Utils.openApp(LaunchActivity.this,packagename);
                finish();
            }
        }, 10300);
    }


    public void setAppIcon(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            // Only the part before the first ':' is looked up, so "com.example.game:1" uses
            // "com.example.game"; a package that is not found shows the launcher icon instead.
            appicon.setImageDrawable(pm.getApplicationIcon(packageName.split(":")[0]));
        } catch (PackageManager.NameNotFoundException e) {
            appicon.setImageResource(R.mipmap.ic_launcher);
        }
    }
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /** Drops the pending animation steps, so the app is not opened once this screen is gone. */
    @Override
    protected void onDestroy() {
        // A null token matches everything, so every pending step is removed at once.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    protected void onResume() {
        super.onResume();
        // Requests an interstitial only when none is held or the held one has expired; a failure
        // is printed so resuming still goes on.
        if (Utils.adInter == null || Utils.adInter.isExpired()) {
            try {
                AdColony.requestInterstitial(Utils.ZONE_ID,Utils.listener,Utils.adOptions);
            }catch(Exception E){
                E.printStackTrace();
            }
        }
    }
}
