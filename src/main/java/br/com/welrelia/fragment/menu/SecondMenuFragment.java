/*
 * Shows a profile side menu for one user or community: it loads the profile in background steps,
 * fills a list of action rows, and adds a footer with follower, following and community counts.
 * Work starts through runBackground or runBackgroundParams with an integer tag, and the matching
 * cases in backgroundMethod and onEndBackgroundRun chain the steps. Tag 20 loads the user and
 * thumbnail, and tag 0 then builds the rows. Tags 16 and 18 change a relationship, tags 65 and 66
 * toggle the favorite, and 16, 18 and 66 then run tag 5, which reloads the profile and rebuilds
 * the list. The profile in userReturn and the logged user in loggedUser are shared by the
 * handlers, and most of them read these fields after tag 20 has set them.
 */
package br.com.welrelia.fragment.menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MotionEventCompat;

import br.com.welrelia.R;
import br.com.welrelia.adapter.SecondMenuListAdapter;
import br.com.welrelia.enums.ECMType;
import br.com.welrelia.enums.IntentCallType;
import br.com.welrelia.enums.RelationStatusType;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.interfaces.NavigationDrawerActions;
import br.com.welrelia.module.social.VersionUtilsKt;
import br.com.welrelia.module.social.lists.communities.CommunitiesActivity;
import br.com.welrelia.module.social.lists.users.UsersTabActivity;
import br.com.welrelia.utils.Dialog;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.view.MoreInformationFooter;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.service.CallRelease;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class SecondMenuFragment extends SecondMenuFragmentDefault {

	/**
	 * Menu rows, each a map with the keys iconId, actionId, label, counter, showCounter and
	 * enable. fillEntries rebuilds this list, changeLabel edits labels in place, the removal
	 * dialog scans the labels, and the adapter from setListData reads the same list.
	 */
	private final ArrayList<HashMap<String, Object>> entries = new ArrayList<HashMap<String, Object>>();

	private SecondMenuListAdapter adp;
	private ListView listView;

	private String currentScreen;

	private View view;
	private ProgressBar pBar;
	private LinearLayout secondMenuHeader;
	private ImageView profileIcon;
	private TextView txtUserName;
	private ImageView btnFavorite;
	private MoreInformationFooter footer;
	private PullToRefreshListView mPullRefreshListView;

	/**
	 * Both start empty and may be filled from the launching intent. getUserInfo replaces an empty
	 * alias with the logged user's alias and sets userId from the loaded profile's id, which the
	 * relationship calls in tags 16 and 18 send.
	 */
	private String userId = "";
	private String alias = "";

	/**
	 * The profile being shown and the signed-in user. Both are set in getUserInfo during tag 20,
	 * and tag 5 replaces userReturn on each reload.
	 */
	UserReturn userReturn = null;
	UserReturn loggedUser = null;

	/**
	 * These values are stored under actionId in each row and matched in the item click handler.
	 * They are separate from the background tags, so CREATE_RELATIONSHIP and tag 0 share the value
	 * 0 without any link.
	 */
	static final int CREATE_RELATIONSHIP = 0;
	static final int REMOVE_RELATIONSHIP = 1;
	static final int TO_DOCUMENTS = 3;
	static final int TO_ARTICLES = 4;
	static final int TO_FORMS = 5;
	static final int PENDING_REQUEST = 6;
	static final int TO_WIDGET = 7;
	static final int TO_EDITABLE_PROFILE = 8;
	static final int TO_VISUALIZE_PROFILE = 9;

	/**
	 * Pointer id and starting x of the current touch, kept from ACTION_DOWN to ACTION_MOVE to
	 * measure horizontal drag distance.
	 */
	private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
	private float initialX;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The intent extras are read here, before any view exists, so alias is set by the time
		// onActivityCreated starts tag 20.
		Intent intent = fragmentActivity.getIntent();
		loadVariables(intent);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.view = inflater.inflate(R.layout.secondmenu_fragment, null, false);
		// The footer is inflated once and kept; setListData removes and re-adds this same view on
		// each rebuild.
		this.footer = (MoreInformationFooter) inflater.inflate(R.layout.secondmenu_footer, null);
		this.secondMenuHeader = (LinearLayout) this.view.findViewById(R.id.secondMenuHeader);
		this.pBar = (ProgressBar) this.view.findViewById(R.id.progressBar);
		this.profileIcon = (ImageView) this.view.findViewById(R.id.secondmenu_profileIcon);
		this.txtUserName = (TextView) this.view.findViewById(R.id.mainmenu_txtUserName);
		this.btnFavorite = (ImageView) this.view.findViewById(R.id.btnFavorites);

		this.mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.listMenu);
		this.mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull gesture reloads the profile through tag 5, whose end handler rebuilds the
				// rows and calls onRefreshComplete to end the refresh state.
				runBackground(null, false, true, 5);
			}
		});
		this.mPullRefreshListView.setShowIndicator(false);

		// Listeners and the footer go on the inner ListView, not on the pull-to-refresh wrapper.
		this.listView = mPullRefreshListView.getRefreshableView();

		this.secondMenuHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// clickProfile opens the profile by userReturn's alias, so a tap does nothing
				// until tag 20 has loaded it.
				clickProfile(null);
			}
		});

		this.btnFavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				clickfavorite();
			}

		});

		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				try {
					// Taps on the footer are skipped here; its count boxes get their own click
					// listeners in setListData.
					if (!(v instanceof MoreInformationFooter)) {
						// The row map's actionId picks the action. Any exception thrown by a
						// branch is caught below and only printed.
						final Integer actionId = (Integer) ((HashMap<String, Object>) a.getItemAtPosition(position)).get("actionId");

						if (actionId.equals(CREATE_RELATIONSHIP)) {
							// The label changes to the sent text right away, before the server
							// call in tag 16 finishes; the later tag 5 reload rebuilds the rows
							// from the server state.
							changeLabel(CREATE_RELATIONSHIP, getString(R.string.requestSend));
							addRelationship();
						} else if (actionId.equals(REMOVE_RELATIONSHIP)) {
							// Removal waits for confirmation: only the dialog's positive button
							// starts tag 18.
							Dialog dialog = new Dialog(fragmentActivity) {
								@Override
								protected void positiveButton() {
									removeRelationship();
								}
							};

							String title = null;
							String message = null;
							String btnPositive = null;

							// The texts come from the first row whose label equals the unfollow,
							// removeFriend or removeCommunity string, so the dialog matches the
							// kind of row fillEntries built.
							for (HashMap<String, Object> data : entries) {
								if (data.get("label") != null && data.get("label").toString().equals(getString(R.string.unfollow))) {
									title = getString(R.string.unfollowTitle);
									message = String.format(getString(R.string.unfollowMessage), userReturn.getName());
									btnPositive = getString(R.string.unfollowPositive);

									break;
								} else if (data.get("label") != null && data.get("label").toString().equals(getString(R.string.removeFriend))) {
									title = getString(R.string.removeRelationshipTitle);
									message = String.format(getString(R.string.removeRelationshipMessage), userReturn.getName());
									btnPositive = getString(R.string.removePositive);

									break;
								} else if (data.get("label") != null && data.get("label").toString().equals(getString(R.string.removeCommunity))) {
									title = fragmentActivity.getString(R.string.removeCommunityTitle);
									message = fragmentActivity.getString(R.string.removeCommunityMessage);
									btnPositive = fragmentActivity.getString(R.string.removePositive);

									break;
								}
							}
							dialog.setTitle(title);
							dialog.setMessage(message);
							dialog.setPositiveButton(btnPositive);
							dialog.setNegativeButton(fragmentActivity.getString(R.string.cancel));
							dialog.create();
							dialog.show();

						} else if (actionId.equals(TO_ARTICLES)) {
							if (userReturn != null) {
								DocumentDto documents = new DocumentDto();
								// The folder id is narrowed to int for DocumentDto. Articles and
								// forms open with their ECMType, while documents pass null and
								// also set the profile name as the description.
								documents.setDocumentId(userReturn.getArticle().getSocialFolderId().intValue());
								Utils.toDocuments(fragmentActivity, userReturn.getAlias(), documents, IntentCallType.TO_ACTIVITY, ECMType.DOCUMENT_ARTICLES, false, null);
							}
						} else if (actionId.equals(TO_DOCUMENTS)) {
							DocumentDto docDto = new DocumentDto();
							docDto.setDocumentDescription(userReturn.getName());
							docDto.setDocumentId(userReturn.getDocument().getSocialFolderId().intValue());
							Utils.toDocuments(fragmentActivity, userReturn.getAlias(), docDto, IntentCallType.TO_ACTIVITY, null, false, null);
						} else if (actionId.equals(TO_FORMS)) {
							if (userReturn != null) {
								DocumentDto forms = new DocumentDto();
								forms.setDocumentId(userReturn.getForm().getSocialFolderId().intValue());
								Utils.toDocuments(fragmentActivity, userReturn.getAlias(), forms, IntentCallType.TO_ACTIVITY, ECMType.DOCUMENT_FORMS, false, null);
							}
						} else if (actionId.equals(TO_WIDGET)) {
							// Community widget content and another user's profile both open the
							// profile's community URI in a page activity; the editable profile
							// instead builds its URL from the logged server.
							Utils.getPageActivity(fragmentActivity, userReturn.getUriCommunity(), "", "0", userReturn.getName(), true, false, null, false);
						} else if (actionId.equals(TO_EDITABLE_PROFILE)) {
							String url = Utils.getEditProfileUrl(fragmentActivity, application.getServerLoggued());
							Utils.getPageActivity(fragmentActivity, url, "", "0", userReturn.getName(), true, false, null, false);
						} else if (actionId.equals(TO_VISUALIZE_PROFILE)) {
							Utils.getPageActivity(fragmentActivity, userReturn.getUriCommunity(), "", "0", userReturn.getName(), true, false, null, false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		this.listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN and ACTION_MOVE are handled; other actions reach the final
				// return false.
				final int action = event.getAction();

				switch (action) {
				case (MotionEvent.ACTION_DOWN):

					final int pointerIndex1 = MotionEventCompat.getActionIndex(event);
					final float x = MotionEventCompat.getX(event, pointerIndex1);

					// On phones whose activity implements NavigationDrawerActions, a touch-down
					// calls setMode(true, false) and a horizontal drag of more than 30 pixels
					// calls setMode(false, false); tablets skip both calls.
					mActivePointerId = MotionEventCompat.getPointerId(event, pointerIndex1);

					// Remember where we started (for dragging)
					if (mActivePointerId != MotionEvent.INVALID_POINTER_ID) {
						initialX = x;

						if ((fragmentActivity instanceof NavigationDrawerActions) && (!Utils.isTablet(fragmentActivity))) {
							((NavigationDrawerActions) fragmentActivity).setMode(true, false);
						}

					}

					break;

				case MotionEvent.ACTION_MOVE:
					// findPointerIndex returns -1 when the remembered pointer is not in this
					// event, and the move is then skipped. Example: down at x 100 and a move to
					// 135 gives dx 35, over 30, so setMode(false, false) runs; a move to 120 gives
					// dx 20 and nothing happens.
					final int pointerIndex3 = MotionEventCompat.findPointerIndex(event, mActivePointerId);
					if (pointerIndex3 != -1) {
						final float x1 = MotionEventCompat.getX(event, pointerIndex3);
						float dx = x1 - initialX;
						if (Math.abs(dx) > 30) {
							if ((fragmentActivity instanceof NavigationDrawerActions) && (!Utils.isTablet(fragmentActivity)))
								((NavigationDrawerActions) fragmentActivity).setMode(false, false);

							break;
						}
					}
				}

				// Returning false leaves the event to the ListView, so scrolling and item clicks
				// still work.
				return false;
			}
		});

		this.btnFavorite.setVisibility(View.VISIBLE);
		return this.view;
	}
	
	/**
	 * Sets newLabel on every row whose actionId equals actionIdentify, then notifies the adapter
	 * so the visible list redraws. adp must already exist, which holds once setListData has run.
	 */
	private void changeLabel(int actionIdentify, String newLabel) {
		for(int index = 0; index < entries.size(); index++) {
			final Integer actionId = (Integer) entries.get(index).get("actionId");
			
			// The Integer from the map is unboxed for this comparison with the int.
			if(actionId == actionIdentify) {
				entries.get(index).put("label", newLabel);
			}
		}
		
		adp.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The off icon and the progress bar stay until tag 20 loads the profile and the tag 0 end
		// handler calls searchFavorite with the real state.
		this.btnFavorite.setImageResource(R.drawable.favorito_off_claro);
		showProgressBar();
		// Tag 20 starts the load chain; its end handler queues tag 0, which builds the list.
		runBackground("", false, false, 20);
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Rebuilds entries from userReturn. A community gets one membership row, then documents,
	 * articles, forms and additional-content rows whose enable flag comes from each folder or
	 * widget flag. A user other than the logged one gets one follow row and a view-profile row;
	 * the logged user gets only an editable-profile row. A status other than null, NOT_RELATED,
	 * ACCEPTED or PENDING adds no membership row. If an exception is thrown, the rows built so far
	 * are kept.
	 */
	@SuppressWarnings("unchecked")
	private void fillEntries() {

		try {
			entries.clear();
			HashMap<String, Object> map;

			// A null status or NOT_RELATED offers to join; ACCEPTED offers to leave through
			// REMOVE_RELATIONSHIP; PENDING shows a pending row.
			if (userReturn.getType().equals(SocialType.COMMUNITY)) {
				// comunidades
				if (userReturn.getParticipantStatus() != null && !userReturn.getParticipantStatus().equals(RelationStatusType.NOT_RELATED)) {

					if (userReturn.getParticipantStatus().equals(RelationStatusType.ACCEPTED)) { // permitir sair da comunidade
						map = new HashMap<String, Object>();
						map.put("iconId", R.drawable.ic_menu_joined_community);
						map.put("actionId", REMOVE_RELATIONSHIP);
						map.put("label", fragmentActivity.getString(R.string.removeCommunity));
						map.put("counter", 0);
						map.put("showCounter",false);
						map.put("enable", true);
						entries.add(map);

					} else if (userReturn.getParticipantStatus().equals(RelationStatusType.PENDING)) {
						map = new HashMap<String, Object>();
						map.put("iconId", R.drawable.ic_menu_joined_community);
						map.put("actionId", PENDING_REQUEST);
						map.put("label", fragmentActivity.getString(R.string.pendingRequest));
						map.put("counter", 0);
						map.put("showCounter",false);
						map.put("enable", true);
						entries.add(map);
					}
				} else {
					map = new HashMap<String, Object>();
					map.put("iconId", R.drawable.ic_menu_to_join_community);
					map.put("actionId", CREATE_RELATIONSHIP);
					map.put("label", fragmentActivity.getString(R.string.joinCommunity));
					map.put("counter", 0);
					map.put("showCounter",false);
					map.put("enable", true);
					entries.add(map);
				}

				// documentos da comunidade
				map = new HashMap<String, Object>();
				map.put("iconId", R.drawable.ic_documents);
				map.put("actionId", TO_DOCUMENTS);
				map.put("label", fragmentActivity.getString(R.string.icoDocuments));
				map.put("counter", 0);
				map.put("showCounter",false);
				// Enable is false when the folder object is null, because the null check
				// short-circuits before getSocialFolderEnabled is called.
				map.put("enable", (userReturn.getDocument() != null && userReturn.getDocument().getSocialFolderEnabled()));
				entries.add(map);

				// artigos da comunidade
				map = new HashMap<String, Object>();
				map.put("iconId", R.drawable.ico_artigos);
				map.put("actionId", TO_ARTICLES);
				map.put("label", fragmentActivity.getString(R.string.icoArticles));
				map.put("counter", 0);
				map.put("showCounter",false);
				map.put("enable", (userReturn.getArticle() != null && userReturn.getArticle().getSocialFolderEnabled()));
				entries.add(map);

				// formularios da comunidade
				map = new HashMap<String, Object>();
				map.put("iconId", R.drawable.menu_forms);
				map.put("actionId", TO_FORMS);
				map.put("label", fragmentActivity.getString(R.string.forms));
				map.put("counter", 0);
				map.put("showCounter",false);
				map.put("enable", (userReturn.getForm() != null && userReturn.getForm().getSocialFolderEnabled()));
				entries.add(map);

				map = new HashMap<String, Object>();
				map.put("iconId", R.drawable.ic_pages);
				map.put("actionId", TO_WIDGET);
				map.put("label", fragmentActivity.getString(R.string.additionalContent));
				map.put("counter", 0);
				map.put("showCounter",false);
				// Enabled only when the widget flag is true and a community URI exists, since the
				// TO_WIDGET click opens that URI.
				map.put("enable", ((userReturn.getHasMobileWidget() != null && userReturn.getHasMobileWidget()) && (userReturn.getUriCommunity() != null)));
				entries.add(map);

			} else {
				// verifySameUser compares aliases, so viewing one's own profile drops the follow
				// row.
				if (!verifySameUser()) {
					if (userReturn.getFollowingStatus() != null && !userReturn.getFollowingStatus().equals(RelationStatusType.NOT_RELATED)) {

						if (userReturn.getFollowingStatus().equals(RelationStatusType.ACCEPTED)) {
							map = new HashMap<String, Object>();
							map.put("iconId", R.drawable.ic_menu_contacts);
							map.put("actionId", REMOVE_RELATIONSHIP);
							map.put("label", fragmentActivity.getString(R.string.unfollow));
							map.put("counter", 0);
							map.put("showCounter",false);
							map.put("enable", true);
							entries.add(map);
						} else if (userReturn.getFollowingStatus().equals(RelationStatusType.PENDING)) {
							map = new HashMap<String, Object>();
							map.put("iconId", R.drawable.ic_menu_contacts);
							map.put("actionId", PENDING_REQUEST);
							map.put("label", fragmentActivity.getString(R.string.pendingRequest));
							map.put("counter", 0);
							map.put("showCounter",false);
							map.put("enable", true);
							entries.add(map);
						}
					} else {
						map = new HashMap<String, Object>();
						map.put("iconId", R.drawable.ic_menu_contacts);
						map.put("actionId", CREATE_RELATIONSHIP);
						map.put("label", fragmentActivity.getString(R.string.follow));
						map.put("counter", 0);
						map.put("showCounter",false);
						map.put("enable", true);
						entries.add(map);
					}

					map = new HashMap<String, Object>();
					map.put("iconId", R.drawable.ic_pages);
					map.put("actionId", TO_VISUALIZE_PROFILE);
					map.put("label", fragmentActivity.getString(R.string.additionalContent));
					map.put("counter", 0);
					map.put("showCounter",false);
					// Both profile rows need CallRelease.isTagsEnable plus a permission from the
					// logged server: the view permission for others and the edit permission for
					// oneself.
					map.put("enable", (CallRelease.isTagsEnable() && application.getServerLoggued().getVisualizeUsersProfile()));
					entries.add(map);
				} else {
					map = new HashMap<String, Object>();
					map.put("iconId", R.drawable.ic_pages);
					map.put("actionId", TO_EDITABLE_PROFILE);
					map.put("counter", 0);
					map.put("label", fragmentActivity.getString(R.string.additionalContent));
					map.put("showCounter",false);
					map.put("enable", (CallRelease.isTagsEnable() && application.getServerLoggued().getEditableProfile()));
					entries.add(map);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		// Runs even after an exception above, so the list and footer redraw with whatever rows
		// were built.
		setListData();

	}

	private void setListData() {

		// A new adapter is built on each call over the same entries list.
		adp = new SecondMenuListAdapter(fragmentActivity, this, entries, R.layout.secondmenu_list_item, null, null);

		try {
			// Removing the footer before adding it again keeps one footer across repeated
			// rebuilds.
			listView.removeFooterView(footer);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Counts stay 0 if a getter throws; a failure on a later getter keeps the values already
		// read.
		long followers = 0;
		long followings = 0;
		long participations = 0;

		try {
			followers = userReturn.getNumberFollowers();
			followings = userReturn.getNumberFollowing();
			participations = userReturn.getNumberParticipations();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each box's content description holds its count as text; the click listeners below parse
		// it back with Integer.parseInt for the contacts screen.
		footer.getRetangleOne().setContentDescription("" + followers);
		footer.getRetangleTwo().setContentDescription("" + followings);
		footer.getRetangleThree().setContentDescription("" + participations);

		// The singular text is used only for exactly 1; 0 and 2 both use the plural.
		if (followers == 1)
			footer.getTypeNameOne().setText(getString(R.string.follower));
		else
			footer.getTypeNameOne().setText(getString(R.string.followers));

		if (participations == 1)
			footer.getTypeNameThree().setText(getString(R.string.community));
		else
			footer.getTypeNameThree().setText(getString(R.string.communities));

		footer.getTypeNameTwo().setText(getString(R.string.following));

		footer.getNumberretangleOne().setText(String.valueOf(followers));
		footer.getNumberretangleTwo().setText(String.valueOf(followings));
		footer.getNumberretangleThree().setText(String.valueOf(participations));

		// For a community the first box shows participations with the participant label, and the
		// other two boxes are hidden.
		if (userReturn.getType().equals(SocialType.COMMUNITY)) {
			footer.getNumberretangleOne().setText(String.valueOf(participations));
			footer.getRetangleOne().setContentDescription(String.valueOf(participations));

			footer.getRetangleTwo().setVisibility(View.GONE);
			footer.getRetangleThree().setVisibility(View.GONE);

			if (participations == 1)
				footer.getTypeNameOne().setText(getString(R.string.participant));
			else
				footer.getTypeNameOne().setText(getString(R.string.participants));

		}

		footer.getRetangleOne().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// On one's own profile the box opens the connections screen when
				// VersionUtilsKt.connectionsEnable allows it, otherwise the contacts list with the
				// followers title. On another profile it opens that profile's contacts of the
				// matching type, with the count taken from the content description.
				boolean isMe = verifySameUser();

				if (isMe) {
					if (VersionUtilsKt.connectionsEnable(fragmentActivity)) {
						fragmentActivity.startActivity(UsersTabActivity.Companion.toMyConnections(fragmentActivity, false));
					} else {
						Utils.toContacts(fragmentActivity, getString(R.string.followers), null);
					}
				} else {
					if (userReturn.getType().equals(SocialType.COMMUNITY))
						Utils.toContactsByUser(fragmentActivity, userReturn.getAlias(), userReturn.getId().toString(), userReturn.getType(), ContactType.COMMUNITY, Integer.parseInt((String) v.getContentDescription()), false);
					else
						Utils.toContactsByUser(fragmentActivity, userReturn.getAlias(), userReturn.getId().toString(), userReturn.getType(), ContactType.FOLLOWER, Integer.parseInt((String) v.getContentDescription()), false);
				}
			}
		});

		footer.getRetangleTwo().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isMe = verifySameUser();
				if (isMe) {
					if (VersionUtilsKt.connectionsEnable(fragmentActivity)) {
						// toMyConnections gets true here and false from the first box.
						fragmentActivity.startActivity(UsersTabActivity.Companion.toMyConnections(fragmentActivity, true));
					} else {
						Utils.toContacts(fragmentActivity, getString(R.string.following), null);
					}
				} else {
					Utils.toContactsByUser(fragmentActivity, userReturn.getAlias(), userReturn.getId().toString(), userReturn.getType(), ContactType.FOLLOWING, Integer.parseInt((String) v.getContentDescription()), false);
				}
			}
		});

		footer.getRetangleThree().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isMe = verifySameUser();
				if (isMe) {
					if (VersionUtilsKt.connectionsEnable(fragmentActivity)) {
						fragmentActivity.startActivity(CommunitiesActivity.Companion.toMyCommunities(fragmentActivity));
					} else {
						Utils.toContacts(fragmentActivity, getString(R.string.community), null);
					}
				} else {
					Utils.toContactsByUser(fragmentActivity, userReturn.getAlias(), userReturn.getId().toString(), userReturn.getType(), ContactType.COMMUNITY, Integer.parseInt((String) v.getContentDescription()), false);
				}
			}
		});

		// The footer is added before setAdapter, which older ListView versions require.
		this.listView.addFooterView(footer);
		this.listView.setAdapter(adp);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(fragmentActivity.getString(R.string.options));
		// The single item takes the pressed view's id as its item id, which onContextItemSelected
		// reads back.
		menu.add(0, v.getId(), 0, getString(R.string.copyToClipboard));
	}

	/**
	 * Does the work for each tag started by runBackground; tags 0, 3 and 4 do nothing here and
	 * only reach their end handlers.
	 */
	@Override
	protected void backgroundMethod(int tag) throws Throwable {
		switch (tag) {
		case 0:
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			// Tag 5 reloads by the loaded profile's alias, so it needs an earlier load.
			userReturn = CallRelease.getUser(fragmentActivity, userReturn.getAlias(), false);
			break;
		case 16:
			// A community relationship sends the community alias and the logged user's alias; a
			// user relationship sends only userId.
			if (userReturn.getType().equals(SocialType.COMMUNITY))
				CallRelease.createRelationshipCommunity(fragmentActivity, userId, userReturn.getAlias(), loggedUser.getAlias());
			else
				CallRelease.createRelationship(fragmentActivity, userId);
			break;
		case 18:
			if (userReturn.getType().equals(SocialType.COMMUNITY))
				CallRelease.destroyRelashionshipCommunity(fragmentActivity, loggedUser.getId().toString(), userId, userReturn.getAlias(), loggedUser.getAlias());
			else
				CallRelease.destroyRelashionship(fragmentActivity, loggedUser.getId().toString(), userId);

			break;

		case 20:
			getUserInfo(tag);
			try {
				// A failed thumbnail fetch is only printed, so tag 20 still completes; an
				// exception from getUserInfo leaves this method.
				CallRelease.getUserThumbServer(fragmentActivity, userReturn.getAlias(), userReturn.getId().toString(), userReturn.getLastUpdate());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id, taken from the pressed view's id, is used as a child index in the footer's
		// custom view. When the title matches, that child's text is copied to the clipboard as
		// plain text.
		TextView label = (TextView) footer.getCustomView().getChildAt(item.getItemId());

		if (getString(R.string.copyToClipboard).equals(item.getTitle())) {
			ClipboardManager clipboard = (ClipboardManager) fragmentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("clipboard", label.getText());
			clipboard.setPrimaryClip(clip);
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onEndBackgroundRun(int tag) {
		// Each end handler first hides the progress bar; tags 16 and 18 show it again for the tag
		// 5 reload.
		hideProgressBar();
		Bitmap userBitmap = null;
		switch (tag) {
		case 0:
			// Tag 0 runs after tag 20, so the rows and the favorite icon are built from the
			// profile just loaded.
			fillEntries();
			searchFavorite();
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			hideProgressBar();
			fillEntries();
			this.mPullRefreshListView.onRefreshComplete();
			break;
		case 16:
			// After a relationship change the whole profile is reloaded through tag 5, so rows and
			// counts come from the server.
			Toast.makeText(fragmentActivity, fragmentActivity.getString(R.string.requestSent), Toast.LENGTH_SHORT).show();
			showProgressBar();
			runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 5);
			break;
		case 18:
			Toast.makeText(fragmentActivity, fragmentActivity.getString(R.string.actionSuccess), Toast.LENGTH_SHORT).show();
			showProgressBar();
			runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 5);
			break;
		case 20:
			// Html.fromHtml turns entities and markup in the name into plain text.
			this.txtUserName.setText(Html.fromHtml(userReturn.getName()).toString());
			try {
				// The thumbnail is read from the cache that tag 20 filled. If this step throws an
				// Exception, a placeholder image is set and a short toast is shown; tag 0 runs
				// either way.
				userBitmap = CallRelease.getUserThumbInCache(fragmentActivity, userReturn.getAlias(), userReturn.getId().toString(), userReturn.getLastUpdate(), true);
				BitmapDrawable drawable = new BitmapDrawable(fragmentActivity.getResources(), userBitmap);
				profileIcon.setBackgroundDrawable(drawable);
				profileIcon.invalidate();

			} catch (Exception e) {
				profileIcon.setBackgroundResource(R.drawable.iunknow);
				Toast.makeText(fragmentActivity,"exception", Toast.LENGTH_SHORT).show();

			} catch (Throwable throwable) {
				throw throwable;
			}

			// Tag 0 builds the menu only now, after the name and picture are set.
			runBackground("", false, false, 0);
			break;
		}
	}

	@Override
	protected void onBackGroundMethodException(Throwable e, boolean showError, int tag, Object... objects) {
		switch (tag) {
		case 0:
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			break;
		case 66:
		case 16:
		case 18:
			runBackground("", false, false, 20);
			break;
		case 20:
			break;
		}

		// The progress bar is hidden only while the fragment is attached; the base handler runs
		// only when showError is set.
		if (!isDetached())
			hideProgressBar();

		if (showError)
			super.onBackGroundMethodException(e, showError, tag, objects);
	}

	@Override
	protected void showProgressBar() {
		// The animation starts only when the bar is hidden, so repeated calls do not restart it.
		if (!isVisibleProgressBar()) {
			pBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.pbar));
		}
		pBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void hideProgressBar() {
		pBar.clearAnimation();
		pBar.setVisibility(View.INVISIBLE);
	}

	@Override
	protected boolean isVisibleProgressBar() {
		// Visible means neither GONE nor INVISIBLE.
		return !((pBar.getVisibility() == View.GONE) || (pBar.getVisibility() == View.INVISIBLE));
	}

	public void loadVariables(Intent intent) {
		// Each extra replaces its default only when present, so a missing extra keeps the empty
		// string.
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				if (extras.getString("USERID") != null)
					userId = extras.getString("USERID");
				if (extras.getString("ALIAS") != null)
					alias = extras.getString("ALIAS");
			}
		}
	}

	/**
	 * Tag 3 fetches the profile from the server by alias. Any other tag loads the logged user,
	 * falls back to that user's alias when none was passed, and tries the cache first: on a miss
	 * it fetches with the flag true; on a hit it refetches with false only on Wi-Fi, keeping the
	 * cached copy if that fetch fails. Example: opened without ALIAS on mobile data with a cached
	 * entry, the cached own profile is shown.
	 */
	private void getUserInfo(int tag) throws Exception {
		if (tag == 3) {
			userReturn = CallRelease.getUser(fragmentActivity, alias, false);
		} else {
			loggedUser = Utils.getUserLoggued(fragmentActivity, loggedUser);
			if (alias == null || alias.isEmpty())
				alias = loggedUser.getAlias();
			userReturn = CallRelease.getUserCache(fragmentActivity, alias);
			if (userReturn == null) {
				userReturn = CallRelease.getUser(fragmentActivity, alias, true);
			} else {
				try {
					if (Utils.isWiFiStateConnected(fragmentActivity))
						userReturn = CallRelease.getUser(fragmentActivity, alias, false);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// userId follows the profile actually loaded, replacing any value from the USERID extra.
		if (userReturn != null)
			userId = userReturn.getId().toString();
	}

	public void setMarginLabel(TextView lbl) {
		LinearLayout.LayoutParams libraryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins in LayoutParams are in pixels, so 15 is not scaled for screen density.
		libraryParams.topMargin = 15;
		lbl.setLayoutParams(libraryParams);
	}

	public void setConfigurationLabel(TextView lbl) {
		// The id is the current time in milliseconds truncated to int, so views configured in the
		// same millisecond share an id.
		lbl.setId((int) System.currentTimeMillis());
		lbl.setTextColor(fragmentActivity.getResources().getColor(R.color.label_second_menu));
		// setTextSize with one float argument uses scaled pixels: 13 on tablets and 11 on phones.
		lbl.setTextSize(Utils.isTablet(fragmentActivity) ? 13 : 11);
	}

	public void setConfigurationField(TextView fld) {
		fld.setId((int) System.currentTimeMillis());
		fld.setTextColor(fragmentActivity.getResources().getColor(R.color.white));
		// Same rule as the label sizes, one step larger: 15 on tablets and 13 on phones.
		fld.setTextSize(Utils.isTablet(fragmentActivity) ? 15 : 13);
	}

	/**
	 * Sets the star from userReturn's favorite flag; with no profile the icon is left unchanged,
	 * and errors are only logged.
	 */
	public void searchFavorite() {
		try {
			if (this.userReturn != null) {
				if (this.userReturn.getFavorite())
					this.btnFavorite.setImageResource(R.drawable.favorite_on);
				else
					this.btnFavorite.setImageResource(R.drawable.favorito_off_claro);
			}
		} catch (Exception e) {
			Log.e("ERROR", "Erro ao buscar Favoritos");
		}
		return;
	}

	/**
	 * Starts tag 65 with the alias and the inverted favorite flag. Example: for a current
	 * favorite, false is passed and tag 66 later removes it.
	 */
	private void clickfavorite() {
		try {
			if (this.userReturn != null)
				runBackgroundParams(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 65, this.userReturn.getAlias(), !this.userReturn.getFavorite());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clickProfile(String userIdentify) {
		try {
			if (this.userReturn != null) {
				Utils.toUserByAlias(fragmentActivity, this.userReturn.getAlias(), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Utils.toUserByAlias(fragmentActivity, this.userReturn.getAlias(), false);
		}
	}

	private boolean verifySameUser() {
		// Compares aliases, so both loggedUser and userReturn must be loaded.
		if (loggedUser.getAlias().equals(userReturn.getAlias()))
			return true;
		else
			return false;
	}

	/**
	 * Both methods show progress, then start the tag handled in backgroundMethod: 16 creates the
	 * relationship and 18 removes it.
	 */
	private void addRelationship() {
		showProgressBar();
		runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 16);
	}

	private void removeRelationship() {
		showProgressBar();
		runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 18);
	}

	/**
	 * Handles tags started with extra arguments. Tag 65 does nothing here; its end handler does
	 * the work. Tag 66 reads objs[0] as the alias and objs[1] as the new favorite flag. Tag 5 here
	 * reloads by the alias field, while the other overload uses userReturn's alias.
	 */
	@Override
	protected void backgroundMethod(int tag, Object... objs) throws Throwable {
		switch (tag) {
		case 5:
			userReturn = CallRelease.getUser(fragmentActivity, alias, false);
			break;
		case 65:
			break;

		case 66:
			String _alias = (String) objs[0];
			Boolean _favorite = (Boolean) objs[1];
			// true adds the profile to favorites; false removes it.
			if (_favorite)
				CallRelease.addSocialToFavorites(fragmentActivity, _alias);
			else
				CallRelease.removeSocialToFavorites(fragmentActivity, _alias);
			break;

		}
	}

	/**
	 * Chains the favorite toggle: 65 updates local state, 66 saves it on the server, and 5 reloads
	 * and ends any pull refresh.
	 */
	@Override
	protected void onEndBackgroundRun(int actionId, Object... objects) {
		switch (actionId) {
		case 65:
			// objects[1] is the new favorite flag. It is stored and the icon updated before the
			// server call, so the star changes at once; the same arguments are passed on unchanged
			// to tag 66.
			Boolean _favorite = (Boolean) objects[1];
			userReturn.setFavorite(_favorite);
			searchFavorite();
			runBackgroundParams(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 66, objects);
			break;

		case 66:
			runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 5);
			break;

		case 5:
			this.mPullRefreshListView.onRefreshComplete();
			break;
		}
	}

	public String getCurrentScreen() {
		return this.currentScreen;
	}
}
