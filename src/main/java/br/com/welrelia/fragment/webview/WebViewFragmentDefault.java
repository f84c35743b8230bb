package br.com.welrelia.fragment.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import br.com.welrelia.R;
import br.com.welrelia.fragment.BaseFragment;
import br.com.welrelia.utils.Utils;

/**
 * Classe responsável por transformar URL em WebView da aplicação.
 */
public class WebViewFragmentDefault extends BaseFragment {

	// Componente de Layout
	protected WebView		webView;
	protected ProgressBar	pBar;
	protected ImageView		imageView;

	protected String		path;

	protected LinearLayout			lcontainerBottom;
	protected RelativeLayout		lcontainerWebview;

	public WebViewFragmentDefault() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the intent before any view exists so subclasses have their fields ready in
		// onActivityCreated.
		loadVariables(fragmentActivity.getIntent());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate na view para utilização no método.
		final View view = inflater.inflate(R.layout.web_view_default, null);

		lcontainerWebview = (RelativeLayout) view.findViewById(R.id.lcontainerWebview);
		imageView = (ImageView) view.findViewById(R.id.splashScreen);

		// Método setWebViewClient
		final WebView full = (WebView) view.findViewById(R.id.webview);
		full.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				onPageFinishedWebView();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link the page navigates to goes to Utils.redirectLink; returning true
				// keeps the WebView from loading it itself, and false when the redirect throws
				// lets the WebView load it.
				return openInBrowser(url);
			}

			@Override
			public void onPageStarted(android.webkit.WebView view, String url, android.graphics.Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				onPageStartedWebView();
			}

		});

		full.getSettings().setBuiltInZoomControls(true);
		full.getSettings().setSupportZoom(true);
		full.getSettings().setUseWideViewPort(true);
		full.getSettings().setAllowContentAccess(true);
    	full.getSettings().setAllowFileAccess(true);
		full.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		// Definição cor branca para todos webViews que nao usam animação.
		if (isArticle()) {
			// Definição variável no OncreateView
			pBar = (ProgressBar) view.findViewById(R.id.progressBlack);
			full.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.white));
			lcontainerWebview.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.white));
			setZoomDisabled(full);

			// volta a utilizar tela inteira
			fragmentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			fragmentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else if(isDocumentExternal()){
			// Definição variável no OncreateView
			pBar = (ProgressBar) view.findViewById(R.id.progressBlack);
			full.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.white));
			lcontainerWebview.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.white));
			setZoomDisabled(full);

			// volta a utilizar tela inteira
			fragmentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			fragmentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			// Definição variável no OncreateView
			pBar = (ProgressBar) view.findViewById(R.id.progress);
			full.getSettings().setLoadWithOverviewMode(true);

			// Fully transparent so the drawable set just below shows through the WebView.
			full.setBackgroundColor(0x00000000);
			lcontainerWebview.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.alertsScreenTransparency));
			full.setBackgroundResource(R.drawable.back_geral_alertas_nopadding);

			setZoomDisabled(full);

			// Remove status bar
			fragmentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			fragmentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}

		full.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		full.getSettings().setJavaScriptEnabled(true);
		
    	// File access stays on so file URLs from downloads can load, while scripts in those files
    	// are kept from reading other file URLs or other origins.
    	full.getSettings().setAllowFileAccess(true);
    	full.getSettings().setAllowFileAccessFromFileURLs(false);
    	full.getSettings().setAllowUniversalAccessFromFileURLs(false);
    	full.getSettings().setAllowContentAccess(true);
		full.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		full.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Check if the key event was the Back button and if there's history
				if ((keyCode == KeyEvent.KEYCODE_BACK) && full.canGoBack()) {
					// Back steps through page history first; only when there is none does the key
					// pass to the activity.
					if (event.getAction() == KeyEvent.ACTION_UP) {
						full.goBackOrForward(-1);
					}
					return true;
				}
				// If it wasn't the Back key or there's no web page history, bubble up to the default
				// system behavior (probably exit the activity)
				return false;
			}
		});

		// Método de Clique na páginaWeb
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the root view closes the screen like the back key.
				fragmentActivity.onBackPressed();
			}
		});

        // Assigned last, after all settings, so subclasses only ever see a configured WebView.
        webView = full;
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	public void loadVariables(Intent data) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onBackGroundMethodException(Throwable e, boolean x, int ai, Object... ao) {
		// Hides the spinner before the base handling so a failed task never leaves it running.
		hideProgressBar();
		super.onBackGroundMethodException(e, x, ai, ao);
	}

	/**
	 * Classe responsável por criar uma Interface entre o Android e o Javascript.
	 */

	class MyJavaScriptInterface {
		@JavascriptInterface
		public String getStringToHtml(String resName) {

			// Returns an app string resource by name to page scripts, or an empty string when no
			// resource has that name.
			int strId = getResources().getIdentifier(resName, "string", fragmentActivity.getPackageName());

			if (strId > 0) {
				return fragmentActivity.getString(strId);
			} else {
				return "";
			}
		}

	}

	Boolean isArticle() {
		return false;
	}

	Boolean isDocumentExternal(){
		return false;
	}

	// Ao terminar de carregar a página
	void onPageFinishedWebView() {
		
	}

	// Ao iniciar o carregamento da página
	void onPageStartedWebView() {

	}

	/**
	 * Método que desabilita os controles de Zoom da página.
	 * @param wv
	 *            Componente de navegação Web que foi utilizado na página.
	 */

	public void setZoomDisabled(WebView wv) {
		wv.getSettings().setDisplayZoomControls(false);
	}

	/**
	 * Método responsável por apresentar o ProgressBar na tela.
	 */

	@Override
	protected void showProgressBar() {
		// Restarts the animation only when the bar is hidden, so repeated calls do not reset it
		// mid-spin.
		if (!isVisibleProgressBar())
			pBar.startAnimation(AnimationUtils.loadAnimation(fragmentActivity, R.anim.pbar));
		pBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Método responsável por esconder da tela o componente ProgressBar.
	 */
	@Override
	protected void hideProgressBar() {
		pBar.clearAnimation();
		pBar.setVisibility(View.INVISIBLE);
	}

	@Override
	protected boolean isVisibleProgressBar() {
		if (pBar.getVisibility() == View.GONE || pBar.getVisibility() == View.INVISIBLE)
			return false;
		return true;
	}

	/**
	 * Abre a url no browser.
	 */
	public boolean openInBrowser(String url) {
		try {
			Utils.redirectLink(url, fragmentActivity);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
