/*
 * Follows start-up from the launcher entry through the splash screen to home, then covers the
 * privacy row's network check, the settings screen's privacy row and back key, the privacy page's
 * URL and progress bar, and the pass-through screen. That last screen maps an extra code to the
 * screen it starts. Each test starts a screen with start and moves on with follow, so every step
 * checks the intent the step before it queued.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.follow;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.idle;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.nextStarted;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Start-up, the privacy page, settings and the ad pass-through screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.resetUtils();
    }

    /** The README's start command: the launcher entry, the splash screen, its start button. */
    @Test
    public void launcherOpensSplashAndStartLeadsToMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest, so the test runs whatever activity is the launcher entry;
        // asSubclass below throws ClassCastException unless it is SplashActivity or a subclass.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        Class<? extends SplashActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(SplashActivity.class);

        SplashActivity splash = start(launcher, launch);
        assertEquals(View.GONE, splash.findViewById(R.id.bannerAdLay).getVisibility());
        // The bottom row holding the start button is checked only after two seconds of main-looper
        // time.
        idle(2000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splashBottomLay).getVisibility());

        splash.findViewById(R.id.startButton).performClick();
        idle(0);
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyRowOpensPageOnWifiOnly() {
        SplashActivity splash = start(SplashActivity.class, null);
        splash.findViewById(R.id.policyLay).performClick();
        // With no active network set, the click starts nothing and only shows a toast.
        assertNull(nextStarted(splash));
        assertNotNull(ShadowToast.getLatestToast());

        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected, available Wi-Fi network, after which the same click must start the privacy
        // page.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        splash.findViewById(R.id.policyLay).performClick();
        follow(splash, PrivacyWebView.class);
    }

    @Test
    public void settingsCardOpensSettingsWhoseRowOpensPrivacyAndBackReturnsHome() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.settingLay).performClick();
        idle(0);
        // follow fails unless the card click queued an intent for SettingActivity.
        SettingActivity settings = follow(main, SettingActivity.class);

        settings.findViewById(R.id.privacyLay).performClick();
        follow(settings, PrivacyWebView.class);
        // Back on settings must start home rather than only close the screen.
        settings.onBackPressed();
        follow(settings, MainActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void privacyPageLoadsPolicyAndHidesProgressWhenDone() {
        PrivacyWebView page = start(PrivacyWebView.class, null);
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(page.getString(R.string.privacy_url), shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.webProg).getVisibility());
        // Calls the page's own WebViewClient with the loaded URL to act out a finished load; the
        // bar must then be INVISIBLE, not GONE.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.webProg).getVisibility());
    }

    @Test
    public void passThroughSendsEachCodeToItsScreenWhenNoAdIsLoaded() {
        Class<?>[] screens = {CleanerActivity.class, OptimizeActivity.class, GameBoosterActivity.class,
                SettingActivity.class, LaunchActivity.class, OptimizeActivity.class, MainActivity.class,
                ListApps.class, CoolerActivity.class};
        // The code is the index into screens, e.g. code 4 starts LaunchActivity, and codes 1 and 5
        // both start OptimizeActivity; each pass-through screen must also finish.
        for (int code = 0; code < screens.length; code++) {
            Intent intent = new Intent().putExtra(Utils.SaveStateOfReturnActivity, code);
            InterstitialAdsActivity pass = start(InterstitialAdsActivity.class, intent);
            assertEquals(screens[code].getName(), nextStarted(pass).getComponent().getClassName());
            assertTrue(pass.isFinishing());
        }
        // 9 is one past the last mapped code, so nothing may be started.
        InterstitialAdsActivity unknown = start(InterstitialAdsActivity.class,
                new Intent().putExtra(Utils.SaveStateOfReturnActivity, 9));
        assertNull(nextStarted(unknown));
    }
}
