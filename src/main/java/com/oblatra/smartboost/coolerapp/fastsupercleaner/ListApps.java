/*
 * Lets the user tick entries in a list and adds their package names to a stored "Games" list,
 * which is returned to the caller. A tap on a row flips its checkbox and reports the row position
 * to Utils.CheckBox_Track. The floating button maps each position in Utils.check_cb to a package
 * in Utils.packagess and adds any new names to Utils.games. It then saves that list with TinyDB,
 * sets it as the result and finishes. These lists are static fields of Utils, so other screens
 * share the same state.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Database.TinyDB;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ListApps extends Activity{
    private RecyclerView rw;
    private RecyclerView.Adapter rwadapter;
    private LinearLayoutManager rwmanager;
    private TinyDB tinyDB;
    Activity activity;
    TextView appTitle,appsDes;
    private CheckBox checkBox;
    private FloatingActionButton fab;
    Context context;
    RelativeLayout bannerAdLay,dummyBannerContainer;
    LinearLayout adContainer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getResources().getString(R.string.start_app_id), true);
        setContentView( R.layout.activity_list_apps);
        context = this;
        activity = (Activity)context;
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
        Utils.colorSelection(getResources().getColor(R.color.purple_dark),activity);
        rw = (RecyclerView) findViewById( R.id.recyclerview );
        fab=(FloatingActionButton)findViewById(R.id.fablist);
        // The list's size does not change with its content, so the RecyclerView can skip relayout
        // when items change.
        rw.setHasFixedSize( true );
        appTitle = (TextView)findViewById(R.id.textView8);
        appsDes = (TextView)findViewById(R.id.appsDes);
        appTitle.setTypeface(Application.RobotoRegular);
        appsDes.setTypeface(Application.RobotoRegular);
        tinyDB=new TinyDB( this );
        rwmanager = new LinearLayoutManager( this );
        rw.setLayoutManager( rwmanager );
        rw.setItemAnimator( new DefaultItemAnimator() );
        rwadapter = new MyAdapter(this);
        rw.setAdapter( rwadapter );
        // Uses the application context rather than the activity for the touch helper.
        rw.addOnItemTouchListener(new RecyclerItemClickListner(getApplicationContext(), rw, new RecyclerItemClickListner.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both branches report the same position, so the view only flips the box and any
                // tracking of the checked state is left to CheckBox_Track.
                checkBox=(CheckBox)view.findViewById( R.id.checkbox );
                if(checkBox.isChecked()){
                    checkBox.setChecked(false);
                    Utils.CheckBox_Track(position);
                }
                else{
                    checkBox.setChecked(true);
                    Utils.CheckBox_Track(position);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        fab.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for(int i=0;i< Utils.check_cb.size();i++){
                    // Each entry of check_cb is an Integer row position. The contains check skips
                    // names already present, so with check_cb [0, 2] and the name at 0 already
                    // stored, only the name at 2 is added.
                    if(!Utils.games.contains(Utils.packagess.get(Utils.check_cb.get(i).intValue()).packageName)){
                        Utils.games.add(Utils.packagess.get(Utils.check_cb.get(i).intValue()).packageName);
                    }
                }
                // Writes the whole list under "Games", replacing what was stored before.
                tinyDB.putListString( "Games", Utils.games);
                Intent intent=new Intent();
                intent.putExtra("games",Utils.games);
                setResult( RESULT_OK,intent);
                finish();

            }
        } );
    }
    /**
     * Opens GameBoosterActivity with a slide-right transition and closes this screen, rather than
     * simply returning to whatever was below it.
     */
    public void back() {
        startActivity( new Intent( this, GameBoosterActivity.class ) );
        overridePendingTransition( R.anim.push_right_in, R.anim.push_right_out );
        finish();
    }

    /**
     * Takes a View so it fits the signature of a layout click handler, and only passes through to
     * back.
     */
    public void Back(View v) {
        back();
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller gets the default canceled result while a
        // new GameBoosterActivity is started.
        back();
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same rule as the launch screen: request an ad only when none is held or it has expired,
        // and print any failure.
        if (Utils.adInter == null || Utils.adInter.isExpired()) {
            try {
                AdColony.requestInterstitial(Utils.ZONE_ID,Utils.listener,Utils.adOptions);
            }catch(Exception E){
                E.printStackTrace();
            }
        }
    }
}
