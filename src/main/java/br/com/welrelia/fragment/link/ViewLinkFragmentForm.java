/*
 * Shows a form document in a WebView and sends the filled-in values back to the server. onCreate
 * reads the intent extras, and onActivityCreated disables the form button and calls reloadObjects.
 * Action 86 fetches the document when needed, and verifyDownloaded either downloads the file or
 * takes its cached path. onDownloadFinished reads the HTML into data, action 0 rewrites
 * attachments, and the end of action 0 loads the page and re-enables the button. To submit,
 * submitForm injects a script; the page calls processHTML, which posts SubmitFormToServer, and
 * action 70 sends the values and finishes the activity with RESULT_OK.
 */
package br.com.welrelia.fragment.link;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.welrelia.R;
import br.com.welrelia.actions.ButtonEnableDisableAction;
import br.com.welrelia.actions.ProgressDialogAction;
import br.com.welrelia.actions.TitleAction;
import br.com.welrelia.async.DocumentDownloadAsyncTask;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.fragment.BaseFragment;
import br.com.welrelia.listener.DownloadListener;
import br.com.welrelia.utils.Constants;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.dto.KeyValueDto;
import br.com.welrelia.ws.service.CallRelease;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.util.HashMap;

public class ViewLinkFragmentForm extends BaseFragment implements DownloadListener {
	private PullToRefreshWebView mPullToRefreshWebView;
	private WebView webView;
	private TextView txtLoading;
	/**
	 * Set true only after action 70 succeeds; back() uses it to choose between finishing with
	 * RESULT_OK and a plain back press.
	 */
	private boolean responseSucess = false;
	/**
	 * Bound to the looper of the thread that creates the fragment; used for the delayed page
	 * callbacks and to hand JavaScript calls over to that thread.
	 */
	protected Handler handler = new Handler();
	/**
	 * The DOCUMENT_ID extra, parsed by action 86 only when documentDto is null; the empty default
	 * would make Integer.parseInt throw.
	 */
	private String documentId = "";
	private String documentVersion = "";
	private DocumentDto documentDto = null;
	/**
	 * Holds the form HTML: first read from the cached file, then rewritten by action 0, then
	 * loaded into the WebView.
	 */
	private String data = "";
	/**
	 * Limits the fade animation to the first finished page load.
	 */
	protected boolean first = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadVariables(fragmentActivity.getIntent());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_link_fragment, container, false);

		txtLoading = (TextView) view.findViewById(R.id.txtLoading);
		mPullToRefreshWebView = (PullToRefreshWebView) view.findViewById(R.id.webView);
		// Pull-to-refresh is switched off, so the widget only serves as the WebView's container.
		mPullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
		webView = mPullToRefreshWebView.getRefreshableView();
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// After a 1000 ms delay, hides the progress bar, swaps the loading text for the
				// page and runs the fade once.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							hideProgressBar();
							if (first) {
								first = false;
								Animation fadeOut = AnimationUtils.loadAnimation(fragmentActivity, android.R.anim.fade_out);
								txtLoading.startAnimation(fadeOut);
								Animation fadeIn = AnimationUtils.loadAnimation(fragmentActivity, android.R.anim.fade_in);
								webView.startAnimation(fadeIn);
							}
							txtLoading.setVisibility(View.GONE);
							// view is the WebView passed to onPageFinished.
							view.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 1000);

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Uses the same 1000 ms delay as onPageFinished, so a show posted at page start
				// runs before the hide posted at page finish.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showProgressBar();
					}
				}, 1000);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					startActivity(new Intent("br.com.welrelia.InterceptLink").putExtra("br.com.welrelia.InterceptLink", url).setPackage(getContext().getPackageName()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
		});

		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// While the WebView has history, both key events are consumed but only ACTION_UP
				// navigates, so one press goes back one page; without history the activity handles
				// the key.
				if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						webView.goBackOrForward(-1);
					}
					return true;
				}
				return false;
			}
		});

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
				if (ContextCompat.checkSelfPermission(ViewLinkFragmentForm.this.fragmentActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(ViewLinkFragmentForm.this.fragmentActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					geolocationCallback = callback;
					geolocationOrigin = origin;
					requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_GEOLOCATION);
				}
			}
		});

		webView.addJavascriptInterface(new MyJavaScriptInterface(), Constants.JAVASCRIPT_INTERFACE);
		return view;
	}

	/**
	 * Request code that lets onRequestPermissionsResult recognise the geolocation request.
	 */
	private static final int REQUEST_PERMISSION_GEOLOCATION = 1221;
	private GeolocationPermissions.Callback geolocationCallback;
	private String geolocationOrigin;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_PERMISSION_GEOLOCATION) {
			// Checks the real permission state rather than grantResults, and either fine or coarse
			// is enough; an empty grantResults (cancelled request) denies.
			boolean allow = grantResults.length > 0 && (
					ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
							|| ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
			);
			// Relies on the callback stored by onGeolocationPermissionsShowPrompt before the
			// request was made.
			geolocationCallback.invoke(geolocationOrigin, allow, false);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The button stays disabled until the end of action 0 has loaded the HTML.
		if (fragmentActivity instanceof ButtonEnableDisableAction)
			((ButtonEnableDisableAction) fragmentActivity).enableButtonForm(false);
		reloadObjects();
	}

	@Override
	protected void backgroundMethod(int actionCode) throws Throwable {
		switch (actionCode) {
			// fetch the active document
			case 86:
				// Prefers the id of the DocumentDto passed in the intent; otherwise parses the
				// DOCUMENT_ID text, e.g. "42" becomes 42.
				Integer documentId1 = documentDto == null ? Integer.valueOf(Integer.parseInt(documentId)) : documentDto.getDocumentId();
				// Replaces documentDto; the end of action 86 then sets the title and calls
				// verifyDownloaded.
				this.documentDto = CallRelease.getActiveDocument(fragmentActivity, null, MethodType.CACHE_TIME, documentId1, "");
				break;
			// replace attachment references in the loaded html
			case 0:
				try {
					// On failure data stays as read, so the HTML is loaded without attachment
					// replacement.
					this.data = Utils.getHtmlWithAttachmentsReplaced(fragmentActivity, this.documentDto, this.data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
		super.backgroundMethod(actionCode);
	}

	@Override
	protected void backgroundMethod(int actionCode, Object... data) throws Throwable {
		// send the form values to the server
		if (actionCode == 70) {
			// A JSON array of key/value objects built by the injected script.
			String values = (String) data[0];
			try {
				Gson gson = new GsonBuilder().create();
				JsonParser jsonParser = new JsonParser();
				JsonArray jsonArray = null;
				try {
					// If parsing fails, the ProjectException is caught by the outer catch, so
					// values is sent unchanged.
					jsonArray = jsonParser.parse(values).getAsJsonArray();
				} catch (Exception e) {
					Log.e("Service_1_2", "getNotifications JSON Error: " + e.getMessage());
					throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
				}
				HashMap keyValue = new HashMap<>();
				// Flattens the array into one object, e.g.
				// [{"key":"a","value":"1"},{"key":"b","value":"2"}] becomes {"a":"1","b":"2"};
				// with a repeated key the later value wins.
				for (JsonElement currentArray : jsonArray) {
					KeyValueDto keyValueDto = gson.fromJson(currentArray, KeyValueDto.class);
					keyValue.put(keyValueDto.getKey(), keyValueDto.getValue());
				}
				values = gson.toJson(keyValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when the conversion failed; an exception thrown here reaches
			// onBackGroundMethodException.
			CallRelease.createForm(fragmentActivity, this.documentDto.getDocumentId(), "", values);
		}
	}

	@Override
	protected void onEndBackgroundRun(int actionCode) {
		if (actionCode == 86) {
			verifyDownloaded();
			if (fragmentActivity instanceof TitleAction) {
				((TitleAction) fragmentActivity).setTitle(this.documentDto.getDocumentDescription());
			}
		} else if (actionCode == 0) {
			hideProgressBar();
			// The logged-in server URL is the base, so relative links in the form resolve against
			// it.
			this.webView.loadDataWithBaseURL(this.application.getServerLoggued().getUrl(), this.data, "text/html", "UTF-8", null);
			if (fragmentActivity instanceof ButtonEnableDisableAction)
				((ButtonEnableDisableAction) fragmentActivity).enableButtonForm(true);
		}
		super.onEndBackgroundRun(actionCode);
	}

	@Override
	protected void onEndBackgroundRun(int actionCode, Object... data) {
		if (actionCode == 70) {
			hideProgressBar();
			// On success: hide progress, show a toast, mark success, then back() finishes with
			// RESULT_OK.
			Utils.alertToast("", fragmentActivity.getString(R.string.form_response_sucess), fragmentActivity);
			responseSucess = true;
			back();
		}
	}

	@Override
	protected void onBackGroundMethodException(Throwable e, boolean isConnectionError, int actionCode, Object... data) {
		// For any failed action the loading text shows an error; only action 70 also re-enables
		// the button and hides progress.
		if (actionCode == 70) {
			if (fragmentActivity instanceof ButtonEnableDisableAction)
				((ButtonEnableDisableAction) fragmentActivity).enableButtonForm(true);
			hideProgressBar();
		}
		this.txtLoading.setText(fragmentActivity.getString(R.string.errorLoadForm));
		super.onBackGroundMethodException(e, isConnectionError, actionCode, data);
	}

	/**
	 * Missing extras leave the defaults; the DOCUMENT extra is cast to DocumentDto.
	 */
	void loadVariables(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			if (bundle.get("DOCUMENT_ID") != null)
				this.documentId = bundle.getString("DOCUMENT_ID");
			if (bundle.get("DOCUMENT_VERSION") != null)
				this.documentVersion = bundle.getString("DOCUMENT_VERSION");
			if (bundle.get("DOCUMENT") != null)
				this.documentDto = (DocumentDto) bundle.get("DOCUMENT");
		}
	}

	private void verifyDownloaded() {
		try {
			Utils.isDocumentTypeSupportAttachments(null, documentDto);
			HtmlDependencyType htmlDependencyType = HtmlDependencyType.NONE;
			// The cache check is turned into a String and read back with Boolean.valueOf, so any
			// value other than "true" (ignoring case) counts as not cached.
			String documentInCache = String.valueOf(CallRelease.isDocInCache(fragmentActivity, null, documentDto.getDocumentId().toString(), documentDto.getVersion().toString(), documentDto.getPhisicalFile(),
					String.valueOf(documentDto.getCrc()), documentDto.getFileURL(), htmlDependencyType));
			if (!Boolean.valueOf(documentInCache)) {
				if (documentDto.getPhisicalFileSize() > 0) {
					// The listener callbacks onDownloadFinished and onDownloadFailed report the
					// result of the download.
					new DocumentDownloadAsyncTask(fragmentActivity, application.getServerLoggued(), documentDto, this, true, false, true).execute();
				} else {
					new DocumentDownloadAsyncTask(fragmentActivity, application.getServerLoggued(), documentDto, this, true, false, true).execute();
				}
			} else {
				String docpath = (String) CallRelease.getDocPath(fragmentActivity, null, documentDto.getDocumentId().toString(), documentDto.getVersion().toString(), documentDto.getPhisicalFile(),
						String.valueOf(documentDto.getCrc()), documentDto.getFileURL(), htmlDependencyType);
				// A cache hit takes the same path as a finished download, with a null DocumentDto.
				onDownloadFinished(null, docpath);
			}
		} catch (Exception e) {
			// A failed check hides progress and shows the error text instead of the form.
			hideProgressBar();
			e.printStackTrace();
			txtLoading.setText(fragmentActivity.getString(R.string.errorLoadForm));
		}
	}

	@Override
	public void onDownloadFinished(DocumentDto documentDto, String captureResult) {
		try {
			// captureResult is used as the path of the file to read; action 0 then runs in the
			// background.
			this.data = CacheManager.readTextFile(captureResult);
			runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDownloadFailed(Integer position) {
		hideProgressBar();
		txtLoading.setText(fragmentActivity.getString(R.string.errorLoadForm));
	}

	@Override
	public void updateProgress(Integer position, int progress) {
	}

	/**
	 * Defines typeJSON as 'SEND_FORM' and runs the script from html/extractorJson.js in the page;
	 * the page reaches processHTML through the interface registered under
	 * Constants.JAVASCRIPT_INTERFACE.
	 */
	public void submitForm() {
		if (this.webView != null) {
			try {
				String jscodeForAndroid = Utils.loadAssetsToForm(fragmentActivity, "html/extractorJson.js");
				this.webView.loadUrl("javascript: var typeJSON = 'SEND_FORM'; " + jscodeForAndroid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * JavascriptInterface methods run on a WebView thread, not the UI thread, so the work is
	 * posted to the handler.
	 */
	public void sendForm(String values) {
		this.handler.post(new SubmitFormToServer(values));
	}

	/**
	 * Shows progress, disables the button, and starts action 70 with the JSON as its parameter.
	 */
	protected class SubmitFormToServer implements Runnable {
		private String json;

		public SubmitFormToServer(String json) {
			this.json = json;
		}

		@Override
		public void run() {
			showProgressBar();
			if (fragmentActivity instanceof ButtonEnableDisableAction)
				((ButtonEnableDisableAction) fragmentActivity).enableButtonForm(false);
			runBackgroundParams(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 70, json);
		}
	}

	/**
	 * A forced-download setting or a missing DocumentDto triggers action 86; otherwise the
	 * DocumentDto from the intent is used directly.
	 */
	public void reloadObjects() {
		showProgressBar();

		if (CallRelease.isForceDownloadDocumentObject(null)) {
			runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 86);
		} else {
			if (this.documentDto == null) {
				runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 86);
			} else {
				if (fragmentActivity instanceof TitleAction) {
					((TitleAction) fragmentActivity).setTitle(this.documentDto.getDocumentDescription());
				}
				verifyDownloaded();
			}
		}
	}

	class MyJavaScriptInterface {
		@JavascriptInterface
		public void processHTML(String values) {
			sendForm(values);
		}
	}

	@Override
	protected void showProgressBar() {
		if (fragmentActivity instanceof ProgressDialogAction)
			((ProgressDialogAction) fragmentActivity).showProgressBar();
	}

	@Override
	protected void hideProgressBar() {
		if (fragmentActivity instanceof ProgressDialogAction)
			((ProgressDialogAction) fragmentActivity).hideProgressBar();
	}

	/**
	 * The plain back press is used only when no successful submission has happened.
	 */
	private void back() {
		if (responseSucess) {
			fragmentActivity.setResult(Activity.RESULT_OK);
			fragmentActivity.finish();
		} else
			fragmentActivity.onBackPressed();
	}
}
