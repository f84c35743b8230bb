/*
 * Runs a dialog-style pull-to-refresh list of people in pages of 100, loading in the background
 * and updating the view when each run ends. Integer codes pick the work: 0 is the first load,
 * trying cache then network; 1 refreshes cached data; 2 appends the next page; 3 is a pull
 * refresh. Subclasses supply getUsers, fillMapData, loadVariables and setTitle. Worker code fills
 * entriesAux, and the end handler copies it into entries and a new adapter. Profile images go
 * through an ImageFetcher whose cache follows the fragment lifecycle.
 */
package br.com.welrelia.fragment.list.users;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.activities.LinkInterceptedActivity;
import br.com.welrelia.adapter.ListDialogListAdapter;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fragment.BaseFragment;
import br.com.welrelia.image.proc.ImageCache;
import br.com.welrelia.image.proc.ImageFetcher;
import br.com.welrelia.model.Model;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.view.LoadMoreListItem;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ListDialogFragment extends BaseFragment implements AbsListView.OnScrollListener {
	protected String alias;
	protected String userId;
	protected Long objectId;
	protected View view;
	protected Model model = null;
	protected PullToRefreshListView mPullRefreshListView;
	protected TextView title;
	protected TextView empty;
	protected ListView listView;
	protected ProgressBar pBar;
	/**
	 * Number of pages loaded so far; a new page is requested only when the adapter holds at least
	 * countOffset * 100 rows.
	 */
	protected int countOffset = 1;
	protected Integer countTotal = 0;
	/**
	 * Server offset of the next page, reset on full loads and raised by the size of each page
	 * received.
	 */
	protected int offset;
	protected LoadMoreListItem footerView;
	protected ImageFetcher imageFetcherProfile;
	protected ListDialogListAdapter adp;
	protected ArrayList<HashMap<String, Object>> entries = new ArrayList<HashMap<String, Object>>();
	/**
	 * Scratch list the background methods fill; entries holds the copy shown by the adapter.
	 */
	protected ArrayList<HashMap<String, Object>> entriesAux = new ArrayList<HashMap<String, Object>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Intent extras are read before anything else so subclass fields are ready for the first
		// background run.
		loadVariables();
		model = new Model();

		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(fragmentActivity, "thumbCropped");
		cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache

		int minsize = getResources().getDimensionPixelSize(R.dimen.profilePhotoSize);

		imageFetcherProfile = new ImageFetcher(fragmentActivity, minsize);
		imageFetcherProfile.addImageCache(fragmentActivity.getSupportFragmentManager(), cacheParams);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dialog_list, container, false);
		footerView = (LoadMoreListItem) view.findViewById(R.id.lFooter);
		title = (TextView) view.findViewById(R.id.headerTitle);
		pBar = (ProgressBar) view.findViewById(R.id.progress);

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fragmentActivity.onBackPressed();
			}
		});

		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		empty = (TextView) view.findViewById(android.R.id.empty);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				setEmptyText(getString(R.string.loadingEmpty));
				countOffset = 1;
				showProgressBar();
				// 3: refresh
				runBackground("", false, true, 3);
			}
		});
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// A full last page implies more may exist. After a first load of 100 rows,
				// countOffset 1 gives 100 >= 100, so countOffset becomes 2 and rows from offset
				// 100 are fetched; if only 60 come back, 160 < 200 and no further page is
				// requested.
				if (adp != null && adp.getCount() >= countOffset * 100) {
					countOffset++;
					footerView.show();
					showProgressBar();
					// 2: load older page
					runBackground("", false, true, 2);
				}
			}
		});
		mPullRefreshListView.setShowIndicator(false);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setOnScrollListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		registerForContextMenu(listView);
		listView.setEmptyView(empty);
		setEmptyText(fragmentActivity.getString(R.string.loadingEmpty));
		showProgressBar();
		// 0: initial load, cache first
		runBackground("", false, false, 0);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void backgroundMethod(int method) throws Throwable {
		if (method == 0 || method == 3) {
			offset = 0;
			entriesAux.clear();
			ArrayList<?> usres = null;
			if (method == 0) {
				usres = getUsers(fragmentActivity, MethodType.CACHE_YES, 100, offset);
				// An empty or missing cache result falls back to the network, and verifiCache
				// records whether cached data was shown, so onEndBackgroundRun knows whether to
				// follow with a refresh run.
				if(usres == null || usres.size() == 0){
					usres = getUsers(fragmentActivity, MethodType.CACHE_NO, 100, offset);
					model.setVerifiCache(false);
				}else
					model.setVerifiCache(true);
			} else
				usres = getUsers(fragmentActivity, MethodType.CACHE_NO, 100, offset);
			if (usres != null)
				offset = usres.size();
			else
				offset = 0;
			fillMapData(usres);
		} else if (method == 1) {
			// Always reloads from offset 0 with the CACHE_TIME policy. A null result sets
			// refreshListData to false, so the cached list on screen stays and is not rebuilt. Any
			// non-null result, even an empty one, replaces the rows.
			ArrayList<?> usres = getUsers(fragmentActivity, MethodType.CACHE_TIME, 100, 0);
			if (usres != null && usres.size() > 0) {
				entriesAux.clear();
				model.setRefreshListData(true);
				fillMapData(usres);
				offset = usres.size();
			} else if (usres == null)
				model.setRefreshListData(false);
			else {
				entriesAux.clear();
				model.setRefreshListData(true);
				fillMapData(usres);
				offset = usres.size();
			}
		} else if (method == 2)
			loadOlder();
	}

	@Override
	protected void onEndBackgroundRun(int method) {
		// Checking for detachment first avoids touching views after the fragment has been
		// detached.
		if (!isDetached()) {
			if (method == 0 || method == 3) {
				endBackGroundList();
				if (method == 0) {
					// Cached rows are already on screen at this point; code 1 then fetches newer
					// data while the progress bar stays up.
					if (model.isVerifiCache()) {
						showProgressBar();
						// 1: refresh cached data from the server
						runBackground("", false, true, 1);
					} else {
						if (entries.size() == 0)
							setEmptyText(fragmentActivity.getString(R.string.emptyResults));
						hideProgressBar();
					}
				} else {
					mPullRefreshListView.onRefreshComplete();
					if (entries.isEmpty())
						setEmptyText(fragmentActivity.getString(R.string.emptyProcesses));
				}
			} else if (method == 2) {
				footerView.hide();
				hideProgressBar();
				listView.requestFocus();
			} else if (method == 1) {
				if (model.isRefreshListData())
					endBackGroundList();
				if (entries.isEmpty())
					setEmptyText(fragmentActivity.getString(R.string.emptyResults));
				listView.requestFocus();
				hideProgressBar();
			}
		}
	}

	@Override
	protected void onBackGroundMethodException(Throwable e, boolean handled, int method, Object... params) {
		hideProgressBar();
		setEmptyText(fragmentActivity.getString(R.string.connectError));

		// Pull refresh and paging leave the pull-to-refresh widget in a loading state, so it has
		// to be finished here too; only paging shows the footer.
		if (method == 3 || method == 2) {
			mPullRefreshListView.onRefreshComplete();
			if (method == 2)
				footerView.hide();
		}
		super.onBackGroundMethodException(e, handled, method, params);
	}

	/**
	 * Carries a finished page to the UI thread through the handler so that the adapter is only
	 * changed there.
	 */
	protected class LoadOldestResult implements Runnable {
		private ArrayList<HashMap<String, Object>> old;

		public LoadOldestResult(ArrayList<HashMap<String, Object>> old) {
			this.old = old;
		}

		public void run() {
			finishedLoadingOldest(old);
		}
	}

	private void setListData() {
		try {
			// A new list is built from entriesAux so that later clears of entriesAux, such as in
			// loadOlder, do not empty the adapter's data.
			entries = new ArrayList<HashMap<String, Object>>();
			entries.addAll(entriesAux);
			adp = new ListDialogListAdapter(fragmentActivity, entries, R.layout.dialog_list_item, null, null, this);
		} catch (RuntimeException e) {
			// do nothing
		}
		setTitle();
		listView.setAdapter(adp);
		listView.setItemsCanFocus(true);
		listView.setTextFilterEnabled(false);
	}

	protected void showProgressBar() {
		// The animation is started only when the bar is hidden, so repeated calls do not restart
		// it.
		if (!isVisibleProgressBar())
			pBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.pbar));
		pBar.setVisibility(View.VISIBLE);
	}

	protected void hideProgressBar() {
		pBar.clearAnimation();
		pBar.setVisibility(View.INVISIBLE);
	}

	protected boolean isVisibleProgressBar() {
		return pBar.getVisibility() != View.GONE && pBar.getVisibility() != View.INVISIBLE;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return true;
	}

	/**
	 * Rows that have an alias open that profile by alias; otherwise the id is sent as USERID to
	 * LinkInterceptedActivity, so the id must be a String.
	 */
	public void actionForward(HashMap<String, Object> map) {
		String alias = (String) map.get("alias");
		if (alias != null)
			Utils.toUserByAlias(fragmentActivity, alias, false);
		else {
			Intent intent = new Intent(fragmentActivity.getApplicationContext(), LinkInterceptedActivity.class);
			intent.putExtra("USERID", (String) map.get("id"));
			fragmentActivity.startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		imageFetcherProfile.closeCache();
	}

	@Override
	public void onPause() {
		// Image tasks are told to stop early and the cache is flushed to storage while paused;
		// onResume allows work again.
		imageFetcherProfile.setExitTasksEarly(true);
		imageFetcherProfile.flushCache();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		imageFetcherProfile.setExitTasksEarly(false);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mPullRefreshListView.onScrollStateChanged(view, scrollState);
		// Image loading pauses during a fling and resumes on any other scroll state, so images are
		// not decoded while the list moves fast.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
			imageFetcherProfile.setPauseWork(true);
		else
			imageFetcherProfile.setPauseWork(false);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The list's scroll listener is this fragment, so events are passed on to the
		// pull-to-refresh widget.
		mPullRefreshListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@SuppressWarnings("unchecked")
	protected void finishedLoadingOldest(ArrayList<HashMap<String, Object>> list) {
		adp.appendOldest(list);
		setTitle();
		hideProgressBar();
	}

	public void setTitle() {
		// do nothing
	}

	public void setEmptyText(String text) {
		try {
			empty.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void endBackGroundList() {
		setListData();
		hideProgressBar();
	}

	protected void loadVariables() {
		// do nothing
	}

	protected void loadOlder() throws Exception {
		try {
			// The local name hides the entries field; the page is fetched from the current offset
			// and always over the network.
			ArrayList<?> entries = getUsers(fragmentActivity, MethodType.CACHE_NO, 100, offset);
			offset += entries.size();
			entriesAux.clear();
			fillMapData(entries);
			handler.post(new LoadOldestResult(entriesAux));
		} catch (Exception e) {
			// Undoing the page count keeps the threshold at its old value, so the next time the
			// last item is visible the same page is requested again.
			countOffset--;
			throw e;
		}
	}

	/**
	 * Subclasses return the page starting at offset, at most limit items, under the given cache
	 * policy.
	 */
	public ArrayList<?> getUsers(Context context, MethodType method, int limit, int offset) throws Exception {
		return null;
	}

	public void fillMapData(Collection<?> object) throws Exception {
		// do nothing
	}

	public ImageFetcher getImageFetcherProfile() {
		return imageFetcherProfile;
	}
}
