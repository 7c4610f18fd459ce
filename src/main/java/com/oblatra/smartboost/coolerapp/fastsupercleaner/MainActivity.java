/*
 * Builds the home screen of a booster app. On creation it shows a banner when online, loads
 * running processes and installed apps into static lists in Utils, fills a horizontal list from
 * them, and plays a timed sequence of spinner, grow, pulse and fade animations. A boost or cool
 * done less than two minutes ago, judged from the "boostTime" and "coolTime" longs in default
 * preferences, changes what is shown and whether the boost and cooler buttons open their screens.
 * Tile clicks open other activities and finish this one. Back opens an exit dialog, and each
 * resume requests an interstitial when Utils.adInter is null or expired.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Database.TinyDB;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.concurrent.TimeUnit;

/**
 * The activity is the click listener for all six tiles registered in onCreate; onClick tells them
 * apart by view id.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	Context context;
	RelativeLayout boosted_cardsLay, listViewLay, gameLay, settingLay,
			middleBoostLay, coolerLay, giftLay, notnowBtn, moreAppbtn,
			ratelay, bannerAdLay,dummyBannerContainer;
	LinearLayout headingLay,adContainer;
	ImageView boostNow, rippleImg, boostImg, loadingImg,waterImage, giftRippleImg,rateStarImage;
	TextView title, calculateText, slowAppsText, boostedText, noOfApps, bodytxt,
			tit, moreapps, minimize, exit,boostNowText;
	Animation fadeInAnim, growAnim, pulseAnim,fadeOutAnim, leftInAnim,rotateAnim,pulseAnim1;
	AnimationDrawable loadAnimation;
	private int checkBack;
	static boolean isBoosted = false;
	TinyDB tinyDB;
	/**
	 * Drives every delayed step of onCreate; both handlers are created with the activity instance,
	 * so their runnables run on the main thread.
	 */
	Handler handler = new Handler();
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * Used only by exitDialog to start the star animation after the dialog is shown.
	 */
	private Handler mHandler=new Handler();




	/**
	 * Built with this activity at construction and used by the settings tile when
	 * Utils.checkAdLoaded is not 1.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, getResources().getString(R.string.start_app_id), true);

		setContentView(R.layout.activity_main);
		context = this;
		bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
		dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
		adContainer = (LinearLayout) findViewById(R.id.banner_container);
		// The banner layout is shown only with a network connection; otherwise it is GONE, so it
		// takes no space on screen.
		if (Utils.isNetworkConnected(context)) {
			bannerAdLay.setVisibility(View.VISIBLE);
			Utils.showFbBannerAd(context, adContainer, dummyBannerContainer, bannerAdLay);
			Utils.adLoadListner(this);
		}else {
			bannerAdLay.setVisibility(View.GONE);
		}
		pref= PreferenceManager.getDefaultSharedPreferences(context);
		editor=pref.edit();
		listViewLay = (RelativeLayout) findViewById(R.id.listViewLay);
		boosted_cardsLay = (RelativeLayout) findViewById(R.id.boosted_cardsLay);
		middleBoostLay = (RelativeLayout) findViewById(R.id.middleBoostLay);
		calculateText = (TextView) findViewById(R.id.calculateText);
		headingLay = (LinearLayout) findViewById(R.id.headingLay);
		giftLay = (RelativeLayout) findViewById(R.id.giftLay);
		gameLay = (RelativeLayout) findViewById(R.id.gameLay);
		coolerLay = (RelativeLayout) findViewById(R.id.coolerLay);

		settingLay = (RelativeLayout) findViewById(R.id.settingLay);

		rippleImg = (ImageView) findViewById(R.id.rippleImg);
		boostNow = (ImageView) findViewById(R.id.boostNow);
		boostImg = (ImageView) findViewById(R.id.boostImg);
		giftRippleImg= (ImageView) findViewById(R.id.giftRippleImg);
		waterImage = (ImageView) findViewById(R.id.waterImage);
		loadingImg= (ImageView) findViewById(R.id.loadingImg);

		noOfApps = (TextView) findViewById(R.id.noOfApps);
		title = (TextView) findViewById(R.id.textView);
		boostedText = (TextView) findViewById(R.id.boostedText);
		slowAppsText = (TextView) findViewById(R.id.slowAppsText);
        boostNowText= (TextView) findViewById(R.id.boostNowText);

		boostNowText.setTypeface(Application.RobotoRegular);
		title.setTypeface(Application.RobotoRegular);
		boostedText.setTypeface(Application.RobotoRegular);
		calculateText.setTypeface(Application.RobotoRegular);
		noOfApps.setTypeface(Application.RobotoBold);
		slowAppsText.setTypeface(Application.RobotoRegular);

        long currentTime = System.currentTimeMillis();
        // The default of 0 means a boost that was never stored always counts as old enough, so the
        // list is shown.
        long previousTime = pref.getLong("boostTime", 0);
        long timeDiffer = TimeUnit.MINUTES.toMillis(2);
        long timeCurrent = currentTime - timeDiffer;
        // For example, with boostTime = 1,000,000 ms and now = 1,090,000 ms, 1,090,000 - 120,000 =
        // 970,000 < 1,000,000, so the boosted cards are shown. At now = 1,120,000 the values are
        // equal and the app list returns.
        if (timeCurrent >= previousTime) {
            listViewLay.setVisibility(View.VISIBLE);
            boosted_cardsLay.setVisibility(View.GONE);
        } else {

            listViewLay.setVisibility(View.GONE);
            // The boosted cards slide in from the left 500 ms after creation instead of appearing
            // at once.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    leftInAnim = AnimationUtils.loadAnimation(context,
                            R.anim.push_left_in);
                    boosted_cardsLay.startAnimation(leftInAnim);
                    boosted_cardsLay.setVisibility(View.VISIBLE);


                }
            }, 500);
        }

				// Utils.versionkitKAT is read right after Utils.getVersion() runs, and chooses
				// whether running processes are gathered by Utils.getProcess or
				// Utils.kitkatRunningProcess.
				Utils.getVersion();
				if (!Utils.versionkitKAT) {
					Utils.getProcess(this);
				} else {
					Utils.kitkatRunningProcess(this);
				}

				tinyDB = new TinyDB(MainActivity.this);
				// The saved "Games" list is put into Utils.games before Utils.getInstalledApps
				// runs.
				Utils.games = tinyDB.getListString("Games");

				Utils.getInstalledApps(this);

				// The count is padded to two digits, so 7 apps show as "07", 0 as "00", and 12 as
				// "12".
				if (Utils.applicationName.size() < 10) {
					noOfApps.setText("0" + Utils.applicationName.size());
				} else {
					noOfApps.setText("" + Utils.applicationName.size());
				}
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
		RecyclerView myList = (RecyclerView) findViewById(R.id.recyclerview);
		myList.setLayoutManager(layoutManager);
		// MyMainAdapter reads Utils.applicationName and Utils.appIcons by the same position, so
		// both lists must be filled and of equal length before the list lays out.
		rwadapter=new MyMainAdapter(this);
		myList.setAdapter(rwadapter);


		// fade in heading after delay
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				calculateText.setVisibility(View.GONE);
				fadeInAnim = AnimationUtils.loadAnimation(context,
						R.anim.fade_in);
				headingLay.setVisibility(View.VISIBLE);
				headingLay.startAnimation(fadeInAnim);

			}
		}, 2000);
		growAnim = AnimationUtils.loadAnimation(context,
				R.anim.grow_from_middle);
		pulseAnim = AnimationUtils.loadAnimation(context, R.anim.pulse);
		// Timeline: the spinner appears at 200 ms, is replaced by the growing boost button at 1000
		// ms, and the heading replaces the "calculating" text at 2000 ms.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				rotateAnim = AnimationUtils.loadAnimation(context,
						R.anim.slow_rotate);
				loadingImg.startAnimation(rotateAnim);
                loadingImg.setVisibility(View.VISIBLE);
			}
		}, 200);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The spinner's endless rotation must be cleared here, or it would keep
						// running while hidden.
						loadingImg.clearAnimation();
						loadingImg.setVisibility(View.GONE);

						middleBoostLay.startAnimation(growAnim);
						middleBoostLay.setVisibility(View.VISIBLE);
					}
				});
			}
		}, 1000);
		// repeat pulse animation logic
		growAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
                // The two-minute check is run again when the grow animation ends, roughly one
                // second after creation plus the animation's length. The pulse ripple or the gift
                // button is then chosen from the stored "boostTime".
                long currentTime = System.currentTimeMillis();
                long previousTime = pref.getLong("boostTime", 0);
                long timeDiffer = TimeUnit.MINUTES.toMillis(2);
                long timeCurrent = currentTime - timeDiffer;
                if (timeCurrent >= previousTime) {
                    pulseAnim = AnimationUtils.loadAnimation(context, R.anim.pulse);
                    rippleImg.startAnimation(pulseAnim);
                    rippleImg.setVisibility(View.VISIBLE);
                    giftRippleImg.clearAnimation();
                    giftLay.setVisibility(View.GONE);
                } else {
                    rippleImg.clearAnimation();
                    rippleImg.setVisibility(View.INVISIBLE);
                    giftLay.setVisibility(View.VISIBLE);
					// The background of giftImage must be an AnimationDrawable, or this cast
					// throws.
					ImageView mImageViewFilling = (ImageView) findViewById(R.id.giftImage);
					AnimationDrawable mAnimFilling = (AnimationDrawable) mImageViewFilling.getBackground();
					mAnimFilling.start();
                    pulseAnim1 = AnimationUtils.loadAnimation(context, R.anim.pulse);
                    giftRippleImg.startAnimation(pulseAnim1);
                    giftRippleImg.setVisibility(View.VISIBLE);
                }
				rippleImg.startAnimation(pulseAnim);
				rippleImg.setVisibility(View.VISIBLE);
			}
		});

		giftLay.setOnClickListener(this);
		settingLay.setOnClickListener(this);
		gameLay.setOnClickListener(this);
		coolerLay.setOnClickListener(this);
		boostNow.setOnClickListener(this);
		middleBoostLay.setOnClickListener(this);


		// Utils.coolingStart is set by the cooler tile. When it is true, a water overlay fades in
		// from 300 ms and is hidden at 3000 ms.
		if (Utils.coolingStart) {

			try {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						fadeInAnim = AnimationUtils.loadAnimation(context,
								R.anim.fade_in);
						// A 3000 ms duration replaces whatever the fade_in resource defines, so
						// the fade-in lasts until the fade-out starts.
						fadeInAnim.setDuration(3000);
						waterImage.setVisibility(View.VISIBLE);
						waterImage.setAnimation(fadeInAnim);
					}
				}, 300);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// The flag is cleared here, so the water effect plays only once per time
						// the flag is set.
						Utils.coolingStart = false;
						fadeOutAnim = AnimationUtils.loadAnimation(context,
								R.anim.fade_out);
						fadeOutAnim.setDuration(3000);
						// The view becomes GONE first, and then the fade-out animation is attached
						// to it.
						waterImage.setVisibility(View.GONE);
						waterImage.setAnimation(fadeOutAnim);

					}
				}, 3000);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.boostNow:
			long currentTime1 = System.currentTimeMillis();
			long previousTime1 = pref.getLong("boostTime", 0);
			long timeDiffer1 = TimeUnit.MINUTES.toMillis(2);
			// The same two-minute rule as onCreate: if boostTime is less than 120,000 ms old, the
			// toast is shown and this screen stays open.
			if (currentTime1 - timeDiffer1 >= previousTime1) {
				Intent switchActivityIntent = new Intent(context, BoostActivity.class);
				startActivity(switchActivityIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}else{
				Toast.makeText(context, R.string.alreadyBoosted, Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.coolerLay:
			long currentTime = System.currentTimeMillis();
			long previousTime = pref.getLong("coolTime", 0);
			long timeDiffer = TimeUnit.MINUTES.toMillis(2);
			// The cooler uses its own "coolTime" key, so boosting and cooling are limited
			// separately.
			if (currentTime - timeDiffer >= previousTime) {
				Utils.coolingStart = true;
				Intent switchActivityIntent = new Intent(context, CoolerActivity.class);
				startActivity(switchActivityIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			} else{
				// The flag is set even when the cooler is refused, so the water overlay plays the
				// next time onCreate runs.
				Utils.coolingStart = true;
				Toast.makeText(context, R.string.alreadyCooled, Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.gameLay:

			Intent switchActivityIntent = new Intent(context, GameBoosterActivity.class);
			startActivity(switchActivityIntent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			finish();
			break;
		case R.id.giftLay:

			try {

				switchActivityIntent = new Intent(context, GiftActivity.class);
				startActivity(switchActivityIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.settingLay:
			try {
				// With Utils.checkAdLoaded equal to 1, Utils.adInter is shown and the settings
				// screen opens at once. Otherwise the other ad is shown, and navigation waits for
				// it to be hidden or to fail to display. If show throws, the exception is only
				// logged and no navigation happens.
				if (Utils.checkAdLoaded == 1) {
					Utils.adInter.show();
					switchActivity();
				} else {

					startAppAd.showAd(new AdDisplayListener() {
						@Override
						public void adHidden( Ad ad ) {
							switchActivity();
						}
						@Override
						public void adDisplayed( Ad ad ) {

						}
						@Override
						public void adClicked( Ad ad ) {

						}
						@Override
						public void adNotDisplayed( Ad ad ) {
							switchActivity();
						}});
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Opens SettingActivity with the same slide transition as the tiles, then finishes this
	 * activity so it is removed from the back stack.
	 */
	public void switchActivity(){
		Intent	switchActivityIntent = new Intent(this, SettingActivity.class);
		startActivity(switchActivityIntent);
		overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
		finish();
	}

	/**
	 * Builds and shows the exit dialog. Its views are inflated again on every call, and the dialog
	 * view fields are reassigned each time.
	 */
	public void exitDialog() {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = LayoutInflater.from(context);
		@SuppressLint("InflateParams") View promptsView = li.inflate(
				R.layout.exit_dialog, null);
		notnowBtn = (RelativeLayout) promptsView.findViewById(R.id.notnowlay);
		rateStarImage = (ImageView) promptsView
				.findViewById(R.id.rateStarImage);
		ratelay = (RelativeLayout) promptsView.findViewById(R.id.ratelay);
		moreAppbtn = (RelativeLayout) promptsView.findViewById(R.id.freeapplay);
		tit = (TextView) promptsView.findViewById(R.id.textView3);
		bodytxt = (TextView) promptsView.findViewById(R.id.textView4);
		moreapps = (TextView) promptsView.findViewById(R.id.textView5);
		minimize = (TextView) promptsView.findViewById(R.id.textView7);
		exit = (TextView) promptsView.findViewById(R.id.textView6);

		// The star image's background must be an AnimationDrawable. Its start is posted 100 ms
		// later, so it runs after dialog.show() below has returned.
		loadAnimation = (AnimationDrawable) rateStarImage.getBackground();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadAnimation.start();
			}
		}, 100);

		tit.setTypeface(Application.RobotoBold);
		bodytxt.setTypeface(Application.RobotoRegular);
		moreapps.setTypeface(Application.RobotoBold);
		minimize.setTypeface(Application.RobotoBold);
		exit.setTypeface(Application.RobotoBold);
		ratelay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Opens the app_url string with ACTION_VIEW and closes the dialog. The activity is
                // not finished.
                Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_url)));
				startActivity(rateUs);
				dialog.cancel();
			}
		});
		notnowBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The only path in this file that closes the home screen on back: it finishes the
				// activity, then cancels the dialog.
				MainActivity.this.finish();
				dialog.cancel();
			}
		});
		// Opens the more_apps link but leaves the dialog open.
		moreAppbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_apps)));
                startActivity(moreApps);
			}
		});
		dialog.setContentView(promptsView);
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		try {
			if (!isFinishing()) {
				exitDialog();
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Request an interstitial ad when none is loaded or it has expired
		if (Utils.adInter == null || Utils.adInter.isExpired()){
			// Any failure from the request is logged, and the screen stays usable without an
			// interstitial.
			try {
				AdColony.requestInterstitial(Utils.ZONE_ID, Utils.listener, Utils.adOptions);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Holds the adapter set on the horizontal RecyclerView in onCreate.
	 */
	private MyMainAdapter rwadapter;
}
