/*
 * Picks, for the data binding library, which binding class to build for an inflated layout. A
 * layout resource id is first mapped to a local number from 1 to 81. The root view's tag is then
 * checked against the one tag string expected for that layout, and the matching binding
 * implementation is constructed. getDataBinder resolves numbers 1 to 32 in its own switch and
 * hands 33 to 81 to two helpers, chosen by splitting the numbers into blocks of 50. Reverse
 * lookups, from a tag to a layout id and from a variable id to a name, live in nested holder
 * classes that load on first use; nothing here writes any table after it is first filled.
 */
package br.com.welrelia.module.social;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.databinding.ActivityAppbarDefaultBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityAppbarSearchBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityCommunityParticipatingBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityCommunityProfileBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityConnectionsBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityCropBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityDraftListBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityImageSelectionBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityImageVisualizerBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityPostDetailsBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityProfileImageBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityPublishBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityTimelineBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityUserProfileBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityVideoVisualizerBindingImpl;
import br.com.welrelia.module.social.databinding.ActivityVisualizerDefaultBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterCommentBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterMentionSuggestionBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterPostDetailReactionBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterPostDraftBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterPublishStatusBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineArticleBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineDocumentBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineFolderBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineFooterBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineFormBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineHeaderLayoutBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineImageBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineImageGalleryBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineInaccessibleBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineRemovedBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineShareArticleBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineShareBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineShareDocumentBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineShareFolderBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineShareImageBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineShareImageGalleryBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineShareInacessibleBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineShareRemovedBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineShareTextBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineShareVideoBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineTextBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterTimelineVideoBindingImpl;
import br.com.welrelia.module.social.databinding.AdapterYoutubeVideoBindingImpl;
import br.com.welrelia.module.social.databinding.CarouselGalleryItemBindingImpl;
import br.com.welrelia.module.social.databinding.CommomEmptyPublishingLayoutBindingImpl;
import br.com.welrelia.module.social.databinding.CommomErrorLayoutBindingImpl;
import br.com.welrelia.module.social.databinding.CommomErrorLayoutContentBindingImpl;
import br.com.welrelia.module.social.databinding.CommomErrorTopLayoutBindingImpl;
import br.com.welrelia.module.social.databinding.CommonEmptyListLayoutBindingImpl;
import br.com.welrelia.module.social.databinding.CommonEmptyListSearchLayoutBindingImpl;
import br.com.welrelia.module.social.databinding.CommonLoadingLayoutBindingImpl;
import br.com.welrelia.module.social.databinding.CommonRecyclerviewBindingImpl;
import br.com.welrelia.module.social.databinding.CommonUserPostLayoutBindingImpl;
import br.com.welrelia.module.social.databinding.CommunityLineBindingImpl;
import br.com.welrelia.module.social.databinding.DialogConfirmationBindingImpl;
import br.com.welrelia.module.social.databinding.DialogInformationBindingImpl;
import br.com.welrelia.module.social.databinding.DialogRelationsBindingImpl;
import br.com.welrelia.module.social.databinding.DialogTextEditBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentBottomSheetConfirmExitBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentBottomSheetConnectionCardBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentBottomSheetDraftOptionsBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentBottomSheetOptionsBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentBottomSheetStatusOptionBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentCommunitiesBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentCommunityProfileHeaderBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentConnectionsTabsBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentMentionsBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentPostDetailsBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentProfileHeaderBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentTabsBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentTimelineBindingImpl;
import br.com.welrelia.module.social.databinding.FragmentUserConnectionsBindingImpl;
import br.com.welrelia.module.social.databinding.ImageSelectionItemBindingImpl;
import br.com.welrelia.module.social.databinding.ImageViewerItemBindingImpl;
import br.com.welrelia.module.social.databinding.LoadMoreItemBindingImpl;
import br.com.welrelia.module.social.databinding.SocialLoadMoreBindingImpl;
import br.com.welrelia.module.social.databinding.TimelineHeaderLayoutBindingImpl;
import br.com.welrelia.module.social.databinding.TimelineHeaderLayoutEmptyBindingImpl;
import br.com.welrelia.module.social.databinding.UserConnectionLineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Carries no instance fields: every table is static, so all instances share the same lookups and
 * give the same answers. The int constants below are the local numbers used as switch labels. Java
 * rejects a duplicate case label at compile time, so two layouts cannot share a number inside one
 * switch.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a key it does not hold. A 0
   * therefore means the layout id does not belong to this module, and getDataBinder tests for a
   * value above zero before doing anything else. The numbers run without gaps up to 81.
   */
  private static final int LAYOUT_ACTIVITYAPPBARDEFAULT = 1;

  private static final int LAYOUT_ACTIVITYAPPBARSEARCH = 2;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPARTICIPATING = 3;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPROFILE = 4;

  private static final int LAYOUT_ACTIVITYCONNECTIONS = 5;

  private static final int LAYOUT_ACTIVITYCROP = 6;

  private static final int LAYOUT_ACTIVITYDRAFTLIST = 7;

  private static final int LAYOUT_ACTIVITYIMAGESELECTION = 8;

  private static final int LAYOUT_ACTIVITYIMAGEVISUALIZER = 9;

  private static final int LAYOUT_ACTIVITYPOSTDETAILS = 10;

  private static final int LAYOUT_ACTIVITYPROFILEIMAGE = 11;

  private static final int LAYOUT_ACTIVITYPUBLISH = 12;

  private static final int LAYOUT_ACTIVITYTIMELINE = 13;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 14;

  private static final int LAYOUT_ACTIVITYVIDEOVISUALIZER = 15;

  private static final int LAYOUT_ACTIVITYVISUALIZERDEFAULT = 16;

  private static final int LAYOUT_ADAPTERCOMMENT = 17;

  private static final int LAYOUT_ADAPTERMENTIONSUGGESTION = 18;

  private static final int LAYOUT_ADAPTERPOSTDETAILREACTION = 19;

  private static final int LAYOUT_ADAPTERPOSTDRAFT = 20;

  private static final int LAYOUT_ADAPTERPUBLISHSTATUS = 21;

  private static final int LAYOUT_ADAPTERTIMELINEARTICLE = 22;

  private static final int LAYOUT_ADAPTERTIMELINEDOCUMENT = 23;

  private static final int LAYOUT_ADAPTERTIMELINEFOLDER = 24;

  private static final int LAYOUT_ADAPTERTIMELINEFOOTER = 25;

  private static final int LAYOUT_ADAPTERTIMELINEFORM = 26;

  private static final int LAYOUT_ADAPTERTIMELINEHEADER = 27;

  private static final int LAYOUT_ADAPTERTIMELINEHEADERLAYOUT = 28;

  private static final int LAYOUT_ADAPTERTIMELINEIMAGE = 29;

  private static final int LAYOUT_ADAPTERTIMELINEIMAGEGALLERY = 30;

  private static final int LAYOUT_ADAPTERTIMELINEINACCESSIBLE = 31;

  /**
   * Number 32 is the highest that getDataBinder's own switch resolves. Every case from 1 through
   * 32 either returns a binding or throws, so none of these numbers reaches the block dispatch
   * that follows that switch.
   */
  private static final int LAYOUT_ADAPTERTIMELINEREMOVED = 32;

  /**
   * Numbers 33 to 50 form the rest of block 0: (33 - 1) / 50 = 0 and (50 - 1) / 50 = 0, so
   * internalGetViewDataBinding0 builds their bindings.
   */
  private static final int LAYOUT_ADAPTERTIMELINESHARE = 33;

  private static final int LAYOUT_ADAPTERTIMELINESHAREARTICLE = 34;

  private static final int LAYOUT_ADAPTERTIMELINESHAREDOCUMENT = 35;

  private static final int LAYOUT_ADAPTERTIMELINESHAREFOLDER = 36;

  private static final int LAYOUT_ADAPTERTIMELINESHAREIMAGE = 37;

  private static final int LAYOUT_ADAPTERTIMELINESHAREIMAGEGALLERY = 38;

  private static final int LAYOUT_ADAPTERTIMELINESHAREINACESSIBLE = 39;

  private static final int LAYOUT_ADAPTERTIMELINESHAREREMOVED = 40;

  private static final int LAYOUT_ADAPTERTIMELINESHARETEXT = 41;

  private static final int LAYOUT_ADAPTERTIMELINESHAREVIDEO = 42;

  private static final int LAYOUT_ADAPTERTIMELINETEXT = 43;

  private static final int LAYOUT_ADAPTERTIMELINEVIDEO = 44;

  private static final int LAYOUT_ADAPTERYOUTUBEVIDEO = 45;

  private static final int LAYOUT_CAROUSELGALLERYITEM = 46;

  private static final int LAYOUT_COMMOMEMPTYPUBLISHINGLAYOUT = 47;

  private static final int LAYOUT_COMMOMERRORLAYOUT = 48;

  private static final int LAYOUT_COMMOMERRORLAYOUTCONTENT = 49;

  /**
   * Number 50 closes block 0 and matches the last case of internalGetViewDataBinding0; the next
   * number, 51, computes index 1.
   */
  private static final int LAYOUT_COMMOMERRORTOPLAYOUT = 50;

  /**
   * Numbers 51 to 81 form block 1: (51 - 1) / 50 = 1 and (81 - 1) / 50 = 1, so
   * internalGetViewDataBinding1 builds them. That block can take numbers up to 100. Number 101
   * would give (101 - 1) / 50 = 2, an index the dispatch switch has no case for, so getDataBinder
   * would return null.
   */
  private static final int LAYOUT_COMMONEMPTYLISTLAYOUT = 51;

  private static final int LAYOUT_COMMONEMPTYLISTSEARCHLAYOUT = 52;

  private static final int LAYOUT_COMMONLOADINGLAYOUT = 53;

  private static final int LAYOUT_COMMONRECYCLERVIEW = 54;

  private static final int LAYOUT_COMMONUSERPOSTLAYOUT = 55;

  private static final int LAYOUT_COMMUNITYLINE = 56;

  private static final int LAYOUT_DIALOGCONFIRMATION = 57;

  private static final int LAYOUT_DIALOGINFORMATION = 58;

  private static final int LAYOUT_DIALOGRELATIONS = 59;

  private static final int LAYOUT_DIALOGTEXTEDIT = 60;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCONFIRMEXIT = 61;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCONNECTIONCARD = 62;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETDRAFTOPTIONS = 63;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETOPTIONS = 64;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETSTATUSOPTION = 65;

  private static final int LAYOUT_FRAGMENTCOMMUNITIES = 66;

  private static final int LAYOUT_FRAGMENTCOMMUNITYPROFILEHEADER = 67;

  private static final int LAYOUT_FRAGMENTCONNECTIONSTABS = 68;

  private static final int LAYOUT_FRAGMENTMENTIONS = 69;

  private static final int LAYOUT_FRAGMENTPOSTDETAILS = 70;

  private static final int LAYOUT_FRAGMENTPROFILEHEADER = 71;

  private static final int LAYOUT_FRAGMENTTABS = 72;

  private static final int LAYOUT_FRAGMENTTIMELINE = 73;

  private static final int LAYOUT_FRAGMENTUSERCONNECTIONS = 74;

  private static final int LAYOUT_IMAGESELECTIONITEM = 75;

  private static final int LAYOUT_IMAGEVIEWERITEM = 76;

  private static final int LAYOUT_LOADMOREITEM = 77;

  private static final int LAYOUT_SOCIALLOADMORE = 78;

  private static final int LAYOUT_TIMELINEHEADERLAYOUT = 79;

  private static final int LAYOUT_TIMELINEHEADERLAYOUTEMPTY = 80;

  /**
   * Highest local number. It equals the number of entries put into each of the two lookup tables
   * and the initial capacity given to each of them.
   */
  private static final int LAYOUT_USERCONNECTIONLINE = 81;

  /**
   * Turns an R.layout resource id into the local number above. SparseIntArray keeps its keys
   * sorted and finds them by binary search, so the order of the puts below does not matter. The
   * capacity of 81 equals the number of puts, so the backing arrays are sized once.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(81);

  static {
    // Runs once during class initialization, before any method of this class can read the table. A
    // second put with a resource id already present would replace the earlier number instead of
    // adding an entry, so each resource id must appear only once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appbar_default, LAYOUT_ACTIVITYAPPBARDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appbar_search, LAYOUT_ACTIVITYAPPBARSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_participating, LAYOUT_ACTIVITYCOMMUNITYPARTICIPATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_profile, LAYOUT_ACTIVITYCOMMUNITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connections, LAYOUT_ACTIVITYCONNECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop, LAYOUT_ACTIVITYCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_draft_list, LAYOUT_ACTIVITYDRAFTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_selection, LAYOUT_ACTIVITYIMAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_visualizer, LAYOUT_ACTIVITYIMAGEVISUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_details, LAYOUT_ACTIVITYPOSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_image, LAYOUT_ACTIVITYPROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timeline, LAYOUT_ACTIVITYTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_visualizer, LAYOUT_ACTIVITYVIDEOVISUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visualizer_default, LAYOUT_ACTIVITYVISUALIZERDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_comment, LAYOUT_ADAPTERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mention_suggestion, LAYOUT_ADAPTERMENTIONSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_post_detail_reaction, LAYOUT_ADAPTERPOSTDETAILREACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_post_draft, LAYOUT_ADAPTERPOSTDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_publish_status, LAYOUT_ADAPTERPUBLISHSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_article, LAYOUT_ADAPTERTIMELINEARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_document, LAYOUT_ADAPTERTIMELINEDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_folder, LAYOUT_ADAPTERTIMELINEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_footer, LAYOUT_ADAPTERTIMELINEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_form, LAYOUT_ADAPTERTIMELINEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_header, LAYOUT_ADAPTERTIMELINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_header_layout, LAYOUT_ADAPTERTIMELINEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_image, LAYOUT_ADAPTERTIMELINEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_image_gallery, LAYOUT_ADAPTERTIMELINEIMAGEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_inaccessible, LAYOUT_ADAPTERTIMELINEINACCESSIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_removed, LAYOUT_ADAPTERTIMELINEREMOVED);
    // From this entry on, numbers 33 to 81 are resolved by the two block helpers and not by
    // getDataBinder's inline switch; the table itself treats all 81 entries the same way.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_share, LAYOUT_ADAPTERTIMELINESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_share_article, LAYOUT_ADAPTERTIMELINESHAREARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_share_document, LAYOUT_ADAPTERTIMELINESHAREDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_share_folder, LAYOUT_ADAPTERTIMELINESHAREFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_share_image, LAYOUT_ADAPTERTIMELINESHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_share_image_gallery, LAYOUT_ADAPTERTIMELINESHAREIMAGEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_share_inacessible, LAYOUT_ADAPTERTIMELINESHAREINACESSIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_share_removed, LAYOUT_ADAPTERTIMELINESHAREREMOVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_share_text, LAYOUT_ADAPTERTIMELINESHARETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_share_video, LAYOUT_ADAPTERTIMELINESHAREVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_text, LAYOUT_ADAPTERTIMELINETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline_video, LAYOUT_ADAPTERTIMELINEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_youtube_video, LAYOUT_ADAPTERYOUTUBEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_gallery_item, LAYOUT_CAROUSELGALLERYITEM);
    // Entries 47 to 50 close the block handled by internalGetViewDataBinding0; their layout names
    // must match the tag literals of that method's last four cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commom_empty_publishing_layout, LAYOUT_COMMOMEMPTYPUBLISHINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commom_error_layout, LAYOUT_COMMOMERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commom_error_layout_content, LAYOUT_COMMOMERRORLAYOUTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commom_error_top_layout, LAYOUT_COMMOMERRORTOPLAYOUT);
    // Entry 51 opens block 1: through (51 - 1) / 50 = 1, the resource id stored here leads to
    // internalGetViewDataBinding1 and its first case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_empty_list_layout, LAYOUT_COMMONEMPTYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_empty_list_search_layout, LAYOUT_COMMONEMPTYLISTSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_loading_layout, LAYOUT_COMMONLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_recyclerview, LAYOUT_COMMONRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_user_post_layout, LAYOUT_COMMONUSERPOSTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_line, LAYOUT_COMMUNITYLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirmation, LAYOUT_DIALOGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_information, LAYOUT_DIALOGINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_relations, LAYOUT_DIALOGRELATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_edit, LAYOUT_DIALOGTEXTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_confirm_exit, LAYOUT_FRAGMENTBOTTOMSHEETCONFIRMEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_connection_card, LAYOUT_FRAGMENTBOTTOMSHEETCONNECTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_draft_options, LAYOUT_FRAGMENTBOTTOMSHEETDRAFTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_options, LAYOUT_FRAGMENTBOTTOMSHEETOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_status_option, LAYOUT_FRAGMENTBOTTOMSHEETSTATUSOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_communities, LAYOUT_FRAGMENTCOMMUNITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_profile_header, LAYOUT_FRAGMENTCOMMUNITYPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connections_tabs, LAYOUT_FRAGMENTCONNECTIONSTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mentions, LAYOUT_FRAGMENTMENTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_details, LAYOUT_FRAGMENTPOSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_header, LAYOUT_FRAGMENTPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tabs, LAYOUT_FRAGMENTTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline, LAYOUT_FRAGMENTTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_connections, LAYOUT_FRAGMENTUSERCONNECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_selection_item, LAYOUT_IMAGESELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_viewer_item, LAYOUT_IMAGEVIEWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_more_item, LAYOUT_LOADMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_load_more, LAYOUT_SOCIALLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeline_header_layout, LAYOUT_TIMELINEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeline_header_layout_empty, LAYOUT_TIMELINEHEADERLAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_connection_line, LAYOUT_USERCONNECTIONLINE);
  }

  /**
   * Builds the binding for a layout with one root view. The layout id becomes a local number, and
   * 0 ends the method with null without touching the view. Otherwise the view's tag must be
   * non-null and equal to the single tag string for that layout, or an exception is thrown.
   * Example: layoutId R.layout.activity_crop gives 6, and a view tagged "layout/activity_crop_0"
   * yields a new ActivityCropBindingImpl built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The lookup does not throw for an id it lacks; it answers 0, which the next test reads as a
    // layout this mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored number lies between 1 and 81, so the only value this test turns away is the 0
    // returned for an id absent from the table.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module. For any other
      // layout id, the view may carry any tag or none, and the method still returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        // Without this check, a null tag would reach a case and end in an IllegalArgumentException
        // reading "Received: null". Here it fails earlier with a plain RuntimeException.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with String.equals on a literal, so the check is exact and
      // case-sensitive. A tag object that is not a String never matches and always leads to the
      // throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPBARDEFAULT: {
          // Catches a layout id paired with a view from another layout. If layoutId names
          // activity_appbar_default but the view's tag is "layout/activity_appbar_search_0", this
          // test fails and the exception below reports the tag received.
          if ("layout/activity_appbar_default_0".equals(tag)) {
            return new ActivityAppbarDefaultBindingImpl(component, view);
          }
          // Every case in this switch ends in a return or a throw, so control never falls into the
          // next case, and numbers 1 to 32 never reach the block dispatch.
          throw new IllegalArgumentException("The tag for activity_appbar_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPBARSEARCH: {
          if ("layout/activity_appbar_search_0".equals(tag)) {
            return new ActivityAppbarSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appbar_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMUNITYPARTICIPATING: {
          if ("layout/activity_community_participating_0".equals(tag)) {
            return new ActivityCommunityParticipatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_participating is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMUNITYPROFILE: {
          if ("layout/activity_community_profile_0".equals(tag)) {
            return new ActivityCommunityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTIONS: {
          if ("layout/activity_connections_0".equals(tag)) {
            return new ActivityConnectionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connections is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCROP: {
          if ("layout/activity_crop_0".equals(tag)) {
            return new ActivityCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAFTLIST: {
          if ("layout/activity_draft_list_0".equals(tag)) {
            return new ActivityDraftListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draft_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGESELECTION: {
          if ("layout/activity_image_selection_0".equals(tag)) {
            return new ActivityImageSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEVISUALIZER: {
          if ("layout/activity_image_visualizer_0".equals(tag)) {
            return new ActivityImageVisualizerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_visualizer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTDETAILS: {
          if ("layout/activity_post_details_0".equals(tag)) {
            return new ActivityPostDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEIMAGE: {
          if ("layout/activity_profile_image_0".equals(tag)) {
            return new ActivityProfileImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISH: {
          if ("layout/activity_publish_0".equals(tag)) {
            return new ActivityPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
        }
        // The same kind of tag can lead to different outcomes. Layout id
        // R.layout.activity_timeline gives 13, and the tag "layout/activity_timeline_0" returns
        // ActivityTimelineBindingImpl here. Layout id R.layout.fragment_timeline gives 73, goes to
        // block 1 and throws there with that tag, because block 1 expects
        // "layout/fragment_timeline_0".
        case  LAYOUT_ACTIVITYTIMELINE: {
          if ("layout/activity_timeline_0".equals(tag)) {
            return new ActivityTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          if ("layout/activity_user_profile_0".equals(tag)) {
            return new ActivityUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOVISUALIZER: {
          if ("layout/activity_video_visualizer_0".equals(tag)) {
            return new ActivityVideoVisualizerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_visualizer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISUALIZERDEFAULT: {
          if ("layout/activity_visualizer_default_0".equals(tag)) {
            return new ActivityVisualizerDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_visualizer_default is invalid. Received: " + tag);
        }
        // Case order does not decide which case runs; only the constant's value does. Reordering
        // cases here changes nothing. A case can also sit in a helper instead, as long as it is
        // the helper that (n - 1) / 50 selects; for 17 that is internalGetViewDataBinding0.
        case  LAYOUT_ADAPTERCOMMENT: {
          if ("layout/adapter_comment_0".equals(tag)) {
            return new AdapterCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMENTIONSUGGESTION: {
          if ("layout/adapter_mention_suggestion_0".equals(tag)) {
            return new AdapterMentionSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_mention_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPOSTDETAILREACTION: {
          if ("layout/adapter_post_detail_reaction_0".equals(tag)) {
            return new AdapterPostDetailReactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_post_detail_reaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPOSTDRAFT: {
          if ("layout/adapter_post_draft_0".equals(tag)) {
            return new AdapterPostDraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_post_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPUBLISHSTATUS: {
          if ("layout/adapter_publish_status_0".equals(tag)) {
            return new AdapterPublishStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_publish_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIMELINEARTICLE: {
          if ("layout/adapter_timeline_article_0".equals(tag)) {
            return new AdapterTimelineArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_timeline_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIMELINEDOCUMENT: {
          if ("layout/adapter_timeline_document_0".equals(tag)) {
            return new AdapterTimelineDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_timeline_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIMELINEFOLDER: {
          if ("layout/adapter_timeline_folder_0".equals(tag)) {
            return new AdapterTimelineFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_timeline_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIMELINEFOOTER: {
          if ("layout/adapter_timeline_footer_0".equals(tag)) {
            return new AdapterTimelineFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_timeline_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIMELINEFORM: {
          if ("layout/adapter_timeline_form_0".equals(tag)) {
            return new AdapterTimelineFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_timeline_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIMELINEHEADER: {
          if ("layout/adapter_timeline_header_0".equals(tag)) {
            return new AdapterTimelineHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_timeline_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIMELINEHEADERLAYOUT: {
          if ("layout/adapter_timeline_header_layout_0".equals(tag)) {
            return new AdapterTimelineHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_timeline_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIMELINEIMAGE: {
          if ("layout/adapter_timeline_image_0".equals(tag)) {
            return new AdapterTimelineImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_timeline_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIMELINEIMAGEGALLERY: {
          if ("layout/adapter_timeline_image_gallery_0".equals(tag)) {
            return new AdapterTimelineImageGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_timeline_image_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIMELINEINACCESSIBLE: {
          if ("layout/adapter_timeline_inaccessible_0".equals(tag)) {
            return new AdapterTimelineInaccessibleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_timeline_inaccessible is invalid. Received: " + tag);
        }
        // Last inline case, number 32. A number with no case in this switch goes to the helper
        // that (n - 1) / 50 selects. If that helper also has no case for it, the caller gets null
        // instead of an exception.
        case  LAYOUT_ADAPTERTIMELINEREMOVED: {
          if ("layout/adapter_timeline_removed_0".equals(tag)) {
            return new AdapterTimelineRemovedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_timeline_removed is invalid. Received: " + tag);
        }
      }
      // The remaining layouts are split into blocks of 50 ids
      int index = (localizedLayoutId - 1) / 50;
      // Traced: 33 gives 32 / 50 = 0, 50 gives 49 / 50 = 0, 51 gives 50 / 50 = 1, and 81 gives 80
      // / 50 = 1. Integer division rounds down, so index 0 covers 1 to 50 and index 1 covers 51 to
      // 100. Index 0 only ever sees 33 to 50, because lower numbers have already returned or
      // thrown above.
      switch(index) {
        case 0: {
          // The tag already read and checked for null is passed on, so the helper neither reads
          // the view's tag again nor needs its own null check.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Index 1 is the block for 51 to 100; with 81 layouts it currently holds 31 numbers, 51
        // through 81.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is not in the table, or when a number has no case in the inline
    // switch, its helper or the dispatch switch. In all of these the caller gets null, not an
    // exception.
    return null;
  }

  /**
   * Handles local numbers 33 to 50 by the same rule as the inline switch: an exact tag match
   * constructs the binding, and any other tag throws an IllegalArgumentException naming the layout
   * and the tag received. It relies on tag being non-null, which its only caller, getDataBinder,
   * has already checked.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // A number from 1 to 32, or one above 50, finds no case here and reaches the null return at
    // the end; getDataBinder never passes such numbers to this method.
    switch(localizedLayoutId) {
      // Number 33, routed here by (33 - 1) / 50 = 0. A view tagged
      // "layout/adapter_timeline_share_0" gets AdapterTimelineShareBindingImpl. A view tagged
      // "layout/adapter_timeline_share_text_0" throws, because equals compares the whole string
      // and a matching prefix is not enough.
      case  LAYOUT_ADAPTERTIMELINESHARE: {
        if ("layout/adapter_timeline_share_0".equals(tag)) {
          return new AdapterTimelineShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMELINESHAREARTICLE: {
        if ("layout/adapter_timeline_share_article_0".equals(tag)) {
          return new AdapterTimelineShareArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_share_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMELINESHAREDOCUMENT: {
        if ("layout/adapter_timeline_share_document_0".equals(tag)) {
          return new AdapterTimelineShareDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_share_document is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMELINESHAREFOLDER: {
        if ("layout/adapter_timeline_share_folder_0".equals(tag)) {
          return new AdapterTimelineShareFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_share_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMELINESHAREIMAGE: {
        if ("layout/adapter_timeline_share_image_0".equals(tag)) {
          return new AdapterTimelineShareImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_share_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMELINESHAREIMAGEGALLERY: {
        if ("layout/adapter_timeline_share_image_gallery_0".equals(tag)) {
          return new AdapterTimelineShareImageGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_share_image_gallery is invalid. Received: " + tag);
      }
      // Number 39, in block 0 since (39 - 1) / 50 = 0. This literal must match the key
      // "layout/adapter_timeline_share_inacessible_0" in InnerLayoutIdLookup character for
      // character, because both sides are compared by String equality.
      case  LAYOUT_ADAPTERTIMELINESHAREINACESSIBLE: {
        if ("layout/adapter_timeline_share_inacessible_0".equals(tag)) {
          return new AdapterTimelineShareInacessibleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_share_inacessible is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMELINESHAREREMOVED: {
        if ("layout/adapter_timeline_share_removed_0".equals(tag)) {
          return new AdapterTimelineShareRemovedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_share_removed is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMELINESHARETEXT: {
        if ("layout/adapter_timeline_share_text_0".equals(tag)) {
          return new AdapterTimelineShareTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_share_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMELINESHAREVIDEO: {
        if ("layout/adapter_timeline_share_video_0".equals(tag)) {
          return new AdapterTimelineShareVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_share_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMELINETEXT: {
        if ("layout/adapter_timeline_text_0".equals(tag)) {
          return new AdapterTimelineTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTIMELINEVIDEO: {
        if ("layout/adapter_timeline_video_0".equals(tag)) {
          return new AdapterTimelineVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_timeline_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERYOUTUBEVIDEO: {
        if ("layout/adapter_youtube_video_0".equals(tag)) {
          return new AdapterYoutubeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_youtube_video is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELGALLERYITEM: {
        if ("layout/carousel_gallery_item_0".equals(tag)) {
          return new CarouselGalleryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_gallery_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMOMEMPTYPUBLISHINGLAYOUT: {
        if ("layout/commom_empty_publishing_layout_0".equals(tag)) {
          return new CommomEmptyPublishingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commom_empty_publishing_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMOMERRORLAYOUT: {
        if ("layout/commom_error_layout_0".equals(tag)) {
          return new CommomErrorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commom_error_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMOMERRORLAYOUTCONTENT: {
        if ("layout/commom_error_layout_content_0".equals(tag)) {
          return new CommomErrorLayoutContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commom_error_layout_content is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMOMERRORTOPLAYOUT: {
        if ("layout/commom_error_top_layout_0".equals(tag)) {
          return new CommomErrorTopLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commom_error_top_layout is invalid. Received: " + tag);
      }
    }
    // Only a number with no case here arrives at this return. getDataBinder sends only 33 to 50,
    // and each of those returns or throws above.
    return null;
  }

  /**
   * Handles local numbers 51 to 81, the second block of 50. It follows the same contract as
   * internalGetViewDataBinding0: the tag is non-null on entry, an exact match builds the binding,
   * a mismatch throws, and a number with no case returns null.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Each exception message below is built by string concatenation with the tag received, which
    // calls that object's toString, so a tag that is not a String appears in its own text form.
    switch(localizedLayoutId) {
      case  LAYOUT_COMMONEMPTYLISTLAYOUT: {
        if ("layout/common_empty_list_layout_0".equals(tag)) {
          return new CommonEmptyListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_empty_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONEMPTYLISTSEARCHLAYOUT: {
        if ("layout/common_empty_list_search_layout_0".equals(tag)) {
          return new CommonEmptyListSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_empty_list_search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONLOADINGLAYOUT: {
        if ("layout/common_loading_layout_0".equals(tag)) {
          return new CommonLoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_loading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONRECYCLERVIEW: {
        if ("layout/common_recyclerview_0".equals(tag)) {
          return new CommonRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_recyclerview is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONUSERPOSTLAYOUT: {
        if ("layout/common_user_post_layout_0".equals(tag)) {
          return new CommonUserPostLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_user_post_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYLINE: {
        if ("layout/community_line_0".equals(tag)) {
          return new CommunityLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_line is invalid. Received: " + tag);
      }
      // This class never inspects the DataBindingComponent argument; whatever the caller supplied,
      // including null, goes straight to the binding's constructor along with the view.
      case  LAYOUT_DIALOGCONFIRMATION: {
        if ("layout/dialog_confirmation_0".equals(tag)) {
          return new DialogConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINFORMATION: {
        if ("layout/dialog_information_0".equals(tag)) {
          return new DialogInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_information is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRELATIONS: {
        if ("layout/dialog_relations_0".equals(tag)) {
          return new DialogRelationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_relations is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTEXTEDIT: {
        if ("layout/dialog_text_edit_0".equals(tag)) {
          return new DialogTextEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_text_edit is invalid. Received: " + tag);
      }
      // Numbers 61 to 65 are the fragment_bottom_sheet_ layouts. As in every case, the tag literal
      // is the key of that layout's entry in InnerLayoutIdLookup, so getLayoutId given an accepted
      // tag returns the resource id that routed the call here.
      case  LAYOUT_FRAGMENTBOTTOMSHEETCONFIRMEXIT: {
        if ("layout/fragment_bottom_sheet_confirm_exit_0".equals(tag)) {
          return new FragmentBottomSheetConfirmExitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_confirm_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETCONNECTIONCARD: {
        if ("layout/fragment_bottom_sheet_connection_card_0".equals(tag)) {
          return new FragmentBottomSheetConnectionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_connection_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETDRAFTOPTIONS: {
        if ("layout/fragment_bottom_sheet_draft_options_0".equals(tag)) {
          return new FragmentBottomSheetDraftOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_draft_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETOPTIONS: {
        if ("layout/fragment_bottom_sheet_options_0".equals(tag)) {
          return new FragmentBottomSheetOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETSTATUSOPTION: {
        if ("layout/fragment_bottom_sheet_status_option_0".equals(tag)) {
          return new FragmentBottomSheetStatusOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_status_option is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITIES: {
        if ("layout/fragment_communities_0".equals(tag)) {
          return new FragmentCommunitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_communities is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITYPROFILEHEADER: {
        if ("layout/fragment_community_profile_header_0".equals(tag)) {
          return new FragmentCommunityProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_profile_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTIONSTABS: {
        if ("layout/fragment_connections_tabs_0".equals(tag)) {
          return new FragmentConnectionsTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connections_tabs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMENTIONS: {
        if ("layout/fragment_mentions_0".equals(tag)) {
          return new FragmentMentionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mentions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOSTDETAILS: {
        if ("layout/fragment_post_details_0".equals(tag)) {
          return new FragmentPostDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_post_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEHEADER: {
        if ("layout/fragment_profile_header_0".equals(tag)) {
          return new FragmentProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABS: {
        if ("layout/fragment_tabs_0".equals(tag)) {
          return new FragmentTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tabs is invalid. Received: " + tag);
      }
      // Number 73: R.layout.fragment_timeline maps to 73 in the table, (73 - 1) / 50 = 1 selects
      // this method, and the tag "layout/fragment_timeline_0" returns a
      // FragmentTimelineBindingImpl.
      case  LAYOUT_FRAGMENTTIMELINE: {
        if ("layout/fragment_timeline_0".equals(tag)) {
          return new FragmentTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERCONNECTIONS: {
        if ("layout/fragment_user_connections_0".equals(tag)) {
          return new FragmentUserConnectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_connections is invalid. Received: " + tag);
      }
      // Number 75, since (75 - 1) / 50 = 1. A view tagged "layout/image_viewer_item_0" but passed
      // with R.layout.image_selection_item's id throws here, naming image_selection_item and
      // quoting the tag received.
      case  LAYOUT_IMAGESELECTIONITEM: {
        if ("layout/image_selection_item_0".equals(tag)) {
          return new ImageSelectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_selection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEVIEWERITEM: {
        if ("layout/image_viewer_item_0".equals(tag)) {
          return new ImageViewerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_viewer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADMOREITEM: {
        if ("layout/load_more_item_0".equals(tag)) {
          return new LoadMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for load_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALLOADMORE: {
        if ("layout/social_load_more_0".equals(tag)) {
          return new SocialLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMELINEHEADERLAYOUT: {
        if ("layout/timeline_header_layout_0".equals(tag)) {
          return new TimelineHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMELINEHEADERLAYOUTEMPTY: {
        if ("layout/timeline_header_layout_empty_0".equals(tag)) {
          return new TimelineHeaderLayoutEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_header_layout_empty is invalid. Received: " + tag);
      }
      // Number 81, the highest local number and the last case of the last block.
      case  LAYOUT_USERCONNECTIONLINE: {
        if ("layout/user_connection_line_0".equals(tag)) {
          return new UserConnectionLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_connection_line is invalid. Received: " + tag);
      }
    }
    // Reached only by a number outside 51 to 81. The dispatch in getDataBinder never sends one, so
    // every call it makes ends in a return or a throw above.
    return null;
  }

  /**
   * Variant for a layout inflated with several root views. A null or empty array returns null at
   * once. For a layout in this module, the first view's tag must be non-null or a RuntimeException
   * is thrown. The switch that follows lists no cases, so every input that passes the tag check
   * also ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested before views[0] is read, so neither a null array nor an empty one can raise an
    // exception from the indexing below.
    if(views == null || views.length == 0) {
      // Because this return comes before the table lookup, a null or empty array gives null even
      // for this module's layouts, with no exception.
      return null;
    }
    // Same lookup as the single-view form: an id absent from the table yields 0 and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views in the array are not examined
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Unknown layouts skip this check, so an array of untagged views returns null for other
        // modules' layouts but throws here for this module's.
        throw new RuntimeException("view must have a tag");
      }
      // An empty switch is legal Java and does nothing, so execution drops through to the null
      // return below for every local number.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag string into its R.layout id, so
   * "layout/fragment_tabs_0" gives R.layout.fragment_tabs. A null tag, or a tag not in the table,
   * gives 0, which callers can read as "no layout known for this tag".
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here for null avoids touching InnerLayoutIdLookup, so a null tag does not cause
    // that class and its 81-entry table to be initialized.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block and fills the table. The JVM
    // runs that block once, even when several threads reach this line at the same time.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a key not in the table is
    // turned into 0 before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding-variable id. Only id 0 is registered, as "_all".
   * SparseArray.get returns null for any other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding one newly created mapper from the data binding
   * library's base adapters package; the list's capacity of 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The package-qualified name is required because this class has the same simple name; without
    // the package, DataBinderMapperImpl would refer to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-variable name table. As a nested static class it is initialized on
   * first use, which is the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The single entry maps id 0 to "_all"; the capacity of 1 given above fits it exactly.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id table read by getLayoutId. Its keys are the same literals
   * the binding switches compare against. A tag changed in one place but not the other makes
   * getLayoutId and getDataBinder disagree about that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity of 81 up to 128 buckets, with a resize threshold of 96
     * at the default 0.75 load factor, so the 81 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(81);

    static {
      // Each key is "layout/" followed by the layout name and "_0", the exact literal its switch
      // case tests. A key put twice would replace the earlier value.
      sKeys.put("layout/activity_appbar_default_0", R.layout.activity_appbar_default);
      sKeys.put("layout/activity_appbar_search_0", R.layout.activity_appbar_search);
      sKeys.put("layout/activity_community_participating_0", R.layout.activity_community_participating);
      sKeys.put("layout/activity_community_profile_0", R.layout.activity_community_profile);
      sKeys.put("layout/activity_connections_0", R.layout.activity_connections);
      sKeys.put("layout/activity_crop_0", R.layout.activity_crop);
      sKeys.put("layout/activity_draft_list_0", R.layout.activity_draft_list);
      sKeys.put("layout/activity_image_selection_0", R.layout.activity_image_selection);
      sKeys.put("layout/activity_image_visualizer_0", R.layout.activity_image_visualizer);
      sKeys.put("layout/activity_post_details_0", R.layout.activity_post_details);
      sKeys.put("layout/activity_profile_image_0", R.layout.activity_profile_image);
      sKeys.put("layout/activity_publish_0", R.layout.activity_publish);
      sKeys.put("layout/activity_timeline_0", R.layout.activity_timeline);
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/activity_video_visualizer_0", R.layout.activity_video_visualizer);
      sKeys.put("layout/activity_visualizer_default_0", R.layout.activity_visualizer_default);
      sKeys.put("layout/adapter_comment_0", R.layout.adapter_comment);
      sKeys.put("layout/adapter_mention_suggestion_0", R.layout.adapter_mention_suggestion);
      sKeys.put("layout/adapter_post_detail_reaction_0", R.layout.adapter_post_detail_reaction);
      sKeys.put("layout/adapter_post_draft_0", R.layout.adapter_post_draft);
      sKeys.put("layout/adapter_publish_status_0", R.layout.adapter_publish_status);
      sKeys.put("layout/adapter_timeline_article_0", R.layout.adapter_timeline_article);
      sKeys.put("layout/adapter_timeline_document_0", R.layout.adapter_timeline_document);
      sKeys.put("layout/adapter_timeline_folder_0", R.layout.adapter_timeline_folder);
      sKeys.put("layout/adapter_timeline_footer_0", R.layout.adapter_timeline_footer);
      sKeys.put("layout/adapter_timeline_form_0", R.layout.adapter_timeline_form);
      sKeys.put("layout/adapter_timeline_header_0", R.layout.adapter_timeline_header);
      sKeys.put("layout/adapter_timeline_header_layout_0", R.layout.adapter_timeline_header_layout);
      sKeys.put("layout/adapter_timeline_image_0", R.layout.adapter_timeline_image);
      sKeys.put("layout/adapter_timeline_image_gallery_0", R.layout.adapter_timeline_image_gallery);
      sKeys.put("layout/adapter_timeline_inaccessible_0", R.layout.adapter_timeline_inaccessible);
      sKeys.put("layout/adapter_timeline_removed_0", R.layout.adapter_timeline_removed);
      sKeys.put("layout/adapter_timeline_share_0", R.layout.adapter_timeline_share);
      sKeys.put("layout/adapter_timeline_share_article_0", R.layout.adapter_timeline_share_article);
      sKeys.put("layout/adapter_timeline_share_document_0", R.layout.adapter_timeline_share_document);
      sKeys.put("layout/adapter_timeline_share_folder_0", R.layout.adapter_timeline_share_folder);
      sKeys.put("layout/adapter_timeline_share_image_0", R.layout.adapter_timeline_share_image);
      sKeys.put("layout/adapter_timeline_share_image_gallery_0", R.layout.adapter_timeline_share_image_gallery);
      sKeys.put("layout/adapter_timeline_share_inacessible_0", R.layout.adapter_timeline_share_inacessible);
      sKeys.put("layout/adapter_timeline_share_removed_0", R.layout.adapter_timeline_share_removed);
      sKeys.put("layout/adapter_timeline_share_text_0", R.layout.adapter_timeline_share_text);
      sKeys.put("layout/adapter_timeline_share_video_0", R.layout.adapter_timeline_share_video);
      sKeys.put("layout/adapter_timeline_text_0", R.layout.adapter_timeline_text);
      sKeys.put("layout/adapter_timeline_video_0", R.layout.adapter_timeline_video);
      sKeys.put("layout/adapter_youtube_video_0", R.layout.adapter_youtube_video);
      sKeys.put("layout/carousel_gallery_item_0", R.layout.carousel_gallery_item);
      sKeys.put("layout/commom_empty_publishing_layout_0", R.layout.commom_empty_publishing_layout);
      sKeys.put("layout/commom_error_layout_0", R.layout.commom_error_layout);
      sKeys.put("layout/commom_error_layout_content_0", R.layout.commom_error_layout_content);
      sKeys.put("layout/commom_error_top_layout_0", R.layout.commom_error_top_layout);
      sKeys.put("layout/common_empty_list_layout_0", R.layout.common_empty_list_layout);
      sKeys.put("layout/common_empty_list_search_layout_0", R.layout.common_empty_list_search_layout);
      sKeys.put("layout/common_loading_layout_0", R.layout.common_loading_layout);
      sKeys.put("layout/common_recyclerview_0", R.layout.common_recyclerview);
      sKeys.put("layout/common_user_post_layout_0", R.layout.common_user_post_layout);
      sKeys.put("layout/community_line_0", R.layout.community_line);
      sKeys.put("layout/dialog_confirmation_0", R.layout.dialog_confirmation);
      sKeys.put("layout/dialog_information_0", R.layout.dialog_information);
      sKeys.put("layout/dialog_relations_0", R.layout.dialog_relations);
      sKeys.put("layout/dialog_text_edit_0", R.layout.dialog_text_edit);
      sKeys.put("layout/fragment_bottom_sheet_confirm_exit_0", R.layout.fragment_bottom_sheet_confirm_exit);
      sKeys.put("layout/fragment_bottom_sheet_connection_card_0", R.layout.fragment_bottom_sheet_connection_card);
      sKeys.put("layout/fragment_bottom_sheet_draft_options_0", R.layout.fragment_bottom_sheet_draft_options);
      sKeys.put("layout/fragment_bottom_sheet_options_0", R.layout.fragment_bottom_sheet_options);
      sKeys.put("layout/fragment_bottom_sheet_status_option_0", R.layout.fragment_bottom_sheet_status_option);
      sKeys.put("layout/fragment_communities_0", R.layout.fragment_communities);
      sKeys.put("layout/fragment_community_profile_header_0", R.layout.fragment_community_profile_header);
      sKeys.put("layout/fragment_connections_tabs_0", R.layout.fragment_connections_tabs);
      sKeys.put("layout/fragment_mentions_0", R.layout.fragment_mentions);
      sKeys.put("layout/fragment_post_details_0", R.layout.fragment_post_details);
      sKeys.put("layout/fragment_profile_header_0", R.layout.fragment_profile_header);
      sKeys.put("layout/fragment_tabs_0", R.layout.fragment_tabs);
      sKeys.put("layout/fragment_timeline_0", R.layout.fragment_timeline);
      sKeys.put("layout/fragment_user_connections_0", R.layout.fragment_user_connections);
      sKeys.put("layout/image_selection_item_0", R.layout.image_selection_item);
      sKeys.put("layout/image_viewer_item_0", R.layout.image_viewer_item);
      sKeys.put("layout/load_more_item_0", R.layout.load_more_item);
      sKeys.put("layout/social_load_more_0", R.layout.social_load_more);
      sKeys.put("layout/timeline_header_layout_0", R.layout.timeline_header_layout);
      sKeys.put("layout/timeline_header_layout_empty_0", R.layout.timeline_header_layout_empty);
      // Last of the 81 entries; its value, R.layout.user_connection_line, is the id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to local number 81.
      sKeys.put("layout/user_connection_line_0", R.layout.user_connection_line);
    }
  }
}
