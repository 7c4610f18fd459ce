/*
 * Static helpers and shared static state for an Android cleaner screen. They load AdColony and
 * Facebook ads, check the network, launch apps, measure available RAM, list installed non-system
 * apps and kill background processes. Most results are stored in public static fields rather than
 * returned, so callers must run the loaders first. getVersion picks the branch that boostmobile
 * takes. Then either kitkatRunningProcess or getProcess must fill the list that branch reads.
 * getInstalledApps fills applicationName, packagess and appIcons so that one index refers to the
 * same app in all three.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.ProcessManager.ProcessManager;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.R;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    /**
     * Holds selected checkbox positions. While CheckBox_Track is its only writer, each position
     * appears at most once.
     */
    public static ArrayList<Integer> check_cb = new ArrayList<>();
    public static String SaveStateOfReturnActivity = "SaveStateOfReturnActivity";
    /**
     * Set to 1 only by onRequestFilled below, once an AdColony interstitial is ready in adInter.
     */
    public static int checkAdLoaded = 0;
    /**
     * Null until a getProcess task finishes, then replaced by that task's result.
     */
    public static List<ProcessManager.Process> pmanager;
    public static boolean coolingStart = false;

    public static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    public static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

    public static AdColonyInterstitialListener listener;
    public static AdColonyAdOptions adOptions;
    public static AdColonyInterstitial adInter;
    public static final String TAG = "AdColonyDemo";

    /**
     * Configures AdColony and prepares adOptions and listener for interstitial requests on
     * ZONE_ID. This method requests no ad itself. Only the listener's onExpiring issues a request
     * here.
     */
    public static void adLoadListner(Activity act) {
//        ADCOLONY
        AdColonyAppOptions appOptions =
                new AdColonyAppOptions()
                        .setUserID("com.oblatra.smartboost.coolerapp.fastsupercleaner")
                        .setKeepScreenOn(true);
        // AdColony must be configured with the app and zone IDs before any requestInterstitial
        // call on ZONE_ID.
        AdColony.configure(act, appOptions, APP_ID, ZONE_ID);

        AdColonyUserMetadata metadata = new AdColonyUserMetadata()
                .setUserAge(26)
                .setUserEducation("bachelors_degree")
                .setUserGender("male");

        // The same fixed user metadata travels with every request that uses adOptions.
        adOptions = new AdColonyAdOptions()
                .setUserMetadata(metadata);

        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Keeps the filled ad for later display and raises the checkAdLoaded flag that
                // other code can poll.
                adInter = ad;
                checkAdLoaded = 1;
            }
            // Ad request was not filled
            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
            }
            @Override
            public void onOpened(AdColonyInterstitial ad) {
            }
            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // Passing this reuses the same listener, so the replacement ad again lands in
                // adInter through onRequestFilled.
                AdColony.requestInterstitial(ZONE_ID, this, adOptions);
            }
        };
    }

    /**
     * Replaces nativeLargeAd with a new native ad and starts loading it. On success the dumyLay
     * placeholder is hidden and the ad is inflated into nativeLay. On error the whole
     * nativeMainLay is hidden.
     */
    public static void loadNativeAd(Context ctx , NativeAdLayout nativeLay , RelativeLayout dumyLay ,RelativeLayout nativeMainLay){
        nativeLargeAd = new NativeAd(ctx, ctx.getResources().getString(R.string.fb_native_id));
        nativeLargeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                nativeMainLay.setVisibility(View.GONE);
            }

            // The identity check drops callbacks from an ad that is no longer nativeLargeAd, for
            // example when loadNativeAd ran again before an earlier load finished.
            @Override
            public void onAdLoaded(Ad ad) {

                // Native ad is loaded and ready to be displayed
                if (nativeLargeAd == null || nativeLargeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                dumyLay.setVisibility(View.GONE);
                inflateNativeLargeAd(ctx,nativeLargeAd,nativeLay);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad for native ad
        nativeLargeAd.loadAd();
    }



    /**
     * Builds the ad view from R.layout.native_ad_layout, adds it to nativeLay, and fills its text
     * from the ad's metadata. It then registers the view so the SDK tracks clicks and impressions.
     */
    public static void inflateNativeLargeAd(Context ctx,NativeAd nativeAd,NativeAdLayout nativeLay) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflate the Ad view.

        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeLay, false);
        // Inflating with attachToRoot false gives the view nativeLay's layout params, and the
        // explicit addView attaches it exactly once.
        nativeLay.addView(adView);

        // Add the AdOptionsView
        LinearLayout adNativeChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(ctx, nativeAd, nativeLay);
        // Clearing the container first keeps a single AdOptionsView in it at index 0.
        adNativeChoicesContainer.removeAllViews();
        adNativeChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia =  adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =  adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody =  adView.findViewById(R.id.native_ad_body);

        TextView sponsoredLabel =  adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);



        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button are clickable. The media and icon views are
        // passed to registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * Banner height follows the R.bool.isTablet resource: 90 when it is true, otherwise 50. On
     * load the dummy placeholder is hidden and adContainer is shown. On error the whole
     * bannerAdLay is hidden.
     */
    public static void showFbBannerAd(final Context con, final LinearLayout adContainer, RelativeLayout dummyContainer, RelativeLayout bannerAdLay) {
        AdView adView;
        if (con.getResources().getBoolean(R.bool.isTablet)) {
            adView = new AdView(con, con.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_90);
        } else {
            adView = new AdView(con, con.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        }
        // The AdView joins adContainer before loading, so it only needs to become visible once
        // onAdLoaded fires.
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                bannerAdLay.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                dummyContainer.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    public static InterstitialAd interstitialAd;
    /**
     * Creates and starts loading a Facebook interstitial, stored in the static interstitialAd. If
     * the constructor throws, the field keeps its earlier value, which is returned; that is null
     * if none was ever made. If loadAd throws, the new unloaded ad is returned.
     */
    public static InterstitialAd forLoadInterstitial(final Context con) {
        try {
            interstitialAd = new InterstitialAd(con, con.getResources().getString(R.string.fb_interserial_id));
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return interstitialAd;
    }


    /**
     * getActiveNetworkInfo returns null when there is no active network, which yields false, as
     * does a network that exists but is not connected.
     */
    public static boolean isNetworkConnected(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }

    }


    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        // getLaunchIntentForPackage returns null for a package that is not installed or has no
        // launch activity, so such a package yields false and nothing is started.
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i == null) {
            return false;
        }
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        context.startActivity(i);
        return true;
    }


    /**
     * Baseline in MB that boosted_RAM subtracts. It starts at 0 and nothing in this class changes
     * it, so without other writers boosted_RAM reports all available memory.
     */
    public static long freemem = 0;

    public static double boosted_RAM(Context context) {

        double boostedmem;

        // Also overwrites the shared static manager used by boostmobile.
        manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);


        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memInfo);


        // availMem is in bytes. The long division by 1048576 truncates to whole MB before the
        // result widens to double. Example: 3221225472 bytes gives 3072 MB; with freemem at 2800
        // the result is 272.0.
        boostedmem = ((memInfo.availMem / (1048576L)) - freemem);


        return boostedmem;
    }

    public static void CheckBox_Track(int i) { //check_cb is list of all positions of selected checkbox.

        if (check_cb.contains(i)) {
            // indexOf followed by remove(int) removes by position. A direct remove(i) with an int
            // would treat the value as an index instead of an element.
            int index = check_cb.indexOf(i);
            check_cb.remove(index);
        } else {
            check_cb.add(i);
        }

    }

    public static ActivityManager manager;
    public static ArrayList<ActivityManager.RunningAppProcessInfo> runningprocess;
    public static boolean versionkitKAT;

    /**
     * Sets versionkitKAT to true only on API level 16 (JELLY_BEAN) and below, which routes
     * boostmobile to runningprocess. It must run before boostmobile, because the field defaults to
     * false.
     */
    public static void getVersion() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // newer versions use the process manager list
            versionkitKAT = false;
        } else {
            // older versions use the running app processes list
            versionkitKAT = true;
        }
    }

    /**
     * Takes a snapshot of getRunningAppProcesses into a fresh runningprocess list and replaces the
     * shared manager.
     */
    public static void kitkatRunningProcess(Context ctx) {
        //getting running processes list for older versions only
        manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        runningprocess = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        for (ActivityManager.RunningAppProcessInfo pid : manager.getRunningAppProcesses()) {
            runningprocess.add(pid);
        }
    }

    /**
     * Collects running apps through ProcessManager on the thread-pool executor and assigns
     * pmanager on the main thread. The call returns at once, so pmanager holds its old value, or
     * null, until onPostExecute runs.
     */
    public static void getProcess(Context context) {
        new AsyncTask<Void, Void, List<ProcessManager.Process>>() {
            long startTime;

            @Override
            protected List<ProcessManager.Process> doInBackground(Void... params) {
                startTime = System.currentTimeMillis();
                return ProcessManager.getRunningApps();
            }

            @Override
            protected void onPostExecute(List<ProcessManager.Process> result) {
                pmanager = result;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static ArrayList<String> applicationName;
    public static ArrayList<PackageInfo> packagess;
    public static ArrayList<Drawable> appIcons;

    /**
     * Requires packagess to be set. It adds exactly one entry per package, with null when the name
     * lookup fails, so appIcons stays index-aligned with packagess. The split keeps the text
     * before any colon: "a.b:remote" becomes "a.b".
     */
    public static void getAppIcons(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        appIcons = new ArrayList<Drawable>();
        for (int i = 0; i < packagess.size(); i++) {
            try {
                appIcons.add(pm.getApplicationIcon(packagess.get(i).packageName.split(":")[0]));
            } catch (PackageManager.NameNotFoundException e) {
                appIcons.add(null);
            }
        }
    }

    public static boolean isSystemPackage(PackageInfo packageInfo) {
        // Tests the FLAG_SYSTEM bit in the application flags. Any other set bits do not affect the
        // result.
        return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    /**
     * Keeps only non-system packages whose name differs from the R.string.ignore_url value. The
     * label and PackageInfo are added together so both lists share indices, and appIcons is then
     * built in the same order.
     */
    public static void getInstalledApps(Context context) {

        packagess = new ArrayList<PackageInfo>();
        applicationName = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);


        for (PackageInfo packageInfo : packages) {

            if (!isSystemPackage(packageInfo)) {
                if (!packageInfo.applicationInfo.packageName.equals(context.getResources().getString(R.string.ignore_url))) {
                    String n = packageInfo.applicationInfo.loadLabel(pm).toString();

                    applicationName.add(n);
                    packagess.add(packageInfo);
                }

            }

        }

        getAppIcons(context);

    }


    public static ArrayList<String> appMemoryUsage;

    //BOOST MOBILE
    public static void boostmobile(Context context) {
        // Which list is read depends on versionkitKAT: pmanager from getProcess when it is false,
        // runningprocess from kitkatRunningProcess when it is true. The chosen list must already
        // be filled.
        manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (!versionkitKAT) {

            //boosting all running apps
            for (int i = 0; i < pmanager.size(); i++) {

                // Process names may carry a ":suffix", and killBackgroundProcesses expects a
                // package name, so only the part before the colon is passed.
                manager.killBackgroundProcesses(pmanager.get(i).getPackageName().split(":")[0]);

            }
        } else {
            //for older versions boosting only
            for (int i = 0; i < runningprocess.size(); i++) {

                manager.killBackgroundProcesses(runningprocess.get(i).processName.split(":")[0]);

            }
        }
    }


    /**
     * Applies the colour to both the status bar and the navigation bar, only on Lollipop and
     * later. Any exception from the window calls is caught and printed.
     */
    public static void colorSelection(int transculantColor, Activity con) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = con.getWindow();

                // statusbar
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(transculantColor);

                // navigation bar
                window.setNavigationBarColor(transculantColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The native ad most recently created by loadNativeAd, used by the identity check in its
     * onAdLoaded callback.
     */
    private static NativeAd nativeLargeAd;
    public static ArrayList<String> games = new ArrayList<>();


}
