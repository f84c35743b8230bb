/*
 * Shows a social timeline of posts in a pull-to-refresh list and handles loading, paging,
 * supporting and deleting posts. Work is split by integer method codes: startLoadData, refreshList
 * and the list callbacks call runBackground with a code, backgroundMethod fetches posts through
 * CallRelease and fills entriesAux, and onEndBackgroundRun then rebuilds entries and a new
 * SocialListAdapter from them. Code 0 reads the cache first and, on a hit, chains code 1 for a
 * time-based reload; code 3 always goes to the server; code 2 appends an older page. Three
 * ImageFetcher instances, for post images, profile pictures and comment pictures, are built in
 * onCreate, paused and resumed with the fragment and with scrolling, and handed to the adapter
 * through the getters. Many public methods are empty hooks that subclasses fill in.
 */
package br.com.welrelia.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.welrelia.R;
import br.com.welrelia.activities.NewPostFragmentActivity;
import br.com.welrelia.adapter.SocialListAdapter;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.enums.ActivityType;
import br.com.welrelia.enums.DraftType;
import br.com.welrelia.enums.IntentType;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.enums.ThemeColors;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.fluiglib.core.exceptions.WorkFlowException;
import br.com.welrelia.image.proc.ImageCache;
import br.com.welrelia.image.proc.ImageFetcher;
import br.com.welrelia.interfaces.NavigationDrawerActions;
import br.com.welrelia.interfaces.SocialActions;
import br.com.welrelia.listener.NewPostListener;
import br.com.welrelia.model.Model;
import br.com.welrelia.utils.Constants;
import br.com.welrelia.utils.Dialog;
import br.com.welrelia.utils.MyGestureDetector;
import br.com.welrelia.utils.TransitionUtils;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.view.LoadMoreListItem;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.social.SocialPostReturn;
import br.com.welrelia.ws.service.CallRelease;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the SocialActions callback target for its own adapter (getNewAdapter passes this), and
 * as scroll listener and new-post listener.
 */
public class TimeLineFragment extends NotificationDefaultHeaderFragment implements NewPostListener, AbsListView.OnScrollListener, SocialActions{
	
	private GestureDetector gestureDetector;
	private BroadcastReceiver broadcastReceiver = null; 
	private TextView empty;
	protected String emptyText = "";
	ListView listView;
	/**
	 * Rows shown by the adapter; replaced by a new list, not cleared, on every rebuild in
	 * setListData.
	 */
	ArrayList<HashMap<String, Object>> entries = new ArrayList<HashMap<String, Object>>();
	/**
	 * Staging list filled by backgroundMethod and copied into entries only when setListData runs.
	 */
	ArrayList<HashMap<String, Object>> entriesAux = new ArrayList<HashMap<String, Object>>();
	/**
	 * Rows removed by delete since the last rebuild; counted with the adapter size so deleting
	 * posts does not stop the paging check from firing.
	 */
	ArrayList<HashMap<String, Object>> entriesDeleted = new ArrayList<HashMap<String, Object>>();
	private PullToRefreshListView mPullRefreshListView;
	private SocialListAdapter adp;
	private LoadMoreListItem footerView;
	protected Model model = null;
	/**
	 * Number of pages requested so far; the next older page is asked for only when the rows loaded
	 * reach MAX_POSTS_PER_LOAD times this value.
	 */
	private int contadorOldest = 1;
	private ImageFetcher imageFetcherPost;
	private ImageFetcher imageFetcherProfile;
	private ImageFetcher imageFetcherComments;
	/**
	 * Alias read from the ALIAS extra in loadVariables and used by getUserInfo.
	 */
	String alias = "";
	/**
	 * Owner of the timeline being viewed; when null, the logged user's alias is used for every
	 * post request.
	 */
	UserReturn userReturn = null;
	
	@Override
	public void onDestroy() {	
		super.onDestroy();
		// Caches are opened in onCreate, so they are closed here at the matching end of the
		// lifecycle rather than in onPause, which only flushes them.
		imageFetcherPost.closeCache();
		imageFetcherProfile.closeCache();
		imageFetcherComments.closeCache();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		model = new Model();			
		
		// The memory cache fractions set below add up to 0.25 + 0.08 + 0.07 = 0.40.
		ImageCache.ImageCacheParams imageCacheParams = new ImageCache.ImageCacheParams(fragmentActivity, "thumbCropped");
		imageCacheParams.setMemCacheSizePercent(0.25f);
		int height = getResources().getDimensionPixelSize(R.dimen.height_image_post);
		// Passing the same dimension twice gives square post thumbnails.
		imageFetcherPost = new ImageFetcher(fragmentActivity, height, height);
		imageFetcherPost.addImageCache(fragmentActivity.getSupportFragmentManager(), imageCacheParams);
		
		// Profile and comment fetchers share the "thumb" name but keep their own sizes and memory
		// fractions.
		ImageCache.ImageCacheParams imageCacheParamsProfile = new ImageCache.ImageCacheParams(fragmentActivity, "thumb");
		imageCacheParamsProfile.setMemCacheSizePercent(0.08f);	
		int defaultSizeProfile = getResources().getDimensionPixelSize(R.dimen.default_image_size_profile);
		imageFetcherProfile = new ImageFetcher(fragmentActivity, defaultSizeProfile);
		imageFetcherProfile.addImageCache(fragmentActivity.getSupportFragmentManager(), imageCacheParamsProfile);
		
		ImageCache.ImageCacheParams imageCacheParamsComments = new ImageCache.ImageCacheParams(fragmentActivity, "thumb");
		imageCacheParamsComments.setMemCacheSizePercent(0.07f);	
		int defaultSizeProfileComments = getResources().getDimensionPixelSize(R.dimen.default_image_size_profile_comment);
		imageFetcherComments = new ImageFetcher(fragmentActivity, defaultSizeProfileComments);
		imageFetcherComments.addImageCache(fragmentActivity.getSupportFragmentManager(), imageCacheParamsComments);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		// view, mainHeader and layoutSub are inherited fields set up by the base class; loadHeader
		// must run after the layout is inflated so the header views can be found.
		view = inflater.inflate(R.layout.timeline_list, container, false);	
		
		footerView = (LoadMoreListItem) view.findViewById(R.id.lFooter);
		
		super.loadHeader();

		// When the host activity provides a navigation drawer, the fragment's own header is
		// hidden.
		if(fragmentActivity instanceof NavigationDrawerActions){			
			mainHeader.setVisibility(View.GONE);			
		}

		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        empty = (TextView) view.findViewById(android.R.id.empty);        
        
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            	refreshList();
            }
        });
        
        // Set a listener to be invoked when the last item becomes visible, to load older posts.
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            	// Example with a page size of 20: after the first load 20 rows give 20 >= 20*1, so
            	// the counter goes to 2 and an older page is requested; if that page brings only
            	// 15 rows, 35 < 40 and paging stops. A failed load lowers the counter again in
            	// loadOlder.
            	if(adp != null && adp.getCount() + entriesDeleted.size() >= (Constants.MAX_POSTS_PER_LOAD * contadorOldest)){
            		contadorOldest++;	
            		footerView.show();
            		showProgressBar();
            		runBackground("", false, true, 2);
            	}
            }
        });
        
        mPullRefreshListView.setShowIndicator(false);
        
        listView = mPullRefreshListView.getRefreshableView(); 
        
        // Replacing the list's scroll listener means this fragment must forward scroll events to
        // the pull-to-refresh view, which onScroll and onScrollStateChanged do.
        listView.setOnScrollListener(this);
		
		layoutSub.setVisibility(View.VISIBLE);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The detector needs layoutSub and the activity, both ready only once the activity exists.
		gestureDetector = new GestureDetector(fragmentActivity, new MyGestureDetector(layoutSub, fragmentActivity));
		listView.requestFocus();		
		registerForContextMenu(listView);
		// The empty view shows the text set by setEmptyText whenever the adapter has no rows.
		listView.setEmptyView(empty);	
		
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Undoes the early-exit flag set in onPause so image loading resumes.
		imageFetcherPost.setExitTasksEarly(false);	
		imageFetcherProfile.setExitTasksEarly(false);
		imageFetcherComments.setExitTasksEarly(false);
		
		runNotifications(68);
	    
		// Registra o BroadcastReceiver apenas se ainda não estiver registrado
		if(broadcastReceiver == null) {
			broadcastReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					refreshList();
				}
			};
			
			IntentFilter filter = new IntentFilter("br.com.welrelia.refreshListPost");
			fragmentActivity.getApplicationContext().registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Code 8 matches the request started in newPost; codes 13 and 14 only reload the list; 117
	    // and 118 hand the edited post or comment to Utils.
	    if (requestCode == 8 && resultCode == Activity.RESULT_OK ) {
	    	Utils.executeNewPost(data, fragmentActivity, this);
	    } else if(requestCode == 13 && resultCode == Activity.RESULT_OK ){
			refreshList();
		} else if(requestCode == 14 && resultCode == Activity.RESULT_OK ){
			refreshList();
		} else if(requestCode == 117 && resultCode == Activity.RESULT_OK) {
	        Utils.executeEditPost(data, fragmentActivity, this);
	    } else if(requestCode == 118 && resultCode == Activity.RESULT_OK) {
	    	Utils.executeEditComment(data, fragmentActivity, this);
	    }
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Loads still running are told to stop early and pending cache writes are flushed before
		// the fragment goes to the background.
		imageFetcherPost.setExitTasksEarly(true);
        imageFetcherPost.flushCache();
        imageFetcherProfile.setExitTasksEarly(true);
        imageFetcherProfile.flushCache();
        imageFetcherComments.setExitTasksEarly(true);
        imageFetcherComments.flushCache();        
				
		if(broadcastReceiver != null) {
            fragmentActivity.getApplicationContext().unregisterReceiver(broadcastReceiver);
            // Nulling the field lets onResume register a fresh receiver next time.
            broadcastReceiver = null;
        }
	}			
	
	@Override
	protected void backgroundMethod(int method) throws Throwable {		
		
		// Zero means no position, so the request starts from the newest posts.
		Long lastId = 0L;
		
		if(method == 0 || method == 3){	
			// Codes 0 and 3 refresh the logged user, let subclasses load their own objects, then
			// update the header on the UI thread before fetching posts.
			loggedUser = Utils.getUserLoggued(fragmentActivity, loggedUser);	
			loadUserObjects(method);					
					
			handler.post(new Runnable() {			
				@Override
				public void run() {
					updateHeaderNavigation();
					loadInfoUser();					
				}
			});
						
			Collection<SocialPostReturn> lists = null;
			
			// Cleared before fetching so only this request's posts end up in the rebuilt list.
			entriesAux.clear();
			
			if(method == 0) {
				// First try the cache; an empty or null result falls back to the server, and the
				// flag tells onEndBackgroundRun whether a follow-up reload (code 1) is needed.
				lists = getListPosts(MethodType.CACHE_YES, (userReturn == null) ? loggedUser.getAlias() : userReturn.getAlias(), lastId);					

				if(lists != null && lists.size() != 0){
					model.setVerifiCache(true);					
				}else{
					lists = getListPosts(MethodType.CACHE_NO, (userReturn == null) ? loggedUser.getAlias() : userReturn.getAlias(), lastId);
					model.setVerifiCache(false);
				}
				
			}else if(method == 3){			
				lists = getListPosts(MethodType.CACHE_NO, (userReturn == null) ? loggedUser.getAlias() : userReturn.getAlias(), lastId);	
			}			
			
			readListReturns(lists);
		}else if(method == 4){
			// The result is discarded; this call only refreshes the stored posts after a like or
			// delete.
			getListPosts(MethodType.CACHE_NO, (userReturn == null) ? loggedUser.getAlias() : userReturn.getAlias(), lastId);
		}else if(method == 1){			
			// Code 1 rebuilds the list only when a result came back: a null result keeps the
			// current rows, while an empty one clears them.
			Collection<SocialPostReturn> lists = getListPosts(MethodType.CACHE_TIME, (userReturn == null) ? loggedUser.getAlias() : userReturn.getAlias(), lastId);
			
			if(lists != null && lists.size() > 0){
				entriesAux.clear();
				model.setRefreshListData(true);				
				readListReturns(lists);
			} else if (lists == null) {
				model.setRefreshListData(false);	
			} else {
				entriesAux.clear();
				model.setRefreshListData(true);				
				readListReturns(lists);
			}
		}else if(method == 2){
			loadOlder();
		}else if(method == 7){
			// Code 7 reloads the logged user and then runs the updateUser hook.
			CallRelease.getLoggedUser(fragmentActivity, true);
			updateUser();
		}
		
		super.backgroundMethod(method);
	}
	
	@Override
	protected void backgroundMethod(int method, Object ... params) throws Throwable {
		if(method == 15){
			@SuppressWarnings("unchecked")
			HashMap<String, Object> data = (HashMap<String, Object>)params[0];
			// The post id is stored as a String in the row map, so it is parsed before the call.
			CallRelease.like(fragmentActivity, Long.parseLong((String)data.get("id")));				
		}else if(method == 13){
			@SuppressWarnings("unchecked")
			ArrayList<HashMap<String, Object>> datas = (ArrayList<HashMap<String, Object>>)params[0]; 
			// Only the first row's id is sent to the server, but every row passed in is recorded
			// as deleted for the paging check.
			CallRelease.removePost(fragmentActivity, null, Long.parseLong((String)datas.get(0).get("id")));	
			for(HashMap<String, Object> data : datas)	{
				entriesDeleted.add(data);
			}
		}
		
		super.backgroundMethod(method, params);
	}
	
	@Override
	protected void onEndBackgroundRun(int method) {
		
		if(method == 0 || method == 3){
			// Runs on the UI thread: copies entriesAux into a new adapter and shows the list.
			endBackGroundList();			
					
			if(method == 0){
				// A cache hit keeps the progress bar visible and starts code 1 to replace the
				// cached rows with fresher data.
				if(model.isVerifiCache()){
					showProgressBar();
					runBackground("", false, true, 1);	
				}else{
					if(entries.size() == 0){
						setEmptyText(emptyText);
					}			
					hideProgressBar();
				}			
				// Code 7 is started after every initial load, whatever the cache result.
				runBackground("", false, false, 7);		
			}else{ //onRefresh
				// Code 3 comes from the pull gesture, so the pull-to-refresh indicator must be
				// closed.
				mPullRefreshListView.onRefreshComplete();
				if(entries.size() == 0){
					setEmptyText(emptyText);
				}
				hideProgressBar();
			}
			listView.requestFocus();		
		}else if(method == 4){
			hideProgressBar();
		}else if(method == 1){	
			// Rebuilding is skipped when code 1 returned null, so the rows loaded from the cache
			// stay on screen.
			if(model.isRefreshListData()) {
				endBackGroundList();
			}
			if(entries.size() == 0){
				setEmptyText(emptyText);
			}
			hideProgressBar();
		}else if(method == 2){
			footerView.hide();			
			hideProgressBar();
		}
		
		super.onEndBackgroundRun(method);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onEndBackgroundRun(int method, Object ... params) {
		// Code 14 flips the support flag in the row at once, then sends the change to the server
		// as code 15; a failed code 15 flips it back in onBackGroundMethodException.
		if(method == 14){
			try{
				HashMap<String, Object> data = (HashMap<String, Object>)params[0];
				alterStatusLike(data);						
				showProgressBar();
				runBackgroundParams("", false, true, 15, params);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else if(method == 15){
			// After a like or a delete, code 4 reloads posts from the server without changing the
			// rows on screen.
			runBackground("", false, false, 4);
		}else if(method == 13){
			hideProgressBar();
			if(entries.size() == 0){
				setEmptyText(emptyText);
			}
			runBackground("", false, false, 4);
		}
	}
	

	@SuppressWarnings("unchecked")
	@Override
	protected void onBackGroundMethodException(final Throwable e, boolean verifiException, int method, Object ... params) {	
		e.printStackTrace();
		hideProgressBar();
		// Failures reported without verification are only logged; verified ones show a message in
		// the empty view and undo the matching UI step.
		if(verifiException){			
			if(e instanceof WorkFlowException){
				setEmptyText(e.getMessage());
			}else{
				setEmptyText(fragmentActivity.getString(R.string.connectError));
			}
						
			if(method == 3){
				mPullRefreshListView.onRefreshComplete();
			}
			if(method == 2){
				footerView.hide();
			}
			if(method == 13) {
				ArrayList<HashMap<String, Object>> datas = (ArrayList<HashMap<String, Object>>)params[0];
				// Puts back the rows that deleteLayout already removed from the list when the
				// server delete fails.
				adp.appendNew(datas);
			}
			if(method == 15) {
				// Calling the toggle a second time restores the row's earlier support state and
				// count.
				alterStatusLike((HashMap<String, Object>)params[0]);
			}						
			super.onBackGroundMethodException(e, verifiException, method, params);
		}else{
			Log.e("Low Priority Error", String.valueOf(e.getMessage()));
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		try{
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			HashMap<String, Object> data = (HashMap<String, Object>) listView.getAdapter().getItem(info.position);		
			menu.setHeaderTitle(fragmentActivity.getString(R.string.options));
			// The delete option appears only on posts whose author alias equals the logged user's
			// alias.
			if(loggedUser != null && loggedUser.getAlias().equals(data.get("userNameTextLine1Alias"))){
				menu.add(0, v.getId(), 0, fragmentActivity.getString(R.string.delete));
			}
			// The menu offers the opposite of the row's current support state.
			if(((Boolean)data.get("supported"))) {
				menu.add(0, v.getId(), 0, fragmentActivity.getString(R.string.dontSupport));
			}else{
				menu.add(0, v.getId(), 0, fragmentActivity.getString(R.string.support));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {	
		try{
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			HashMap<String, Object> data = (HashMap<String, Object>) listView.getAdapter().getItem(info.position);
			
			// Items are matched by their title text, since both support options share the same
			// item id; both support titles go to support, which toggles the row.
			if(item.getTitle().equals(getString(R.string.delete))){
				delete(data, true, true);
			}else if(item.getTitle().equals(getString(R.string.support))){
				support(data);
			}else if(item.getTitle().equals(getString(R.string.dontSupport))){
				support(data);
			}else{
				return false;
			}
		}catch (Exception e) {
		}
		
		// Any exception is swallowed and the item still counts as handled.
		return true;
	}
	
	private void setListData(){
		try{
			// New lists are created instead of clearing the old ones, and the deleted rows are
			// reset because the new list comes straight from the server.
			entries = new ArrayList<HashMap<String, Object>>();
			entriesDeleted =  new ArrayList<HashMap<String, Object>>();
			entries.addAll(entriesAux);							
			
			// If building the adapter throws, adp keeps its previous value and that adapter is set
			// on the list again.
			adp = getNewAdapter(fragmentActivity, entries, R.layout.timeline_list_item, null, null, this);
			
		}catch (RuntimeException e) {		
		}
		listView.setAdapter(adp);
		listView.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				// Returning false lets the list still handle scrolling and clicks after the
				// gesture detector sees the event.
				return false;
			}
		});
		
		listView.setTextFilterEnabled(false);		
	}	
	
	
	public void onItemClick(View v, HashMap<String, Object> time) {
		try{
			// The map is copied so the comment screen does not change the row the adapter shows.
			HashMap<String, Object> infos = new HashMap<String, Object>(time);		
			
			toComment(fragmentActivity, infos, false);		
		}catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	private void loadInfoUser() {
		enableButtonPost();
		enableLayoutWidget();
		showProgressBar();	
	}	
	
	private void endBackGroundList(){
		setListData();
		// The progress bar stays visible here; each caller hides it when its step is done.
		showProgressBar();
	}
	
	private void readListReturns(Collection<SocialPostReturn> lists) throws Exception{
		for(SocialPostReturn timeLineData : lists){
			HashMap<String, Object> infos = new HashMap<String, Object>();
			// fillMapData returns null when a post cannot be converted; such posts are skipped.
			infos = fillMapData(timeLineData);
			if(infos != null) {
				entriesAux.add(infos);
			}
		}
	}
	
	private HashMap<String, Object> fillMapData(SocialPostReturn timeLineData) throws Exception {
		HashMap<String, Object> infos = null;
		try {
			infos = Utils.fillMapDataSocial(fragmentActivity, timeLineData, loggedUser, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infos;		
	}
	
	private void loadOlder() throws Exception{
		try{						
			Long lastId = 0L;
			if(adp != null){
				// The last row in the adapter is the oldest one shown; its id is the point after
				// which older posts are requested, or zero when the list is empty.
				int count = adp.getCount() - 1;
				if(count >= 0){
					HashMap<String, Object> data = (HashMap<String, Object>) adp.getItem(count);
					lastId = Long.valueOf((String)data.get("id"));	
				}
			}
			
			Collection<SocialPostReturn> lists = getListPosts(MethodType.CACHE_NO, (userReturn == null) ? loggedUser.getAlias() : userReturn.getAlias(), lastId);
			ArrayList<HashMap<String, Object>> entries =  new ArrayList<HashMap<String, Object>>();
			// The older page is built in its own list, so a full reload filling entriesAux at the
			// same time does not change the list being appended.
			for(SocialPostReturn timeLineData : lists){
				HashMap<String, Object> infos = fillMapData(timeLineData);
				if(infos != null) {
					entries.add(infos);
				}
			}
			LoadOldestResult run = new LoadOldestResult(entries);
			// The result is posted to the handler so the adapter is changed on the UI thread.
			handler.post(run);
		}catch (Exception e) {
			// A failed page load lowers the counter again so the next time the last item is
			// visible the same page is requested.
			contadorOldest -= 1; 
			throw e;
		}
	}	
	
	/**
	 * Carries one loaded page from the background thread to the handler.
	 */
	private class LoadOldestResult implements Runnable {		
		private final ArrayList<HashMap<String, Object>> news;		
		public LoadOldestResult(ArrayList<HashMap<String,Object>> news) {
			this.news = news;	
		}

		public void run() {
			finishedLoadingOldest(news);
		}
	}
	
	protected void finishedLoadingOldest(ArrayList<HashMap<String, Object>> loadedList) {		
		adp.appendOldest(loadedList);
		hideProgressBar();
	}	
	
	protected void loadVariables(Intent intent) { 
		super.loadVariablesInitial(intent);
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// An absent ALIAS extra keeps the previous alias.
				if (extras.getString("ALIAS") != null) {
					alias = extras.getString("ALIAS");
				}
			}
		}	
	}
	
	/**
	 * Code 3 always reads the user from the server; other codes try the cache first and pick the
	 * empty-list text by whether the owner is a community.
	 */
	public void getUserInfo(int method) throws Exception {
		if(method == 3) {
			userReturn = CallRelease.getUser(fragmentActivity, alias, false);	
		} else {
			userReturn = CallRelease.getUserCache(fragmentActivity, alias);
			
			if(userReturn == null) {
				userReturn = CallRelease.getUser(fragmentActivity, alias, true);				
			}	
			
			if(userReturn.getType().equals(SocialType.COMMUNITY)) {
				emptyText = fragmentActivity.getString(R.string.emptyShareplaceCommunity);
			} else {
				emptyText = fragmentActivity.getString(R.string.emptyShareplace);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Forwarded so the pull-to-refresh view still gets the scroll events it would have
		// received as the list's listener.
		mPullRefreshListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mPullRefreshListView.onScrollStateChanged(view, scrollState);
		
		// Image loading pauses during a fling and resumes once the list slows or stops, so
		// decoding does not compete with scrolling.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			imageFetcherPost.setPauseWork(true);
			imageFetcherProfile.setPauseWork(true);
			imageFetcherComments.setPauseWork(true);
        } else {
        	imageFetcherPost.setPauseWork(false);
        	imageFetcherProfile.setPauseWork(false);
        	imageFetcherComments.setPauseWork(false);
        }
	}
	
	public void loadUserObjects(int method) throws Exception {	
		// Default empty-list text; subclasses can load other objects and change it.
		emptyText = fragmentActivity.getString(R.string.emptyShareplace);
	}

	UserReturn getUser(){
		return loggedUser;
	}		
	
	public void updateHeaderNavigation(){
		txtNavMenu.setText(fragmentActivity.getString(R.string.social));
	}
	
	private void refreshList() {
		// A full reload starts paging again from the first page.
		contadorOldest = 1;
		setEmptyText(getString(R.string.loadingEmpty));
		runNotifications(69);
		showProgressBar();
		// Code 3 skips the cache and closes the pull indicator when it finishes.
		runBackground("", false, true, 3);
	}
	
	void updateUser() throws Exception{
		//Override
	}
	
	private Collection<SocialPostReturn> getListPosts(MethodType methodType, String alias, Long lastId) throws Exception {
		// Every request asks for one page of MAX_POSTS_PER_LOAD posts, the same value the paging
		// check in onCreateView uses.
		return CallRelease.getListPosts(fragmentActivity, methodType, alias, lastId, Constants.MAX_POSTS_PER_LOAD);
	}
	
	/**
	 * Always true here; subclasses can override it to change where btnToWidgetAction sends the
	 * user.
	 */
	public boolean verifySameUser(){
		return true;
	}

	public void ToPublish() {
		// Override
	}

	public void clickOrder() {
		// Override
	}

	public void enableButtonPost() {
		// Override
	}

	public void enableLayoutWidget() {
		// Override
	}

	@Override
	public void commentPostRequest() {
		// Override
	}
	
	@Override
	public void toVideo(String streamId) {
		TransitionUtils.toVideo(fragmentActivity, streamId);
	}

	public boolean isEnabledButtonPost() {
		return false;
	}
	
	public void post() {
		// Override
	}

	@Override
	public void toSpace(View view) {
		try{
			String alias_aux = (String)view.getContentDescription();
			if(!alias_aux.equals((userReturn == null) ? loggedUser.getAlias() : userReturn.getAlias())){
				Utils.toUserByAlias(fragmentActivity, alias_aux, false);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void newPost(DraftType draftType, UserReturn poster, IntentType intentType) {
		Intent itt = new Intent(fragmentActivity.getApplicationContext(), NewPostFragmentActivity.class);
		itt.putExtra("DRAFT_TYPE", draftType);
		itt.putExtra("USER_POST", poster);
		itt.putExtra("INTENT_TYPE", intentType);
		// The request code 8 is handled in onActivityResult, which passes the result to
		// Utils.executeNewPost.
		fragmentActivity.startActivityForResult(itt, 8);	
	}

	public SocialListAdapter getNewAdapter(Context context, List<HashMap<String, Object>> data,
			int resource, String[] from, int[] to, Fragment fragment) {
		// Subclasses can return another adapter; the list layout and callbacks come from
		// setListData.
		return new SocialListAdapter(context, (SocialActions)fragment, userReturn, data, resource, from, to);
	}

	public void toComment(FragmentActivity fragmentLogin,
			HashMap<String, Object> infos, Boolean focusComment) {		

		Utils.toCommentHash(fragmentLogin, null, infos, focusComment, false);
	}
	
	@Override
	public void onPostFinished() {
		showProgressBar();
		// After a post is published the list is reloaded from the server, skipping the cache.
		runBackground("", false, true, 3);
	}

	@Override
	public void onPostFailed(String reason, DraftType draftType,
			UserReturn user, String message, File file, List<ContactMentionReturn> mentions) {
		// The failure details are passed on to Utils, with null for the argument between file and
		// mentions.
		Utils.throwNewPostException(fragmentActivity, reason, draftType,
				user, message, file, null, mentions);
	}

	@Override
	public void setEmptyText(String text) {
		try {
			// Exceptions, for example when called before onCreateView has set empty, are caught
			// and only printed.
			empty.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void catchSpecificError(Throwable e) {
		// Only a ProjectException whose message equals errorMessage160 closes the screen; other
		// errors are ignored here.
		if(e instanceof ProjectException && e.getMessage().equals(getString(R.string.errorMessage160))){
			fragmentActivity.onBackPressed();
		}
	}

	@Override
	public void support(HashMap<String, Object> data) {
		// Code 14 toggles the row on the UI thread and then starts the server call.
		runBackgroundParams("", false, true, 14, data);
	}

	@Override
	public void delete(final HashMap<String, Object> map, boolean verifiAlias, boolean verifiDialog) {
		// With verifiDialog the row is removed only after the user confirms; otherwise it is
		// removed at once.
		if(verifiDialog){
			Dialog dialog = new Dialog(fragmentActivity) {
				
				@Override
				protected void positiveButton() {
					deleteLayout(map);
				}
			};
			dialog.setTitle(fragmentActivity.getString(R.string.deletePostTitle));
			dialog.setMessage(fragmentActivity.getString(R.string.deletePostMessage));
			dialog.setIcon(null);
			dialog.setPositiveButton(fragmentActivity.getString(R.string.deletePositive));
			dialog.setNegativeButton(fragmentActivity.getString(R.string.cancel));
			dialog.create();
			dialog.show();
		}else{
			deleteLayout(map);
		}
	}

	@Override
	public void toImageWebView(HashMap<String, Object> map) {
		try {
			TransitionUtils.toImageWebView(fragmentActivity, map, ActivityType.TIMELINE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void deleteLayout(HashMap<String, Object> map) {
		ArrayList<HashMap<String, Object>> datas = new ArrayList<HashMap<String, Object>>();
		datas.add(map);		
		// The row leaves the screen before the server replies; a failure puts it back through
		// appendNew in onBackGroundMethodException.
		removeRowsAnimation(datas, listView, adp, true);
		showProgressBar();
		runBackgroundParams("", false, true, 13, datas);
	}
	
	private void alterStatusLike(HashMap<String, Object> data){
		// Example: supported true with supportNumber 5 becomes supported false with 4; a second
		// call restores true and 5.
		boolean liked = (Boolean)data.get("supported");
		int likes = (Integer)data.get("supportNumber");
		
		if(liked) {
			likes --;
		} else {
			likes ++;
		}				
		
		data.put("supported", !liked);
		data.put("supportNumber", likes);
		
		// The map is the same object the adapter holds, so notifying redraws the changed row.
		adp.notifyDataSetChanged();		
	}
	
	/* (non-Javadoc)
	 * @see br.com.welrelia.interfaces.SocialActions#toPost(java.util.HashMap, boolean)
	 */
	@Override
	public void toPost(HashMap<String, Object> map, boolean focus) {
		try {
			// Copied for the same reason as in onItemClick; focus decides whether the comment
			// field gets focus.
			HashMap<String, Object> infos = new HashMap<String, Object>(map);		
			
			toComment(fragmentActivity, infos, focus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void btnPostAction() {
		post();		
	}

	@Override
	public void btnOrderAction() {
		clickOrder();		
	}

	@Override
	public void btnToWidgetAction() {
		if(userReturn != null) {
			// A community with a URI opens its page; otherwise the user's own profile editing page
			// opens when verifySameUser holds, else the owner's community URI.
			if(userReturn.getType().equals(SocialType.COMMUNITY) && userReturn.getUriCommunity() != null) {
				Utils.getPageActivity(fragmentActivity, userReturn.getUriCommunity(), "", "0", userReturn.getName(), true, false, null, false);
			} else {
				if(verifySameUser()) {
					Utils.getPageActivity(fragmentActivity, Utils.getEditProfileUrl(fragmentActivity, application.getServerLoggued()), "", "0", userReturn.getName(), true, false, null, false);
				} else {
					Utils.getPageActivity(fragmentActivity, userReturn.getUriCommunity(), "", "0", userReturn.getName(), true, false, null, false);
				}
			}
		}
	}

	@Override
	public void removeFocusEditText() {
		
	}

	@Override
	public ImageFetcher getImageFetcherComments() {
		return imageFetcherComments;
	}

	@Override
	public ImageFetcher getImageFetcherProfile() {
		return imageFetcherProfile;
	}

	@Override
	public ImageFetcher getImageFetcherPost() {
		return imageFetcherPost;
	}

	@Override
	public ImageFetcher getImageFetcherMentions() {
		// No mentions fetcher exists in this fragment, so callers get null.
		return null;
	}
	
	@Override
	public void startLoadData(){
		setEmptyText(getString(R.string.loadingEmpty));
		showProgressBar();
		// Code 0 starts the cache-first load described in onEndBackgroundRun.
		runBackground("", false, true, 0);
	}
	
	@Override
	protected void changeThemeTenant() {
		try {			
			ServerInformation server = ((ApplicationWelrelia)fragmentActivity.getApplication()).getServerLoggued();
			
			// The server's theme setting must match a ThemeColors name; any other value makes
			// valueOf throw, which is caught and leaves the header color unchanged.
			mainHeader.setBackgroundColor(getResources().getColor(ThemeColors.valueOf(server.getSettings_theme()).getColor()));
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
