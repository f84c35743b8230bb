/*
 * Shows a page in a WebView wrapped in a PullToRefreshWebView whose pull gesture is turned off.
 * Links the user follows are not loaded in place: each is sent as an InterceptLink intent
 * restricted to this app's package. A loading label fades out and the web view fades in when the
 * first page finishes. getHeader builds a signed Authorization header, plus a mobile flag, for the
 * url field. loadVariables, enableHeaderMobile and interceptUrl are overridable hooks, and
 * loadVariables receives the host activity's intent during onCreate.
 */
package br.com.welrelia.fragment.link;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.actions.TitleAction;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fragment.NotificationBaseFragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.net.URI;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpGet;

public class ViewLinkFragmentDefault extends NotificationBaseFragment {

    protected WebView webView;

    protected PullToRefreshWebView mPullToRefreshWebView;

    protected String url;

    /**
     * This stays true until the first page finishes, so the fade animation plays only once per
     * fragment instance.
     */
    protected boolean first = true;

    protected String pageTitle = "";

    protected TextView txtLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadVariables(fragmentActivity.getIntent());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 and 0 removes the enter and exit animations of the pending activity transition
        // when the fragment pauses.
        fragmentActivity.overridePendingTransition(0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_link_fragment, container, false);

        txtLoading = (TextView) v.findViewById(R.id.txtLoading);

        mPullToRefreshWebView = (PullToRefreshWebView) v.findViewById(R.id.webView);
        mPullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);

        webView = mPullToRefreshWebView.getRefreshableView();

        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any exception from startActivity, such as no activity handling the action, is
                // printed, and the link is dropped.
                try {
                    /**
                     * Start Action Intercept Link
                     */
                    startActivity(new Intent("br.com.welrelia.InterceptLink")
                            .putExtra("br.com.welrelia.InterceptLink", url).setPackage(getContext().getPackageName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true for every URL means the WebView never navigates by itself after
                // the first load.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressBar();
                // If the host implements TitleAction, its title follows the loaded page's document
                // title.
                if (fragmentActivity instanceof TitleAction) {
                    ((TitleAction) fragmentActivity).setTitle(view.getTitle());
                }
                if (first) {
                    first = false;
                    Animation anim = AnimationUtils.loadAnimation(fragmentActivity, android.R.anim.fade_out);
                    txtLoading.startAnimation(anim);
                    anim = AnimationUtils.loadAnimation(fragmentActivity, android.R.anim.fade_in);
                    webView.startAnimation(anim);
                }
                txtLoading.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressBar();
            }

        };

        webView.setWebViewClient(client);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While history exists, both key down and key up are consumed, but only ACTION_UP
                // goes back, so one press moves back one page. With no history, false lets the
                // activity handle Back.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        webView.goBackOrForward(-1);
                    }
                    return true;
                }
                return false;
            }
        });

        WebSettings webSettings = webView.getSettings();

        // The default user agent can be empty; fall back to the system agent then
        if (webSettings.getUserAgentString() != null && !webSettings.getUserAgentString().equals("")) {
            webSettings.setUserAgentString(webSettings.getUserAgentString());
        } else {
            webSettings.setUserAgentString(System.getProperty("http.agent"));
        }
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        return v;
    }

    /**
     * This signs an HttpGet for url through ConsumerSDK, copies its Authorization header into the
     * map and adds the mobile flag. A bad or null url, or a signing failure, is caught and
     * printed, and the map holds only what was added before the failure, possibly nothing.
     */
    public HashMap<String, String> getHeader() {
        HashMap<String, String> headerAuth = new HashMap<>();
        ConsumerSDK c = new ConsumerSDK(fragmentActivity);
        URI uri;
        try {
            uri = new URI(url);
            HttpGet get = new HttpGet(uri);
            c.signRequisition(get);

            Header headera = get.getFirstHeader("Authorization");
            headerAuth.put(headera.getName(), headera.getValue());

            headerAuth = addWelreliaMobileHeader(headerAuth);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return headerAuth;
    }

    /**
     * A null map is replaced by a new one. When enableHeaderMobile is true, which this class
     * always returns, FLUIGMOBILE is set to the string "true".
     */
    private HashMap<String, String> addWelreliaMobileHeader(HashMap<String, String> headerAuth) {
        if (headerAuth == null) {
            headerAuth = new HashMap<>();
        }

        if (enableHeaderMobile()) {
            headerAuth.put("FLUIGMOBILE", Boolean.TRUE.toString());
        }

        return headerAuth;
    }

    /**
     * Package-private hook; overriding it to return false leaves out the FLUIGMOBILE header.
     */
    boolean enableHeaderMobile() {
        return true;
    }

    void loadVariables(Intent intent) {

    }

    /**
     * This class always returns false here, and nothing in it calls this method.
     */
    public boolean interceptUrl() {
        return false;
    }
}
