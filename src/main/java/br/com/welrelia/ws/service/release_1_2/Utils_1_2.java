/*
 * Converts the release_1_2 social objects into the app's general return types, and fetches one
 * user's social profile. getSocialUserInfo builds a cached GET request, parses the JSON into a
 * SocialUserReturn with Gson, and hands it to convertSocialToUser. convertTimelineToSocialPost
 * maps a timeline entry to a post and turns each child entry into a comment through
 * convertTimelineToSocialComment. All methods are static and share no state.
 */
package br.com.welrelia.ws.service.release_1_2;

import android.content.Context;
import android.util.Log;

import br.com.welrelia.R;
import br.com.welrelia.enums.RelationStatusType;
import br.com.welrelia.enums.RelationType;
import br.com.welrelia.enums.SocialPostalType;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.fluiglib.core.utils.Functions;
import br.com.welrelia.ws.object.IdentifiedNamedReturn;
import br.com.welrelia.ws.object.SocialLikerReturn;
import br.com.welrelia.ws.object.UserObjectReturn;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.social.SocialCommentReturn;
import br.com.welrelia.ws.object.social.SocialPostReturn;
import br.com.welrelia.ws.service.release_1_2.enums.LikeType;
import br.com.welrelia.ws.service.release_1_2.objects.SocialUserReturn;
import br.com.welrelia.ws.service.release_1_2.objects.TimelineReturn;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class Utils_1_2 {
	/**
	 * Copies identity fields directly, then derives relation statuses from the social's type.
	 * getLastUpdate() is turned into text with toString() and the four totals are unboxed with
	 * intValue(), so each of these must be non-null or a NullPointerException escapes.
	 */
	public static UserReturn convertSocialToUser(SocialUserReturn social) throws Exception {
		UserReturn usr = new UserReturn();
		
		usr.setId(social.getId());
		usr.setName(social.getName());
		usr.setAlias(social.getAlias());
		usr.setCreateDate(social.getBirthDay());
		usr.setLastUpdate(social.getLastUpdate().toString());
		usr.setType(social.getType());
		
		// For a community only participantStatus is set. A reverse relation of JOINED or OWNER
		// counts as ACCEPTED, and anything else, including null, counts as NOT_RELATED; following
		// and follower statuses are not touched.
		if (social.getType().equals(SocialType.COMMUNITY)) {
			if (social.getReverseRelation() != null && (social.getReverseRelation().equals(RelationType.JOINED) || social.getReverseRelation().equals(RelationType.OWNER))) {
				usr.setParticipantStatus(RelationStatusType.ACCEPTED);
			} else {
				usr.setParticipantStatus(RelationStatusType.NOT_RELATED);
			}
		} else {
			// For every other type, the reverse relation gives followingStatus: JOINED becomes
			// ACCEPTED, PENDING becomes PENDING, and anything else becomes NOT_RELATED. The
			// forward relation gives followerStatus, where only JOINED means ACCEPTED.
			if (social.getReverseRelation() != null && social.getReverseRelation().equals(RelationType.JOINED)) {
				usr.setFollowingStatus(RelationStatusType.ACCEPTED);
			} else if (social.getReverseRelation() != null && social.getReverseRelation().equals(RelationType.PENDING)) {
				usr.setFollowingStatus(RelationStatusType.PENDING);
			} else {
				usr.setFollowingStatus(RelationStatusType.NOT_RELATED);
			}
						
			if (social.getRelation() != null && social.getRelation().equals(RelationType.JOINED)) {
				usr.setFollowerStatus(RelationStatusType.ACCEPTED);
			} else {
				usr.setFollowerStatus(RelationStatusType.NOT_RELATED);
			}
		}

		usr.setNumberFollowers(social.getTotalFollowers().intValue());
		usr.setNumberFollowing(social.getTotalFollowing().intValue());
		usr.setNumberFriends(social.getTotalFriends().intValue());
		usr.setNumberParticipations(social.getTotalCommunities().intValue());
		usr.setFavorite(social.getFavorite());

		// The document, article and form folders take the social's folder id, or 0L when that id
		// is null. Both galleries are always given id 0L.
		UserObjectReturn userObjDoc = new UserObjectReturn();
		userObjDoc.setSocialFolderId(social.getIdDocumentFolder() != null ? social.getIdDocumentFolder().longValue() : 0L);
		userObjDoc.setSocialFolderEnabled(social.getDocumentAllowed());
		usr.setDocument(userObjDoc);
		
		UserObjectReturn userObjGalImg = new UserObjectReturn();
		userObjGalImg.setSocialFolderId(0L);
		userObjGalImg.setSocialFolderEnabled(social.getPhotoPostAllowed());
		// The photo gallery's write permission mirrors photoPostAllowed, while the video gallery
		// gets no write permission here.
		userObjGalImg.setSocialFolderWritePermission(social.getPhotoPostAllowed());
		usr.setGalleryPhoto(userObjGalImg);
		
		UserObjectReturn userObjGalVid = new UserObjectReturn();
		userObjGalVid.setSocialFolderId(0L);
		userObjGalVid.setSocialFolderEnabled(social.getVideoPostAllowed());
		usr.setGalleryVideo(userObjGalVid);
		
		UserObjectReturn userObjArticle = new UserObjectReturn();
		userObjArticle.setSocialFolderId(social.getIdArticleFolder() != null ? social.getIdArticleFolder().longValue() : 0L);
		userObjArticle.setSocialFolderEnabled(social.getArticleAllowed());
		usr.setArticle(userObjArticle);
		
		UserObjectReturn userObjForm = new UserObjectReturn();
		userObjForm.setSocialFolderId(social.getIdFormFolder() != null ? social.getIdFormFolder().longValue() : 0L);
		userObjForm.setSocialFolderEnabled(social.getFormAllowed());
		usr.setForm(userObjForm);
		
		usr.setTenantAdmin(social.getTenantAdmin());
		
		return usr;
	}

	/**
	 * The same plain text fills the text, the formatted text and the text without mention, and the
	 * post type is always DEFAULT.
	 */
	public static SocialPostReturn convertTimelineToSocialPost(TimelineReturn timeline) throws Exception {
		SocialPostReturn post = new SocialPostReturn();
		
		post.setPostId(timeline.getId().longValue());
		post.setText(timeline.getPlainText());
		post.setFormattedText(timeline.getPlainText());
		post.setFormattedWithoutMention(timeline.getPlainText());
		post.setCreationDate(timeline.getDate());
		post.setType(SocialPostalType.DEFAULT);
		
		UserReturn user = new UserReturn();
		
		user.setId(Long.valueOf(timeline.getUserId()));
		user.setAlias(timeline.getUserAlias());
		user.setLastUpdate(timeline.getUserLastUpdate());
		user.setName(timeline.getUserName());
		user.setType(SocialType.USER);
		
		post.setUser(user);
		
		UserReturn social = new UserReturn();
		
		// A non-null community admin value marks the post as made in a community, whose id, alias,
		// name and update time are then copied. Otherwise the social is a USER with only its type
		// set.
		if (timeline.getCommunityUserAdmin() != null) {
			social.setType(SocialType.COMMUNITY);
			social.setId(Long.valueOf(timeline.getCommunityUserId()));
			social.setAlias(timeline.getCommunityAlias());
			social.setName(timeline.getCommunityUserName());
			social.setLastUpdate(timeline.getCommunityLastUpdate());
		} else {
			social.setType(SocialType.USER);
		}
		
		post.setSocial(social);
		
		// supported is only ever set to true here; for any other LikeType it is left as the new
		// post object has it.
		if (timeline.getSupport().equals(LikeType.LIKE)) {
			post.setSupported(true);
		}
		
		post.setNumberLikes(timeline.getSupports());
		post.setNumberComments(timeline.getComments());
		
		// The YouTube flag, the video id and the link are copied only for a non-empty video id. A
		// null or empty id leaves all three untouched.
		if (timeline.getVideoYouTubeId() != null && !timeline.getVideoYouTubeId().equals("")) {
			post.setYoutubeLink(true);
			post.setYoutubeVideoId(timeline.getVideoYouTubeId());
			post.setLink(timeline.getLink());
		}
		
		if (timeline.getLinkedObject() != null) {
			post.setLinkedObject(timeline.getLinkedObject());
		}
		
		// A failure while converting any child is printed and swallowed. In that case setComments
		// is never reached, so the post carries no comments from this call, but it is still
		// returned.
		try {
			if (timeline.getChildren() != null) {
				ArrayList<SocialCommentReturn> comments = new ArrayList<SocialCommentReturn>();
				
				for (TimelineReturn t : timeline.getChildren()) {
					comments.add(Utils_1_2.convertTimelineToSocialComment(t));
				}
				
				post.setComments(comments);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return post;
	}

	/**
	 * Unlike the post conversion, this sets no type on the author and reads no child entries.
	 */
	public static SocialCommentReturn convertTimelineToSocialComment(TimelineReturn timeline) throws Exception {
		SocialCommentReturn comment = new SocialCommentReturn();
		
		comment.setId(timeline.getId());
		comment.setNumberLikes(timeline.getSupports());
		comment.setNumberComments(timeline.getComments());
		comment.setCreationDate(timeline.getDate());
		
		UserReturn user = new UserReturn();
		
		user.setName(timeline.getUserName());
		user.setAlias(timeline.getUserAlias());
		user.setId(Long.valueOf(timeline.getUserId()));
		user.setLastUpdate(timeline.getUserLastUpdate());
		
		comment.setUser(user);
		
		comment.setComment(timeline.getPlainText());
		comment.setFormattedTextWithoutMention(timeline.getPlainText());
		
		if (timeline.getSupport().equals(LikeType.LIKE)) {
			comment.setSupported(true);
		}
		
		return comment;
	}
	
	public static SocialLikerReturn convertIdentifiedNamedReturnToSocialLikerReturn(IdentifiedNamedReturn idNamed) throws Exception {
		SocialLikerReturn sLike = new SocialLikerReturn();

		sLike.setName(idNamed.getName());
		sLike.setLastUpdateDate(idNamed.getLastUpdateDate());
		sLike.setId(idNamed.getStrId());

		return sLike;
	}

	/**
	 * The annotation covers the JsonParser instance parse call, which Gson marks as deprecated.
	 */
	@SuppressWarnings("deprecation")
	public static UserReturn getSocialUserInfo(Context pContext, String userCode, boolean pUseCache) throws Exception {
		JsonElement element = null;
		
		Functions.sessionExpired(pContext);
		
		ConsumerSDK sdk = new ConsumerSDK(pContext);
		sdk.setMethodHttpType(MethodHttpType.GET);
		// The endpoint path is appended to the host the new ConsumerSDK starts with, and userCode
		// is sent as the userId parameter.
		sdk.setUrlFull(sdk.getHost() + "/socialsimpleapi/api/rest/social/getSocialUserInfo");
		sdk.setUseCache(pUseCache);
		// um dia, em minutos
		sdk.setCacheTime(1440L);
		sdk.AddParam("userId", userCode);

		final String result = CacheManager.getDataJSONObject(sdk);
		
		final Gson mGson = new Gson();
		final JsonParser jsonParser = new JsonParser();
		
		try {
			// On text that cannot be parsed, the method invalidates the CacheManager entry for
			// this sdk, logs the message, and throws a ProjectException with the errorMessage500
			// text in place of the parse exception.
			element = jsonParser.parse(result);
		} catch (Exception e) {
			CacheManager.invalidateCache(sdk);
			Log.e("SocialService", "getSocialUserInfo JSON Error: " + e.getMessage());
			throw new ProjectException(pContext.getString(R.string.errorMessage500));
		}
		
		// Gson maps the parsed tree onto SocialUserReturn, and the conversion then applies the
		// null rules of convertSocialToUser.
		SocialUserReturn usrResult = mGson.fromJson(element, SocialUserReturn.class);
		
		return Utils_1_2.convertSocialToUser(usrResult);
	}
}
