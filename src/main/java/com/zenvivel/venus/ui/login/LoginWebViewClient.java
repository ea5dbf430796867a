/*
 * Watches the third-party login web page. When a page titled login finishes loading, it reads the
 * result from the page through JavaScript.
 */
package com.zenvivel.venus.ui.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginWebViewClient extends WebViewClient {

    final ThirdLoginActivity activity;
    
    LoginWebViewClient(ThirdLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Progress state 5 is set for every finished page, whatever its title.
        activity.setProgressState(5, null);
        String title = view.getTitle();
        // The script does nothing if the page has no resultData element. Otherwise it passes that
        // element's inner HTML to window.VenusApp.setResult.
        if (title != null && title.equals("login")) {
            activity.webView.loadUrl("javascript:var element = document.getElementById('resultData'); if (element != null) window.VenusApp.setResult(element.innerHTML);");
        }
    }
    
}
