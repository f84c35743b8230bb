/*
 * Runs a global search for the text passed in the host activity's intent under the "SEARCH" extra
 * and lists the results. onCreate reads that extra into textSearch, and onActivityCreated shows a
 * loading message and progress bar and starts background request 44. That request calls
 * CallRelease.searchGeneral and converts each returned item into a string-keyed map in entriesAux.
 * When the run ends, setListData copies entriesAux into a fresh entries list and binds a new
 * SearchGeneralListAdapter to it. An empty result switches the empty-view text to the "no results"
 * string, and a failure shows the exception message there instead.
 */
package br.com.welrelia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.actions.ProgressDialogAction;
import br.com.welrelia.adapter.SearchGeneralListAdapter;
import br.com.welrelia.model.Model;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.search.SearchGeneralItemReturn;
import br.com.welrelia.ws.service.CallRelease;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class SearchGeneralFragment extends BaseFragment implements AbsListView.OnScrollListener {

	/**
	 * Disabled, so it only displays the searched term that onActivityCreated formats into it.
	 */
	protected EditText edtSearch;
	private PullToRefreshListView mPullRefreshListView;	
	/**
	 * Stays "" when the intent has no SEARCH extra, so the format call and the search both receive
	 * an empty string.
	 */
	private String textSearch = "";
	protected TextView txtEmpty;
	private ListView listView;
	private SearchGeneralListAdapter adp;
	
	/**
	 * The adapter is built from entries, while entriesAux is filled by backgroundMethod and copied
	 * into entries only after the run ends.
	 */
	protected ArrayList<HashMap<String, Object>> entries = new ArrayList<HashMap<String, Object>>();
	protected ArrayList<HashMap<String, Object>> entriesAux = new ArrayList<HashMap<String, Object>>();
	
	protected UserReturn loggedUser = null;
	protected Model model = null;		


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs in onCreate so textSearch is set before onActivityCreated formats it and starts the
		// search.
		loadVariables(getActivity().getIntent());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_general_list, container, false); 

		edtSearch = (EditText) view.findViewById(R.id.edtSearch);		
		edtSearch.setEnabled(false);
	
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list);
		txtEmpty = (TextView) view.findViewById(android.R.id.empty);
		listView = mPullRefreshListView.getRefreshableView();
		
		mPullRefreshListView.setShowIndicator(false);
		// Pull-to-refresh is switched off, so the widget only serves as the container of listView.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		// A list has one scroll listener slot, so this fragment takes it and passes each event on
		// to the pull-to-refresh widget in onScroll and onScrollStateChanged.
		listView.setOnScrollListener(this);
		listView.setEmptyView(txtEmpty);
		
		return view;
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// listView is assigned in onCreateView, which runs before onActivityCreated, so it is not
		// null here.
		registerForContextMenu(listView);

		if (edtSearch != null) {

			edtSearch.setText(String.format(
					fragmentActivity.getString(R.string.searchContact),
					textSearch));
		}
		model = new Model();

		setEmptyText(fragmentActivity.getString(R.string.loadingEmpty));
		showProgressBar();
		// Request code 44 is the one backgroundMethod and onEndBackgroundRun check for.
		runBackground("", false, true, 44);
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
	
	
	protected void setListData() {
		// A new list is created rather than cleared, so the list held by the previous adapter is
		// not changed before the new adapter replaces it.
		entries = new ArrayList<HashMap<String, Object>>();
		entries = new ArrayList<HashMap<String, Object>>();
		entries.addAll(entriesAux);
		
		createAdapterToView(entries);
	}

	@Override
	protected void backgroundMethod(int requestCode) throws Throwable {
		if (requestCode == 44) {
			loggedUser = Utils.getUserLoggued(fragmentActivity, loggedUser);
			// Cleared before the call, so if searchGeneral throws, no results from an earlier run
			// remain in entriesAux.
			entriesAux.clear();
			fillEntries(CallRelease.searchGeneral(fragmentActivity, null, "GLOBAL", textSearch, "100", "0"));
		}

		super.backgroundMethod(requestCode);
	}

	@Override
	protected void onEndBackgroundRun(int requestCode) {

		if (requestCode == 44) {
			endBackGroundList();
			// entries was just rebuilt by endBackGroundList, so its size reflects this search
			// only.
			if (entries.size() == 0) {

				setEmptyPages();
				
			}
			hideProgressBar();
		}
		super.onEndBackgroundRun(requestCode);
	}

	/**
	 * Replaces the contents of entriesAux with one map per item, in the order the collection
	 * returns them.
	 */
	public void fillEntries(Collection<SearchGeneralItemReturn> data)
			throws Exception {

		entriesAux.clear();

		for (SearchGeneralItemReturn filters : data) {

			HashMap<String, Object> mapData = fillMapData(filters);
			entriesAux.add(mapData);
		}
	}

	
	/**
	 * Any exception while reading the item, such as getFields() returning null, is caught and
	 * gives null instead of a map.
	 */
	private HashMap<String, Object> fillMapData(SearchGeneralItemReturn filters)
			throws Exception {

		try {
			
			HashMap<String, Object> mapData = new HashMap<String, Object>();

			mapData.put("DocumentType", filters.getFields()
					.getDocumentType());

			mapData.put("author", filters.getFields()
					.getDocumentAuthorName_text_s());

			mapData.put("local", filters.getFields()
					.getVisitedSocialName_text_s());

			mapData.put("date", filters.getFields()
					.getDocumentLastUpdateDate());

			mapData.put("text", filters.getFields()
					.getBoosterField());

			// Only the first tag is stored; a null or empty tag list gives "". For example, tags
			// ["a", "b"] store "a".
			mapData.put(
					"tags",
					filters.getFields().getDocumentTAGS() == null ? "" :
						filters.getFields().getDocumentTAGS().size() > 0 ? filters
							.getFields().getDocumentTAGS().get(0) : "");
			
			mapData.put("DocumentId", filters.getFields().getDocumentId());
			
			// An empty meta list is stored as null, so a non-null "meta" value always holds at
			// least one element.
			mapData.put("meta", filters.getFields().getMeta() == null ? null : 
								filters.getFields().getMeta().size() > 0 ? 
						 		filters.getFields().getMeta() : null);
			
			mapData.put("DocumentDescription", filters.getFields().getDocumentDescription());
			
			mapData.put("documentVersion_number_is", filters.getFields().getDocumentVersion_number_is());

			mapData.put("fileSize_number_is", filters.getFields().getFileSize_number_is());
			
			mapData.put("url_view_doc_text_is", filters.getFields().getUrl_view_doc_text_is());
			
			return mapData;
		} catch (Exception e) {
			return null;
		}
	}

	protected void endBackGroundList() {

		setListData();
		hideProgressBar();
	}

	@Override
	protected void onBackGroundMethodException(Throwable th,
			boolean isForceClosed, int requestCode, Object... args) {
		hideProgressBar();
		th.printStackTrace();
		setEmptyText(th.getMessage());
		super.onBackGroundMethodException(th, isForceClosed, requestCode, args);
	}

	
	public void setEmptyPages() {
		setEmptyText(fragmentActivity.getString(R.string.emptyResults));
	}

	/**
	 * Needs adp, which exists only after createAdapterToView or addAdapterToView has run.
	 */
	public void addDataToAdapter(ArrayList<HashMap<String, Object>> entries) {
		adp.setAllData(entries);
		adp.notifyDataSetChanged();
	}
	
	/**
	 * Unlike createAdapterToView, this also passes the list to the adapter through setAllData.
	 */
	public void addAdapterToView(ArrayList<HashMap<String, Object>> entries) {
		adp = new SearchGeneralListAdapter(fragmentActivity,
				entries, R.layout.contacts_list_item,
				new String[] {}, new int[] {}, this);
		adp.setAllData(entries);
		listView.setAdapter(adp);
	}
	
	
	public void createAdapterToView(ArrayList<HashMap<String, Object>> entries) {
		adp = new SearchGeneralListAdapter(fragmentActivity, entries, R.layout.contacts_list_item, new String[] {}, new int[] {}, this);
		listView.setAdapter(adp);
	}	
	
	public ListAdapter getAdapter() {
		return listView.getAdapter();
	} 
	public void notifyDataSetChangedAdapter()  {
		adp.notifyDataSetChanged();
	}
	
	/**
	 * Delegates to the current adapter, so adp must already be set.
	 */
	public void appendOldest(ArrayList<HashMap<String, Object>> entries) {
		adp.appendOldest(entries);
	}

	public void performTenantClick() {
		Utils.toTenant(fragmentActivity);
	}

	/**
	 * Exceptions are caught, so a call made before onCreateView has set txtEmpty only prints a
	 * stack trace.
	 */
	@Override
	public void setEmptyText(String text) {

		try {
			txtEmpty.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * textSearch is overwritten only when the SEARCH extra is present and not null.
	 */
	protected void loadVariables(Intent intent) {
		super.loadVariablesInitial(intent);
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (bundle.getString("SEARCH") != null) {
					textSearch = bundle.getString("SEARCH");
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int i1, int i2, int i3) {
		mPullRefreshListView.onScroll(absListView, i1, i2, i3);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mPullRefreshListView.onScrollStateChanged(view, scrollState);
	}

	/**
	 * Shows progress only when the host activity implements ProgressDialogAction; otherwise it
	 * does nothing.
	 */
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
}
