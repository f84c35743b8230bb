/*
 * Binds a list of post and comment maps to rows of one layout, keeping each row's view lookups in
 * a holder stored as the view tag. Each row's map decides the layout: timeline rows show a post
 * header with up to two inline comments; otherwise row 0 is the main post header and later rows
 * are comment bodies. Click handlers read their row's map back from view tags, then call the
 * SocialActions fragment or start activities. isTimeline and permissionsMainPost are shared across
 * rows and set while binding, so comment rows rely on the header row having been bound first.
 */
package br.com.welrelia.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import br.com.welrelia.R;
import br.com.welrelia.activities.LinkInterceptedActivity;
import br.com.welrelia.activities.NewPostFragmentActivity;
import br.com.welrelia.activities.SupportsFragmentActivity;
import br.com.welrelia.activities.TimelineFragmentActivity;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.engine.Linkify;
import br.com.welrelia.enums.ECMType;
import br.com.welrelia.enums.FileType;
import br.com.welrelia.enums.ImageAsyncType;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fragment.TimeLineFragment;
import br.com.welrelia.image.proc.RecyclingImageView;
import br.com.welrelia.interfaces.AdapterActions;
import br.com.welrelia.interfaces.SocialActions;
import br.com.welrelia.social.CommentsActivity;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.module.social.view.EllipsizingTextView;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.object.MapStrings;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.draft.DraftPost;
import br.com.welrelia.ws.service.CallRelease;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * getView, getItem and getCount are overridden to work directly on the list given to the
 * constructor, so edits made through appendOldest, appendNew and removeItem show up in the rows.
 */
public class SocialListAdapter extends SimpleAdapter implements AdapterActions {

    /**
     * Held by reference, not copied; the append and remove methods cast it to ArrayList, so the
     * caller must pass an ArrayList or those calls throw ClassCastException.
     */
    private List<? extends Map<String, ?>> data;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives the user actions and supplies the image fetchers; the row click handler casts it to
     * TimeLineFragment when the row is a timeline row.
     */
    private SocialActions fragment;
    /**
     * Map of the row currently being bound, replaced on every getView call; handlers therefore
     * take their map from the view tag set at bind time rather than from this field.
     */
    private HashMap<String, Object> localMap;

    /**
     * Permissions of the last header row bound (a timeline row or row 0), null until then; comment
     * rows check it for LIKE and configOptions checks it for EDIT outside the timeline.
     */
    private Collection<String> permissionsMainPost = null;
    /**
     * When its type is COMMUNITY, its permission list replaces the one stored in every row's map
     * during binding.
     */
    private UserReturn userReturn;
    /**
     * Null until a row with an id is bound, then holds that row's flag; click handlers read this
     * field at click time, so they see the value of the row bound most recently.
     */
    private Boolean isTimeline;

    /**
     * The same list is passed to SimpleAdapter and kept in data, so both refer to the same rows.
     */
    public SocialListAdapter(Context context, SocialActions fragment, UserReturn userReturn, List<HashMap<String, Object>> data,
                             int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.context = context;
        this.data = data;
        this.fragment = fragment;
        this.userReturn = userReturn;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends older items at the end in the order given and redraws the list.
     */
    public void appendOldest(ArrayList<HashMap<String, Object>> hash) {
        ((ArrayList<HashMap<String, Object>>) data).addAll(hash);
        this.notifyDataSetChanged();
    }

    /**
     * Inserts newer items at the front, keeping their order: for hash [A, B, C] and pos 0, C goes
     * in at 0, then B, then A, giving [A, B, C, old rows].
     */
    public void appendNew(ArrayList<HashMap<String, Object>> hash) {
        ArrayList<HashMap<String, Object>> dt = ((ArrayList<HashMap<String, Object>>) data);
        int pos = 0;
        // Outside the timeline, row 0 is the main post, so new items go in at index 1 below it; a
        // null flag (nothing bound yet) keeps index 0.
        if (isTimeline != null && !isTimeline) {
            pos = 1;
        }
        for (int i = hash.size() - 1; i >= 0; i--) {
            HashMap<String, Object> has = hash.get(i);
            dt.add(pos, has);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Removes by map equality, so a map with equal contents also matches; no notifyDataSetChanged
     * is called here, so rows redraw only when a notify comes from elsewhere.
     */
    public void removeItem(HashMap<String, Object> item) {
        ((ArrayList<HashMap<String, Object>>) data).remove(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder = null;
        // Read before the view is created or reused so every branch below works on this position's
        // map.
        localMap = ((ArrayList<HashMap<String, Object>>) data).get(position);
        if (v == null) {
            // Inflated with a null parent, so no layout params from the ListView are applied to
            // the row root here.
            v = mLayoutInflater.inflate(R.layout.comments_list_item, null);
            holder = new ViewHolder();
            holder.lCell = (LinearLayout) v.findViewById(R.id.lcell);
            holder.layoutheader = (LinearLayout) v.findViewById(R.id.layoutheader);
            holder.lbody = (LinearLayout) v.findViewById(R.id.lbody);
            holder.layoutPai = (LinearLayout) v.findViewById(R.id.lpai);
            holder.lcontainercell_ = (RelativeLayout) v.findViewById(R.id.lcontainercell_);
            holder.imageProfile = (RecyclingImageView) v.findViewById(R.id.profileIcon);
            holder.datePost = (TextView) v.findViewById(R.id.datePost);
            holder.userNameLine1 = (TextView) v.findViewById(R.id.userNameLine1);
            holder.prepositionUserNameLine2 = (TextView) v.findViewById(R.id.preposition);
            holder.userNameLine2 = (TextView) v.findViewById(R.id.userNameLine2);
            holder.textplain = (EllipsizingTextView) v.findViewById(R.id.formatedText);
            holder.textplainLink = (TextView) v.findViewById(R.id.formatedTextLink);
            holder.lcontainerimage = (RelativeLayout) v.findViewById(R.id.lcontainerimage);
            holder.image = (RecyclingImageView) v.findViewById(R.id.imageIcon);
            holder.imageNotFound = (LinearLayout) v.findViewById(R.id.imageIconNotFound);
            holder.imageVideo = (RecyclingImageView) v.findViewById(R.id.imageIconVideo);
            holder.action_support = (TextView) v.findViewById(R.id.action_support);
            holder.action_comment = (TextView) v.findViewById(R.id.action_comment);
            holder.separator = (TextView) v.findViewById(R.id.separator);
            holder.action_delete = (ImageView) v.findViewById(R.id.action_delete);
            holder.image_support = (ImageView) v.findViewById(R.id.image_support);
            holder.image_comment = (ImageView) v.findViewById(R.id.image_comment);
            holder.counter_support = (TextView) v.findViewById(R.id.counter_support);
            holder.counter_comment = (TextView) v.findViewById(R.id.counter_comment);

            holder.articleTitle = (TextView)v.findViewById(R.id.articleTitle);
            holder.btnVisualization = (Button)v.findViewById(R.id.btnArticle);

            // Both inline comment blocks and the comment body use the same child ids, so each
            // lookup is scoped to its own container to get the right copy.
            holder.lcontainerComment1 = (RelativeLayout) holder.lcontainercell_.findViewById(R.id.lcontainerComment1);
            holder.imageProfilecomment1 = (RecyclingImageView) holder.lcontainerComment1.findViewById(R.id.profileIconcomment);
            holder.userNameLine1comment1 = (TextView) holder.lcontainerComment1.findViewById(R.id.userNameComment);
            holder.datePostcomment1 = (TextView) holder.lcontainerComment1.findViewById(R.id.datePostcomment);
            holder.textplaincomment1 = (TextView) holder.lcontainerComment1.findViewById(R.id.formatedTextcomment);
            holder.editedDatePostComment = (TextView) holder.lcontainerComment1.findViewById(R.id.editedDatePostComment);

            holder.ldividerComment = (LinearLayout) holder.lcontainercell_.findViewById(R.id.dividerComment);

            holder.lcontainerComment2 = (RelativeLayout) holder.lcontainercell_.findViewById(R.id.lcontainerComment2);
            holder.imageProfilecomment2 = (RecyclingImageView) holder.lcontainerComment2.findViewById(R.id.profileIconcomment);
            holder.userNameLine1comment2 = (TextView) holder.lcontainerComment2.findViewById(R.id.userNameComment);
            holder.datePostcomment2 = (TextView) holder.lcontainerComment2.findViewById(R.id.datePostcomment);
            holder.textplaincomment2 = (TextView) holder.lcontainerComment2.findViewById(R.id.formatedTextcomment);

            holder.bdividerComment = (LinearLayout) v.findViewById(R.id.bdividerComment);

            holder.blcomment = (RelativeLayout) v.findViewById(R.id.bcomment);
            holder.bprofileIconcomment = (ImageView) holder.blcomment.findViewById(R.id.profileIconcomment);
            holder.buserNameLine = (TextView) holder.blcomment.findViewById(R.id.userNameComment);
            holder.bdatePostcomment = (TextView) holder.blcomment.findViewById(R.id.datePostcomment);
            holder.bformatedTextcomment = (TextView) holder.blcomment.findViewById(R.id.formatedTextcomment);

            holder.baction_support = (TextView) v.findViewById(R.id.baction_support);
            holder.bimage_support = (ImageView) v.findViewById(R.id.bimage_support);
            holder.bcounter_support = (TextView) v.findViewById(R.id.bcounter_support);

            /*LinearLayout data article*/
            holder.linearLayoutArticleData = (LinearLayout)v.findViewById(R.id.linearlayoutArticleData);

            holder.imageviewArticleThumb = (RecyclingImageView)holder.linearLayoutArticleData.findViewById(R.id.imageviewArticleThumb);
            holder.textviewArticleTitle = (TextView)holder.linearLayoutArticleData.findViewById(R.id.textviewArticleTitle);
            holder.textviewArticleDescription = (TextView)holder.linearLayoutArticleData.findViewById(R.id.textviewArticleDescription);
            /*fim linear layout article*/

            holder.imageOptions = (ImageView) v.findViewById(R.id.imageOption);
            holder.bimageOptions = (ImageView) holder.blcomment.findViewById(R.id.bimageOption);

            holder.editedDatePost = (TextView) v.findViewById(R.id.editedDatePost);
            // Replaces the reference found in lcontainerComment1 above; the comment-body branch
            // uses this blcomment copy, while inline comment 1 uses editedDatePostComment1.
            holder.editedDatePostComment = (TextView) holder.blcomment.findViewById(R.id.editedDatePostComment);
            holder.editedDatePostComment1 = (TextView) holder.lcontainerComment1.findViewById(R.id.editedDatePostComment);
            holder.editedDatePostComment2 = (TextView) holder.lcontainerComment2.findViewById(R.id.editedDatePostComment);

            // Stores the holder so a recycled convertView skips all the findViewById calls above.
            v.setTag(holder);
        }
        else holder = (ViewHolder) v.getTag();

        // Rows with no map or no id are still returned but hidden, keeping the position count in
        // step with the list.
        if(localMap != null && localMap.get("id") != null) {

            v.setVisibility(View.VISIBLE);

            //Dados gerais
            String id = (String) localMap.get("id");
            // Unboxed by the checks below, so every row with an id must carry an isTimeline entry
            // or binding throws NullPointerException.
            isTimeline = (Boolean) localMap.get("isTimeline");
            String userNameLine1 = (String) localMap.get("userNameTextLine1");
            String userNameLine1Alias = (String) localMap.get("userNameTextLine1Alias");
            String userNameLine1Id = (String) localMap.get("userNameTextLine1Id");
            String userNameLine1LastUserUpdate = (String) localMap.get("userNameTextLine1LastUserUpdate");
            String prepositionLine2 = (String) localMap.get("prepositionLine2");
            String userNameLine2 = (String) localMap.get("userNameTextLine2");
            String userNameLine2Alias = (String) localMap.get("userNameTextLine2Alias");
            // The date may be any object and is shown via toString, but the key must be present.
            String date = (localMap.get("date")).toString();
            Collection<String> permissions = (Collection<String>) localMap.get("permissions");
            String aliasUserLogued = (String) localMap.get("aliasUserLogued");
            Long updateDate = (Long) localMap.get("updateDate");
            Long updateDateComment = (Long) localMap.get("updateDateComment");
            String textPost = null;

            // The author alias must be non-null here; only the logged-in user's own posts get the
            // options menu.
            if (userNameLine1Alias.equals(aliasUserLogued))
                configOptions(localMap, holder.imageOptions, isTimeline, position);
            else
                holder.imageOptions.setVisibility(View.GONE);

            // The timeline shows text with mentions stripped; the detail screen uses the raw text
            // so setTextMessage can turn mentions into links.
            if (isTimeline) {
                textPost = (String) localMap.get("textPostWithoutMentions");
            }
            else
                textPost = (String) localMap.get("textPost");

            //Option para identificar que a post foi editado.
            if (updateDate != null)
                holder.editedDatePost.setVisibility(View.VISIBLE);
            else
                holder.editedDatePost.setVisibility(View.GONE);

            // mentionsOriginal drives link detection in Linkify, mentionedUsers supplies the
            // key-to-value replacements applied to the resulting HTML.
            MapStrings mentionedUsers = (MapStrings)localMap.get("mentionedUsers");
            MapStrings mentionsOriginal = (MapStrings)localMap.get("mentionsOriginal");

            // Both counters are unboxed, so the map must hold Integer values for them.
            int commentNumber = (Integer)localMap.get("commentNumber");
            int supportNumber = (Integer)localMap.get("supportNumber");
            // For a community profile the profile's permissions override the row's, and are
            // written back into the map so configOptions and later reads see the same list.
            if (userReturn != null && userReturn.getType().equals(SocialType.COMMUNITY)) {
                permissions = userReturn.getPermissions();
                localMap.put("permissions", permissions);
            }
            boolean supported  = (Boolean)localMap.get("supported");

            // Timeline rows use the ellipsizing view capped at 4 lines; other rows use the
            // link-enabled view, so only one of the two is visible at a time.
            if (isTimeline) {
                holder.textplain.setVisibility(View.VISIBLE);
                holder.textplain.setMaxLines(4);
                holder.textplainLink.setVisibility(View.GONE);
            } else {
                holder.textplain.setVisibility(View.GONE);
                holder.textplainLink.setVisibility(View.VISIBLE);
            }

            // Chooses between the comment-body layout and the post-header layout; for a
            // non-timeline list [post, c1, c2], position 0 takes the header branch and positions 1
            // and 2 the body branch.
            if(!isTimeline && position != 0){

                holder.layoutheader.setVisibility(View.GONE);
                holder.lbody.setVisibility(View.VISIBLE);

                holder.buserNameLine.setText(userNameLine1);
                holder.buserNameLine.setContentDescription(userNameLine1Alias);
                holder.bdatePostcomment.setText(date);

                // Alias, id and last-update value are joined with '&' into one key for the comment
                // image fetcher; the header branch builds the same form of key.
                String bargs = userNameLine1Alias + "&" + userNameLine1Id + "&" +userNameLine1LastUserUpdate;

                // The fragment owns the fetchers, so image loading and caching are shared across
                // rows.
                fragment.getImageFetcherComments().loadImage(context, holder.bprofileIconcomment, ImageAsyncType.COMMENT_GENERAL, bargs);

                holder.bprofileIconcomment.setContentDescription(userNameLine1Alias);
                setTextMessage(holder.bformatedTextcomment, textPost, textPost + "", mentionedUsers, mentionsOriginal);

                // The support icon and counter appear only for a positive count; their content
                // description holds the row id.
                if(supportNumber > 0){
                    holder.bimage_support.setVisibility(View.VISIBLE);
                    holder.bcounter_support.setVisibility(View.VISIBLE);
                    holder.bcounter_support.setText(supportNumber + "");
                    holder.bimage_support.setContentDescription(id);
                    holder.bcounter_support.setContentDescription(id);
                }else{
                    holder.bimage_support.setVisibility(View.GONE);
                    holder.bcounter_support.setVisibility(View.GONE);
                }

                holder.baction_support.setText(Utils.getSupportString(supported));
                holder.baction_support.setContentDescription(id);

                // Without community permissions the support action is always shown; with them it
                // depends on the main post's LIKE permission, not this comment's own permissions.
                try {
                    if(!CallRelease.isCommunityPermissionsAvailable(null)) {
                        holder.baction_support.setVisibility(View.VISIBLE);
                    }
                    else {
                        if(permissionsMainPost != null && permissionsMainPost.size() != 0 && permissionsMainPost.contains("LIKE")) {
                            holder.baction_support.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.baction_support.setVisibility(View.GONE);
                        }
                    }
                }
                catch(Exception ex) {
                    // On failure the visibility is left as it was on the recycled view.
                    ex.printStackTrace();
                }

                // Edit/delete options appear only on comments written by the logged-in user.
                if(userNameLine1Alias.equals(aliasUserLogued)) {
                    holder.bimageOptions.setVisibility(View.VISIBLE);
                    configOptions(localMap, holder.bimageOptions, isTimeline, position);
                }
                else
                    holder.bimageOptions.setVisibility(View.GONE);

                //Setando variavel para identificar que o comentario foi editado.
                if (updateDateComment != null)
                    holder.editedDatePostComment.setVisibility(View.VISIBLE);
                else
                    holder.editedDatePostComment.setVisibility(View.GONE);

                // toSpace gets the clicked view, whose content description was set above to the
                // author's alias.
                holder.bprofileIconcomment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.toSpace(v);
                    }
                });

                holder.buserNameLine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.toSpace(v);
                    }
                });

                // The row map goes on the tag so the handler acts on this row even after localMap
                // has moved to other rows.
                holder.baction_support.setTag(localMap);
                holder.baction_support.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                            fragment.support(tempMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // The support icon and counter both open the supporters list for this row.
                holder.bimage_support.setTag(localMap);
                holder.bimage_support.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                            toSupportList(tempMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                holder.bcounter_support.setTag(localMap);
                holder.bcounter_support.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                            toSupportList(tempMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Tapping a comment's text only clears focus from the comment input.
                holder.bformatedTextcomment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        fragment.removeFocusEditText();
                    }
                });

                // Draws a divider above every comment except the first one: position 1 hides it,
                // positions 2 and up show it.
                if(position > 1)
                    holder.bdividerComment.setVisibility(View.VISIBLE);
                else
                    holder.bdividerComment.setVisibility(View.GONE);

            }else{

                // Saved for the comment rows bound after this header, which read it for the LIKE
                // check and for edit rights.
                this.permissionsMainPost = permissions;
		/*Dados comuns a post comentario e a timeline*/
                boolean youtubeLink = (Boolean) localMap.get("youtubeLink");
                String youtubeThumbLink = (String)localMap.get("youtubeThumbLink");
                String link = (String)localMap.get("link");
                boolean removed = (Boolean)localMap.get("removed");
                String documentId = (String)localMap.get("documentId");
                String documentVersion = (String)localMap.get("documentVersion");
                FileType documentFileType = (FileType)localMap.get("documentFileType");

                // Every media and article part is hidden first because the view may be recycled;
                // the file-type branches below show only what their type needs.
                holder.layoutheader.setVisibility(View.VISIBLE);
                holder.lbody.setVisibility(View.GONE);
                holder.lcontainerimage.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.imageNotFound.setVisibility(View.GONE);
                holder.imageVideo.setVisibility(View.GONE);
                holder.btnVisualization.setVisibility(View.GONE);
                holder.articleTitle.setVisibility(View.GONE);
                holder.linearLayoutArticleData.setVisibility(View.GONE);

                holder.userNameLine1.setText(userNameLine1);
                holder.userNameLine1.setContentDescription(userNameLine1Alias);
                // An empty preposition hides the second name line; the value must be non-null,
                // since equals is called on it.
                if (prepositionLine2.equals("")) {

                    holder.prepositionUserNameLine2.setVisibility(View.GONE);
                    holder.userNameLine2.setVisibility(View.GONE);
                }
                else {
                    holder.prepositionUserNameLine2.setVisibility(View.VISIBLE);
                    holder.userNameLine2.setVisibility(View.VISIBLE);
                    holder.prepositionUserNameLine2.setText(prepositionLine2);
                    // The preposition is bold when it contains the localized "shared" string,
                    // normal otherwise, reset each bind for recycled views.
                    if (prepositionLine2.contains(context.getResources().getString(R.string.shared)))
                        holder.prepositionUserNameLine2.setTypeface(null, Typeface.BOLD);
                    else
                        holder.prepositionUserNameLine2.setTypeface(null, Typeface.NORMAL);
                    holder.userNameLine2.setText(userNameLine2);
                    holder.userNameLine2.setContentDescription(userNameLine2Alias);
                }

                holder.datePost.setText(date);
                // Both paths start from the same text; only the non-timeline path adds mention
                // links.
                StringBuilder textLink = new StringBuilder();
                textLink.append(textPost);

                if(isTimeline) {
                    holder.textplain.setText(textLink.toString());
                } else {
                    setTextMessage(holder.textplainLink, textPost, textLink.toString(), mentionedUsers, mentionsOriginal);
                }

                String args = userNameLine1Alias + "&" + userNameLine1Id + "&" +userNameLine1LastUserUpdate;
                // Same alias&id&update key format as the comment images, but loaded through the
                // profile fetcher.
                fragment.getImageFetcherProfile().loadImage(context, holder.imageProfile, ImageAsyncType.PROFILE_GENERAL, args);

                holder.imageProfile.setContentDescription(userNameLine1Alias);

                // A null file type means the post has no attachment, so all attachment views stay
                // hidden.
                if(documentFileType != null) {
                    // A shared post opens the comment screen for the shared document's id.
                    if (documentFileType.equals(FileType.POST)) {

                        holder.btnVisualization.setVisibility(View.VISIBLE);
                        holder.btnVisualization.setText(context.getString(R.string.seeFullPublication));
                        holder.btnVisualization.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_bt_post, 0, 0, 0);
                        holder.btnVisualization.setTag(localMap);
                        holder.btnVisualization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                                String groupDocument = (String) tempMap.get("documentId");
                                Utils.toCommentHash((FragmentActivity) context, groupDocument, null, null, false);

                            }
                        });

                    }
                    else if(documentFileType.equals(FileType.ARTICLE)) {

                        // With rich posts enabled, articles render as an inline card; otherwise
                        // they get a button that opens the article link.
                        if(CallRelease.isEnabledRichPost(null)){

                            holder.linearLayoutArticleData.setVisibility(View.VISIBLE);
                            holder.linearLayoutArticleData.setTag(localMap);

                            // Used below as the prefix for the article thumbnail path.
                            String baseUrl = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggedUrl();

                            String documentThumbUrl = (String)localMap.get("documentThumbUrl");
                            String documentDescription = (String)localMap.get("documentDescription");
                            String textArticle = (String)localMap.get("textArticle");
                            String textPostArticle = (String)localMap.get("textPostArticle");


                            // textPostArticle must be non-null; when it is empty the plain text
                            // view is hidden, otherwise it replaces the post text.
                            if(!textPostArticle.isEmpty())
                                holder.textplain.setText(textPostArticle);
                            else
                                holder.textplain.setVisibility(View.GONE);

                            // The link view gets the article text as well, so whichever of the two
                            // text views is visible shows it.
                            setTextMessage(holder.textplainLink, textPostArticle, textPostArticle, mentionedUsers, mentionsOriginal);

                            // Null and empty thumbnail paths both hide the thumbnail.
                            if(documentThumbUrl != null && !documentThumbUrl.equals("")) {

                                holder.imageviewArticleThumb.setVisibility(View.VISIBLE);
                                fragment.getImageFetcherPost().loadImage(context, holder.imageviewArticleThumb, ImageAsyncType.ARTICLE, baseUrl + documentThumbUrl);
                            } else {

                                holder.imageviewArticleThumb.setVisibility(View.GONE);
                            }

                            holder.linearLayoutArticleData.setOnClickListener(new View.OnClickListener(){

                                @Override
                                public void onClick(View v) {
                                    try {
                                        HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                                        // Needs communityAlias and documentId in the map; a
                                        // missing one throws and is only printed.
                                        Intent intent = Utils.getRichPostActivity(context,tempMap.get("communityAlias").toString(), tempMap.get("documentId").toString());
                                        context.startActivity(intent);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            holder.textviewArticleTitle.setText(documentDescription);
                            holder.textviewArticleDescription.setText(textArticle);


                        } else {
                            // Rich posts disabled: the article is reached through openLink like
                            // the other linked types.
                            holder.btnVisualization.setVisibility(View.VISIBLE);
                            holder.btnVisualization.setText(context.getString(R.string.seeFullArticle));
                            holder.btnVisualization.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_bt_artigo, 0, 0, 0);
                            holder.btnVisualization.setTag(localMap);
                            holder.btnVisualization.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();

                                    openLink(tempMap);
                                }
                            });
                        }

                    }else if(documentFileType.equals(FileType.LINK)) {

                        // LINK and DOCUMENT share the same label and icon and both open through
                        // openLink.
                        holder.btnVisualization.setVisibility(View.VISIBLE);
                        holder.btnVisualization.setText(context.getString(R.string.viewDocument));
                        holder.btnVisualization.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_bt_documento, 0, 0, 0);
                        holder.btnVisualization.setTag(localMap);
                        holder.btnVisualization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();

                                openLink(tempMap);
                            }
                        });

                    }else if(documentFileType.equals(FileType.DOCUMENT)) {

                        holder.btnVisualization.setVisibility(View.VISIBLE);
                        holder.btnVisualization.setText(context.getString(R.string.viewDocument));
                        holder.btnVisualization.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_bt_documento, 0, 0, 0);
                        holder.btnVisualization.setTag(localMap);
                        holder.btnVisualization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();

                                openLink(tempMap);
                            }
                        });
                    }else if(documentFileType.equals(FileType.FOLDER)) {

                        // Folders open through openLink with the folder label and icon.
                        holder.btnVisualization.setVisibility(View.VISIBLE);
                        holder.btnVisualization.setText(context.getString(R.string.openFolder));
                        holder.btnVisualization.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_bt_pasta, 0, 0, 0);
                        holder.btnVisualization.setTag(localMap);
                        holder.btnVisualization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();

                                openLink(tempMap);
                            }
                        });

                    }else if(documentFileType.equals(FileType.SOCIAL)) {

                        // Social attachments open through openLink with the profile label and
                        // icon.
                        holder.btnVisualization.setVisibility(View.VISIBLE);
                        holder.btnVisualization.setText(context.getString(R.string.seeProfile));
                        holder.btnVisualization.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_bt_perfil, 0, 0, 0);
                        holder.btnVisualization.setTag(localMap);
                        holder.btnVisualization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();

                                openLink(tempMap);
                            }
                        });

                    }else if(documentFileType.equals(FileType.IMAGE)) {

                        // A removed image shows the not-found placeholder instead of loading it.
                        holder.lcontainerimage.setVisibility(View.VISIBLE);
                        if(!removed){
                            holder.image.setVisibility(View.VISIBLE);

                            // The map on the tag lets the image click handler open the image
                            // viewer for this post.
                            holder.image.setContentDescription("IMAGE");
                            holder.image.setTag(localMap);
                            // The post image fetcher is keyed by documentId&documentVersion.
                            String postArgs = documentId + "&" + documentVersion;
                            fragment.getImageFetcherPost().loadImage(context, holder.image, ImageAsyncType.POST_GENERAL, postArgs);
                        }
                        else {
                            holder.imageNotFound.setVisibility(View.VISIBLE);
                        }
                    }else if(documentFileType.equals(FileType.VIDEO)){
                        // The content description "VIDEO" contains no "http", so a tap on this
                        // thumbnail goes to the document viewer instead of toVideo.
                        holder.imageVideo.setContentDescription("VIDEO");
                        holder.lcontainerimage.setVisibility(View.VISIBLE);
                        holder.imageVideo.setVisibility(View.VISIBLE);
                        holder.imageVideo.setTag(localMap);
                        String postArgs = documentId + "&" + documentVersion;
                        fragment.getImageFetcherPost().loadImage(context, holder.imageVideo, ImageAsyncType.VIDEO_GENERAL, postArgs);
                    }

                }

                // Runs after the file-type branches, so a YouTube link takes over the video
                // thumbnail; the link stored as content description makes a tap call toVideo when
                // it contains "http".
                if(youtubeLink) {
                    holder.lcontainerimage.setVisibility(View.VISIBLE);
                    holder.imageVideo.setVisibility(View.VISIBLE);
                    holder.imageVideo.setContentDescription(link);
                    fragment.getImageFetcherPost().loadImage(context, holder.imageVideo, ImageAsyncType.VIDEO, youtubeThumbLink);
                }

                if(isTimeline) {
		/*Dados relacionados apenas a timeline*/

                    try {
                        // A missing comments entry hides both inline comment slots.
                        if(localMap.get("comments") != null) {

                            ArrayList<HashMap<String, Object>> postComments = (ArrayList<HashMap<String, Object>>)localMap.get("comments");

                            holder.lcontainerComment1.setVisibility(View.VISIBLE);
                            // The second slot and its divider show only when there are at least
                            // two comments.
                            if(postComments.size() > 1) {
                                holder.ldividerComment.setVisibility(View.VISIBLE);
                                holder.lcontainerComment2.setVisibility(View.VISIBLE);
                            } else {
                                holder.ldividerComment.setVisibility(View.GONE);
                                holder.lcontainerComment2.setVisibility(View.GONE);
                            }

                            // count 1 fills slot 1 and goes on; count 2 fills slot 2 and then
                            // breaks, so at most two comments are read.
                            int count = 1;

                            // Only the first two comments are shown in the timeline
                            for(HashMap<String, Object> hmap : postComments) {
                                // Each comment map must have these keys, since toString is called
                                // on them; a missing one throws, is printed, and leaves the
                                // remaining slots as they were.
                                String datePostComment = (hmap.get("date")).toString();
                                String userNameComment = (hmap.get("userNameTextLine1")).toString();
                                String textComment = (hmap.get("textPostWithoutMentions")).toString();
                                String userNameTextLine1LastUserUpdate = (hmap.get("userNameTextLine1LastUserUpdate")).toString();

                                String userNameTextLine1Alias = (hmap.get("userNameTextLine1Alias")).toString();
                                String userNameTextLine1Id = (hmap.get("userNameTextLine1Id")).toString();

                                // A non-null update date marks the inline comment as edited.
                                Long updateDateCommentTimeline = (Long) hmap.get("updateDate");

                                if(count == 1) {
                                    holder.datePostcomment1.setText(datePostComment);
                                    holder.userNameLine1comment1.setText(userNameComment);
                                    holder.textplaincomment1.setText(textComment);
                                    holder.textplaincomment1.setMaxLines(4);

                                    String commentArgs = userNameTextLine1Alias + "&" + userNameTextLine1Id + "&" +
                                                    userNameTextLine1LastUserUpdate;
                                    fragment.getImageFetcherComments().loadImage(context, holder.imageProfilecomment1, ImageAsyncType.COMMENT_GENERAL, commentArgs);

                                    if (updateDateCommentTimeline != null)
                                        holder.editedDatePostComment1.setVisibility(View.VISIBLE);
                                    else
                                        holder.editedDatePostComment1.setVisibility(View.GONE);
                                }

                                if(count == 2) {
                                    holder.userNameLine1comment2.setText(userNameComment);
                                    holder.datePostcomment2.setText(datePostComment);
                                    holder.textplaincomment2.setText(textComment);
                                    holder.textplaincomment2.setMaxLines(4);

                                    String commentArgs = userNameTextLine1Alias + "&" + userNameTextLine1Id + "&" +
                                            userNameTextLine1LastUserUpdate;
                                    fragment.getImageFetcherComments().loadImage(context, holder.imageProfilecomment2, ImageAsyncType.COMMENT_GENERAL, commentArgs);

                                    if (updateDateCommentTimeline != null)
                                        holder.editedDatePostComment2.setVisibility(View.VISIBLE);
                                    else
                                        holder.editedDatePostComment2.setVisibility(View.GONE);
                                }
                                if(count > 1)
                                    break;

                                count++;
                            }

                        } else {
                            holder.lcontainerComment1.setVisibility(View.GONE);
                            holder.ldividerComment.setVisibility(View.GONE);
                            holder.lcontainerComment2.setVisibility(View.GONE);
                        }
                    }
                    catch(Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    // The non-timeline header shows no inline comments; the comments are separate
                    // rows below it.
                    holder.lcontainerComment1.setVisibility(View.GONE);
                    holder.ldividerComment.setVisibility(View.GONE);
                    holder.lcontainerComment2.setVisibility(View.GONE);
                }

                // The delete icon is never shown here; deletion goes through the options menu.
                holder.action_delete.setVisibility(View.GONE);
                // Sets the action and counter views from the same permissions and counts read
                // above.
                setActions(holder.action_support, holder.action_comment, holder.separator, holder.image_comment, holder.counter_comment,
                                    holder.image_support, holder.counter_support, position,
                                    id, localMap, commentNumber, supportNumber, supported, permissions);

                // Both name lines and the avatar open the author's space through toSpace.
                holder.userNameLine1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.toSpace(v);
                    }
                });

                holder.userNameLine2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.toSpace(v);
                    }
                });

                holder.imageProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.toSpace(v);
                    }
                });

                // Opens the image viewer with this row's map; any failure is silently ignored.
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (v.getTag() != null) {
                                HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                                fragment.toImageWebView(tempMap);
                            }
                        } catch (Exception ex) {
                        }
                    }
                });

                // A content description containing "http" is a YouTube link; otherwise the tagged
                // map's document id and version are parsed as int to open the document.
                holder.imageVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String link = v.getContentDescription().toString();
                            if (link.contains("http")) {
                                fragment.toVideo(link);
                            } else {
                                if (v.getTag() != null) {
                                    HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();

                                    DocumentDto doc = new DocumentDto();
                                    doc.setDocumentId(Integer.parseInt(tempMap.get("documentId").toString()));
                                    doc.setVersion(Integer.parseInt(tempMap.get("documentVersion").toString()));
                                    // The document is marked for download before the viewer is
                                    // opened.
                                    doc.setNeedDownload(true);

                                    Utils.toDocumentTabOption((FragmentActivity) context, doc, null, ECMType.DOCUMENT_VISUALIZATION, true, null, false, false, null);
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                });

                //Ajusta margem deixando 1px abaixo
                    LinearLayout.LayoutParams pais = (LinearLayout.LayoutParams) holder.lcontainercell_.getLayoutParams();

                    // Sets the cell container's bottom margin to 1 pixel and keeps its other
                    // margins.
                    pais.setMargins(pais.leftMargin, pais.topMargin, pais.rightMargin, 1);
           }

            // Attached for both header and comment rows: outside the timeline a tap clears input
            // focus, in the timeline it forwards to TimeLineFragment.onItemClick, and a failed
            // cast is ignored.
            holder.lCell.setTag(localMap);
            holder.lCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isTimeline) {
                        fragment.removeFocusEditText();
                    } else {
                        HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                        try {
                            ((TimeLineFragment)fragment).onItemClick(v, tempMap);
                        } catch(Exception ex) {}
                    }
                }
            });

            // Set on every bind so recycled cells stay clickable and show the selector background.
            holder.lCell.setClickable(true);
            holder.lCell.setLongClickable(true);
            holder.lCell.setFocusable(true);

            holder.lCell.setBackgroundResource(R.drawable.listview_selector);

            // The row id in the content description identifies the row view.
            v.setContentDescription(localMap.get("id").toString());
        } else {
            // Rows without an id collapse to nothing.
            v.setVisibility(View.GONE);
        }
        return v;

    }

    /**
     * Decides visibility of the support and comment actions from permissions, fills the counters,
     * and wires their taps to this row's map.
     */
    private void setActions(TextView action_support, TextView action_comment, TextView separator, ImageView image_comment, TextView counter_comment,
                                                ImageView image_support, TextView counter_support, int position, String id,
                                                    HashMap<String, Object> localMap, int commentNumber, int supportNumber,
                                                    boolean supported, Collection<String> permissions) {

        action_support.setText(Utils.getSupportString(supported));

        action_comment.setText(context.getString(R.string.newComment));

        try {

            // Without community permissions both actions and the separator show. With them, an
            // empty or null list hides all three; with COMMENT and LIKE all three show; with only
            // LIKE the support action shows and the comment action and separator are hidden.
            if(!CallRelease.isCommunityPermissionsAvailable(null)) {
                action_support.setVisibility(View.VISIBLE);
                action_comment.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
            }
            else {
                if(permissions == null || permissions.size() == 0) {
                    action_support.setVisibility(View.GONE);
                    action_comment.setVisibility(View.GONE);
                    separator.setVisibility(View.GONE);
                }
                else if(permissions.contains("COMMENT") && permissions.contains("LIKE")) {
                    action_comment.setVisibility(View.VISIBLE);
                    action_support.setVisibility(View.VISIBLE);
                    separator.setVisibility(View.VISIBLE);
                }
                else {
                    separator.setVisibility(View.GONE);
                    if(permissions.contains("COMMENT"))
                        action_comment.setVisibility(View.VISIBLE);
                    else
                        action_comment.setVisibility(View.GONE);
                    if(permissions.contains("LIKE"))
                        action_support.setVisibility(View.VISIBLE);
                    else
                        action_support.setVisibility(View.GONE);
                }
            }
        }
        catch(Exception ex) {
            // On failure the action visibilities keep the state of the recycled view.
            ex.printStackTrace();
        }

        // Counters and icons appear only for positive counts; zero hides them.
        if(commentNumber > 0) {
            image_comment.setVisibility(View.VISIBLE);
            counter_comment.setVisibility(View.VISIBLE);
            counter_comment.setText(commentNumber + "");
        }else{
            image_comment.setVisibility(View.GONE);
            counter_comment.setVisibility(View.GONE);
        }

        if(supportNumber > 0) {
            image_support.setVisibility(View.VISIBLE);
            counter_support.setVisibility(View.VISIBLE);
            image_support.setContentDescription(id);
            counter_support.setContentDescription(id);

            counter_support.setText(supportNumber + "");
        }else{
            image_support.setVisibility(View.GONE);
            counter_support.setVisibility(View.GONE);
        }

        counter_support.getText().toString();

        // In the timeline a tap opens the post with true; on the detail screen it asks the
        // fragment to start a comment.
        action_comment.setTag(localMap);
        action_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if(isTimeline) {
                        HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                        fragment.toPost(tempMap, true);
                    }
                    else {
                        fragment.commentPostRequest();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        action_support.setTag(localMap);
        action_support.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                    fragment.support(tempMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The support icon and counter open the supporters list.
        image_support.setTag(localMap);
        image_support.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                    toSupportList(tempMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        counter_support.setTag(localMap);
        counter_support.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                    toSupportList(tempMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The comment icon and counter open the post with false in the timeline, unlike the action
        // label, which passes true.
        image_comment.setTag(localMap);
        image_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if(isTimeline) {
                        HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                        fragment.toPost(tempMap, false);
                    }
                    else {
                        fragment.commentPostRequest();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        counter_comment.setTag(localMap);
        counter_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if(isTimeline) {
                        HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                        fragment.toPost(tempMap, false);
                    }
                    else {
                        fragment.commentPostRequest();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the row map itself, the same object tagged onto the row's views.
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Holds the row's child views, found once per inflated view and reused while the view is
     * recycled.
     */
    static class ViewHolder {
        protected LinearLayout lbody;
        protected LinearLayout layoutheader;
        protected LinearLayout layoutPai;
        protected LinearLayout lCell;
        protected LinearLayout ldividerComment;
        protected LinearLayout bdividerComment;

        protected RelativeLayout lcontainercell_;
        protected RelativeLayout lcontainerimage;
        protected RelativeLayout blcomment;
        protected LinearLayout blcontainercell;
        protected RelativeLayout lcontainerComment1;
        protected RelativeLayout lcontainerComment2;

        protected RecyclingImageView imageProfile;
        protected RecyclingImageView image;
        protected LinearLayout imageNotFound;
        protected RecyclingImageView imageVideo;
        protected RecyclingImageView imageProfilecomment1;
        protected RecyclingImageView imageProfilecomment2;

        protected ImageView image_support;
        protected ImageView image_comment;
        protected ImageView action_delete;
        protected ImageView bimage_support;
        protected ImageView imageOptions;
        protected ImageView bprofileIconcomment;
        protected ImageView bimageOptions;

        protected TextView counter_support;
        protected TextView baction_support;
        protected TextView bformatedTextcomment;
        protected TextView counter_comment;
        protected TextView action_support;
        protected TextView action_comment;
        protected TextView separator;
        protected TextView bcounter_support;
        protected TextView datePost;
        protected TextView userNameLine1;
        protected TextView prepositionUserNameLine2;
        protected TextView userNameLine2;
        protected TextView datePostcomment1;
        protected TextView datePostcomment2;
        protected TextView userNameLine1comment1;
        protected TextView userNameLine1comment2;
        protected TextView buserNameLine;
        protected TextView bdatePostcomment;
        protected TextView textplainLink;
        protected TextView editedDatePost;
        protected TextView editedDatePostComment;
        protected TextView editedDatePostComment1;
        protected TextView editedDatePostComment2;

        protected Button btnVisualization;

        protected TextView articleTitle;
        protected EllipsizingTextView textplain;
        protected TextView textplaincomment1;
        protected TextView textplaincomment2;
        protected TextView textviewReadMoreArticle;

        protected TextView textviewArticleTitle;
        protected TextView textviewArticleDescription;
        protected RecyclingImageView imageviewArticleThumb;
        protected LinearLayout linearLayoutArticleData;
    }

    /**
     * Builds the edit/delete menu for the logged-in user's post or comment and binds it to the
     * options icon.
     */
    private void configOptions(final HashMap<String, Object> map, ImageView imageOptions, Boolean isTimeline, final int position) {

        String aliasUserLogued = (String) map.get("aliasUserLogued");
        String userNameLine1Alias = (String) map.get("userNameTextLine1Alias");
        Collection<String> permissions = (Collection<String>) map.get("permissions");

        if (userNameLine1Alias.equals(aliasUserLogued)) {

            // The logged-in server's version decides below whether editing is offered.
            ServerInformation sinfo = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued();

            boolean editable = false;
            // Outside the timeline edit rights come from the main post's permissions for every
            // row; in the timeline from the row's own permissions.
            if((!isTimeline && (permissionsMainPost != null && permissionsMainPost.contains("EDIT"))) ||
                    (isTimeline && (permissions != null && permissions.contains("EDIT"))))
                editable = true;

            final ArrayList<String> items = new ArrayList<String>();
            final String postId;
            String postTextToEdit;

            // Edit is offered only when the server version supports it and EDIT is granted, giving
            // [edit, delete]; otherwise the menu is [delete] and the post id and text are empty.
            if (CallRelease.isEditPostAvailable(sinfo.getServer_version()) && editable) {

                postId = (String) map.get("id");
                postTextToEdit = (String) map.get("textPost");

                items.add(context.getString(R.string.edit));
                items.add(context.getString(R.string.delete));
            } else {
                items.add(context.getString(R.string.delete));
                postId = "";
                postTextToEdit = "";
            }

            ArrayAdapter<String> adapter;
            adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, items);

            // The draft is prefilled with the post text and its mentions so the edit screen opens
            // with the current content.
            final DraftPost draftPost = new DraftPost();
            draftPost.setText(postTextToEdit);

            List<ContactMentionReturn> usersMentioned = new ArrayList<ContactMentionReturn>();
            HashMap<String, String>	mentionsRaw = (HashMap<String, String>)map.get("mentionsRaw");
            // mentionsRaw maps alias to display name; each entry becomes one mention on the draft.
            if (mentionsRaw != null) {
                Set<Map.Entry<String, String>> set = mentionsRaw.entrySet();

                for (Map.Entry<String, String> entry : set) {
                    ContactMentionReturn tempMention = new ContactMentionReturn();
                    tempMention.setName(entry.getValue());
                    tempMention.setAlias(entry.getKey());
                    usersMentioned.add(tempMention);
                }
            }

            draftPost.setUsersMentioned(usersMentioned);

            imageOptions.setTag(map);
            imageOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {

                            // Index 0 means edit only in the two-item menu; in the one-item menu
                            // index 0 is delete.
                            if(items.size() == 2 && item == 0) {
                                Intent intent = new Intent(context, NewPostFragmentActivity.class);
                                intent.putExtra("postId", postId);
                                intent.putExtra("DRAFT", draftPost);

                                // 117 marks a main post or timeline edit and 118 a comment edit,
                                // so the result can be told apart.
                                Integer REQUEST_CODE = null;
                                if (isTimeline || position == 0) {
                                    REQUEST_CODE = 117;
                                } else {
                                    REQUEST_CODE = 118;
                                }

                                // The context must be a CommentsActivity or a
                                // TimelineFragmentActivity; any other type throws
                                // ClassCastException.
                                if(context instanceof CommentsActivity) {
                                    ((CommentsActivity)context).startActivityForResult(intent, REQUEST_CODE);
                                } else ((TimelineFragmentActivity)context).startActivityForResult(intent, REQUEST_CODE);

                            } else {
                                try {
                                    HashMap<String, Object> tempMap = (HashMap<String, Object>) v.getTag();
                                    // The second argument is true for the main post or a timeline
                                    // post, false for a comment; errors are ignored.
                                    fragment.delete(tempMap, isTimeline || position == 0, true);
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                    builder.show();
                }
            });

            imageOptions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the text, adds links from the original mentions, converts the spans to HTML with tags
     * highlighted and paragraphs removed, swaps in mention replacements, and sets the linked
     * result; on any failure the raw message is shown.
     */
    private void setTextMessage(TextView textview, String textMessage, String ligarAliases, MapStrings users, MapStrings originalMentions) {
        try {
            textview.setText(ligarAliases);
            Linkify.addLinks(textview, 15, originalMentions);

            String text;
            if (textview.getText() instanceof SpannableString)
                text = Utils.removeParagraph(Html.toHtml(Utils.destacaTag((Spanned)textview.getText())));
            else
                text = Utils.removeParagraph(Html.toHtml(Utils.destacaTag(SpannableString.valueOf(textview.getText()))));
            if ((users != null) && (users.getLista() != null))
                for (Map.Entry<String, String> entry : users.getLista().entrySet()) {
                    // replaceAll treats each key as a regular expression and each value as a
                    // replacement string, where '$' and '\' have special meaning.
                    text = text.replaceAll(entry.getKey(), entry.getValue());
                }

            textview.setText(Utils.addLinksLocal((FragmentActivity) context, text, true));
        }
        catch(Exception ex) {
            textview.setText(textMessage);
        }

        // Needed for the link spans to respond to taps.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the supporters screen with the post id and the support count passed as a string; a
     * missing count throws on unboxing.
     */
    private void toSupportList(HashMap<String, Object> map) throws Exception {

        String id = (String)map.get("id");
        int supportNumber = (Integer)map.get("supportNumber");

        Intent intent = new Intent(context.getApplicationContext(), SupportsFragmentActivity.class);
        intent.putExtra("POST_ID", id);
        intent.putExtra("COUNT_LIKERS", supportNumber+"");
        context.startActivity(intent);
    }

    /**
     * Turns the row's documentUrl into a notification URL and opens it in LinkInterceptedActivity
     * with action "link"; failures are printed and nothing opens.
     */
    private void openLink(HashMap<String, Object> tempMap) {

        try {
            String getUrl = (String) tempMap.get("documentUrl");
            String url = Utils.getUrlToNotification((FragmentActivity)context, getUrl);

            Intent intent = new Intent((FragmentActivity)context, LinkInterceptedActivity.class);
            intent.setAction("link");
            intent.setData(Uri.parse(url));

            ((FragmentActivity)context).startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item ids come from the inherited getItemId, which SimpleAdapter returns as the position.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }
}
