/*
 * Loads the logged-in user's following, followers or community list and shows it as a searchable
 * grid. Each UserReturn becomes a HashMap row, favorites are sorted first, and the rows go to
 * adapter hooks that have empty bodies in this class. Work runs as background tasks chosen by
 * integer keys. backgroundMethod fetches data, and onEndBackgroundRun updates the UI and chains
 * the next key: 0 or 3 for the first page, then 41, 42 or 43 for older pages, and 1 for a cache
 * refresh. Search filters the local rows first; for queries of two or more characters it also runs
 * server task 44 and merges the results. The lists entries, entriesAux, filteredGroup and
 * filteredGroupAux, the offset, edtSearchText and the static ContactsGridAdapter.MORE_ABOUT are
 * shared between these steps.
 */
package br.com.welrelia.fragment.contacts;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.adapter.ContactsGridAdapter;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fragment.NotificationBaseFragment;
import br.com.welrelia.image.proc.ImageCache;
import br.com.welrelia.image.proc.ImageFetcher;
import br.com.welrelia.interfaces.NavigationDrawerHeaderActions;
import br.com.welrelia.model.Model;
import br.com.welrelia.utils.NEW_NameComparator;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.service.CallRelease;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses or callers must assign the view fields (edtSearch, pBar, txtEmpty,
 * txtTenantDescription) and tag before onActivityCreated, because that method dereferences them
 * directly.
 */
public class ContactsFragmentDefault extends NotificationBaseFragment {

	/**
	 * Rows currently backing the grid; setListData replaces this with a favorites-first copy of
	 * entriesAux, and local search filters from it.
	 */
	protected ArrayList<HashMap<String, Object>> entries = new ArrayList<HashMap<String, Object>>();
	/**
	 * Staging list filled off the UI thread by fillEntries and cleared at the start of each
	 * first-page load; it is copied into entries only when a load ends.
	 */
	protected ArrayList<HashMap<String, Object>> entriesAux = new ArrayList<HashMap<String, Object>>();

	/**
	 * Size of the first page just loaded. A value of 100 or more means another page may exist, and
	 * it is passed as the start offset for older pages.
	 */
	protected int offset;
	protected UserReturn loggedUser = null;
	/**
	 * Local matches for the current query; reset to null in onResume and rebuilt by actionFilter,
	 * which must run before task 44 ends.
	 */
	protected ArrayList<HashMap<String, Object>> filteredGroup;
	/**
	 * Server search results built by task 44; actionFilter resets it to an empty list.
	 */
	protected ArrayList<HashMap<String, Object>> filteredGroupAux;
	protected ContactType contactType;
	/**
	 * When true, onActivityCreated focuses the search box and forces the soft keyboard open.
	 */
	protected boolean isInitSearch = false;
	protected Model model = null;
	protected TextView txtTenantDescription;
	protected TextWatcher edtSearchTextWatcher;
	protected ProgressBar pBar;
	/**
	 * Last non-empty query typed. Task 44 compares its own parameter against this to drop results
	 * that are out of date.
	 */
	protected String edtSearchText = "";
	protected int imageProfileSize;
	protected RelativeLayout lcontainertenant;
	protected ImageFetcher imageFetcherProfile;
	/**
	 * Compared with the following and followers string resources to choose contactType; any other
	 * value means communities.
	 */
	protected String tag;
	protected RelativeLayout lHeader;
	protected TextView txtEmpty;
	protected View contactsView;
	protected EditText edtSearch;
	protected LinearLayout mainHeader;
	protected ImageButton btnMenu;

	/**
	 * Carries a page of older rows and its task key, so that finishedLoadingOldest runs through
	 * the handler rather than inside the background method.
	 */
	private class LoadOldestResult implements Runnable {
		private final ArrayList<HashMap<String, Object>> news;
		private final int action;

		public LoadOldestResult(ArrayList<HashMap<String, Object>> newUpdates, int action) {
			this.news = newUpdates;
			this.action = action;
		}

		@Override
		public void run() {
			finishedLoadingOldest(news, action);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Thumbnails use a cache named "thumbContacts".
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(fragmentActivity, "thumbContacts");
		cacheParams.setMemCacheSizePercent(0.25f); // Set memory MemoryCache percentage at 25% of app memory
		// The fetcher takes imageProfileSize as it is at this moment, which is 0 unless it was set
		// before onCreate.
		imageFetcherProfile = new ImageFetcher(fragmentActivity, imageProfileSize);
		imageFetcherProfile.addImageCache(fragmentActivity.getSupportFragmentManager(), cacheParams);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onPause() {
		// Pending image work is told to stop and the cache is flushed and cleared while paused;
		// onResume turns the stop flag off again.
		imageFetcherProfile.setExitTasksEarly(true);
		imageFetcherProfile.flushCache();
		imageFetcherProfile.clearCache();
		super.onPause();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		model = new Model();
		txtTenantDescription.setText(application.getTenantLoggedDescription());

		// tag must be non-null here. The order of the checks means only the two exact resource
		// strings give FOLLOWING or FOLLOWER.
		if (tag.equals(fragmentActivity.getString(R.string.following))) {
			contactType = ContactType.FOLLOWING;
		} else if (tag.equals(fragmentActivity.getString(R.string.followers))) {
			contactType = ContactType.FOLLOWER;
		} else {
			contactType = ContactType.COMMUNITY;
		}
		setEmptyText(fragmentActivity.getString(R.string.loadingEmpty));

		if (edtSearch != null)
			edtSearch.setText("");

		if (isInitSearch) {
			edtSearch.requestFocus();
			InputMethodManager imm = (InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
		if (Utils.trim(edtSearch.getText().toString()).length() > 0) {
			edtSearch.setText(edtSearch.getText().toString());
			edtSearch.setSelection(edtSearch.getText().toString().length());
			edtSearch.requestFocus();
		}

		// Every edit resets the "more about" position to -1 and refilters through actionFilter.
		// Any exception from filtering is swallowed so typing never crashes the screen.
		edtSearchTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					ContactsGridAdapter.MORE_ABOUT = -1;
					if (s != null) {
						String pesquisa = s.toString();
						actionFilter(pesquisa);
					} else {
						addDataToAdapter(entries);
						edtSearchText = "";
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void afterTextChanged(Editable s) { }
		};
		edtSearch.addTextChangedListener(edtSearchTextWatcher);

		// Any key event with the Enter code and a trimmed query of at least two characters starts
		// the server search. Returning false lets the EditText still handle the key itself.
		edtSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				EditText kEdtSearch = (EditText)v;
				String pesquisa = kEdtSearch.getText().toString();
				try {
					pesquisa = Utils.trim(pesquisa);
				} catch (Exception e) {
				}

				if (keyCode == KeyEvent.KEYCODE_ENTER && pesquisa.length() >= 2) {
					serverSearchClick(pesquisa);
				}
				return false;
			}
		});

		// The first-page load (task 0) starts before super.onActivityCreated is called.
		showProgressBar();
		runBackground("", false, true, 0);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Clearing filteredGroup means the sortList() overload skips it until a new search
		// rebuilds it.
		filteredGroup = null;
		ContactsGridAdapter.MORE_ABOUT = -1;

		if (edtSearch != null) {
			edtSearch.setText(edtSearchText);
		} else {
			edtSearch.setText("");
		}

		// Re-enables image loading that onPause stopped.
		imageFetcherProfile.setExitTasksEarly(false);
		edtSearch.setText("");
		runNotifications(68);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		imageFetcherProfile.clearCache();
		imageFetcherProfile.closeCache();
	}

	/**
	 * Task 0 runs right away. With a saved Bundle the rows come from it; without one, task 0 is
	 * started again with a progress message.
	 */
	public Bundle initTab(Bundle savedInstanceState) {
		showProgressBar();
		runBackground("", false, true, 0);

		if (savedInstanceState != null) {
			// A non-null Bundle must hold a list under "list", because size() is called on it with
			// no null check.
			entriesAux = (ArrayList<HashMap<String, Object>>) savedInstanceState.getSerializable("list");
			if (entriesAux.size() == 0) {
				if (!(contactType.equals(ContactType.COMMUNITY))) {
					setEmptyText(fragmentActivity.getString(R.string.emptyContacts));
				} else {
					setEmptyText(fragmentActivity.getString(R.string.emptyCommunities));
				}
			}

			setListData();

		} else {
			this.showProgressBar();
			this.runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 0);
		}

		return savedInstanceState;
	}

	protected void setListData() {
		// A fresh list is built each time, so the list the adapter held before is not changed in
		// place.
		this.entries = new ArrayList<HashMap<String, Object>>();
		this.entries.addAll(entriesAux);

		//Ordena por Favoritos
		if (entries != null)
			entries = sortList(entries);
		createAdapterToView(entries);
	}

	@Override
	protected void backgroundMethod(int asyncTaskKey) throws Throwable {
		// Key 0 is the first load, reading the cache first; key 3 is a pull-to-refresh that always
		// uses CACHE_NO.
		switch (asyncTaskKey) {
			case 0:
			case 3:
				Collection<UserReturn> usersScreenFragment = null;
				// The logged user must be resolved before getUsers, which reads its alias and id.
				loggedUser = Utils.getUserLoggued(fragmentActivity, loggedUser);
				offset = 0;

				entriesAux.clear();

				if (asyncTaskKey == 0) {
					usersScreenFragment = getUsers(contactType, MethodType.CACHE_YES, 100, offset, false);
					// A null or empty cached result falls back to the server. verifiCache records
					// whether the cache supplied rows, so the end handler knows to follow up with
					// refresh task 1.
					if (usersScreenFragment == null || usersScreenFragment.size() == 0) {
						usersScreenFragment = getUsers(contactType, MethodType.CACHE_NO, 100, offset, false);
						model.setVerifiCache(false);
					} else {
						model.setVerifiCache(true);
					}
				} else if (asyncTaskKey == 3) {
					usersScreenFragment = getUsers(contactType, MethodType.CACHE_NO, 100, offset, false);
				}

				if (usersScreenFragment != null) {
					// For example, a full page of 100 users sets offset to 100, which makes the
					// end handler fetch older pages from that offset.
					offset = usersScreenFragment.size();
				}
				fillEntries(usersScreenFragment);
				break;
			// Key 1 is a time-based cache refresh. Null means nothing changed and the list is
			// kept; an empty or non-empty result replaces the rows and sets the refresh flag.
			case 1:
				Collection<UserReturn> users = getUsers(contactType, MethodType.CACHE_TIME, 100, 0, false);
				if (users != null && users.size() > 0) { // has updates
					this.entriesAux.clear();
					model.setRefreshListData(true);
					fillEntries(users);
					offset = users.size();
				} else if (users == null) { // no updates
					model.setRefreshListData(false);
				} else if (users.size() == 0) { // empty list
					this.entriesAux.clear();
					model.setRefreshListData(true);
					fillEntries(users);
					offset = users.size();
				}
				break;
			case 4:
				users = getUsers(contactType, MethodType.CACHE_NO, 100, 0, false);
				break;
			// Older pages after the initial load (41), the cache refresh (42) or the
			// pull-to-refresh (43).
			case 43:
			case 42:
			case 41:
				loadOlder(asyncTaskKey);
				break;
			default:
				break;
		}
		super.backgroundMethod(asyncTaskKey);
	}

	@Override
	protected void backgroundMethod(int asyncTaskKey, Object... params) throws Throwable {
		switch (asyncTaskKey) {
		// The one-second sleep works as a debounce. If the user typed "an" and then "ana" within
		// that second, the run for "an" sees edtSearchText is "ana" and returns without a request.
		case 44:
			Thread.sleep(1000);
			if ((!((String) params[0]).equals(this.edtSearchText))) {
				return;
			}
			Collection<UserReturn> usersSearch = null;
			// Followers and following search all users, and communities search communities, with
			// up to 50 results each. The query is read from the box at this point, not from
			// params[0].
			if (this.contactType.equals(ContactType.FOLLOWER) || this.contactType.equals(ContactType.FOLLOWING)) {
				usersSearch = CallRelease.getAllUsersSearch(fragmentActivity, edtSearch.getText().toString(), 50, 0);
			} else {
				usersSearch = CallRelease.getAllCommunitiesSearch(fragmentActivity, edtSearch.getText().toString(), 50, 0);
			}
			this.filteredGroupAux = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> item;
			// Rows that fillMapData cannot build come back as null and are skipped.
			for (UserReturn userSearch : usersSearch) {
				item = fillMapData(userSearch);
				if (item != null) {
					this.filteredGroupAux.add(item);
				}
			}
			break;
		case 66:
			// By this point task 65 has already flipped the flag, so true means add to favorites
			// and false means remove.
			HashMap<String, Object> mapIsFavorite = (HashMap<String, Object>) params[0];
			
			// contains("true") accepts either a Boolean or a String stored under "isFavorite".
			boolean isFollow = mapIsFavorite.get("isFavorite").toString().trim().contains("true");
			String alias = mapIsFavorite.get("alias").toString(); 
			if (isFollow) {
				CallRelease.addSocialToFavorites(fragmentActivity, alias);
			} else {
				CallRelease.removeSocialToFavorites(fragmentActivity, alias);
			}
			break;
		case 65:
		default:
			break;
		}
	}

	@Override
	protected void onEndBackgroundRun(int asyncTaskKey, Object... params) {
		switch (asyncTaskKey) {
		case 66:
			// Once the server call ends, task 4 fetches the list again with CACHE_NO.
			runBackground("", false, false, 4);
			break;
		case 65:
			// Task 65 does no background work. Its end step flips the row's favorite flag and
			// redraws at once, then sends the same row to task 66 for the server call.
			HashMap<String, Object> mapChangeFavorite = (HashMap<String, Object>) params[0];
			mapChangeFavorite.put("isFavorite", !mapChangeFavorite.get("isFavorite").toString().trim().contains("true"));
			notifyDataSetChangedAdapter();
			showProgressBar();
			runBackgroundParams("", false,true, 66, params);
			break;
		case 44:
			hideProgressBar();

			String unFawkingStringParam = (String) params[0];

			// The same stale check as in the background step, since the user may have typed again
			// during the request.
			if ((!unFawkingStringParam.equals(this.edtSearchText))) {
				return;
			}

			if (this.entries.isEmpty()) {
				this.setEmptyContacts();
			}
			synchronized (this) {
				ArrayList<HashMap<String, Object>> newFiltrados = new ArrayList<HashMap<String, Object>>(this.filteredGroup);

				// The "more about" header row is inserted right after the local matches, so its
				// index equals the local match count.
				ContactsGridAdapter.MORE_ABOUT = filteredGroup.size();

				HashMap<String, Object> itemMoreAbout = new HashMap<String, Object>();
				// The header row holds only a "letra" value: the localized "more about" text built
				// with the query.
				itemMoreAbout.put("letra", fragmentActivity.getString(R.string.moreAbout, unFawkingStringParam));
				// The header is added only when local or remote results exist.
				if ((filteredGroup.size()) > 0 || (this.filteredGroupAux.size()) > 0) {
					newFiltrados.add(itemMoreAbout);
				}

				if (this.filteredGroup.isEmpty()) {
					newFiltrados.addAll(this.filteredGroupAux);
				} else {
					// Remote results are added only when no local item has the same alias or a missing alias
					boolean add = false;
					// Example: local aliases {a, b} and remote {b, c}. Remote b matches a local
					// alias and is skipped; c differs from every local alias, so it is appended.
					for (HashMap<String, Object> itemAux : this.filteredGroupAux) {
						boolean achou = false;
						boolean comparou = false;
						for (HashMap<String, Object> item : this.filteredGroup) {
							String itemNomeAux;
							String itemNome;
							try {
								itemNomeAux = (String) itemAux.get("alias");
								itemNome = (String) item.get("alias");
							} catch (Exception e) {
								continue;
							}
							if (null != itemNome && !itemNomeAux.equals(itemNome)) {
								comparou = true;
								continue;
							}
							achou = true;
							break;
						}
						if (!achou && comparou) {
							newFiltrados.add(itemAux);
							add = true;
						}
					}
					// If no remote row survived the merge, the header is removed so it does not
					// sit at the end with nothing below it.
					if (!add) {
						newFiltrados.remove(itemMoreAbout);
					}
				}

				if (this.entries.isEmpty()) {
					this.setEmptyContacts();
				}

				addDataToAdapter(newFiltrados);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds one grid row. userName has HTML stripped, userForeName keeps the raw name, and
	 * userNamePesq is the lower-case name passed through Utils.replaceSpecial, which search
	 * matches against. Any failure returns null.
	 */
	private HashMap<String, Object> fillMapData(UserReturn user) throws Exception {
		try {
			HashMap<String, Object> item = new HashMap<String, Object>();

			item.put("userName", Html.fromHtml(user.getName()).toString());
			item.put("userForeName", user.getName());
			item.put("contactType", contactType);
			item.put("photoId", String.valueOf(user.getLastUpdate()));
			item.put("isFavorite", user.getFavorite());
			item.put("alias", user.getAlias());
			item.put("userId", user.getId().toString());
			
			try {
				item.put("userNamePesq", Utils.replaceSpecial(user.getName()).toLowerCase());
			} catch (Exception e) {
				item.put("userNamePesq", user.getName().toLowerCase());
			}

			return item;
		} catch (Exception e) {
			return null;
		}
	}

	protected void endBackGroundList() {
		this.setListData();
		hideProgressBar();
	}

	@Override
	protected void onEndBackgroundRun(int asyncTaskKey) {
		// Decides the next task after each load, so pages and refreshes run one after another,
		// never side by side.
		switch (asyncTaskKey) {
			case 0:
			case 3:
				endBackGroundList();
				// Examples: 100 rows for task 0 lead to older-page task 41; 37 rows read from the
				// cache lead to refresh task 1; 37 rows from the server end the chain, with the
				// empty text shown only for 0 rows.
				if (asyncTaskKey == 0) {
					if (offset >= 100) {
						showProgressBar();
						runBackground("", false, false, 41);
					} else if (model.isVerifiCache()) {
						showProgressBar();
						runBackground("", false, true, 1);
					} else {
						if (entries.size() == 0) {
							setEmptyContacts();
						}
						hideProgressBar();
					}
				} else {
					this.setPullRefreshComplete();
					if (offset >= 100) {
						showProgressBar();
						runBackground("", false, false, 43);
					} else {
						if (entries.size() == 0) {
							setEmptyContacts();
						}
						hideProgressBar();
					}
				}
				break;
			case 1:
				hideProgressBar();
				// The list is rebuilt only when task 1 found changes or an empty list; a full page
				// of 100 chains task 42.
				if (model.isRefreshListData()) {
					endBackGroundList();
					if (offset >= 100) {
						showProgressBar();
						runBackground("", false, false, 42);
					} else {
						if (entries.size() == 0) {
							setEmptyContacts();
						}
						hideProgressBar();
					}
				}
				break;
			case 43:
			case 42:
			case 41:
				hideProgressBar();
				break;
			case 4:
				hideProgressBar();
				break;
			default:
				break;
		}
		super.onEndBackgroundRun(asyncTaskKey);
	}

	/**
	 * Every failed task hides the progress, shows the connection error text and, for
	 * pull-to-refresh (3), ends the refresh state before handing on to the parent.
	 */
	protected void onBackGroundMethodException(Throwable exception, boolean isDialog, int asyncTaskKey, Object... params) {
		hideProgressBar();
		exception.printStackTrace();
		setEmptyText(fragmentActivity.getString(R.string.connectError));
		if (asyncTaskKey == 3)
			this.setPullRefreshComplete();
		super.onBackGroundMethodException(exception, isDialog, asyncTaskKey, params);
	}

	protected void serverSearchClick(String pesquisa) {
		showProgressBar();
		runBackgroundParams("", false,true, 44, pesquisa);
	}

	protected void showProgressBar() {
		// An activity that provides NavigationDrawerHeaderActions shows its own progress.
		// Otherwise the animation starts only when pBar is hidden, so repeated calls do not
		// restart it.
		if (fragmentActivity instanceof NavigationDrawerHeaderActions) {
			((NavigationDrawerHeaderActions) fragmentActivity).showProgress();
		} else {
			try {
				if (!this.isVisibleProgressBar())
					pBar.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), R.anim.pbar));
				pBar.setVisibility(View.VISIBLE);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	protected void hideProgressBar() {
		if (fragmentActivity instanceof NavigationDrawerHeaderActions) {
			((NavigationDrawerHeaderActions) fragmentActivity).hideProgress();
		} else {
			// Unlike showProgressBar this has no try block, so pBar must be set when the activity
			// lacks that interface.
			pBar.clearAnimation();
			pBar.setVisibility(View.INVISIBLE);
		}
	}

	protected boolean isVisibleProgressBar() {
		// Only VISIBLE counts as visible.
		final boolean isVisible = pBar.getVisibility() != View.GONE && pBar.getVisibility() != View.INVISIBLE;
		return isVisible;
	}

	public void setEmptyContacts() {
		if (contactType.equals(ContactType.COMMUNITY)) {
			setEmptyText(fragmentActivity.getString(R.string.emptyCommunities));
		} else {
			setEmptyText(fragmentActivity.getString(R.string.emptyContacts));
		}
	}

	public void setPullRefreshComplete() {
	}

	public void performTenantClick() {
		Utils.toTenant(fragmentActivity);
	}

	public void favorite(HashMap<String, Object> params) {
		// Starts task 65 with the row map, which later gets its flag flipped and is sent on to the
		// server.
		runBackgroundParams("", false,true, 65, params);
	}

	public void sortList() {
		// Only the first row is checked for an "isFavorite" value. An empty filteredGroup is
		// skipped.
		if (filteredGroup != null && !filteredGroup.isEmpty() && filteredGroup.get(0).get("isFavorite") != null) {
			filteredGroup = sortList(filteredGroup);
		}
		entries = sortList(entries);
		notifyDataSetChangedAdapter();
	}

	/**
	 * Returns a new list: rows whose "isFavorite" text contains "true", ordered with
	 * NEW_NameComparator, then rows containing "false" in their original order. For example, [Bo
	 * false, Al true, Cy true] gives Al and Cy in comparator order, then Bo. A null or empty list,
	 * or a first row without the key, gives an empty list.
	 */
	protected ArrayList<HashMap<String, Object>> sortList(ArrayList<HashMap<String, Object>> list) {
		ArrayList<HashMap<String, Object>> tempList = new ArrayList<HashMap<String, Object>>();
		if (list == null || list.size() == 0) {
		} else if (list.get(0).get("isFavorite") != null) {
			try {
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).get("isFavorite").toString().contains("true")) {
						tempList.add(list.get(i));
					}
				}
				Collections.sort(tempList, new NEW_NameComparator());
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).get("isFavorite").toString().contains("false")) {
						tempList.add(list.get(i));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tempList;
	}

	@Override
	public void setEmptyText(String text) {
		try {
			txtEmpty.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void actionRefresh() {
		setEmptyText(getString(R.string.loadingEmpty));
		runNotifications(69);
		showProgressBar();
		// Clearing the box fires the watcher, which restores the full list before pull-refresh
		// task 3 starts.
		edtSearch.setText("");
		runBackground("", false,true, 3);
	}

	/**
	 * Substring match on normalized, lower-case text. For example, "Jose" becomes the result of
	 * replaceSpecial on it, lower-cased and trimmed, and matches any row whose userNamePesq
	 * contains that text.
	 */
	private void actionFilter(String pesquisa) {
		if (!pesquisa.equals("")) {
			edtSearchText = pesquisa;
			String pesquisaNormalizada = pesquisa;
			if (pesquisa.length() > 0) {
				pesquisaNormalizada = Utils.replaceSpecial(pesquisa).toLowerCase().trim();
			}
			filteredGroup = new ArrayList<HashMap<String, Object>>();
			List<HashMap<String, Object>> usersListaAux = entries;
			try {
				this.filteredGroupAux = new ArrayList<HashMap<String, Object>>();
				if (filteredGroup.size() != 0) {
					filteredGroupAux.clear();
					filteredGroupAux.addAll(filteredGroup);
					filteredGroup.clear();
				}
				for (int cont = 0; cont < usersListaAux.size(); cont++) {
					if (usersListaAux.get(cont).get("userNamePesq") != null) {
						String itemNome = usersListaAux.get(cont).get("userNamePesq").toString();
						if (pesquisaNormalizada.length() <= itemNome.length()) {
							if (itemNome.contains(pesquisaNormalizada)) {
								filteredGroup.add(usersListaAux.get(cont));
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (filteredGroup.isEmpty()) {
				this.setEmptyContacts();
			}

			try {
				pesquisa = Utils.trim(pesquisa);
			} catch (Exception e) {
			}

			// Queries of at least two trimmed characters also go to server task 44, which later
			// replaces the grid with the merged list. Shorter queries set MORE_ABOUT to the local
			// count, or to -1 when nothing matched.
			if (pesquisa.length() >= 2) {
				serverSearchClick(pesquisa);
			} else {
				if (filteredGroup.isEmpty()) {
					ContactsGridAdapter.MORE_ABOUT = -1;
				} else {
					ContactsGridAdapter.MORE_ABOUT = filteredGroup.size();
				}
			}

			// Local matches are shown at once; the server merge arrives later.
			addDataToAdapter(filteredGroup);
		} else {
			// An empty query restores the full list.
			edtSearchText = "";
			addDataToAdapter(entries);
		}
	}

	/**
	 * These adapter hooks do nothing in this class; the grid is drawn only when they are
	 * overridden.
	 */
	public void addAdapterToView(ArrayList<HashMap<String, Object>> newList) { }

	public void createAdapterToView(ArrayList<HashMap<String, Object>> newList) { }

	public void addDataToAdapter(ArrayList<HashMap<String, Object>> filteredGroup) { }

	public void notifyDataSetChangedAdapter() { }

	public ListAdapter getAdapter() {
		return null;
	}

	public String getContactsType() {
		return tag;
	}

	public ImageFetcher getImageFetcherProfile() {
		return imageFetcherProfile;
	}

	/**
	 * acumulative selects the cumulative endpoint for any type; otherwise communities and
	 * follower/following lists use separate calls. loggedUser must be non-null.
	 */
	private Collection<UserReturn> getUsers(final ContactType type, final MethodType cache, final int limit, final int offset, final boolean acumulative) throws Exception {
		if (acumulative) {
			return CallRelease.getContactsCommunityAcumulative(fragmentActivity, cache, type, loggedUser.getAlias(), loggedUser.getId().toString(), limit, offset);
		} else if (type.equals(ContactType.COMMUNITY)) {
			return CallRelease.listCommunities(fragmentActivity, cache, loggedUser.getAlias(), loggedUser.getId().toString(), "", limit, offset);
		} else {
			return CallRelease.listFollowerFollowing(fragmentActivity, cache, type, loggedUser.getAlias(), loggedUser.getId().toString(), "", limit, offset);
		}
	}

	/**
	 * Key 41 tries the cache and then the server on an empty result. Keys 42 and 43 use CACHE_TIME
	 * or CACHE_NO and fall back to CACHE_YES only when the first call throws.
	 */
	private void loadOlder(int asyncTaskKey) throws Exception {
		Collection<UserReturn> users = null;
		switch (asyncTaskKey) {
			case 41:
				users = getUsers(contactType, MethodType.CACHE_YES, 100, offset, true);
				if (users == null || users.size() == 0) {
					users = getUsers(contactType, MethodType.CACHE_NO, 100, offset, true);
				}
				break;
			case 42:
				try {
					users = getUsers(contactType, MethodType.CACHE_TIME, 100, offset, true);
				} catch (Exception e) {
					users = getUsers(contactType, MethodType.CACHE_YES, 100, offset, true);
				}
				break;
			case 43:
				try {
					users = getUsers(contactType, MethodType.CACHE_NO, 100, offset, true);
				} catch (Exception e) {
					users = getUsers(contactType, MethodType.CACHE_YES, 100, offset, true);
				}
				break;
			default:
				break;
		}

		ArrayList<HashMap<String, Object>> newUpdates = new ArrayList<HashMap<String, Object>>();
		// The older page is built in its own list, so a full reload filling entriesAux at the
		// same time does not change the list being appended.
		for (UserReturn user : users) {
			newUpdates.add(fillMapData(user));
		}
		LoadOldestResult loadOldestResult = new LoadOldestResult(newUpdates, asyncTaskKey);
		// The page is handed over through the handler so that appending and any follow-up task
		// start outside the background method.
		handler.post(loadOldestResult);
	}

	public void fillEntries(Collection<UserReturn> users) throws Exception {
		// Clearing first makes each call replace the staging rows rather than add to them.
		entriesAux.clear();
		HashMap<String, Object> item;
		for (UserReturn user : users) {
			item = fillMapData(user);
			entriesAux.add(item);
		}
	}

	protected void finishedLoadingOldest(ArrayList<HashMap<String, Object>> newUpdates, int asyncTaskKey) {
		appendOldest(newUpdates);
		// When task 0 found 100 or more cached rows it skipped refresh task 1 and went to 41. This
		// runs that refresh once the older page has been appended.
		if (asyncTaskKey == 41 && model.isVerifiCache()) {
			showProgressBar();
			runBackground("", false, true, 1);
		}
	}

	/**
	 * No-op here; appending older rows to the grid happens only when this is overridden.
	 */
	public void appendOldest(ArrayList<HashMap<String, Object>> remoteData) {
	}
}
