/*
 * Shows the locally stored drafts in a pull-to-refresh list that can be filtered by kind, and lets
 * the user open or delete each one. Loading goes through runBackground: backgroundMethod, for load
 * types 0 (resume, filter change, item click) and 3 (pull or refreshData), reads drafts through
 * DraftService with the current filter, sorts them and turns each into a HashMap row in
 * entriesAux. onEndBackgroundRun then copies those rows into entries and binds a fresh
 * DraftListAdapter. Clicking a row reads the stored drafts again to find the full object, then
 * routes posts, comments and process drafts to different screens. A Flutter channel query decides
 * whether a header pointing to the task central is shown.
 */
package br.com.welrelia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import br.com.welrelia.R;
import br.com.welrelia.activities.NewPostFragmentActivity;
import br.com.welrelia.adapter.DraftListAdapter;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.enums.DraftFilterType;
import br.com.welrelia.enums.DraftType;
import br.com.welrelia.enums.IntentType;
import br.com.welrelia.enums.ThemeColors;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.flutter.enums.FlutterMethodChannels;
import br.com.welrelia.flutter.enums.FlutterRoutes;
import br.com.welrelia.flutter.migration.model.DecisionModel;
import br.com.welrelia.flutter.migration.model.draft.ProcessAttachmentFlutterDTO;
import br.com.welrelia.flutter.migration.model.draft.WorkflowCacheModel;
import br.com.welrelia.interfaces.NavigationDrawerActions;
import br.com.welrelia.listener.NewPostListener;
import br.com.welrelia.social.CommentsActivity;
import br.com.welrelia.utils.Dialog;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.ColleagueDto;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.object.ProcessAttachmentDto;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.draft.Draft;
import br.com.welrelia.ws.object.draft.DraftComment;
import br.com.welrelia.ws.object.draft.DraftPost;
import br.com.welrelia.ws.object.draft.DraftProcess;
import br.com.welrelia.ws.object.draft.DraftPublication;
import br.com.welrelia.ws.service.DraftService;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Listens to its own list's scrolling so events can be passed on to the pull-to-refresh wrapper,
 * and acts as NewPostListener so that a finished or failed post reloads the list.
 */
public class DraftFragment extends NotificationDefaultHeaderFragment implements AbsListView.OnScrollListener, NewPostListener {

	/**
	 * Active filter: either the single ALL value or the specific types chosen in clickFilter. The
	 * confirm handler there turns "none" or "all four" back into ALL, so it is never left empty
	 * after a choice.
	 */
	private final List<DraftFilterType> draftFilterTypes = new ArrayList<DraftFilterType>();
	private ListView listView;
	private PullToRefreshListView mPullRefreshListView;
	private SimpleAdapter simpleAdapter;
	private TextView txtEmpty;
	private View emptyView;
	private View alertInfoEmptyView;
	/**
	 * Rows bound to the current adapter. setListData replaces the list on each load, and the
	 * adapter built then and deleteDraft both work on that same instance.
	 */
	private ArrayList<HashMap<String, Object>> entries = new ArrayList<HashMap<String, Object>>();
	/**
	 * Staging rows written by backgroundMethod through fillMap. Cleared at the start of each type
	 * 0 or 3 load and copied into entries by setListData.
	 */
	private final Collection<HashMap<String, Object>> entriesAux = new ArrayList<HashMap<String, Object>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts with ALL so the first load lists every kind of draft.
		this.draftFilterTypes.add(DraftFilterType.ALL);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.draft_list, container, false);
		loadHeader();
		// When hosted by a navigation-drawer activity, the base fragment's own header is hidden.
		if (fragmentActivity instanceof NavigationDrawerActions){
			mainHeader.setVisibility(View.GONE);
		}
		this.txtEmpty = (TextView) view.findViewById(android.R.id.empty);
		this.emptyView = view.findViewById(R.id.emptyView);
		this.alertInfoEmptyView = view.findViewById(R.id.headerDraftInfo);
		this.mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		view.findViewById(R.id.lHeader).findViewById(R.id.headerDivider).setVisibility(View.GONE);
		// A pull starts load type 3, which onEndBackgroundRun and onBackGroundMethodException
		// recognise in order to stop the refresh spinner.
		this.mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
				setEmptyText(getString(R.string.loadingEmpty));
				runNotifications(69);
				runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 3);
			}
		});
		this.mPullRefreshListView.setShowIndicator(false);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setOnScrollListener(this);

		// Asks the Flutter side how many workflow drafts exist. A count above zero adds an info
		// header to the list; zero hides the separate alertInfoEmptyView. A null result, an error
		// or notImplemented leaves both views unchanged. The count is parsed from toString(), so
		// an Integer 2 or a String "2" both give 2.
		Utils.executeInvokeMethodWithResultCallback(FlutterMethodChannels.GET_WORKFLOW_DRAFTS_SIZE, null, new MethodChannel.Result() {
			@Override
			public void success(@Nullable Object result) {
				if (result != null) {
					if (Integer.parseInt(result.toString()) > 0) {
						View infoHeader = LayoutInflater.from(fragmentActivity).inflate(R.layout.fragment_header_alert_info, listView, false);
						setUpAlertInfo(infoHeader);
						listView.addHeaderView(infoHeader);
					} else {
						alertInfoEmptyView.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

			}

			@Override
			public void notImplemented() {

			}
		});

		// Shows the base fragment's sub-header and filter button; the button is handled in
		// btnFilterAction.
		this.layoutSub.setVisibility(View.VISIBLE);
		this.btnFilter.setVisibility(View.VISIBLE);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setFastScrollEnabled(true);
		// While the adapter has no rows the list shows emptyView, whose text setEmptyText switches
		// between the loading and the no-drafts messages.
		listView.setEmptyView(emptyView);
		setEmptyText(getString(R.string.loadingEmpty));
		txtNavMenu.setText(getString(R.string.draftTitle));
		registerForContextMenu(this.mPullRefreshListView);
		// Dismisses any notification posted under the R.layout.draft_list id when the screen
		// opens.
		NotificationManager notManager = (NotificationManager) fragmentActivity.getSystemService(Activity.NOTIFICATION_SERVICE);
		notManager.cancel(R.layout.draft_list);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This forwarding is needed because onCreateView put this fragment in place as the
		// refreshable view's scroll listener.
		this.mPullRefreshListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void backgroundMethod(int type, Object[] params) throws Throwable {
	}

	@Override
	protected void backgroundMethod(int type) throws Throwable {
		// Only loads 0 and 3 fetch data; every type still reaches the base method. The filter list
		// is copied into an array for listDrafs. The sort uses Draft's natural order and requires
		// the returned collection to be a List. Any exception is printed and swallowed, so a
		// failed read leaves entriesAux empty and the list shows the empty text.
		if (type == 0 || type == 3) {
			entriesAux.clear();
			Collection<Draft> aux = null;
			try {
				DraftFilterType[] arrayTypes = new DraftFilterType[draftFilterTypes.size()];
				for (int i = 0; i < draftFilterTypes.size(); i++) {
					arrayTypes[i] = draftFilterTypes.get(i);
				}
				aux = DraftService.listDrafs(fragmentActivity, null, arrayTypes);
				Collections.sort((List) aux);
				fillMap(aux);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.backgroundMethod(type);
	}

	@Override
	protected void onEndBackgroundRun(int type, Object[] params) {
	}

	/**
	 * Asks for confirmation and deletes the draft with this physical name only when the positive
	 * button is pressed.
	 */
	public void showDeleteDraftDialog(final String key) {
		Dialog dialog = new Dialog(fragmentActivity) {
			@Override
			protected void positiveButton() {
				deleteDraft(key);
			}
		};
		dialog.setTitle(fragmentActivity.getString(R.string.deleteDraftTitle));
		dialog.setMessage(fragmentActivity.getString(R.string.deleteDraftMessage));
		dialog.setIcon(null);
		dialog.setPositiveButton(fragmentActivity.getString(R.string.deletePositive));
		dialog.setNegativeButton(fragmentActivity.getString(R.string.cancel));
		dialog.create();
		dialog.show();
	}

	/**
	 * Looks for the row whose namePhisical equals key, removes it, deletes the stored draft and
	 * refreshes the adapter. The break right after the removal stops the for-each before it
	 * touches the modified list again, which would otherwise throw
	 * ConcurrentModificationException. If the stored deletion fails, a toast is shown but the row
	 * stays removed. A row without namePhisical makes requireNonNull throw.
	 */
	private void deleteDraft(final String key) {
		for (final HashMap<String, Object> map : this.entries) {
			if (Objects.requireNonNull(map.get("namePhisical")).toString().equals(key)) {
				this.entries.remove(map);
				try {
					DraftService.deleteDraft(fragmentActivity, null, "", key);
				} catch (Exception e) {
					String errorMessage = "Error: " + e.getMessage();
					Toast.makeText(fragmentActivity, errorMessage, Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				this.simpleAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Cancels the notification posted under the R.layout.new_post_fragment id; called when a
	 * background run fails.
	 */
	private void clearNotification() {
		NotificationManager notManagerDraft = (NotificationManager) fragmentActivity.getSystemService(Activity.NOTIFICATION_SERVICE);
		notManagerDraft.cancel(R.layout.new_post_fragment);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads with type 0, so returning from an editor or from Flutter shows the
		// current drafts.
		runBackground(getString(R.string.accessingWelrelia), false, true, 0);
		runNotifications(68);
	}

	@Override
	protected void onEndBackgroundRun(int type) {
		// After a load, the loading text is replaced by the no-drafts message, the alert header's
		// text and colour are set again, and a new adapter is bound. Only type 3 has a pull
		// spinner to stop.
		if (type == 0 || type == 3) {
			this.setEmptyText(getString(R.string.emptyDrafts));
			setUpAlertInfo(alertInfoEmptyView);
			this.setListData();
			if (type == 3) {
				this.mPullRefreshListView.onRefreshComplete();
			}
		}
		super.onEndBackgroundRun(type);
	}

	@Override
	protected void onBackGroundMethodException(Throwable th, boolean isUserError, int runMethodType, Object[] params) {
		th.printStackTrace();
		clearNotification();
		if (isUserError) {
			this.setEmptyText(getString(R.string.emptyDrafts));
			if (runMethodType == 3) {
				mPullRefreshListView.onRefreshComplete();
			}
			super.onBackGroundMethodException(th, true, runMethodType, params);
		} else {
			Timber.tag("LOW PRIORITY ERROR").e(th);
		}
	}


	private void setListData() {
		try {
			// A new list is built on each load instead of clearing the old one, so the adapter
			// being replaced never sees the change. The empty from and to arrays map no keys
			// through SimpleAdapter's column binding, and passing this gives DraftListAdapter a
			// reference to this fragment.
			this.entries = new ArrayList<HashMap<String, Object>>();
			this.entries.addAll(this.entriesAux);
			String[] from = new String[0];
			int[] to = new int[0];
			this.simpleAdapter = new DraftListAdapter(fragmentActivity, this, entries, R.layout.draft_list_item, from, to);
			listView.setAdapter(this.simpleAdapter);
		} catch (Exception e) {
			Timber.tag("Erro List").e(e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 9) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					if (data.getExtras() != null) {
						if (data.getExtras().get("DRAFT") != null) {
							Draft draft = (Draft) data.getExtras().get("DRAFT");
							if (draft != null) {
								DraftService.deleteDraft(fragmentActivity, null, "", draft.getNamePhisical());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					Utils.executeNewPost(data, fragmentActivity, (NewPostListener) this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				refreshData();
			}
		}
	}

	public void refreshData() {
		// Uses load type 3, the same as a pull, so onEndBackgroundRun also calls
		// onRefreshComplete.
		runBackground(this.getString(R.string.accessingWelrelia), false, true, 3);
	}

	@Override
	public void onPostFinished() {
		refreshData();
	}

	@Override
	public void onPostFailed(final String buttonFormat, DraftType draftType, UserReturn userReturn, String draftSocialInfo, File file, List<ContactMentionReturn> usersMentioned) {
		// Passes the failure details to Utils.throwNewPostException, with null in place of the
		// seventh argument, then reloads.
		Utils.throwNewPostException(fragmentActivity, buttonFormat, draftType, userReturn, draftSocialInfo, file, null, usersMentioned);
		refreshData();
	}

	/**
	 * Builds a four-option multi-choice dialog whose positions 0 to 3 are matched against
	 * DraftFilterType.getIndex(). With ALL active every box starts ticked; otherwise only each
	 * active type's index is ticked. The item listener keeps checkedItems current. On confirm,
	 * each ticked index is mapped back to every enum value with that index. All four or none
	 * collapses to ALL, so ticking nothing lists everything rather than nothing. The list is then
	 * reloaded with type 0.
	 */
	public void clickFilter() {
		try {
			final CharSequence[] items;
			final boolean[] checkedItems = new boolean[4];
			items = new CharSequence[4];
			items[0] = fragmentActivity.getString(R.string.filterDraftProcess);
			items[1] = fragmentActivity.getString(R.string.filterDraftDocuments);
			items[2] = fragmentActivity.getString(R.string.filterDraftPublications);
			items[3] = fragmentActivity.getString(R.string.filterDraftCommentDocument);

			if (this.draftFilterTypes.size() == 1 && this.draftFilterTypes.get(0).equals(DraftFilterType.ALL)) {
				Arrays.fill(checkedItems, true);
			} else {
				for (DraftFilterType dfType : this.draftFilterTypes) {
					checkedItems[dfType.getIndex()] = true;
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
			builder.setTitle(fragmentActivity.getString(R.string.filterDraftBy));
			builder.setMultiChoiceItems(items, checkedItems, (dialog, which, isChecked) -> checkedItems[which] = isChecked);
			builder.setPositiveButton(fragmentActivity.getString(R.string.filterDraftButton), (dialog, which) -> {
				Collection<DraftFilterType> newTypes = new ArrayList<DraftFilterType>();
				for (int i = 0; i < checkedItems.length; i++) {
					if (checkedItems[i]) {
						for (DraftFilterType tFilter : DraftFilterType.values()) {
							if (tFilter.getIndex() == i) {
								newTypes.add(tFilter);
							}
						}
					}
				}
				if (newTypes.size() == 4 || newTypes.isEmpty()) {
					draftFilterTypes.clear();
					draftFilterTypes.add(DraftFilterType.ALL);
				} else {
					draftFilterTypes.clear();
					draftFilterTypes.addAll(newTypes);
				}
				runBackground(getString(R.string.accessingWelrelia), false, true, 0);
			});

			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns each Draft into a row map under the string keys read by the adapter and by
	 * onItemClick. Drafts that are neither publications nor process drafts reach continue and add
	 * no row. A null or empty collection adds nothing.
	 */
	private void fillMap(final Collection<Draft> objs) {
		if (objs != null && !objs.isEmpty()) {
			Draft draft = null;
			HashMap<String, Object> info = null;
			for (Draft obj : objs) {
				draft = obj;
				info = new HashMap<String, Object>();
				if (draft instanceof DraftPublication) {
					DraftPublication newDraft = (DraftPublication) draft;

					info.put("type", newDraft.getType());
					info.put("dateCreated",
							Utils.getRelativeDate(fragmentActivity, String.valueOf(newDraft.getDraftCreate().getTime())));
					info.put("namePhisical", newDraft.getNamePhisical());

					String socialInfo = newDraft.getText();
					String typeSocialInfo = "", labelSocialInfo = "", localTypeSocialInfo = "";
					for (final ContactMentionReturn mentionReturn : newDraft.getUsersMentioned()) {
						// Each occurrence of a mention's toStringToReplace() form is replaced by
						// the user's plain name, so the row shows readable names.
						socialInfo = socialInfo.replace(mentionReturn.toStringToReplace(), mentionReturn.getName());
					}
					info.put("text", socialInfo);
					if (newDraft instanceof DraftPost) {
						DraftPost mPost = ((DraftPost) newDraft);
						DraftType type = Objects.requireNonNull(newDraft.getDraftType());
						// Community posts get the community name as their location label, or
						// nothing after the prefix when the name is null or empty. Other posts get
						// the "for followers" label. Both use the same publication labels.
						if (type == DraftType.COMMUNITY) {
							typeSocialInfo = fragmentActivity.getText(R.string.publication) + " ";
							localTypeSocialInfo = fragmentActivity.getText(R.string.localPublication) + " ";
							labelSocialInfo = fragmentActivity.getText(R.string.community) + ": " + (mPost.getName() == null || "".equals(mPost.getName()) ? "" : mPost.getName());
						} else {
							typeSocialInfo = fragmentActivity.getText(R.string.publication) + " ";
							localTypeSocialInfo = fragmentActivity.getText(R.string.localPublication) + " ";
							labelSocialInfo = fragmentActivity.getText(R.string.forFollowers) + " ";
						}
					} else if (newDraft instanceof DraftComment) {
						DraftComment mPost = ((DraftComment) newDraft);
						typeSocialInfo = fragmentActivity.getText(R.string.comment) + " ";
						localTypeSocialInfo = fragmentActivity.getText(R.string.localComment) + " ";
						// A comment draft shows the text of the post it answers, or an empty
						// string when that text is null.
						labelSocialInfo = mPost.getPostText() != null ? (mPost.getPostText()) : "";
					}
					info.put("draft", newDraft);
					info.put("labelPublication", typeSocialInfo);
					info.put("labelLocalPublication", localTypeSocialInfo);
					info.put("localPublication", labelSocialInfo);

				} else if (draft instanceof DraftProcess) {
					DraftProcess newDraft = (DraftProcess) draft;

					info.put("type", newDraft.getType());
					info.put("dateCreated", Utils.getRelativeDate(fragmentActivity, String.valueOf(newDraft.getDraftCreate().getTime())));
					info.put("namePhisical", newDraft.getNamePhisical());

					String draftName = "";
					String draftNameComplement = "";
					// With a workflow process the row shows its description and the instance id as
					// complement, so instance 42 gives "42". Without one, the description comes
					// from the process definition and the complement stays empty.
					if ((newDraft.getWorkflowProcess() != null)) {
						draftName = newDraft.getWorkflowProcess().getProcessDescription();
						draftNameComplement = String.valueOf(newDraft.getWorkflowProcess().getProcessInstanceId());
					} else {
						draftName = newDraft.getProcessDefinition().getProcessDescription();
					}

					info.put("processDescription", draftName);
					info.put("processComplement", draftNameComplement);
					if (newDraft.getSubstituteReturn() != null) {
						info.put("substitute", newDraft.getSubstituteReturn().getUserName());
					}
				} else {
					continue;
				}
				this.entriesAux.add(info);
			}
		}
	}

	/**
	 * Opens the selected draft: posts in the new post screen, comments in the comments screen,
	 * and process drafts in the Flutter task central.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void onItemClick(final HashMap<String, Object> info) {
		// The row holds a draft, but every stored draft is read again with ALL, whatever the
		// active filter, and matched on namePhisical to get the stored object passed to the next
		// screen. If no match is found obj stays null, and the process branch does nothing.
		String key = (String) info.get("namePhisical");
		DraftFilterType type = null;
		try {
			Collection<Draft> drafts = DraftService.listDrafs(fragmentActivity, null, new DraftFilterType[] { DraftFilterType.ALL });
			Draft obj = null;
			for (Draft draft : drafts) {
				if (draft.getNamePhisical().equals(key)) {
					obj = draft;
					break;
				}
			}
			// The row's type chooses the route and the publication's subclass chooses the screen.
			// Posts use request code 9, which onActivityResult handles; comments use 6. Each
			// branch also starts a type 0 reload before leaving.
			type = (DraftFilterType) info.get("type");
			if (type != null) {
				if (type.equals(DraftFilterType.PUBLICATION)) {
					DraftPublication draft = (DraftPublication) info.get("draft");
					if (draft instanceof DraftPost) {
						Intent intent = new Intent(this.fragmentActivity.getApplicationContext(), NewPostFragmentActivity.class);
						intent.putExtra("INTENT_TYPE", IntentType.CREATE_SIMPLE_POST);
						intent.putExtra("DRAFT", obj);
						runBackground(getString(R.string.accessingWelrelia), false, true, 0);
						this.fragmentActivity.startActivityForResult(intent, 9);
					} else if (draft instanceof DraftComment) {
						Intent intent = new Intent(this.fragmentActivity.getApplicationContext(), CommentsActivity.class);
						intent.putExtra("INTENT_TYPE", IntentType.POST_FULL);
						intent.putExtra("DRAFT", obj);
						intent.putExtra("OPEN_KEYBOARD", true);
						runBackground(getString(R.string.accessingWelrelia), false, true, 0);
						this.fragmentActivity.startActivityForResult(intent, 6);
					}
				} else if (type.equals(DraftFilterType.PROCESS)) {
					runBackground(getString(R.string.accessingWelrelia), false, true, 0);
					DraftProcess dp = (DraftProcess) obj;
					if (dp != null) {
						//Abre o Flutter
						final Intent intent = Utils.getFlutterIntent(FlutterRoutes.CENTRAL_TASKS);
						fragmentActivity.startActivity(intent);

						// Chosen colleagues are rebuilt from the stored result maps. An entry
						// missing either colleagueId or colleagueName is skipped.
						final List<ColleagueDto> selectedColleagues = new ArrayList<>();
						for (final HashMap<String, Object> hashMap : dp.getListResultSelected()) {
							final Object colleagueId = hashMap.get("colleagueId");
							final Object colleagueName = hashMap.get("colleagueName");
							if (colleagueId != null && colleagueName != null) {
								selectedColleagues.add(new ColleagueDto(colleagueId.toString(), colleagueName.toString()));
							}
						}

						final Collection<ProcessAttachmentFlutterDTO> processAttachmentDtos = new ArrayList<>();
						for (final ProcessAttachmentDto processAttachmentDto : dp.getListProcessAttachmentDtos()) {
							processAttachmentDtos.add(ProcessAttachmentFlutterDTO.processAttachmentDtoToProcessAttachmentFlutterDTO(processAttachmentDto));
						}

						//Cria objeto WorkflowCacheModel convertido para Json.
						final WorkflowCacheModel model = new WorkflowCacheModel(dp.getWorkflowProcess(), dp.getProcessDefinition(),
								dp.getJsonResult(), dp.getJsonResultZoom(), processAttachmentDtos,
								new DecisionModel(dp.getStateToGetUsers(), selectedColleagues, dp.getTextObservation()));

						// The JSON carries the process, its definition, form and zoom values,
						// converted attachments, and the decision: target state, chosen colleagues
						// and observation text.
						Utils.openDraftDetailView(new Gson().toJson(model));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used for both the header added to the list and alertInfoEmptyView. A click opens the task
	 * central, and the illustration and formatted message are filled in.
	 */
	private void setUpAlertInfo(View headerView) {
		headerView.setOnClickListener(view -> {
			final Intent intent = Utils.getFlutterIntent(FlutterRoutes.CENTRAL_TASKS);
			fragmentActivity.startActivity(intent);
		});
		final ImageView infoIconImageView = headerView.findViewById(R.id.illustration);
		final TextView cardTextInfo = headerView.findViewById(R.id.cardTextInfo);
		infoIconImageView.setImageDrawable(Objects.requireNonNull(ContextCompat.getDrawable(fragmentActivity, R.drawable.draft_illustration)));
		cardTextInfo.setText(getFormattedBpmDraftMigrationMessage());
	}

	private String getBpmDraftMigrationMessage() {
		// The info text and the access-central-task text, joined by one space.
		return String.format("%s %s", fragmentActivity.getString(R.string.bpmDraftInfo), fragmentActivity.getString(R.string.accessCentralTask));
	}

	private SpannableString getFormattedBpmDraftMigrationMessage() {
		// Marks the access-central-task part of the message bold and in the colour of the
		// logged-in server's theme. ThemeColors.valueOf throws IllegalArgumentException for a
		// theme name it does not define.
		final ServerInformation serverInformation = ((ApplicationWelrelia) fragmentActivity.getApplicationContext()).getServerLoggued();
		final String message = getBpmDraftMigrationMessage();
		final int color = fragmentActivity.getResources().getColor(ThemeColors.valueOf(serverInformation.getSettings_theme()).getColor());
		return Utils.getSpannableStringFormatted(message, fragmentActivity.getString(R.string.accessCentralTask),
				new Object[] { new ForegroundColorSpan(color), new StyleSpan(Typeface.BOLD) });
	}

	@Override
	public void btnFilterAction() {
		clickFilter();
	}

	@Override
	public void setEmptyText(final String string) {
		// Any exception from setText, such as a NullPointerException when this runs before
		// onCreateView has bound txtEmpty, is printed and ignored.
		try {
			txtEmpty.setText(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
