/*
 * Loads the intent's "link" URL into the inherited WebView once the activity is created, passing
 * the headers returned by getHeader().
 */
package br.com.welrelia.fragment.link;

import android.content.Intent;
import android.os.Bundle;

public class ViewLinkFragmentSimple extends ViewLinkFragmentDefault {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView.loadUrl(url, this.getHeader());
    }

    @Override
    void loadVariables(Intent intent) {
        Bundle bundle = intent.getExtras();
        final String url = bundle.getString("link");
        this.url = url;
    }

}
