/*
 * Shows the shared interstitial in Utils.interstitialAd if it is loaded, then forwards to the
 * screen chosen by an integer extra. The caller passes that code under
 * Utils.SaveStateOfReturnActivity. When an ad is loaded, it is shown after 2.5 seconds, and both
 * dismissal and an ad error lead to switchActivity. switchActivity starts the chosen screen and
 * finishes this one. With no loaded ad, the activity forwards at once.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;

public class InterstitialAdsActivity extends Activity{

    /**
     * Screen code read from the launching Intent; it stays 0 when there are no extras.
     */
    private int val;
    Handler handler = new Handler();
    private ProgressBar progressBar;
    Context context;
    private RelativeLayout mainProgressLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ads);
        context = this;
        mainProgressLay = (RelativeLayout)findViewById(R.id.mainProgressLay);

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is missing, so a missing code forwards to
            // CleanerActivity.
            val = extras.getInt(Utils.SaveStateOfReturnActivity);
            //The key argument here must match that used in the other activity
        }
        try{
            if (Utils.interstitialAd != null && Utils.interstitialAd.isAdLoaded()) {
                // The progress layout stays on screen during the 2.5 s wait and is hidden once the
                // ad is displayed.
                handler.postDelayed(new Runnable() {
                    @Override

                    public void run() {
                        Utils.interstitialAd.show();
                    }
                },2500L);  // use this if you want to delay showing of ad
                // The listener is attached at once, before the delayed show, so display, dismissal
                // and error callbacks reach this activity.
                Utils.interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e("", "Interstitial ad displayed.");
                        mainProgressLay.setVisibility(View.GONE);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e("", "Interstitial ad dismissed.");
                        // Closing the ad is the normal way on to the next screen.
                        switchActivity();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("", "Interstitial ad failed to load: " + adError.getErrorMessage());
                        // An error also moves on, so the user is not left on the progress screen.
                        switchActivity();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        mainProgressLay.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d("", "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d("", "Interstitial ad impression logged!");
                    }
                });
            }else switchActivity();

        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void switchActivity(){

        // Codes 0 to 8 each open one screen, and 1 and 5 both open OptimizeActivity. Any other
        // code starts nothing and leaves this activity open.
        if(val==0){
            startActivity(new Intent(this,CleanerActivity.class));
            finish();
        }else if(val==1){
            startActivity(new Intent(this,OptimizeActivity.class));
            finish();
        }else if(val==2){
            startActivity(new Intent(this,GameBoosterActivity.class));
            finish();
        }else if(val==3){
            startActivity(new Intent(this,SettingActivity.class));
            finish();
        }else if(val==4){
            startActivity(new Intent(this,LaunchActivity.class));
            finish();
        }else if(val==5){
            startActivity(new Intent(this,OptimizeActivity.class));
            finish();
        }else if(val==6){
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }else if(val==7){
            startActivity(new Intent(this,ListApps.class));
            finish();
        }else if(val==8){
            startActivity(new Intent(this,CoolerActivity.class));
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        // Dropping pending callbacks keeps the delayed show() from running after this activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        try{
            if (Utils.interstitialAd != null) {
                // Destroys the shared ad object when leaving, so it cannot be shown again from
                // this screen.
                Utils.interstitialAd.destroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onDestroy();
    }

}
