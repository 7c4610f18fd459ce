/*
 * Settings screen that applies Application's regular face to its two labels and routes both
 * clickable rows through one onClick by view id. The privacy row pushes PrivacyWebView with a
 * left-slide and keeps this screen. Both the back control and the back key start MainActivity with
 * a right-slide and then finish this screen.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Settings screen: the privacy row opens the privacy page; the back control and back key return
 * to MainActivity.
 */
public class SettingActivity extends Activity implements View.OnClickListener {
    Context context;
    RelativeLayout backLay, privacyLay;
    TextView titleText, privacyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        backLay = (RelativeLayout) findViewById(R.id.backlay);
        privacyLay = (RelativeLayout) findViewById(R.id.privacyLay);
        titleText = (TextView) findViewById(R.id.titleText);
        privacyText = (TextView) findViewById(R.id.privacyText);

        titleText.setTypeface(Application.RobotoRegular);
        privacyText.setTypeface(Application.RobotoRegular);

        backLay.setOnClickListener(this);
        privacyLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both listeners share this switch, so a new clickable view needs its own case; ids
        // without a case are ignored.
        switch (v.getId()) {
            case R.id.backlay:
                back();
                break;
            case R.id.privacyLay:
                startActivity(new Intent(context, PrivacyWebView.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    public void back() {
        // Starts MainActivity explicitly rather than only finishing, so leaving lands on the main
        // screen whatever opened this one.
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
