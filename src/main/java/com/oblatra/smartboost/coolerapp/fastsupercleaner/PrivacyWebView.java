/*
 * Loads the privacy policy URL from resources in a JavaScript-enabled WebView and hides the
 * progress bar once a page finishes loading.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class PrivacyWebView extends Activity {

    private ProgressBar webProg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web_view);

        WebView htmlWebView = (WebView) findViewById(R.id.webView);
        webProg = (ProgressBar) findViewById(R.id.webProg);
        //client
        htmlWebView.setWebViewClient(new CustomWebViewClient());

        //enable javascript
        htmlWebView.getSettings().setJavaScriptEnabled(true);
        htmlWebView
                .loadUrl(this.getResources().getString(R.string.privacy_url));
    }

    private class CustomWebViewClient extends WebViewClient {

        /*Keep all pages inside the WebView*/

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every followed link in this same WebView; returning true tells the WebView the
            // navigation was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


            // INVISIBLE hides the spinner but keeps its layout space, and it is not shown again
            // for later pages.
            webProg.setVisibility(View.INVISIBLE);


        }
    }
}
