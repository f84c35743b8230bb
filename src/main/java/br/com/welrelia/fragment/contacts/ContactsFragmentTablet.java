/*
 * Shows a contacts screen as a pull-to-refresh grid for tablets, filling the header, search and
 * empty-view fields it inherits from ContactsFragmentDefault. For the following and followers
 * contact types it adds two tab labels and marks the active one; every type with a matching string
 * also gets a search hint. Data reaches the grid through contactsAdapter: addAdapterToView or
 * createAdapterToView must run first, because addDataToAdapter, notifyDataSetChangedAdapter and
 * appendOldest all call that field. Scroll events are forwarded to the pull-to-refresh wrapper,
 * and a fling pauses the profile image fetcher.
 */
package br.com.welrelia.fragment.contacts;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.adapter.ContactsGridAdapter;
import br.com.welrelia.interfaces.ContactsActions;
import br.com.welrelia.interfaces.NavigationDrawerActions;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactsFragmentTablet extends ContactsFragmentDefault implements AbsListView.OnScrollListener {

	private GridView gridView;
	private PullToRefreshGridView mPullRefreshGridView;

	private ContactsGridAdapter contactsAdapter;

	private TextView txtFollowing;
	private TextView txtFollowers;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// This runs before super.onCreate, so the inherited field already holds the tablet profile
		// image size while the base class's onCreate executes.
		imageProfileSize = getResources().getDimensionPixelSize(R.dimen.default_image_size_profile);

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// LAYOUT PRINCIPAL

		this.contactsView = inflater.inflate(R.layout.contacts_grid, container, false);

		// The fragment must be created with arguments holding CONTACT_TYPE. A missing value makes
		// tag null, and the tag.equals calls below then throw.
		tag = this.getArguments().getString("CONTACT_TYPE");
		isInitSearch = getArguments().getBoolean("isInitSearch");

		lHeader = (RelativeLayout) this.contactsView.findViewById(R.id.lHeader);
		mainHeader = (LinearLayout) lHeader.findViewById(R.id.mainHeader);
		// A host that has a navigation drawer hides the main header row; the menu button and
		// tenant views are still looked up and wired.
		if(fragmentActivity instanceof NavigationDrawerActions) {
			mainHeader.setVisibility(View.GONE);
		}
		btnMenu = (ImageButton) lHeader.findViewById(R.id.btnMenu);
		lcontainertenant = (RelativeLayout) lHeader.findViewById(R.id.lcontainertenant);
		txtTenantDescription = (TextView) lHeader.findViewById(R.id.txtTenantDescription);
		pBar = (ProgressBar) lHeader.findViewById(R.id.progress);

		edtSearch = (EditText) contactsView.findViewById(R.id.edtSearch);
		txtEmpty = (TextView) contactsView.findViewById(android.R.id.empty);

		btnMenu.setOnClickListener(v -> requireActivity().finish());
		lcontainertenant.setOnClickListener(v -> performTenantClick());

		LinearLayout tabsTablet = (LinearLayout) contactsView.findViewById(R.id.tabsTablet);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		params.weight = 1;

		// Each tab click sends the current tag and the tapped label's text, for example the
		// followers string, to the host's changeTab. The host activity must implement
		// ContactsActions, or the cast fails on click.
		View.OnClickListener listener = v -> ((ContactsActions) fragmentActivity).changeTab(tag, ((TextView) v).getText().toString());

		LinearLayout containerTabsTablet = (LinearLayout) contactsView.findViewById(R.id.lContainerTabsTablet);

		// Tabs are built only for these two types. Both labels share params with weight 1, so each
		// takes half the row; other types hide the whole tab container.
		if (tag.equals(fragmentActivity.getString(R.string.following)) || tag.equals(fragmentActivity.getString(R.string.followers))) {
			txtFollowing = new TextView(fragmentActivity);
			txtFollowing.setLayoutParams(params);
			txtFollowing.setText(fragmentActivity.getString(R.string.following));
			txtFollowing.setGravity(Gravity.CENTER);
			txtFollowing.setTextAppearance(fragmentActivity, R.style.BoldText);
			txtFollowing.setOnClickListener(listener);
			txtFollowing.setTextColor(Color.WHITE);
			txtFollowing.setShadowLayer(0.5f, 0, 1, fragmentActivity.getResources().getColor(R.color.almostblack));
			txtFollowing.setTextSize(15);
			txtFollowing.setBackgroundResource(R.drawable.botao_cinza_claro_normal_esquerda_selector);

			txtFollowers = new TextView(fragmentActivity);
			txtFollowers.setLayoutParams(params);
			txtFollowers.setText(fragmentActivity.getString(R.string.followers));
			txtFollowers.setGravity(Gravity.CENTER);
			txtFollowers.setTextAppearance(fragmentActivity, R.style.BoldText);
			txtFollowers.setOnClickListener(listener);
			txtFollowers.setTextColor(Color.WHITE);
			txtFollowers.setShadowLayer(0.5f, 0, 1, fragmentActivity.getResources().getColor(R.color.almostblack));
			txtFollowers.setTextSize(15);
			txtFollowers.setBackgroundResource(R.drawable.botao_cinza_claro_normal_direita_selector);

			tabsTablet.addView(txtFollowing);
			tabsTablet.addView(txtFollowers);

			containerTabsTablet.setVisibility(View.VISIBLE);
		} else {
			containerTabsTablet.setVisibility(View.GONE);
		}

		// The active tab gets the pressed background and bold text, and the other tab goes back to
		// normal weight. The search hint fills the searchContact pattern with the lowercased
		// label.
		if (tag.equals(fragmentActivity.getString(R.string.following))) {
			txtFollowing.setBackgroundResource(R.drawable.botao_cinza_claro_pressionado_esquerda);
			txtFollowing.setTypeface(null, Typeface.BOLD);
			txtFollowers.setTypeface(null, Typeface.NORMAL);

			String hint = String.format(getString(R.string.searchContact), getString(R.string.following).toLowerCase());
			this.edtSearch.setHint(hint);

		} else if (tag.equals(fragmentActivity.getString(R.string.followers))) {
			txtFollowers.setBackgroundResource(R.drawable.botao_cinza_claro_pressionado_direita);
			txtFollowers.setTypeface(null, Typeface.BOLD);
			txtFollowing.setTypeface(null, Typeface.NORMAL);

			String hint = String.format(getString(R.string.searchContact), getString(R.string.followers).toLowerCase());
			this.edtSearch.setHint(hint);

		} else if (tag.equals(fragmentActivity.getString(R.string.community))) {

			// Here the tag is compared with the community string, but the hint uses the plural
			// communities string.
			String hint = String.format(getString(R.string.searchContact), getString(R.string.communities).toLowerCase());
			this.edtSearch.setHint(hint);

		} else if (tag.equals(fragmentActivity.getString(R.string.friends))) {

			String hint = String.format(getString(R.string.searchContact), getString(R.string.friends).toLowerCase());
			this.edtSearch.setHint(hint);
		}

		this.mPullRefreshGridView = (PullToRefreshGridView) contactsView.findViewById(R.id.contactGrid);
		// Pulling the grid down calls actionRefresh. setPullRefreshComplete must be called
		// afterwards to end the refresh state.
		this.mPullRefreshGridView.setOnRefreshListener(refreshView -> actionRefresh());
		this.mPullRefreshGridView.setShowIndicator(false);

		this.gridView = this.mPullRefreshGridView.getRefreshableView();

		// Registering this fragment on the inner grid means onScroll must pass each event on to
		// the wrapper, so the wrapper still sees scroll positions.
		this.gridView.setOnScrollListener(this);
		this.gridView.setFastScrollEnabled(true);
		// txtEmpty is shown in place of the grid whenever the adapter reports no items.
		this.gridView.setEmptyView(txtEmpty);

		return contactsView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Long presses on grid cells open a context menu once the grid is registered here, before
		// the base class's onActivityCreated.
		registerForContextMenu(gridView);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mPullRefreshGridView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	/**
	 * Image loading pauses only during SCROLL_STATE_FLING. Going to touch scroll or idle passes
	 * false, which resumes it.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Pause loader to ensure smoothest possible scrolling. Resume after scrolling completes
		imageFetcherProfile.setPauseWork((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING));
	}

	@Override
	public void addDataToAdapter(ArrayList<HashMap<String, Object>> contacts) {
		// This replaces the adapter's whole data set and then redraws. It needs contactsAdapter to
		// have been created already.
		contactsAdapter.setAllData(contacts);
		contactsAdapter.notifyDataSetChanged();
	}

	@Override
	public void addAdapterToView(final ArrayList<HashMap<String, Object>> contacts) {
		// Empty from and to arrays mean no automatic field binding is set up. Unlike
		// createAdapterToView, this also calls setAllData with the same list.
		contactsAdapter = new ContactsGridAdapter(fragmentActivity, contacts, R.layout.contacts_list_item, new String[] {}, new int[] {},
				ContactsFragmentTablet.this);
		contactsAdapter.setAllData(contacts);

		gridView.setAdapter(contactsAdapter);
	}

	@Override
	public void createAdapterToView(final ArrayList<HashMap<String, Object>> contacts) {
		contactsAdapter = new ContactsGridAdapter(fragmentActivity, contacts, R.layout.contacts_list_item, new String[] {},
				new int[] {}, ContactsFragmentTablet.this);
		gridView.setAdapter(contactsAdapter);
	}

	@Override
	public void setPullRefreshComplete() {
		mPullRefreshGridView.onRefreshComplete();
	}

	@Override
	public ListAdapter getAdapter() {
		// This reads the adapter from the grid itself, so it returns null until one of the
		// adapter-creating methods has run.
		return gridView.getAdapter();
	}

	@Override
	public void notifyDataSetChangedAdapter() {
		contactsAdapter.notifyDataSetChanged();
	}

	@Override
	public void appendOldest(ArrayList<HashMap<String, Object>> contactsOldest) {
		// This is delegated entirely to the adapter; no notifyDataSetChanged is issued here,
		// unlike addDataToAdapter.
		contactsAdapter.appendOldest(contactsOldest);
	}
}
