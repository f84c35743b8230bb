/*
 * Shows a pull-to-refresh contacts list whose kind comes from the "CONTACT_TYPE" argument.
 * onCreateView inflates the layout, fills header fields inherited from ContactsFragmentDefault,
 * adds Following/Followers tabs only for those two kinds, and picks the search hint. The adapter
 * methods override ContactsFragmentDefault hooks. createAdapterToView or addAdapterToView must run
 * first, because addDataToAdapter, notifyDataSetChangedAdapter and appendOldest use adp directly.
 * Tab taps are passed to the host activity as ContactsActions, and image loading pauses while the
 * list is flung.
 */
package br.com.welrelia.fragment.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.adapter.ContactsListAdapter;
import br.com.welrelia.interfaces.ContactsActions;
import br.com.welrelia.interfaces.NavigationDrawerActions;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment with list of contacts
 */
public class ContactsFragment extends ContactsFragmentDefault implements AbsListView.OnScrollListener {

    /**
     * Set only when tag is following or followers; for any other tag both stay null.
     */
    private View tabFollowing, tabFollowers;

    private PullToRefreshListView mPullRefreshListView;
    private ListView listView;

    /**
     * Built by createAdapterToView or addAdapterToView; until then it is null, and the methods
     * that use it would throw.
     */
    private ContactsListAdapter adp;

    /**
     * Create Fragment
     *
     * @see Fragment#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set when the inherited onCreate
        // runs.
        imageProfileSize = getResources().getDimensionPixelSize(R.dimen.default_image_size_topic_header);
        super.onCreate(savedInstanceState);
    }

    /**
     * Create View Fragment
     *
     * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contactsView = inflater.inflate(R.layout.contacts_list, container, false);

        // Needs arguments with a "CONTACT_TYPE" string; a missing tag makes the tag.equals checks
        // below throw.
        tag = this.getArguments().getString("CONTACT_TYPE");
        isInitSearch = this.getArguments().getBoolean("isInitSearch");

        lHeader = (RelativeLayout) contactsView.findViewById(R.id.lHeader);
        mainHeader = (LinearLayout) lHeader.findViewById(R.id.mainHeader);
        btnMenu = (ImageButton) lHeader.findViewById(R.id.btnMenu);
        lcontainertenant = (RelativeLayout) lHeader.findViewById(R.id.lcontainertenant);
        txtTenantDescription = (TextView) lHeader.findViewById(R.id.txtTenantDescription);
        pBar = (ProgressBar) lHeader.findViewById(R.id.progress);
        edtSearch = (EditText) contactsView.findViewById(R.id.edtSearch);
        txtEmpty = (TextView) contactsView.findViewById(android.R.id.empty);

        // A host that implements NavigationDrawerActions hides this fragment's own header row.
        if (fragmentActivity instanceof NavigationDrawerActions) {
            mainHeader.setVisibility(View.GONE);
        }

        // The menu button closes the whole host activity rather than only this fragment.
        btnMenu.setOnClickListener(v -> requireActivity().finish());

        lcontainertenant.setOnClickListener(v -> performTenantClick());

        final LinearLayout landTabs = (LinearLayout) contactsView.findViewById(R.id.tabs);
        // The weight passed here is replaced by 1. Both tabs then share this one params object, so
        // they split the row equally.
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 81);
        params.weight = 1;
        View.OnClickListener onClickListenerTabs = v -> {
            // Expects the tab label at child index 1 of the tab_item root. The current tag and the
            // tapped label go to the host, which must implement ContactsActions or the cast fails.
            TextView txtDesc = (TextView) ((RelativeLayout) v).getChildAt(1);
            ((ContactsActions) fragmentActivity).changeTab(tag, (String) txtDesc.getText());
        };

        // Tabs appear only for the following/followers lists; other kinds hide the whole tab
        // container.
        if (tag.equals(fragmentActivity.getString(R.string.following)) || (tag.equals(fragmentActivity.getString(R.string.followers)))) {

            tabFollowing = createTab(fragmentActivity.getString(R.string.following), params, onClickListenerTabs);
            tabFollowers = createTab(fragmentActivity.getString(R.string.followers), params, onClickListenerTabs);

            landTabs.addView(tabFollowing);
            landTabs.addView(tabFollowers);
        } else {
            LinearLayout landContainerTabs = (LinearLayout) contactsView.findViewById(R.id.lContainerTabs);
            landContainerTabs.setVisibility(View.GONE);
        }

        if (tag.equals(fragmentActivity.getString(R.string.following))) {

            // tabFollowing is non-null here because the branch above created it; selecting it
            // marks the active tab.
            tabFollowing.setSelected(true);

            String title = String.format(getString(R.string.searchContact), getString(R.string.following).toLowerCase());
            edtSearch.setHint(title);

        } else if (tag.equals(fragmentActivity.getString(R.string.followers))) {

            tabFollowers.setSelected(true);

            String title = String.format(getString(R.string.searchContact), getString(R.string.followers).toLowerCase());
            edtSearch.setHint(title);

        } else if (tag.equals(fragmentActivity.getString(R.string.community))) {

            // The community tag uses the plural "communities" string in its hint; an unrecognised
            // tag keeps the layout's default hint.
            String title = String.format(getString(R.string.searchContact), getString(R.string.communities).toLowerCase());
            edtSearch.setHint(title);

        }

        mPullRefreshListView = (PullToRefreshListView) contactsView.findViewById(R.id.contactList);

        // A pull gesture starts the inherited actionRefresh; the spinner stops only when
        // setPullRefreshComplete is called.
        mPullRefreshListView.setOnRefreshListener(refreshView -> actionRefresh());

        // The inner ListView, not the wrapper, receives the scroll listener, adapter and empty
        // view.
        listView = mPullRefreshListView.getRefreshableView();

        mPullRefreshListView.setShowIndicator(false);

        // Taking over the scroll listener means onScroll must forward events to the wrapper
        // itself.
        listView.setOnScrollListener(this);
        listView.setFastScrollEnabled(true);
        // txtEmpty is shown in place of the list whenever the adapter has no rows.
        listView.setEmptyView(txtEmpty);

        return contactsView;
    }

    /**
     * @see Fragment#onActivityCreated(Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registered here because listView exists only after onCreateView has run.
        registerForContextMenu(listView);
        super.onActivityCreated(savedInstanceState);
    }

    private View createTab(String desc, android.widget.LinearLayout.LayoutParams params, View.OnClickListener onClickListenerTabs) {
        LayoutInflater inflater = LayoutInflater.from(fragmentActivity);
        // Inflated without a parent, so the layout params are set by hand below.
        View view = inflater.inflate(R.layout.tab_item, null);

        TextView txtDesc = (TextView) view.findViewById(R.id.tabLabel);
        txtDesc.setText(desc);

        view.setLayoutParams(params);
        view.setOnClickListener(onClickListenerTabs);

        return view;
    }

    /**
     * @see AbsListView.OnScrollListener#onScroll(AbsListView, int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Passes scroll events back to the pull-to-refresh view so it still sees them after this
        // fragment took over the listener.
        mPullRefreshListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * @see AbsListView.OnScrollListener#onScrollStateChanged(AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image work pauses only during a fling; any other scroll state, such as idle, resumes it.
        imageFetcherProfile.setPauseWork(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
    }

    /**
     * @see ContactsFragmentDefault#addDataToAdapter(ArrayList)
     */
    @Override
    public void addDataToAdapter(ArrayList<HashMap<String, Object>> dataList) {
        adp.setAllData(dataList);
        adp.notifyDataSetChanged();
    }

    /**
     * @see ContactsFragmentDefault#addAdapterToView(ArrayList)
     */
    @Override
    public void addAdapterToView(ArrayList<HashMap<String, Object>> dataList) {

        // No key-to-view mappings are given, and this fragment is passed to the adapter.
        adp = new ContactsListAdapter(fragmentActivity, dataList, R.layout.contacts_list_item, new String[]{}, new int[]{}, this);

        // Unlike createAdapterToView, this path also calls setAllData with the same list.
        adp.setAllData(dataList);

        listView.setAdapter(adp);
    }

    /**
     * @see ContactsFragmentDefault#createAdapterToView(ArrayList)
     */
    @Override
    public void createAdapterToView(ArrayList<HashMap<String, Object>> dataList) {

        adp = new ContactsListAdapter(fragmentActivity, dataList, R.layout.contacts_list_item, new String[]{}, new int[]{}, this);

        listView.setAdapter(adp);
    }

    /**
     * @see ContactsFragmentDefault#setPullRefreshComplete()
     */
    @Override
    public void setPullRefreshComplete() {
        mPullRefreshListView.onRefreshComplete();
    }

    /**
     * @see ContactsFragmentDefault#getAdapter()
     */
    @Override
    public ListAdapter getAdapter() {
        // Returns whatever listView holds, which is null before either adapter-creating method
        // runs.
        return listView.getAdapter();
    }

    /**
     * @see ContactsFragmentDefault#notifyDataSetChangedAdapter()
     */
    @Override
    public void notifyDataSetChangedAdapter() {
        // Refreshes rows after the shared data list has changed; requires adp to exist.
        adp.notifyDataSetChanged();
    }

    /**
     * @see ContactsFragmentDefault#appendOldest(ArrayList)
     */
    @Override
    public void appendOldest(ArrayList<HashMap<String, Object>> arrayList) {
        // Hands older entries to the adapter, which adds them to its current list.
        adp.appendOldest(arrayList);
    }
}
