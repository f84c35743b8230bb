/*
 * Shows a single publication with its comments in a pull-to-refresh list and lets the user write a
 * comment with @-style contact mentions, save it as a draft, delete, support or copy entries.
 * Loading is a chain of numbered background jobs: backgroundMethod fills entriesAux off the view,
 * and onEndBackgroundRun copies it into entries, rebuilds the adapter and may start the next job
 * (for example 30 then 31 then 1, or 0 then 1). Parameterized jobs 13, 14 and 15 handle deleting a
 * comment and toggling support, with rollback in onBackGroundMethodException. The comment field's
 * text watchers keep the character counter and send button in step and drive mention search.
 * Search results are shared with the dropdown adapter through searchContacts.
 */
package br.com.welrelia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.actions.ButtonEnableDisableAction;
import br.com.welrelia.actions.ProgressDialogAction;
import br.com.welrelia.actions.TitleAction;
import br.com.welrelia.adapter.SocialListAdapter;
import br.com.welrelia.async.DeletePostAsyncTask;
import br.com.welrelia.async.NewCommentAsyncTask;
import br.com.welrelia.enums.ActivityType;
import br.com.welrelia.enums.DraftType;
import br.com.welrelia.enums.MenuActionType;
import br.com.welrelia.enums.SocialPostalType;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.fluiglib.core.utils.Functions;
import br.com.welrelia.image.proc.ImageCache.ImageCacheParams;
import br.com.welrelia.image.proc.ImageFetcher;
import br.com.welrelia.interfaces.ActivityActions;
import br.com.welrelia.interfaces.SocialActions;
import br.com.welrelia.listener.NewCommentListener;
import br.com.welrelia.listener.NewPostListener;
import br.com.welrelia.listener.SearchContactMentionListener;
import br.com.welrelia.model.Model;
import br.com.welrelia.utils.Constants;
import br.com.welrelia.utils.Dialog;
import br.com.welrelia.utils.TransitionUtils;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.view.LoadMoreListItem;
import br.com.welrelia.view.auto_complete.WelreliaTokenizer;
import br.com.welrelia.view.auto_complete.TokenCompleteTextView;
import br.com.welrelia.view.auto_complete.TokenCompleteTextView.TokenClickStyle;
import br.com.welrelia.view.auto_complete.TokenCompleteTextView.TokenDeleteStyle;
import br.com.welrelia.view.auto_complete.TokenCompleteTextView.TokenListener;
import br.com.welrelia.view.auto_complete.contacts.ContactsCompletionView;
import br.com.welrelia.view.auto_complete.contacts.FilteredArrayAdapter;
import br.com.welrelia.view.auto_complete.contacts.SearchContactsFilteredArrayAdapter;
import br.com.welrelia.view.auto_complete.contacts.SearchContactsFilteredArrayAdapter.ShowDropDownView;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.draft.Draft;
import br.com.welrelia.ws.object.draft.DraftComment;
import br.com.welrelia.ws.object.draft.DraftPublication;
import br.com.welrelia.ws.object.social.SociableReturn;
import br.com.welrelia.ws.service.CallRelease;
import br.com.welrelia.ws.service.DraftService;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment que exibe uma publicação com seus comentários e permite comentar.
 *
 */
public class CommentsFragment extends AnimationBaseFragment implements NewPostListener, OnScrollListener, NewCommentListener, SocialActions, TokenListener, SearchContactMentionListener {

    /**
     * Shows how many characters are left before Constants.POST_SIZE and turns red once the count
     * goes negative.
     */
    private TextView charCounter;
    private TextView empty;
    private ImageFetcher imageFetcherPost;
    private ImageFetcher imageFetcherProfile;
    private ImageFetcher imageFetcherComments;
    private ImageFetcher imageFetcherMentions;
    /**
     * Comment input that turns mention tokens into ContactMentionReturn objects. Its text feeds
     * both the mention search and the counter watcher.
     */
    private ContactsCompletionView edtComment;
    private PullToRefreshListView mPullRefreshListView;
    private ListView listView;
    private LoadMoreListItem footerView;
    private LinearLayout actions, footer;
    private SocialListAdapter adp;
    /**
     * Paging offset passed to CallRelease.getComments when older comments are loaded. It is reset
     * by each full load and advanced by the size of each older page.
     */
    protected int offset;
    /**
     * Dropdown adapter for mention suggestions. Its contents are always replaced with a copy of
     * searchContacts.
     */
    ArrayAdapter<ContactMentionReturn> adapterContacts;
    /**
     * previousUserContacts holds the authors already seen in this thread, used as default
     * suggestions. searchContacts holds whatever the dropdown currently shows.
     */
    ArrayList<ContactMentionReturn> previousUserContacts, searchContacts;
    /**
     * Contacts currently mentioned in the comment, kept unique by alias. Used to rewrite names
     * into tokens on send and on draft save.
     */
    List<ContactMentionReturn> mentionedContacts;
    /**
     * tokenSearched keeps the previous mention filter, and ultTokenSearcheCompleted keeps the last
     * completed or removed token name. Both are handed to Utils.validateAndSearch to decide
     * whether a new search is needed.
     */
    private String emptyText, tokenSearched = "", ultTokenSearcheCompleted = "";
    /**
     * Holds the length warning dialog so that its OK button can dismiss it and clear the
     * reference.
     */
    private AlertDialog alertDialog;
    private DraftType draftType;
    /**
     * Draft this screen was opened from, if any. Its file is deleted when the comment is sent,
     * saved again or discarded.
     */
    private Draft draft = null;

    /**
     * Snapshot of the whole field text and of the current mention filter, taken at the last
     * mention-related keystroke. searchSuccess compares against edtSearchText to drop stale
     * results.
     */
    private String edtSearchText = "", edtSearchTokenText = "";
    private WelreliaTokenizer welreliaTokenizer = new WelreliaTokenizer();

    /**
     * Number of comment pages requested so far, starting at 1. The last-item check multiplies it
     * by the page size, and a failed older-page load steps it back.
     */
    private int contadorOldest = 1;
    private Long postId = null;
    /**
     * Map of the main publication. It comes from the TIMELINE extra or from the first loaded
     * entry, and it supplies the title, the post id for paging and the text saved with drafts.
     */
    private HashMap<String, Object> postMap = null;
    /**
     * dataModified becomes true after a like, a comment removal, a new comment or a refresh
     * request, and is exposed through isDataModified. openKeyboardIniScreen asks for the comment
     * field to be focused once the first cache refresh ends.
     */
    private boolean dataModified = false, isNeedSearch = false, isErrorSearchString = false, openKeyboardIniScreen = false;
    /**
     * entries backs the current adapter. entriesAux is filled by background jobs and copied into
     * entries on completion. entriesDeleted collects removed comments so the paging check still
     * counts them.
     */
    private ArrayList<HashMap<String, Object>> entries = new ArrayList<HashMap<String, Object>>(), entriesAux = new ArrayList<HashMap<String, Object>>(), entriesDeleted = new ArrayList<HashMap<String, Object>>();
    private UserReturn loggedUser = null;
    private Model model = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	// Each image group gets its own fetcher with its own memory cache share: 6% for post images,
	// 4% for profile pictures, 15% for comment avatars and 5% for mention avatars.
	super.onCreate(savedInstanceState);
	emptyText = fragmentActivity.getString(R.string.emptyShareplace);

	searchContacts = new ArrayList<ContactMentionReturn>();
	previousUserContacts = new ArrayList<ContactMentionReturn>();
	mentionedContacts = new ArrayList<ContactMentionReturn>();
	model = new Model();

	ImageCacheParams cacheParams = new ImageCacheParams(fragmentActivity, "thumbCropped");
	cacheParams.setMemCacheSizePercent(0.06f);

	// Post images are fetched as squares whose side is the height_image_post dimension.
	int imageSize = getResources().getDimensionPixelSize(R.dimen.height_image_post);
	imageFetcherPost = new ImageFetcher(fragmentActivity, imageSize, imageSize);
	imageFetcherPost.addImageCache(fragmentActivity.getSupportFragmentManager(), cacheParams);

	ImageCacheParams cacheParamsSmall = new ImageCacheParams(fragmentActivity, "thumb");
	cacheParamsSmall.setMemCacheSizePercent(0.04f);

	imageSize = getResources().getDimensionPixelSize(R.dimen.default_image_size_profile);
	imageFetcherProfile = new ImageFetcher(fragmentActivity, imageSize);
	imageFetcherProfile.addImageCache(fragmentActivity.getSupportFragmentManager(), cacheParamsSmall);

	ImageCacheParams cacheParamsSmallComments = new ImageCacheParams(fragmentActivity, "thumb");
	cacheParamsSmallComments.setMemCacheSizePercent(0.15f);

	imageSize = getResources().getDimensionPixelSize(R.dimen.default_image_size_profile_comment);
	imageFetcherComments = new ImageFetcher(fragmentActivity, imageSize);
	imageFetcherComments.addImageCache(fragmentActivity.getSupportFragmentManager(), cacheParamsSmallComments);

	ImageCacheParams cacheParamsSmallMention = new ImageCacheParams(fragmentActivity, "thumb");
	cacheParamsSmallMention.setMemCacheSizePercent(0.05f);

	imageSize = getResources().getDimensionPixelSize(R.dimen.image_size_mentions);
	imageFetcherMentions = new ImageFetcher(fragmentActivity, imageSize);
	imageFetcherMentions.addImageCache(fragmentActivity.getSupportFragmentManager(), cacheParamsSmallMention);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// Caches the views used elsewhere. Listeners that need data loaded by loadVariables are
	// attached later, in onActivityCreated.
	View v = inflater.inflate(R.layout.comments_list_frag, container, false);
	footerView = (LoadMoreListItem) v.findViewById(R.id.lFooter);
	footer = (LinearLayout) v.findViewById(R.id.footer);
	actions = (LinearLayout) v.findViewById(R.id.actions);
	edtComment = (ContactsCompletionView) v.findViewById(R.id.edtnewcomment);
	charCounter = (TextView) v.findViewById(R.id.charcounter);
	mPullRefreshListView = (PullToRefreshListView) v.findViewById(R.id.pull_refresh_list);
	empty = (TextView) v.findViewById(android.R.id.empty);

	mPullRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
	    @Override
	    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshList();
	    }
	});

	mPullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
	    @Override
	    public void onLastItemVisible() {
		// Loads an older page only when the rows shown, plus deleted comments, minus one (the
		// publication row) reach a full page for every page already requested. With a page size of
		// 20, 21 rows and no deletions give 20 >= 20*1, so loading proceeds and the next page then
		// needs 40.
		if (adp != null && (adp.getCount() + entriesDeleted.size() - 1) >= (Constants.MAX_COMMENTS_PER_LOAD * contadorOldest)) {
		    // The counter is raised before the job starts so repeated last-item events do not
		    // trigger the same page twice. loadOlder lowers it again on failure.
		    contadorOldest++;
		    CommentsFragment.this.footerView.show();
		    showProgressBar();
		    // carrega comentarios mais antigos
		    runBackground("", false, true, 2);
		}
	    }
	});

	mPullRefreshListView.setShowIndicator(false);

	listView = mPullRefreshListView.getRefreshableView();
	// Setting this fragment as the scroll listener means scroll events must be forwarded to
	// mPullRefreshListView, which onScroll and onScrollStateChanged do.
	listView.setOnScrollListener(this);

	// The tokenizer instance is shared with the mention watcher below, so token boundaries are
	// computed the same way when searching and when completing.
	edtComment.setTokenizer(welreliaTokenizer);
	edtComment.setDeletionStyle(TokenDeleteStyle.ToName);
	edtComment.setTokenClickStyle(TokenClickStyle.None);
	edtComment.setThreshold(0);

	edtComment.setTokenListener(this);
	edtComment.setValuesDefault(true);
	edtComment.allowCollapse(false);

	// The adapter wraps searchContacts directly and gets this fragment and the field for its
	// dropdown behaviour.
	adapterContacts = getAdapter();
	edtComment.setAdapter((FilteredArrayAdapter<ContactMentionReturn>) adapterContacts);
	edtComment.addTextChangedListener(new TextWatcher() {
	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Mention handling: finds the token ending at the cursor and reacts only when the
		// character at the token start (at position 0) or just before it is the field's token
		// control character.
		int cursor = edtComment.getSelectionEnd();

		if ((cursor >= 0 && welreliaTokenizer != null)) {
		    int tokenStart = welreliaTokenizer.findTokenStart(s, cursor);
		    // Checked after findTokenStart so that an emptied field never reaches the charAt calls
		    // below.
		    if (s.length() <= 0) {
			return;
		    }

		    if ((tokenStart == 0 && s.charAt(tokenStart) == edtComment.getTokenControl())
			    || (tokenStart > 0 && s.charAt(tokenStart - 1) == edtComment.getTokenControl())) {
			// sincronizando variaveis decisoras
			String filter = String.valueOf(s.subSequence(tokenStart, cursor));
			// Order matters: tokenSearched takes the previous filter before edtSearchTokenText is
			// overwritten with the new one. For example, typing "jo" after "j" gives tokenSearched
			// "j" and filter "jo".
			tokenSearched = edtSearchTokenText;
			edtSearchText = String.valueOf(s);
			edtSearchTokenText = String.valueOf(filter);

			// A non-empty filter goes to the shared search routine together with the current state
			// flags. A bare control character resets the suggestions to the people already in this
			// thread.
			if (filter.length() > 0) {
			    Utils.validateAndSearch(isErrorSearchString, fragmentActivity, CommentsFragment.this, tokenSearched, edtSearchText, edtSearchTokenText, ultTokenSearcheCompleted, isNeedSearch);
			} else {
			    loadContactsCommentsIntoList();
			}
		    }
		}
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    }

	    @Override
	    public void afterTextChanged(Editable s) {
	    }
	});

	// Focus expands the field to three lines and shows the action bar. Losing focus collapses
	// both. removeFocusEditText relies on this.
	edtComment.setOnFocusChangeListener(new OnFocusChangeListener() {
	    public void onFocusChange(View view, boolean gainFocus) {
		if (gainFocus) {
		    ((ContactsCompletionView) view).setLines(3);
		    actions.setVisibility(View.VISIBLE);
		} else {
		    actions.setVisibility(View.GONE);
		    edtComment.setLines(1);
		}
	    }
	});

	// Initial counter value: nothing typed yet, so the full limit is shown. loadVariables
	// overwrites it when a draft is restored.
	charCounter.setText(String.valueOf(Constants.POST_SIZE));

	// Starts collapsed because the field has no focus yet.
	actions.setVisibility(View.GONE);
	edtComment.setLines(1);

	return v;
    }

    private FilteredArrayAdapter<ContactMentionReturn> getAdapter() {
	return new SearchContactsFilteredArrayAdapter(fragmentActivity, R.layout.person_layout, searchContacts, this, edtComment, ShowDropDownView.Comment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);

	// Must run before iniList, which reads postMap and postId, and before the cursor is placed,
	// since a draft restores the field text.
	this.loadVariables(fragmentActivity.getIntent());

	setEdtCommentListener();
	// Long-pressing a row opens the menu built in onCreateContextMenu.
	registerForContextMenu(listView);
	listView.setEmptyView(empty);
	setEmptyText(fragmentActivity.getString(R.string.loadingEmpty));

	empty.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
		removeFocusEditText();
	    }
	});

	iniList();

	// Puts the cursor after any restored draft text.
	edtComment.setSelection(edtComment.getText().length());
    }

    @Override
    public void onResume() {
	super.onResume();
	// Lets fetch tasks run again after onPause told them to stop early.
	imageFetcherPost.setExitTasksEarly(false);
	imageFetcherProfile.setExitTasksEarly(false);
	imageFetcherComments.setExitTasksEarly(false);
	imageFetcherMentions.setExitTasksEarly(false);
    }

    @Override
    public void onDestroy() {
	super.onDestroy();

	imageFetcherPost.closeCache();
	imageFetcherProfile.closeCache();
	imageFetcherComments.closeCache();
	imageFetcherMentions.closeCache();
    }

    @Override
    public void onPause() {
	// Each fetcher stops its pending work early and writes its cache before the fragment pauses.
	// onResume undoes the first step.
	imageFetcherPost.setExitTasksEarly(true);
	imageFetcherPost.flushCache();

	imageFetcherProfile.setExitTasksEarly(true);
	imageFetcherProfile.flushCache();

	imageFetcherComments.setExitTasksEarly(true);
	imageFetcherComments.flushCache();

	imageFetcherMentions.setExitTasksEarly(true);
	imageFetcherMentions.flushCache();
	super.onPause();
    }

    @SuppressWarnings({ "deprecation", "unchecked" })
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
	try {
	    // Builds the menu from the long-pressed row's map: Delete only when the row's author alias
	    // matches the logged user, then Support or Don't support depending on the "supported"
	    // flag, then Copy. Any failure, such as a missing key, leaves whatever items were added so
	    // far.
	    AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
	    HashMap<String, Object> post = (HashMap<String, Object>) listView.getAdapter().getItem(info.position);
	    menu.setHeaderTitle(fragmentActivity.getString(R.string.options));

	    if (loggedUser != null && loggedUser.getAlias().equals(post.get("userNameTextLine1Alias"))) {
		menu.add(0, v.getId(), 0, fragmentActivity.getString(R.string.delete));
	    }

	    if ((Boolean) post.get("supported")) {
		menu.add(0, v.getId(), 0, fragmentActivity.getString(R.string.dontSupport));
	    } else {
		menu.add(0, v.getId(), 0, fragmentActivity.getString(R.string.support));
	    }

	    menu.add(0, v.getId(), 1, getString(R.string.copyToClipboard));
	} catch (Exception e) {
	    // NAO FAZ NADA
	}
	super.onCreateContextMenu(menu, v, menuInfo);
    }

    @SuppressWarnings({ "deprecation", "unchecked" })
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
	try {
	    AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuItem.getMenuInfo();
	    // The row map decides the action. isMainPost selects deleting the whole publication rather
	    // than one comment.
	    HashMap<String, Object> post = (HashMap<String, Object>) listView.getAdapter().getItem(info.position);

	    // Delete, support and copy are all matched by title text with equals.
	    if (menuItem.getTitle().equals(getString(R.string.delete))) {
		if ((Boolean) post.get("isMainPost")) {
		    delete(post, true, true);
		} else {
		    delete(post, false, true);
		}
	    } else if (menuItem.getTitle().equals(getString(R.string.support)) || menuItem.getTitle().equals(getString(R.string.dontSupport))) {
		support(post);
	    } else if (menuItem.getTitle().equals(getString(R.string.copyToClipboard))) {
		ClipboardManager clipboard = (ClipboardManager) fragmentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies the text without mention markup.
		ClipData clip = ClipData.newPlainText("clipboard", post.get("textPostWithoutMentions").toString());
		clipboard.setPrimaryClip(clip);
	    }

	} catch (Exception e) {
	    // NAO FAZ NADA
	}
	return super.onContextItemSelected(menuItem);
    }

    @Override
    protected void backgroundMethod(int idMethod) throws Throwable {
	// Jobs by id: 30 shows only the map passed in; 31 reads from cache, falling back to the
	// network; 0 is the initial load, cache first; 3 reloads from the network; 1 re-reads with
	// CACHE_TIME; 2 loads an older page; 4 re-reads from the network and discards the result.
	// Everything is written to entriesAux, never to entries.
	Collection<SociableReturn> collection = null;
	if (idMethod == 30) {
	    // Uses only postMap, so the screen can show the publication before any comments are read.
	    loggedUser = Utils.getUserLoggued(fragmentActivity, loggedUser);
	    entriesAux.clear();
	    readListSocialReturn(null, postMap);
	} else if (idMethod == 31) {
	    // An empty cache result counts as a miss. verifiCache records whether the cache answered,
	    // so that onEndBackgroundRun knows whether to start job 1 to refresh it.
	    collection = CallRelease.readPostWithComments(fragmentActivity, MethodType.CACHE_YES, postId, true);
	    if (collection == null || collection.size() == 0) {
		collection = CallRelease.readPostWithComments(fragmentActivity, MethodType.CACHE_NO, postId, true);
		model.setVerifiCache(false);
	    } else {
		model.setVerifiCache(true);
	    }
	    if (collection != null) {
		offset = collection.size();
	    } else {
		offset = 0;
	    }
	    entriesAux.clear();
	    readListSocialReturn(collection, null);
	} else if (idMethod != 0 && idMethod != 3) {
	    // Non-null results, empty or not, replace the list and set refreshListData. A null result
	    // leaves the list as it is, because refreshListData false skips setListData later.
	    if (idMethod == 1) {
		collection = CallRelease.readPostWithComments(fragmentActivity, MethodType.CACHE_TIME, postId, true);
		if (collection != null && collection.size() > 0) {
		    entriesAux.clear();
		    model.setRefreshListData(true);
		    readListSocialReturn(collection, null);
		    // The first entry is the publication, so offset counts only the entries after it: 11
		    // items give an offset of 10.
		    offset = collection.size() - 1;
		} else if (collection == null) {
		    model.setRefreshListData(false);
		} else {
		    entriesAux.clear();
		    model.setRefreshListData(true);
		    readListSocialReturn(collection, null);
		    offset = collection.size() - 1;
		}

		if (entriesAux.size() > 0) {
		    postMap = entriesAux.get(0);
		}
	    } else if (idMethod == 2) {
		loadOlder();
	    } else if (idMethod == 4) {
		// The returned collection is not used. Jobs 13 and 15 start this read after changing data
		// on the server.
		CallRelease.readPostWithComments(fragmentActivity, MethodType.CACHE_NO, postId, true);
	    }
	} else {
	    // Ids 0 and 3: 0 tries the cache first, and 3 (pull-to-refresh) always goes to the
	    // network. Both reset paging and take the first entry as the new postMap.
	    loggedUser = Utils.getUserLoggued(fragmentActivity, loggedUser);
	    offset = 0;
	    if (idMethod == 0) {
		collection = CallRelease.readPostWithComments(fragmentActivity, MethodType.CACHE_YES, postId, true);
		if (collection == null || collection.size() == 0) {
		    collection = CallRelease.readPostWithComments(fragmentActivity, MethodType.CACHE_NO, postId, true);
		    model.setVerifiCache(false);
		} else {
		    model.setVerifiCache(true);
		}
	    } else {
		collection = CallRelease.readPostWithComments(fragmentActivity, MethodType.CACHE_NO, postId, true);
	    }
	    if (collection != null) {
		offset = collection.size() - 1;
	    } else {
		offset = 0;
	    }
	    entriesAux.clear();
	    readListSocialReturn(collection, null);

	    if (entriesAux.size() > 0) {
		postMap = entriesAux.get(0);
	    }
	}
	super.backgroundMethod(idMethod);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void backgroundMethod(int idMethod, Object... param) throws Throwable {
	// Parameterized jobs: 14 does nothing in the background, so its end handler can toggle support
	// on the UI first; 15 sends the like; 13 removes the comment whose map is first in the
	// parameter list.
	HashMap<String, Object> objMap = null;
	if (idMethod == 14) {
	    // like / dont support
	} else if (idMethod == 15) {
	    objMap = (HashMap<String, Object>) param[0];
	    // The map's "id" must be a String, since it is cast before parsing.
	    CallRelease.like(fragmentActivity, Long.parseLong((String) objMap.get("id")));
	    dataModified = true;
	} else if (idMethod == 13) {
	    ArrayList<HashMap<String, Object>> entriesParametro = (ArrayList<HashMap<String, Object>>) param[0];
	    HashMap<String, Object> entry = entriesParametro.get(0);
	    CallRelease.removeComment(fragmentActivity, Long.parseLong((String) entry.get("id")));
	    for (HashMap<String, Object> item : entriesParametro) {
		// Deleted maps are counted by the last-item check so that removing rows does not stop
		// paging.
		entriesDeleted.add(item);
	    }
	    dataModified = true;
	}

	super.backgroundMethod(idMethod, param);
    }

    @Override
    protected void onEndBackgroundRun(int idMethod) {
	// Completion of a job: copies entriesAux into the list and chains the next job. 30 leads to
	// 31, while 31 and 0 lead to 1 only when the cache answered.
	footer.setVisibility(View.VISIBLE);
	if (idMethod == 30) {
	    setListData();
	    showProgressBar();
	    setTitleText();
	    runBackground("", false, false, 31);
	} else if (idMethod == 31) {
	    setListData();
	    if (model.isVerifiCache()) {
		showProgressBar();
		runBackground("", false, true, 1);
	    } else {
		if (entries.size() == 0) {
		    setEmptyText(emptyText);
		}
		hideProgressBar();
	    }
	} else if (idMethod != 0 && idMethod != 3) {
	    if (idMethod == 1) {
		if (model.isRefreshListData()) {
		    setListData();
		}
		setTitleText();
		if (entries.size() == 0) {
		    setEmptyText(emptyText);
		}
		hideProgressBar();
		// A request to open the keyboard is kept until the refreshed data is shown, then carried
		// out by a simulated tap on the field.
		if (openKeyboardIniScreen) {
		    commentPostRequest();
		}
	    } else if (idMethod == 2) {
		footerView.hide();
	    } else if (idMethod == 4) {
		hideProgressBar();
	    }
	} else {
	    setListData();
	    setTitleText();
	    if (idMethod == 0) {
		if (model.isVerifiCache()) {
		    showProgressBar();
		    runBackground("", false, true, 1);
		} else {
		    if (entries.size() == 0) {
			setEmptyText(emptyText);
		    }
		    hideProgressBar();
		}
	    } else {
		// Ends the pull-to-refresh animation started by job 3.
		mPullRefreshListView.onRefreshComplete();
		hideProgressBar();
	    }
	}
	super.onEndBackgroundRun(idMethod);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onEndBackgroundRun(int idMethod, Object... param) {
	if (idMethod == 14) {
	    // like / dont support
	    try {
		HashMap<String, Object> objMap = (HashMap<String, Object>) param[0];
		// Support is toggled on screen first and then sent as job 15 with the same map. If job 15
		// fails, the exception handler toggles it back.
		alterStatusLike(objMap);
		showProgressBar();
		runBackgroundParams("", false, true, 15, param);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	} else if (idMethod == 15) {
	    // After a like or a comment removal, the post is re-read from the network with job 4.
	    runBackground("", false, false, 4);
	} else if (idMethod == 13) {
	    runBackground("", false, false, 4);
	} else {
	    super.onEndBackgroundRun(idMethod, param);
	}
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBackGroundMethodException(Throwable excep, boolean showMsgError, int idMethod, Object... param) {
	// The error text and hidden progress bar are applied for every failure. The rollbacks below
	// run only when showMsgError is set.
	setEmptyText(fragmentActivity.getString(R.string.connectError));
	hideProgressBar();

	if (showMsgError) {
	    if (idMethod == 3) {
		mPullRefreshListView.onRefreshComplete();
	    }
	    if (idMethod == 15) {
		// alterStatusLike is its own inverse, so a second call restores the support flag and count
		// changed before job 15.
		alterStatusLike((HashMap<String, Object>) param[0]);
	    }
	    if (idMethod == 13) {
		ArrayList<HashMap<String, Object>> entriesParam = (ArrayList<HashMap<String, Object>>) param[0];
		// Puts back the rows that deleteLayout removed with an animation before job 13 failed.
		adp.appendNew(entriesParam);
	    }

	    super.onBackGroundMethodException(excep, showMsgError, idMethod, param);
	}
    }

    private void setListData() {
	// A fresh list is made from entriesAux, so the adapter never holds the list that background
	// jobs clear and refill. A new adapter is set each time.
	entries = new ArrayList<HashMap<String, Object>>();
	entries.addAll(entriesAux);
	adp = new SocialListAdapter(fragmentActivity, CommentsFragment.this, null, entries, R.layout.comments_list_item, null, null);
	listView.setAdapter(adp);
	// lista para suportar mencao
	fillMapData();

	listView.setOnItemClickListener(new OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		removeFocusEditText();
	    }
	});

	listView.setItemsCanFocus(true);
    }

    protected void readListSocialReturn(Collection<SociableReturn> collection, HashMap<String, Object> postMap) throws Exception {
	HashMap<String, Object> objMap;
	if (postMap != null) {
	    // A map passed in is marked as not being a timeline item and placed first, ahead of any
	    // converted entries.
	    postMap.put("isTimeline", Boolean.valueOf(false));
	    entriesAux.add(postMap);
	}

	if (collection != null) {
	    for (SociableReturn sociableReturn : collection) {
		objMap = new HashMap<String, Object>();
		objMap = fillMapData(sociableReturn);
		entriesAux.add(objMap);
	    }
	}
    }

    protected HashMap<String, Object> fillMapData(SociableReturn sociableReturn) throws Exception {
	try {
	    // Converts a server item into the row map used by the adapter. Any failure is printed and
	    // gives null.
	    return Utils.fillMapDataSocial(fragmentActivity, sociableReturn, loggedUser, false);
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Request 14 may ask to focus the comment field (OPEN_KEYBOARD) and/or to reload because data
	// changed (REFRESH_DATA). Requests 117 and 118 pass edited post or comment results to Utils.
	if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
	    if (data.getExtras() != null) {
		Bundle bundle = data.getExtras();
		if (bundle.get("OPEN_KEYBOARD") != null && data.getExtras().getBoolean("OPEN_KEYBOARD")) {
		    commentPostRequest();
		}
		if (bundle.get("REFRESH_DATA") != null && (Boolean) data.getExtras().get("REFRESH_DATA")) {
		    dataModified = true;
		    refreshList();
		}
	    }
	} else if (requestCode == 117 && resultCode == Activity.RESULT_OK) {
	    Utils.executeEditPost(data, fragmentActivity, CommentsFragment.this);
	} else if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
	    Utils.executeEditComment(data, fragmentActivity, this);
	}
	super.onActivityResult(requestCode, resultCode, data);
    }

    private void setEdtCommentListener() {
	edtComment.addTextChangedListener(new TextWatcher() {
	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Remaining characters: a limit of 10 with 12 typed shows -2 in red. The form button is
		// enabled only for lengths 1 to POST_SIZE, judged on the raw untrimmed text.
		int countCaracter = Constants.POST_SIZE - s.length();
		charCounter.setText(String.valueOf(countCaracter));

		if (countCaracter < 0) {
		    charCounter.setTextColor(Color.RED);
		} else {
		    charCounter.setTextColor(getResources().getColor((R.color.textCounter)));
		}

		if (s.length() == 0 || s.length() > Constants.POST_SIZE) {
		    if (fragmentActivity instanceof ButtonEnableDisableAction) {
			((ButtonEnableDisableAction) fragmentActivity).enableButtonForm(false);
		    }
		} else if (fragmentActivity instanceof ButtonEnableDisableAction) {
		    ((ButtonEnableDisableAction) fragmentActivity).enableButtonForm(true);
		}

	    }

	    @Override
	    public void afterTextChanged(Editable s) {
	    }
	});
    }

    /**
     * Leaving with text in the field opens the draft dialog first. menuAction chooses between
     * opening the chosen menu screen and the activity's own back, both directly and from the
     * dialog.
     */
    public void back(boolean menuAction, MenuActionType menuActionType) {
	AlertDialog alertDialog;
	if (edtComment.getText().toString().length() > 0) {
	    if (menuAction) {
		alertDialog = draftAlert(fragmentActivity, null, edtComment, null, true, menuActionType);
	    } else {
		alertDialog = draftAlert(fragmentActivity, null, edtComment, null, false, null);
	    }

	    alertDialog.show();
	    return;
	}

	if (menuAction) {
	    Utils.openActivity(fragmentActivity, menuActionType);
	} else {
	    ((ActivityActions) fragmentActivity).back();
	}
    }

    @SuppressWarnings("unchecked")
    private void loadOlder() throws Exception {
	ArrayList<HashMap<String, Object>> news;

	try {
	    Long lastCommentId = 0L;
	    // Pages are anchored on the id of the last row shown (0 when the list is empty), together
	    // with offset and the page size.
	    int lastCommentIndex = adp.getCount() - 1;
	    if (lastCommentIndex >= 0) {
		lastCommentId = Long.valueOf(((HashMap<String, Object>) adp.getItem(lastCommentIndex)).get("id").toString());
	    }

	    Collection<SociableReturn> proSocialLoadOlderReturnCollection = CallRelease.getComments(fragmentActivity, MethodType.CACHE_NO, Long.parseLong(postMap.get("id").toString()), Constants.MAX_COMMENTS_PER_LOAD, offset, lastCommentId);
	    // The offset moves forward by what the server returned, so the next page continues after
	    // it.
	    offset += proSocialLoadOlderReturnCollection.size();
	    news = new ArrayList<HashMap<String, Object>>();

	    // The older page is built in its own list, so a full reload filling entriesAux at the
	    // same time does not change the list being appended.
	    for (SociableReturn sociableReturn : proSocialLoadOlderReturnCollection) {
		news.add(fillMapData(sociableReturn));
	    }
	} catch (Exception e) {
	    // Steps the page counter back so the last-item check can ask for the same page again, then
	    // rethrows so the base class reports the error.
	    contadorOldest--;
	    throw e;
	}

	LoadOldestResult result = new LoadOldestResult(news);
	// The append is posted to handler rather than done here, so appendOldest and hideProgressBar
	// run through the handler's thread instead of the background job.
	handler.post(result);
    }

    @Override
    public void onPostFailed(final String msg, final DraftType draftType, final UserReturn user, final String comentario, final File imagePost, final List<ContactMentionReturn> contacts) {
	Utils.throwNewPostException(fragmentActivity, msg, draftType, user, comentario, imagePost, null, contacts);
    }

    /**
     * Carries one loaded page from loadOlder to finishedLoadingOldest.
     */
    protected class LoadOldestResult implements Runnable {
	private final ArrayList<HashMap<String, Object>> news;

	public LoadOldestResult(ArrayList<HashMap<String, Object>> news) {
	    this.news = news;
	}

	@Override
	public void run() {
	    finishedLoadingOldest(news);
	}
    }

    protected void finishedLoadingOldest(ArrayList<HashMap<String, Object>> news) {
	adp.appendOldest(news);
	hideProgressBar();
    }

    /**
     * Save deletes the old draft file, trims the text, rewrites mention names into tokens and
     * saves a new draft tied to postId and the publication text. Discard only deletes the old
     * draft. Both then either open the menu screen, clear the field and go back, or start the
     * given intent. Cancel does nothing.
     */
    private AlertDialog draftAlert(final Context context, final Intent intent, final EditText editText, final File imagePost, final boolean menuAcao, final MenuActionType menuActionType) {

	AlertDialog.Builder builder = null;

	String msgCompl = getString(R.string.draftMessageComment);

	builder = new AlertDialog.Builder(fragmentActivity).setTitle(getString(R.string.draftTitle)).setMessage(msgCompl).setIcon(R.drawable.ic_menu_archive);

	return builder.setPositiveButton(fragmentActivity.getString(R.string.save), new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int id) {

		try {
		    if (draft != null) {
			DraftService.deleteDraft(fragmentActivity, null, "", draft.getNamePhisical());
		    }
		} catch (Exception e) {
		    try {
			// If logging itself throws, for example on a null message, the click returns here and
			// nothing is saved.
			Log.e("ERROR DELETE DRAFT POST", e.getMessage());
		    } catch (Exception e1) {
			return;
		    }
		}

		try {
		    editText.getText().toString();
		    String comment;
		    try {
			comment = Utils.trim(editText.getText().toString());
		    } catch (Exception e) {
			comment = editText.getText().toString();
		    }

		    if (mentionedContacts.size() > 0) {
			comment = Utils.parseNameToToken(String.valueOf(TokenCompleteTextView.tokenControl), mentionedContacts, comment);
		    }

		    // The publication text is stored with the draft only when postMap is known, otherwise
		    // an empty string.
		    Utils.saveDraft(fragmentActivity, draftType, comment, String.valueOf(postId), "", null, null, postMap != null ? postMap.get("textPostWithoutMentions").toString() : "", mentionedContacts);

		    if (menuAcao) {
			Utils.openActivity(fragmentActivity, menuActionType);
		    } else if (intent == null) {
			// The field is cleared before going back, so an empty field no longer needs a draft
			// decision.
			editText.setText("");
			fragmentActivity.onBackPressed();
		    } else {
			context.startActivity(intent);
		    }
		} catch (Exception e) {
		}
	    }
	}).setNegativeButton(fragmentActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int id) {
		return;
	    }
	}).setNeutralButton(fragmentActivity.getString(R.string.discard), new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
		try {
		    if (draft != null) {
			DraftService.deleteDraft(fragmentActivity, null, "", draft.getNamePhisical());
		    }
		} catch (Exception e) {
		    Log.e("ERROR DELETE DRAFT POST", e.getMessage());
		}
		if (menuAcao) {
		    Utils.openActivity(fragmentActivity, menuActionType);
		} else if (intent == null) {
		    editText.setText("");
		    fragmentActivity.onBackPressed();
		} else {
		    context.startActivity(intent);
		}
	    }
	}).create();

    }

    public void btnPostClick() {
	// Length and emptiness are judged on the trimmed text, using Utils.trim when it works and
	// String.trim otherwise. The text sent is the field text as typed, with mention names turned
	// into tokens.
	String comment = edtComment.getText().toString().trim();
	try {
	    comment = Utils.trim(edtComment.getText().toString());
	} catch (Exception e1) {
	}

	int QuantCarac = comment.length();

	if (QuantCarac > Constants.POST_SIZE) {
	    String msgLargeMessage = String.format(getString(R.string.commentLargeMessage), Constants.POST_SIZE);

	    alertDialog = new AlertDialog.Builder(fragmentActivity).setTitle(R.string.commentLargeTitle).setMessage(msgLargeMessage).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		    alertDialog.dismiss();
		    alertDialog = null;
		}
	    }).show();
	} else if (QuantCarac == 0) {
	    alertDialog = new AlertDialog.Builder(fragmentActivity).setTitle(R.string.commentWhiteTitle).setMessage(R.string.commentWhiteMessage).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		    alertDialog.dismiss();
		    alertDialog = null;
		}
	    }).show();
	} else {
	    try {
		String sendComment = "";
		if (mentionedContacts.size() > 0) {
		    sendComment = Utils.parseNameToToken(String.valueOf(TokenCompleteTextView.tokenControl), mentionedContacts, edtComment.getText().toString());
		} else {
		    sendComment = edtComment.getText().toString();
		}

		// Closes the keyboard and deletes the draft being edited before the async task sends the
		// comment. onPostFinished or onPostFailed is called with the result.
		InputMethodManager imm = (InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edtComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		try {
		    if (draft != null) {
			DraftService.deleteDraft(fragmentActivity, null, "", draft.getNamePhisical());
		    }
		} catch (Exception e) {
		    Log.e("ERROR DELETE DRAFT POST", e.getMessage());
		}
		new NewCommentAsyncTask(fragmentActivity, sendComment, postId, draftType, this).execute();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }

    @Override
    public void onPostFinished() {
	// A successful send clears and unfocuses the field, which also collapses it, marks data as
	// changed and reloads from the network.
	edtComment.setText("");
	edtComment.clearFocus();
	dataModified = true;
	refreshList();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	mPullRefreshListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
	mPullRefreshListView.onScrollStateChanged(view, scrollState);
	// Image loading pauses only during a fling and resumes in any other scroll state.
	if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
	    imageFetcherPost.setPauseWork(true);
	    imageFetcherProfile.setPauseWork(true);
	    imageFetcherComments.setPauseWork(true);
	    imageFetcherMentions.setPauseWork(true);
	} else {
	    imageFetcherPost.setPauseWork(false);
	    imageFetcherProfile.setPauseWork(false);
	    imageFetcherComments.setPauseWork(false);
	    imageFetcherMentions.setPauseWork(false);
	}
    }

    @Override
    public void toSpace(View view) {
	// The view's content description is read as the alias of the user to open.
	Utils.toUserByAlias(fragmentActivity, (String) view.getContentDescription(), Boolean.valueOf(false));
    }

    @Override
    public void commentPostRequest() {
	// A down and up touch at (0,0) are sent so the field takes focus as if tapped. The focus
	// listener then expands it and shows the actions.
	edtComment.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
	edtComment.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @SuppressWarnings("unchecked")
    public void loadVariables(Intent intent) {
	// Reads what this screen needs from the launching intent. A draft restores its text, post id,
	// draft type and mentions. Otherwise the post comes from a TIMELINE map or a POST_ID string,
	// and the draft type defaults to COMMENT.
	Bundle bundle = intent.getExtras();

	if (bundle != null) {
	    // Caso seja um Comentário de um rascunho
	    if (bundle.get("DRAFT") != null) {
		draft = (Draft) bundle.get("DRAFT");
		DraftPublication publication = (DraftPublication) draft;

		if (publication instanceof DraftComment) {
		    DraftComment d = (DraftComment) publication;

		    if (d != null) {
			if (d.getText() != null && !d.getText().equals("")) {
			    edtComment.setText(d.getText());
			    if (fragmentActivity instanceof ButtonEnableDisableAction) {
				((ButtonEnableDisableAction) fragmentActivity).enableButtonForm(true);
			    }
			    // The counter is set directly because the field's text watchers are attached after
			    // this runs.
			    charCounter.setText(String.valueOf(Constants.POST_SIZE - d.getText().length()));
			}
			if (d.getPostId() != null && !d.getPostId().equals("")) {
			    postId = Long.valueOf(d.getPostId());
			}
			if (d.getDraftType() != null) {
			    draftType = d.getDraftType();
			}

			// The deletion style is ToString only while the saved mentions are turned back into
			// tokens, then restored to the ToName style used while typing.
			edtComment.setDeletionStyle(TokenDeleteStyle.ToString);
			if (d.getUsersMentioned() != null && d.getUsersMentioned().size() > 0) {
			    mentionedContacts = d.getUsersMentioned();

			    for (ContactMentionReturn contact : mentionedContacts) {
				edtComment.setContactMentionReturnByAlias(contact);
			    }
			}
			edtComment.setDeletionStyle(TokenDeleteStyle.ToName);
		    }
		}

	    } else {
		if (bundle.get("TIMELINE") != null) {
		    // The publication map is nested under the key TIMELINE inside a bundle that has the
		    // same key, and its id also gives postId.
		    postMap = (HashMap<String, Object>) bundle.getBundle("TIMELINE").get("TIMELINE");
		    postId = Long.parseLong(postMap.get("id").toString());
		} else {
		    postId = Long.valueOf(bundle.getString("POST_ID"));
		}
		if (bundle.get("DRAFT_TYPE") != null) {
		    draftType = (DraftType) bundle.get("DRAFT_TYPE");
		} else {
		    draftType = DraftType.COMMENT;
		}
	    }

	    if (bundle.get("OPEN_KEYBOARD") != null && bundle.getBoolean("OPEN_KEYBOARD")) {
		openKeyboardIniScreen = true;
	    }

	}
    }

    public void setTitleText() {
	try {
	    if (postMap != null) {
		// Default posts are titled by community (second name line) or by author (first name line).
		// Any other type is titled as shared by the author. A missing or mistyped key leaves the
		// title unchanged.
		if (((SocialPostalType) postMap.get("type")).equals(SocialPostalType.DEFAULT)) {
		    if (((SocialType) postMap.get("socialType")).equals(SocialType.COMMUNITY)) {
			setTitle(String.format(getString(R.string.publicationIn), postMap.get("userNameTextLine2").toString()));
		    } else {
			setTitle(String.format(getString(R.string.publicationOf), postMap.get("userNameTextLine1").toString()));
		    }
		} else {
		    setTitle(String.format(getString(R.string.sharedOf), postMap.get("userNameTextLine1").toString()));
		}
	    }
	} catch (Exception e) {

	}
    }

    @Override
    public void toVideo(String link) {
	TransitionUtils.toVideo(fragmentActivity, link);
    }

    public void iniList() {
	if (postMap != null) {
	    try {
		// With an initial map, the full load (0) needs community permissions and a connection.
		// Otherwise the map is shown first (30) and comments follow through 31. Without a map, 0
		// is used.
		if (CallRelease.isCommunityPermissionsAvailable(null) && Functions.isConnected(fragmentActivity)) {
		    runBackground("", false, false, 0);
		} else {
		    runBackground("", false, false, 30);
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	} else {
	    runBackground("", false, false, 0);
	}
    }

    @Override
    public void removeFocusEditText() {
	edtComment.clearFocus();
    }

    @Override
    public void onPostFailed(String msg, DraftType draftType, String comentario, Long idEmpresa) {
	Utils.throwNewPostException(fragmentActivity, msg, draftType, null, comentario, null, null, null);
    }

    @Override
    public void catchSpecificError(Throwable t) {
	// This one server error message closes the screen. Every other error is left to the caller.
	if (t instanceof ProjectException && t.getMessage().equals(getString(R.string.errorMessage183))) {
	    fragmentActivity.onBackPressed();
	}
    }

    @Override
    public void support(HashMap<String, Object> post) {
	runBackgroundParams("", false, true, 14, post);
    }

    @Override
    public void delete(final HashMap<String, Object> localMap, final boolean isPost, final boolean fromContextMenu) {
	// Deleting the publication asks for confirmation, starts the delete task and finishes the
	// activity at once with a null result. Comments are deleted only when the request comes from
	// the context menu.
	if (isPost) {
	    Dialog dlg = new Dialog(fragmentActivity) {
		@Override
		protected void positiveButton() {
		    new DeletePostAsyncTask(fragmentActivity, application.getServerLoggued(), localMap.get("id").toString()).execute();
		    ((ActivityActions) fragmentActivity).finalizeResult(null);
		}
	    };
	    dlg.setTitle(getString(R.string.deletePostTitle));
	    dlg.setMessage(getString(R.string.deletePostMessage));
	    dlg.setIcon(null);
	    dlg.setPositiveButton(getString(R.string.deletePositive));
	    dlg.setNegativeButton(getString(R.string.cancel));
	    dlg.create();
	    dlg.show();

	} else {
	    if (fromContextMenu) {
		Dialog dlg = new Dialog(fragmentActivity) {

		    @Override
		    protected void positiveButton() {
			deleteLayout(localMap);
		    }
		};
		dlg.setTitle(fragmentActivity.getString(R.string.deleteCommentTitle));
		dlg.setMessage(fragmentActivity.getString(R.string.deleteCommentMessage));
		dlg.setPositiveButton(fragmentActivity.getString(R.string.deletePositive));
		dlg.setNegativeButton(fragmentActivity.getString(R.string.cancel));
		dlg.create();
		dlg.show();
	    }
	}
    }

    @Override
    public void toPost(HashMap<String, Object> post, boolean likes) {

    }

    @Override
    public void toImageWebView(HashMap<String, Object> localMap) {
	try {
	    TransitionUtils.toImageWebView(fragmentActivity, localMap, ActivityType.POST);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    @Override
    public void setEmptyText(String msg) {
	try {
	    empty.setText(msg);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    private void alterStatusLike(HashMap<String, Object> objMap) {
	// Flips "supported" and moves "supportNumber" by one: supported with 5 becomes not supported
	// with 4, and a second call restores it. Both values must be present, as Boolean and Integer.
	boolean likesPost = (Boolean) objMap.get("supported");

	int curLike = (Integer) objMap.get("supportNumber");
	if (likesPost) {
	    curLike--;
	} else {
	    curLike++;
	}

	objMap.put("supported", !likesPost);
	objMap.put("supportNumber", curLike);
	adp.notifyDataSetChanged();
    }

    private void deleteLayout(final HashMap<String, Object> localMap) {
	ArrayList<HashMap<String, Object>> entriesParametro = new ArrayList<HashMap<String, Object>>();
	entriesParametro.add(localMap);
	// The row is removed with an animation before the server call (job 13), and the same list is
	// passed so the failure path can re-add it.
	removeRowsAnimation(entriesParametro, listView, adp, true);
	showProgressBar();
	runBackgroundParams("", false, true, 13, entriesParametro);
    }

    @Override
    public void onTokenAdded(Object token) {
	// Adds the contact unless one with the same alias is already mentioned.
	ContactMentionReturn contact = (ContactMentionReturn) token;
	boolean found = false;
	if (mentionedContacts.size() > 0) {
	    Iterator<ContactMentionReturn> iI = mentionedContacts.listIterator();
	    while (iI.hasNext() && found == false) {
		ContactMentionReturn cmr = iI.next();
		if (contact.getAlias().equals(cmr.getAlias())) {
		    found = true;
		}
	    }
	    if (found == false) {
		this.mentionedContacts.add(contact);
	    }
	} else {
	    this.mentionedContacts.add(contact);
	}
    }

    @Override
    public void onTokenRemoved(Object token) {
	ContactMentionReturn contact = (ContactMentionReturn) token;

	// Records the removed token's name as the last completed search, which the next search
	// decision uses.
	ultTokenSearcheCompleted = contact.getName();

	boolean removed = false;
	Iterator<ContactMentionReturn> iI = mentionedContacts.listIterator();
	while (iI.hasNext() && removed == false) {
	    ContactMentionReturn cmr = iI.next();
	    if (contact.getAlias().equals(cmr.getAlias())) {
		removed = true;
		iI.remove();
	    }
	}
    }

    @SuppressWarnings("unchecked")
    protected void fillMapData() {
	try {
	    previousUserContacts.clear();
	    if (adp.getCount() > 0) {
		int initPosition = 1;
		for (int i = initPosition; i < adp.getCount(); i++) {
		    addMapData((HashMap<String, Object>) adp.getItem(i));
		}
		addMapData((HashMap<String, Object>) adp.getItem(0));
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	loadContactsCommentsIntoList();
    }

    private void addMapData(HashMap<String, Object> objMap) {

	// Skips the logged user and any alias already collected. loggedUser must be set, and the row
	// needs the alias, id, last update and name keys.
	if (!objMap.get("userNameTextLine1Alias").toString().equals(loggedUser.getAlias())) {

	    ContactMentionReturn contact = new ContactMentionReturn();
	    contact.setAlias(objMap.get("userNameTextLine1Alias").toString());
	    contact.setId(Integer.parseInt(objMap.get("userNameTextLine1Id").toString()));
	    contact.setLastUserUpdate(Long.parseLong(objMap.get("userNameTextLine1LastUserUpdate").toString()));
	    contact.setName(objMap.get("userNameTextLine1").toString());
	    boolean found = false;
	    Iterator<ContactMentionReturn> iC = previousUserContacts.listIterator();
	    while (iC.hasNext() && found == false) {
		ContactMentionReturn cmr = iC.next();
		if (contact.getAlias().equals(cmr.getAlias())) {
		    found = true;
		}
	    }

	    if (found == false) {
		previousUserContacts.add(0, contact);
	    }

	}
    }

    @Override
    public void searchPrepare() {
	showProgressBar();
    }

    @Override
    public void searchChange() {
    }

    @Override
    public void searchFailed() {
	isErrorSearchString = true;
	hideProgressBar();
    }

    @Override
    public void setNeedearch(boolean isNeedearch) {
	// Set by the shared search routine to say whether later keystrokes need a new server search.
	this.isNeedSearch = isNeedearch;
    }

    @Override
    public void searchSuccess(Collection<ContactMentionReturn> collection, String searchTermTokenText, String ultTokenSearcheCompleted) {
	this.ultTokenSearcheCompleted = ultTokenSearcheCompleted;
	if (collection != null && collection.size() > 0) {
	    // A non-empty result needs a new search unless the last completed token is longer than one
	    // character and the adapter already holds as many items as were returned. An empty result
	    // never needs one.
	    if (ultTokenSearcheCompleted.length() > 1) {
		if (adapterContacts.getCount() == collection.size()) {
		    this.isNeedSearch = false;
		} else {
		    this.isNeedSearch = true;
		}
	    } else {
		this.isNeedSearch = true;
	    }
	} else {
	    this.isNeedSearch = false;
	}

	isErrorSearchString = false;

	// Results are applied only if they were requested for the full field text still in
	// edtSearchText. Results for an older text are dropped.
	boolean isDifferentText = !searchTermTokenText.equals(edtSearchText);
	if (isDifferentText) {
	    // a busca nao necessita ser atualizada
	    return;
	}

	// se o texto buscado for o mesmo atualiza a lista
	searchContacts.clear();
	searchContacts.addAll(collection);
	adapterContacts.clear();
	adapterContacts.addAll(searchContacts);
	adapterContacts.notifyDataSetChanged();
	hideProgressBar();
    }

    private void loadContactsCommentsIntoList() {
	// Resets the suggestions to the authors already in this thread, or to an empty list when there
	// are none.
	searchContacts.clear();
	if (previousUserContacts != null && previousUserContacts.size() > 0) {
	    searchContacts.addAll(previousUserContacts);
	}
	adapterContacts.clear();
	adapterContacts.addAll(searchContacts);
	adapterContacts.notifyDataSetChanged();
    }

    private void refreshList() {
	// A reload starts paging again from the first page before network job 3 runs.
	contadorOldest = 1;
	setEmptyText(getString(R.string.loadingEmpty));
	showProgressBar();
	runBackground("", false, true, 3);
    }

    private void setTitle(String title) {
	if (fragmentActivity instanceof TitleAction) {
	    ((TitleAction) fragmentActivity).setTitle(title);
	}
    }

    @Override
    protected void showProgressBar() {
	if (fragmentActivity instanceof ProgressDialogAction) {
	    ((ProgressDialogAction) fragmentActivity).showProgressBar();
	}
    }

    @Override
    protected void hideProgressBar() {
	if (fragmentActivity instanceof ProgressDialogAction) {
	    ((ProgressDialogAction) fragmentActivity).hideProgressBar();
	}
    }

    public DraftType getDraftType() {
	return draftType;
    }

    @Override
    public ImageFetcher getImageFetcherComments() {
	return imageFetcherComments;
    }

    @Override
    public ImageFetcher getImageFetcherMentions() {
	return imageFetcherMentions;
    }

    @Override
    public ImageFetcher getImageFetcherPost() {
	return imageFetcherPost;
    }

    @Override
    public ImageFetcher getImageFetcherProfile() {
	return imageFetcherProfile;
    }

    @Override
    public String getStringEditText() {
	// Returns the field text as it was at the last mention keystroke, not the live text.
	return this.edtSearchText;
    }

    public boolean isDataModified() {
	return dataModified;
    }
}
