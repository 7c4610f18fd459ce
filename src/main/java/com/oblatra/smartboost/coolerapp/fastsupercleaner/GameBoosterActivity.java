/*
 * Shows the saved game list as a grid where a tap boosts the device and launches a game, and a
 * long press starts a multi-select mode whose items the floating button then deletes. The list
 * lives in the shared Utils.games, loaded from and written back to TinyDB under "Games". The tap,
 * long-press and delete paths all update the selection, kept in check_count and checked. With
 * nothing selected, the floating button opens ListApps for a result, and the returned "games" list
 * replaces the grid's adapter. A banner ad is shown only when a network is available.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Database.TinyDB;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class GameBoosterActivity extends Activity implements View.OnClickListener {
    RelativeLayout bannerAdLay,dummyBannerContainer;
    LinearLayout adContainer;
    Context context;
    Activity activity;
    int onStartCount=0;
    FloatingActionButton fab;
    private RelativeLayout backLay;
    TextView titleText,gameInsText;
    GridView grid;
    CustomGrid adapter;
    TinyDB tinyDB;
    /**
     * Names of the ticked games, taken from Utils.games by grid position; removegridviewItems
     * deletes these names from the list.
     */
    ArrayList<String> checked;
    /**
     * Count of ticked cells, kept in step with checked; a value above zero means selection mode,
     * which changes what a tap and the floating button do.
     */
    private int check_count=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getResources().getString(R.string.start_app_id), true);

        setContentView(R.layout.activity_game);
        context = this;
        activity = (Activity) context;
        bannerAdLay = (RelativeLayout)findViewById(R.id.bannerAdLay);
        dummyBannerContainer = (RelativeLayout)findViewById(R.id.dummy_banner_container);
        adContainer = (LinearLayout)findViewById(R.id.banner_container);
        // Offline, the banner area is set to GONE so it takes no space in the layout.
        if(Utils.isNetworkConnected(context))
        {
            bannerAdLay.setVisibility(View.VISIBLE);
            Utils.showFbBannerAd(context ,adContainer,dummyBannerContainer,bannerAdLay);
            Utils.adLoadListner(this);
        }else {
            bannerAdLay.setVisibility(View.GONE);
        }
        Utils.colorSelection(getResources().getColor(R.color.purple_dark),activity);

        backLay = (RelativeLayout)findViewById(R.id.backlay);
        titleText = (TextView)findViewById(R.id.titleText);
        gameInsText = (TextView)findViewById(R.id.gameInsText);

        titleText.setTypeface(Application.RobotoRegular);
        gameInsText.setTypeface(Application.RobotoRegular);

        backLay.setOnClickListener(this);

        Utils.getVersion();
        // The Utils.versionkitKAT flag picks which of the two Utils process routines runs.
        if(Utils.versionkitKAT==false)
        {
            Utils.getProcess(this);
        }
        else {
            Utils.kitkatRunningProcess(this);
        }
        grid = (GridView)findViewById(R.id.grid);
        tinyDB = new TinyDB(this);
        checked = new ArrayList<>();
        Utils.games = tinyDB.getListString("Games");

        // An empty saved list leaves the grid with no adapter, so there is nothing to tap until
        // games are added.
        if(Utils.games.size()>0) {


            try {
                adapter = new CustomGrid(GameBoosterActivity.this,Utils.games);
                grid.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // view is the tapped cell; getChildAt(i) would count only the visible cells.
                    CheckBox cb = (CheckBox)view.findViewById(R.id.check);
                    // Tapping a ticked cell unticks it. With 2 selected the title becomes "1 Item
                    // Selected"; unticking the last one restores the app name and the add icon,
                    // which ends selection mode.
                    if (cb.isChecked()){
                        cb.setVisibility(View.INVISIBLE);
                        cb.setChecked(false);
                        check_count--;
                        checked.remove(Utils.games.get(i));
                        if (check_count>=1){
                            titleText.setText(Integer.toString(check_count)+" Item Selected");
                        }else {
                            titleText.setText(getString(R.string.app_name));
                            fab.setImageResource(android.R.drawable.ic_input_add);
                        }
                    }else {
                        // While any item is ticked, a tap adds to the selection instead of
                        // launching the game.
                        if(check_count > 0){
                            checkGridViewItem(cb,i);
                        }else {
                            try {

                                // With nothing selected, boost first and then open LaunchActivity.
                                // The shown name goes both into the static LaunchActivity.appName
                                // and the "app" extra, and the stored list entry goes into "item".
                                Utils.boostmobile(GameBoosterActivity.this);
                                TextView appname = (TextView)view.findViewById(R.id.textview);
                                Intent intent = new Intent(GameBoosterActivity.this, LaunchActivity.class);
                                LaunchActivity.appName = ""+appname.getText();
                                intent.putExtra("app",appname.getText());
                                intent.putExtra("item",Utils.games.get(i));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // A long press on an unticked cell ticks it and so enters selection mode; on a ticked cell
        // it does nothing.
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int position, long arg3) {
                try {
                    CheckBox cb = (CheckBox)arg1.findViewById(R.id.check);
                    if (cb.isChecked()==false){
                        checkGridViewItem(cb,position);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Returning true marks the long press as handled, so the same gesture does not
                // also reach the tap listener.
                return true;
            }
        });
        // fab is assigned after the grid listeners are set; they only read it on later taps, after
        // onCreate has returned.
        fab = (FloatingActionButton)findViewById(R.id.fab);
        Utils.getInstalledApps(this);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The button's job follows the selection: pick more games when none is ticked,
                    // delete the ticked ones otherwise.
                    if(check_count == 0){
                        Intent i = new Intent(GameBoosterActivity.this,ListApps.class);
                        startActivityForResult(i,1);
                    }else {
                        removegridviewItems();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Deletes every ticked name from Utils.games, saves the list, rebuilds the grid from it and
     * resets the title, icon and count so the screen leaves selection mode.
     */
    public void removegridviewItems(){
        try {
            for(int i=0;i<checked.size();i++){
                Utils.games.remove(checked.get(i));
            }
            checked.clear();
            // Saved only after all removals, so storage matches the grid rebuilt on the next line.
            tinyDB.putListString("Games", Utils.games);
            adapter = new CustomGrid(GameBoosterActivity.this, Utils.games);
            grid.setAdapter(adapter);
            titleText.setText(getString(R.string.app_name));
            fab.setImageResource(R.drawable.add);
            check_count=0;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backlay:back();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Neither request code nor result code is checked. Any returned Intent's "games" list
        // becomes the grid contents, while Utils.check_cb is cleared even when data is null.
        try {
            if(data != null){
                adapter = new CustomGrid(GameBoosterActivity.this,data.getStringArrayListExtra("games"));
                grid.setAdapter(adapter);
            }
            Utils.check_cb.clear();
        }catch (Exception e){
            e.printStackTrace();

        }
    }
    public void back(){
        try {

            Intent intent=new Intent(getApplicationContext(),MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task instead
            // of stacking a second one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Ticks only an unticked cell, so a repeated call cannot count one item twice. For example, a
     * count of 0 becomes 1, the title reads "1 Item Selected" and the button shows the close icon.
     */
    public void checkGridViewItem(CheckBox cb,int position){
        try {
            if(cb.isChecked() == false){
                fab.setImageResource(R.drawable.close);
                cb.setVisibility(View.VISIBLE);
                cb.setChecked(true);
                check_count++;

                checked.add(Utils.games.get(position));

                titleText.setText(Integer.toString(check_count)+" Item Selected");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // The default handling finishes this activity, and back() then also opens MainActivity
        // with its slide.
        super.onBackPressed();
        back();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requests an AdColony interstitial on each resume when none is cached or the cached one
        // has expired, so a later screen has one ready.
        if (Utils.adInter==null || Utils.adInter.isExpired()) {
            try{AdColony.requestInterstitial( Utils.ZONE_ID, Utils.listener, Utils.adOptions );}catch (Exception e){e.printStackTrace();}

        }
    }
}
