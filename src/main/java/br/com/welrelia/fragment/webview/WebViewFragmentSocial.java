/*
 * Shows one image post full screen in a WebView, with a footer for supporting the post and opening
 * its comments. Loading is a chain of background actions: 0 finds the cached thumbnail path and
 * loads it, 6 downloads the full image, and 32 loads the full image sized to the WebView. The
 * support button updates postMap right away through action 14 and then calls the server in action
 * 15. If that call fails, the change is rolled back. Taps run action 34, which fades the footer
 * in, and action 35, which fades it out after five seconds. setValuesScreen redraws the footer
 * from postMap, so every change to postMap must be followed by a call to it.
 */
package br.com.welrelia.fragment.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.welrelia.R;
import br.com.welrelia.activities.SupportsFragmentActivity;
import br.com.welrelia.activities.WebViewFragmentActivity;
import br.com.welrelia.enums.ActivityType;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.service.CallRelease;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

/**
 * Listens for gestures so that a single tap on the page can bring the footer back.
 */
public class WebViewFragmentSocial extends WebViewFragmentDefault implements GestureDetector.OnGestureListener{

	/**
	 * Post data read from the TIMELINE extra. Footer code reads "id", "documentId",
	 * "documentVersion", "commentNumber", "supportNumber", "supported" and "permissions" from it,
	 * and the like flow writes back "supported" and "supportNumber".
	 */
	private HashMap<String, Object> postMap;
	private Long postId = 0L;
	private String documentId, documentVersion;
	private String origin = null;
	/**
	 * Set by action 6 when the full image does not fit in memory, and read by the end of action 32
	 * to show a toast instead of the image.
	 */
	private boolean outOfMemory = false;

	private TextView action_support;
	private TextView action_comment;
	private ImageView action_delete;
	private TextView separator;

	private TextView counter_support;
	private TextView counter_comment;
	private RelativeLayout footer;
	private ImageView image_support;
	/**
	 * Becomes true only after a like call returns without throwing. setResultAction then adds
	 * REFRESH_DATA so the caller reloads its data.
	 */
	private boolean dataModified = false;
	private ImageView image_comment;
	private GestureDetector detector;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This fragment is the detector's listener. Of its callbacks, only onSingleTapUp does any
		// work.
		detector = new GestureDetector(this.fragmentActivity, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View result = inflater.inflate(R.layout.web_view, null);

		pBar = (ProgressBar) result.findViewById(R.id.progress);
		WebView browser = (WebView) result.findViewById(R.id.webview);

		// Pages never navigate inside this WebView: every link is sent as an InterceptLink intent
		// limited to this app's package, with the URL as the extra.
		browser.setWebViewClient(new WebViewClient() { 
			@Override 
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					startActivity(new Intent("br.com.welrelia.InterceptLink").putExtra("br.com.welrelia.InterceptLink", url).setPackage(getContext().getPackageName()) );
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning true even when startActivity throws keeps the WebView on the current
				// page.
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
			}
		});

		browser.getSettings().setBuiltInZoomControls(true);
		browser.getSettings().setSupportZoom(true);

		browser.getSettings().setUseWideViewPort(true);
		
		browser.getSettings().setLoadWithOverviewMode(true);
		browser.setBackgroundColor(Color.TRANSPARENT);
		browser.setBackgroundResource(R.drawable.back_geral_alertas_nopadding);
		browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setAllowFileAccess(true);

		browser.getSettings().setAllowContentAccess(true);
		// Compatibility mode lets the image HTML load some insecure resources on a secure page
		// instead of blocking all of them.
		browser.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		// The override below only hides the on-screen zoom buttons, so the pinch zoom enabled
		// above still works.
		setZoomDisabled(browser);
		
		fragmentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		fragmentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// While the page has history, Back steps one page back on key-up. It consumes both down
		// and up so the activity does not close at the same time.
		browser.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				//Evento para o botão voltar
				if (keyCode == KeyEvent.KEYCODE_BACK && browser.canGoBack()) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						browser.goBackOrForward(-1);
					}
					return true;
				}

				return false;
			}
		});

		this.footer = (RelativeLayout) result.findViewById(R.id.footer);

		action_support = (TextView) this.footer.findViewById(R.id.action_support);
		separator = (TextView) this.footer.findViewById(R.id.separator);
		action_comment = (TextView) this.footer.findViewById(R.id.action_comment);
		action_delete = (ImageView) this.footer.findViewById(R.id.action_delete);


		image_support = (ImageView) this.footer.findViewById(R.id.image_support);
		image_comment = (ImageView) this.footer.findViewById(R.id.image_comment);

		counter_support = (TextView) this.footer.findViewById(R.id.counter_support);
		counter_comment = (TextView) this.footer.findViewById(R.id.counter_comment);

		// Needs postMap already filled, because it casts several map values directly.
		setValuesScreen();

		action_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// origin stays null unless the ORIGIN extra was given; without it these click
				// handlers open the comments screen.
				if (ActivityType.POST.getDescription().equals(origin)){
					// true asks the caller to open the keyboard. The comment icon and counter pass
					// false instead.
					setResultAction(true);
				} else {
					goToComments();
				}
			}
		});


		action_support.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				supportPost();
			}
		});

		image_support.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// POST_ID comes from the content description that setValuesScreen sets only when
				// the support count is above zero. At zero this icon and counter are hidden.
				Intent intent = new Intent(fragmentActivity.getApplicationContext(), SupportsFragmentActivity.class);
				intent.putExtra("POST_ID", view.getContentDescription());
				intent.putExtra("COUNT_LIKERS", counter_support.getText().toString());
				fragmentActivity.startActivity(intent);
			}


		});

		counter_support.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(fragmentActivity.getApplicationContext(), SupportsFragmentActivity.class);
				intent.putExtra("POST_ID", view.getContentDescription());
				intent.putExtra("COUNT_LIKERS", counter_support.getText().toString());
				fragmentActivity.startActivity(intent);
			}
		});

		image_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (ActivityType.POST.getDescription().equals(origin)){
					setResultAction(false);
				} else {
					goToComments();
				}
			}


		});

		counter_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (ActivityType.POST.getDescription().equals(origin)){
					setResultAction(false);
				} else goToComments();
			}


		});

		// A tap on the root view outside the WebView and footer acts like Back.
		result.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				fragmentActivity.onBackPressed();
			}
		});
		

		webView = browser;
		
		this.webView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector only watches the events. Returning false leaves scrolling and
				// zooming to the WebView.
				detector.onTouchEvent(event);
				return false;
			}

		});	

		webView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		//PARA FORÇAR O OK TOUCH NA TELA PARA MOSTRAR O FOOTER
		runBackground(this.fragmentActivity.getString(R.string.accessingWelrelia), false, false, 34);

		return result;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts the image chain with action 0.
		runBackground(this.fragmentActivity.getString(R.string.accessingWelrelia), false, true, 0); // vai carregar a imagem
	}

	@Override
	public void loadVariables(Intent intent) {

		Bundle extras = intent.getExtras();
		if (extras != null)
		{
			try {

				if (null != extras.get("TIMELINE"))
				{
					// The map sits inside a Bundle that is stored under the same TIMELINE key.
					Bundle timelineObj = (Bundle) extras.getBundle("TIMELINE");
					postMap  = (HashMap<String, Object>) timelineObj.get("TIMELINE");
					// The id is parsed from its string form, so either "42" or 42 gives 42L.
					postId = Long.valueOf(postMap.get("id").toString());
					documentId = (String) postMap.get("documentId");
					documentVersion = (String) postMap.get("documentVersion");
				}
				if (null != extras.get("ORIGIN")){
					origin  = extras.getString("ORIGIN");
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Any bad or missing value closes the screen, since the footer cannot be drawn
				// without postMap.
				this.fragmentActivity.finish();
			}
		}

	}

	@Override
	protected void backgroundMethod(int action) throws Throwable {
		if (action == 0) // carregar a thumb
		{
			path = "file://" + CallRelease.getImageThumbInCachePath(this.fragmentActivity, this.documentId, this.documentVersion);
		}
		else if (action == 6) // baixar a imagem original
		{

			 Thread.sleep(1000);
			
			//Vai carregar a imagem original
			try
			{
				 // Cleared before each try, so a new download does not report an earlier failure.
				 outOfMemory = false;
				 CallRelease.getImageFull( this.fragmentActivity , this.documentId, this.documentVersion);
			}
			catch (OutOfMemoryError e) {
				Log.e("Error", "Out of Memory");

				outOfMemory = true;

			}

		}
		else if (action == 32){ // caminho da imagem original
			path = "file://" + CallRelease.getImageFullInCachePath( this.fragmentActivity , this.documentId, this.documentVersion);

		}	else if (action == 15){ // like
			CallRelease.like(this.fragmentActivity, postId);
			// Reached only if like returned normally.
			dataModified  = true;

		} else if (action == 34){
			//Não precisa executar nada...só atualizar o footer

		} else if (action == 35){
			//esperar um tempo fixo(5000), e se o usuario não clicar, o footer sumirá
			Thread.sleep(5000);
		}
		// The base class still runs for every action, including the ones handled above.
		super.backgroundMethod(action);
	}



	@Override
	protected void onEndBackgroundRun(int action) {

		if (action == 0)
		{
			String html = "file:///android_asset/html/imageWebView.html";
			try {
				html = Utils.getHtmlImage(this.fragmentActivity, path);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

			//Agora baixar imagem full
			showProgressBar();
			// The thumbnail stays on screen with a progress bar while the full image downloads.
			runBackground(this.fragmentActivity.getString(R.string.accessingWelrelia), false, true, 6);

		}
		else if (action == 6)
		{

			runBackground(this.fragmentActivity.getString(R.string.accessingWelrelia), false, true, 32); // vai carregar a imagem
		
		}
		else if (action == 32)
		{

			hideProgressBar();
			if (outOfMemory){
				Toast.makeText(this.fragmentActivity, getString(R.string.outOfMemory), Toast.LENGTH_SHORT).show();
			} else{

				String html = "file:///android_asset/html/imageWebView.html";
				try {
					// This time the WebView's current width and height are passed, so the full
					// image is fitted to the view.
					html = Utils.getHtmlImage(this.fragmentActivity, path, webView.getWidth(), webView.getHeight());
				} catch (IOException e) {
					e.printStackTrace();
				}
				webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null) ;
			}

		}else if (action == 14){

			// Optimistic update: the count and label change before the server call in action 15.
			setLikeMode();
			setValuesScreen();
			showProgressBar();
			runBackground( this.fragmentActivity.getString(R.string.accessingWelrelia), false, true, 15);

		}
		else if (action == 15)
		{
			hideProgressBar();
		} else if (action == 34){
			// The footer fades in only if it is hidden. The five-second hide in action 35 is
			// queued every time.
			if( footer.getVisibility() ==   View.GONE) {
				//FADE IN
				Animation mLoadAnimation = AnimationUtils.loadAnimation(fragmentActivity, R.anim.fade_in_anim);
				footer.startAnimation(mLoadAnimation);
				footer.setVisibility(View.VISIBLE);
			}

			//Mostrar por 5 segundos
			runBackground(this.fragmentActivity.getString(R.string.accessingWelrelia), false, false, 35);

		}	else if (action == 35){

			if( footer.getVisibility() == View.VISIBLE) {
				//FADE OUT
				Animation mLoadAnimation = AnimationUtils.loadAnimation(fragmentActivity, R.anim.fade_out_anim);
				footer.startAnimation(mLoadAnimation);
				footer.setVisibility(View.GONE);
			}

		}
		super.onEndBackgroundRun(action);
	}


	@Override
	protected void onBackGroundMethodException(Throwable ex, boolean criticalError, int action, Object ... params) {
		// A failed like is undone by running the toggle a second time. For example, 3 and not
		// supported goes to 4 and supported, then back to 3 and not supported.
		if (action == 15)
		{
			setLikeMode();
			setValuesScreen();
		}
		super.onBackGroundMethodException(ex, criticalError, action, params);
	}

	
	public void supportPost() {
		runBackground( this.fragmentActivity.getString(R.string.accessingWelrelia), false, true, 14);  
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 13 with RESULT_OK is handed to the activity. All other results are ignored.
		if (requestCode == 13 && resultCode==Activity.RESULT_OK){ 
			((WebViewFragmentActivity) fragmentActivity).finalizePost(data);
		}
	}
	@Override
	Boolean isArticle() {//É uma foto
		// Marks the content as a photo rather than an article.
		return false;
	}


	public void setValuesScreen() {

		//comentários
		int commentNumber = (Integer) postMap.get("commentNumber");

		action_comment.setText(this.fragmentActivity.getString(R.string.newComment));

		if ( commentNumber>0){
			image_comment.setVisibility(View.VISIBLE);
			counter_comment.setVisibility(View.VISIBLE);
			counter_comment.setText("" + commentNumber);

		} else{
			//setamos as coisas para não ficarem visiveis
			image_comment.setVisibility(View.GONE);
			counter_comment.setVisibility(View.GONE);

		}

		//Suporte ou apoiado
		int supportNumber = (Integer) postMap.get("supportNumber");
		boolean supported = (Boolean) postMap.get("supported");

		action_support.setText(Utils.getSupportString(supported));

		try {
			
			@SuppressWarnings("unchecked")
			Collection<String> permissions =  (Collection<String>) postMap.get("permissions");
			// When community permissions are not in use, support, comment and the separator are
			// always shown.
			if (!CallRelease.isCommunityPermissionsAvailable(null)){
				action_support.setVisibility(View.VISIBLE);
				action_comment.setVisibility(View.VISIBLE);
				separator.setVisibility(View.VISIBLE);
			} else{
				// A null or empty permission list hides both actions and the separator.
				if(permissions == null || permissions.size()  ==  0)
				{//Nenhuma ação
					action_support.setVisibility(View.GONE);
					action_comment.setVisibility(View.GONE);
					separator.setVisibility(View.GONE);
				}else {
					// With exactly one of COMMENT or LIKE, the separator is hidden and only the
					// matching action is shown. For example, ["LIKE"] shows support only.
					if  ( (!permissions.contains("COMMENT")  ||  !permissions.contains("LIKE"))){
						separator.setVisibility(View.GONE);
						if (permissions.contains("COMMENT")){
							action_comment.setVisibility(View.VISIBLE);
						} else{
							action_comment.setVisibility(View.GONE);
						}
						if (permissions.contains("LIKE")){
							action_support.setVisibility(View.VISIBLE);
						} else  {
							action_support.setVisibility(View.GONE);
						}
					} else{
						action_comment.setVisibility(View.VISIBLE);
						action_support.setVisibility(View.VISIBLE);
						separator.setVisibility(View.VISIBLE);
					}
				}
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
		// The supporters icon and count appear only when someone has supported the post. They also
		// carry the post id that the list screen needs.
		if (supportNumber>0){
			image_support.setVisibility(View.VISIBLE);
			counter_support.setVisibility(View.VISIBLE);
			counter_support.setText("" + supportNumber );
			image_support.setContentDescription(""+ postId.toString());
			counter_support.setContentDescription("" + postId.toString());

		} else{
			image_support.setVisibility(View.GONE);
			counter_support.setVisibility(View.GONE);
		}


		//Deletar não estará disponivel
		action_delete.setVisibility(View.GONE);

	}


	/**
	 * Returns to the caller with OPEN_KEYBOARD, and with REFRESH_DATA once a like has succeeded,
	 * then closes this screen.
	 */
	public void setResultAction(Boolean openKeyboard) {
		Intent intent = new Intent();
		intent.putExtra("OPEN_KEYBOARD", openKeyboard);

		if (dataModified)
		{
			intent.putExtra("REFRESH_DATA", true);
		}

		fragmentActivity.setResult(Activity.RESULT_OK, intent);
		fragmentActivity.finish();
	}

	public void goToComments(){
		// Opens the comments for the whole postMap. Used when the screen was not opened with the
		// POST origin.
		Utils.toCommentHash(this.fragmentActivity, null,postMap, true, false);
	}
	


	@Override
	public void setZoomDisabled(WebView browser) {
		browser.getSettings().setDisplayZoomControls(false);
	}


	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
	


	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		
		return false;
	}
	

	@Override
	public void onLongPress(MotionEvent arg0) {
		
		
	}
	

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		
		return false;
	}
	

	@Override
	public void onShowPress(MotionEvent arg0) {
		
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		// Each single tap shows the footer again and starts another five-second hide. Returning
		// false lets the tap reach the WebView.
		runBackground(this.fragmentActivity.getString(R.string.accessingWelrelia), false, false, 34);
		return false;
	}
	
	private void setLikeMode() {
		// Toggles the flag and moves the count by one. For example, supported=true with 5 becomes
		// false with 4, and false with 0 becomes true with 1.
		boolean supported = (Boolean) postMap.get("supported");
		int supportNumber = (Integer) postMap.get("supportNumber");
		
		if (supported){
			supportNumber = supportNumber-  1;
		} else{
			supportNumber = supportNumber +  1;
		}
		postMap.put("supported",!supported);
		postMap.put("supportNumber", supportNumber);
	}

	/**
	 * Reports whether a like has succeeded on this screen.
	 */
	public boolean isDataModified() {
		return dataModified;
	}

}
