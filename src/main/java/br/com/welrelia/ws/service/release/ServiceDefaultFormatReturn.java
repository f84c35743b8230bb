/*
 * Turns the raw JSON body held by a ConsumerSDK into the app's model objects, one method per
 * service call of VersionReleaseLocal. Most methods follow the same path. They read
 * consumer.getReturnJson(), return null when the body is the literal "CACHE", and parse it with
 * Gson's JsonParser. If parsing fails they invalidate the consumer's cache, log the failure and
 * throw a ProjectException carrying the errorMessage500 string. Parsed elements become DTOs
 * directly or go through the Utils_1_2 converters. The post, comment and contact methods also
 * issue further requests through CallRelease and feed the responses back into this class's own
 * format methods to build larger results.
 */
package br.com.welrelia.ws.service.release;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.Log;

import br.com.welrelia.R;
import br.com.welrelia.enums.NotificationType;
import br.com.welrelia.enums.deserealizer.JsonDeserializerDatasetReturn;
import br.com.welrelia.enums.deserealizer.JsonDeserializerSociableReturn;
import br.com.welrelia.enums.deserealizer.NotificationTypeDeserealizer;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.fluiglib.core.utils.Functions;
import br.com.welrelia.utils.Constants;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.ConfigurationParamReturn;
import br.com.welrelia.ws.object.ConsentTermsReturn;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.object.DatasetReturn;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.object.GroupCountAlertReturn;
import br.com.welrelia.ws.object.IdentifiedNamedReturn;
import br.com.welrelia.ws.object.MobileSearchDto;
import br.com.welrelia.ws.object.PageReturn;
import br.com.welrelia.ws.object.SocialLikerReturn;
import br.com.welrelia.ws.object.SocialUserFavoriteReturn;
import br.com.welrelia.ws.object.TaskVODto;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.WorkflowProcessDto;
import br.com.welrelia.ws.object.search.SearchGeneralItemReturn;
import br.com.welrelia.ws.object.search.SearchGeneralReturn;
import br.com.welrelia.ws.object.social.SociableReturn;
import br.com.welrelia.ws.object.social.SocialCommentReturn;
import br.com.welrelia.ws.object.social.SocialPostReturn;
import br.com.welrelia.ws.service.CallRelease;
import br.com.welrelia.ws.service.VersionReleaseLocal;
import br.com.welrelia.ws.service.release_1_2.Utils_1_2;
import br.com.welrelia.ws.service.release_1_2.objects.SocialRequisitionSummaryReturn;
import br.com.welrelia.ws.service.release_1_2.objects.SocialUserReturn;
import br.com.welrelia.ws.service.release_1_2.objects.TimelineReturn;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds no fields, so calls share no state; each method builds its own Gson and parser, and Gson
 * adapters are registered only in the methods that need them.
 */
public class ServiceDefaultFormatReturn implements VersionReleaseLocal {

	/**
	 * Reads the body as a SocialUserReturn and converts it with Utils_1_2.convertSocialToUser. A
	 * null body yields null, and this method has no "CACHE" check, so every non-null body goes to
	 * the parser.
	 */
	@Override
	public UserReturn getLoggedUserFormatData(Context context, ConsumerSDK consumer) throws Exception {
		UserReturn ur = null;
		String returnJSON = consumer.getReturnJson();
		if (returnJSON != null) {

			Gson gson = new Gson();
			JsonElement je = null;
			JsonParser parser = new JsonParser();

			try {
				je = parser.parse(returnJSON);
			} catch (Exception e) {
				// The cache entry for this consumer is invalidated before the exception is thrown,
				// and the caller only sees the generic errorMessage500 text; the parser's own
				// message goes to the log.
				CacheManager.invalidateCache(consumer);
				Log.e("Service_1_2", "getLoggedUserCache JSON Error: " + e.getMessage());
				throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
			}

			SocialUserReturn sur = gson.fromJson(je, SocialUserReturn.class);
			ur = Utils_1_2.convertSocialToUser(sur);
		}

		return ur;
	}

	/**
	 * Same path as getLoggedUserFormatData: a SocialUserReturn is converted to a UserReturn, a
	 * null body yields null, and there is no "CACHE" check.
	 */
	@Override
	public UserReturn getUserFormatData(Context context, ConsumerSDK consumer) throws Exception {
		UserReturn ur = null;
		String returnJSON = consumer.getReturnJson();
		if (returnJSON != null) {

			Gson gson = new Gson();
			JsonElement je = null;
			JsonParser parser = new JsonParser();

			try {
				je = parser.parse(returnJSON);
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("Service_1_2", "getUser JSON Error: " + e.getMessage());
				throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
			}

			SocialUserReturn sur = gson.fromJson(je, SocialUserReturn.class);
			ur = Utils_1_2.convertSocialToUser(sur);
		}

		return ur;
	}

	/**
	 * Builds at most one social alert group whose quantity is the sum of the counts of every
	 * summary whose type is one of NotificationType.getFilteredNotifications(). Example: summaries
	 * with counts 3 and 4 of filtered types and 2 of an unlisted type give one group with quantity
	 * 7. A "CACHE" body yields null and a null body an empty collection.
	 */
	@Override
	public Collection<GroupCountAlertReturn> getCountGroupedUnreadAlertsFormatData(Context context, ConsumerSDK consumer) throws Exception {
		Collection<SocialRequisitionSummaryReturn> listReturn = new ArrayList<SocialRequisitionSummaryReturn>();
		Collection<GroupCountAlertReturn> listGroupedNotification = new ArrayList<GroupCountAlertReturn>();
		String returnJSON = consumer.getReturnJson();

		if (returnJSON != null) {

			// The "CACHE" body yields null rather than an empty list, so callers must tell null
			// (cached marker) apart from empty (no data).
			if (returnJSON.equals("CACHE")) {
				return null;
			}

			GsonBuilder gb = new GsonBuilder();
			// The adapter is registered so the summary's type field is read into a
			// NotificationType value instead of being left to Gson's default enum handling.
			gb.registerTypeAdapter(NotificationType.class, new NotificationTypeDeserealizer());
			Gson gson = gb.create();

			JsonArray jsonArray = null;
			JsonParser parser = new JsonParser();

			try {
				jsonArray = parser.parse(returnJSON).getAsJsonArray();
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("SocialService", "getCountGroupedUnreadAlerts JSON Error: " + e.getMessage());
				throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
			}
			for (JsonElement je : jsonArray) {

				SocialRequisitionSummaryReturn srsr = gson.fromJson(je, SocialRequisitionSummaryReturn.class);
				// Summaries with a null type are dropped, and the break adds each summary at most
				// once even if its type matched more than one filter entry.
				if (srsr.getType() != null) {
					for (NotificationType nt : NotificationType.getFilteredNotifications()) {
						if (srsr.getType().equals(nt)) {
							listReturn.add(srsr);
							break;
						}
					}
				}
			}

			int quantity = 0;
			for (SocialRequisitionSummaryReturn sgr : listReturn) {
				quantity += sgr.getCount();
			}
			// Only a positive total creates the group; a total of zero returns an empty
			// collection, not null.
			if (quantity > 0) {
				GroupCountAlertReturn groupCount = new GroupCountAlertReturn();
				// Description and name both come from the mainMenuSocial string, so the group is
				// labelled the same way as the social menu entry.
				groupCount.setDescription(Utils.getContextApplication().getString(R.string.mainMenuSocial));
				groupCount.setName(Utils.getContextApplication().getString(R.string.mainMenuSocial));
				groupCount.setQuantity(quantity);
				listGroupedNotification.add(groupCount);
			}
		}

		return listGroupedNotification;
	}

	/**
	 * Parses a timeline array and keeps only POST, ARTICLE and DOCUMENT items, converted with
	 * convertTimelineToSocialPost. When withLongClick is true it then keeps requesting further
	 * pages until the list reaches Constants.MAX_POSTS_PER_LOAD or the server returns nothing
	 * three times in a row.
	 */
	@Override
	public Collection<SocialPostReturn> getListPostsFormatData(Context context, ConsumerSDK consumer, MethodType execType, String filterSource, Long recentDate, int page, Boolean withLongClick) throws Exception {
		final Collection<SocialPostReturn> list = new ArrayList<SocialPostReturn>();

		final String returnJSON = consumer.getReturnJson();
		if (returnJSON != null) {
			if (returnJSON.equals("CACHE")) {
				return null;
			}
			GsonBuilder gb = new GsonBuilder();
			gb.registerTypeAdapter(SociableReturn.class, new JsonDeserializerSociableReturn());
			Gson gson = gb.create();

			JsonArray jsonArray = null;
			JsonParser parser = new JsonParser();

			try {
				jsonArray = parser.parse(returnJSON).getAsJsonArray();
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("TimeLineService", "listTimelineCustom JSON Error: " + e.getMessage());
				throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
			}
			Long id = null;
			for (JsonElement je : jsonArray) {
				TimelineReturn tr = gson.fromJson(je, TimelineReturn.class);
				// Type matching is exact and case-sensitive; items of any other type, or with no
				// type, are skipped but still move the cursor below.
				if (tr.getType() != null && (tr.getType().equals("POST") || tr.getType().equals("ARTICLE") || tr.getType().equals("DOCUMENT"))) {
					list.add(Utils_1_2.convertTimelineToSocialPost(tr));
				}
				// The cursor takes the id of every element, skipped types included, so the next
				// request continues after the last item the server sent, not after the last one
				// kept.
				id = tr.getId();
			}

			// Keeps loading until the page is full, giving up after repeated empty results
			if (withLongClick && id != null) {
			 Collection<SocialPostReturn> list1 = new ArrayList<>();
			 // Counts consecutive empty or null batches; it is reset to zero after every batch
			 // that brings posts.
			 int tentativa = 0;
			 while (list.size() < Constants.MAX_POSTS_PER_LOAD) {
			 // The last id is passed in the recentDate position as the paging cursor. The nested
			 // call gets withLongClick false, so it parses a single response and never starts its
			 // own fill loop.
			 list1 = getListPostsFormatData(context, CallRelease.getVersionRelease().getListPosts(context, execType, filterSource, id, page),
			 execType, filterSource, id, page, false);
			 if (list1 != null && list1.size() != 0) {
			 for (SocialPostReturn temp : list1) {
			 // After the loop the cursor is the post id of the batch's last element, which is
			 // where the next request starts.
			 id = temp.getPostId().longValue();
			 }
			 // The whole batch is appended, so the list can pass the limit. Example: with a limit
			 // of 20 and 18 posts loaded, a batch of 10 leaves 28.
			 list.addAll(list1);
			 tentativa = 0;
			 } else {
			 // An empty batch repeats the same request with the same cursor. Counter values 0 and
			 // 1 allow a retry and value 2 breaks, so the third consecutive empty result ends the
			 // loop.
			 if (tentativa < 2) {
			 tentativa++;
			 } else {
			 break;
			 }
			 }
			 }
			}
		}

		return list;
	}

	/**
	 * Returns the post followed by its comments. The post comes first only when expanded is true,
	 * then the first embedded comment, then, if the post has more than one comment, the next batch
	 * fetched from the server after that first comment. Example: expanded with 3 embedded comments
	 * gives [post, first comment, fetched comments...]. A null or "CACHE" body yields null, and a
	 * post without comments gives [post] or an empty list.
	 */
	@Override
	public Collection<SociableReturn> readPostWithCommentsFormatData(Context context, ConsumerSDK consumer, boolean expanded, MethodType execType, Long idPost) throws Exception {
		Collection<SociableReturn> list = null;
		final String returnJSON = consumer.getReturnJson();
		if (returnJSON != null) {
			if (returnJSON.equals("CACHE")) {
				return null;
			}
            GsonBuilder gb = new GsonBuilder();
            gb.registerTypeAdapter(SociableReturn.class, new JsonDeserializerSociableReturn());
			Gson gson = gb.create();

			JsonElement je = null;
			JsonParser parser = new JsonParser();

			try {
				je = parser.parse(returnJSON);
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("Service_1_2", "readPost JSON Error: " + e.getMessage());
				throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
			}

			TimelineReturn tr = gson.fromJson(je, TimelineReturn.class);
			SocialPostReturn spr = Utils_1_2.convertTimelineToSocialPost(tr);
			list = new ArrayList<SociableReturn>();
			// Exibe o post
			if (expanded) {
				list.add(spr);
			}
			// Quando existe comentarios
			if (spr.getComments() != null && spr.getComments().size() > 0) {
				// Reads the first comment by index, which requires getComments() to hold an
				// ArrayList at runtime.
				SocialCommentReturn scr = (SocialCommentReturn) ((ArrayList) spr.getComments()).get(0);
				// Carrega o primeiro comentario
				list.add(scr);
				// Quando a quantidade de comentarios é maior que 1
				if (spr.getComments().size() != 1) {
					// Carrega os seguintes
					Collection<SociableReturn> commentList = getCommentsFormatData(context, CallRelease.getVersionRelease().getComments(context, execType, idPost, Constants.MAX_COMMENTS_PER_LOAD - 1, 0, scr.getId()));
					// The nested call returns null when its body is "CACHE"; that case adds
					// nothing beyond the first comment.
					if (commentList != null) {
						for (SociableReturn social : commentList) {
							list.add(social);
						}
					}
				}
			}
		}

		return list;
	}

	/**
	 * Parses a single timeline object, converts it to a post and returns only that post's
	 * comments, typed as SociableReturn. No adapter is registered here, unlike
	 * readPostWithCommentsFormatData. A null body or a post without comments yields an empty list.
	 */
	@Override
	public Collection<SociableReturn> getCommentsFormatData(Context context, ConsumerSDK consumer) throws Exception {
		final String returnJSON = consumer.getReturnJson();
		final Collection<SociableReturn> list = new ArrayList<SociableReturn>();
		if (returnJSON != null) {
			if (returnJSON.equals("CACHE")) {
				return null;
			}
			GsonBuilder gb = new GsonBuilder();
			Gson gson = gb.create();

			JsonElement je = null;
			JsonParser parser = new JsonParser();

			try {
				je = parser.parse(returnJSON);
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("Service_1_2", "getComments JSON Error: " + e.getMessage());
				throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
			}

			SocialPostReturn spr = Utils_1_2.convertTimelineToSocialPost(gson.fromJson(je, TimelineReturn.class));
			if (spr.getComments() != null && spr.getComments().size() > 0) {
				for (SocialCommentReturn scr : spr.getComments()) {
					list.add(scr);
				}
			}
		}

		return list;
	}

	/**
	 * Maps each array element read as an IdentifiedNamedReturn to a SocialLikerReturn through
	 * Utils_1_2. A null body yields an empty list and a "CACHE" body null.
	 */
	@Override
	public Collection<SocialLikerReturn> listLikersFormatData(Context context, ConsumerSDK consumer) throws Exception {
		String returnJSON = consumer.getReturnJson();
		ArrayList<SocialLikerReturn> list = new ArrayList<SocialLikerReturn>();
		if (returnJSON != null) {
			if (returnJSON.equals("CACHE")) {
				return null;
			}
			Gson gson = new Gson();
			JsonArray jsonArray = null;
			JsonParser parser = new JsonParser();

			try {
				jsonArray = parser.parse(returnJSON).getAsJsonArray();
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("Service_1_2", "listLikers JSON Error: " + e.getMessage());
				throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
			}

			for (JsonElement je : jsonArray) {
				list.add(Utils_1_2.convertIdentifiedNamedReturnToSocialLikerReturn(gson.fromJson(je, IdentifiedNamedReturn.class)));
			}
		}

		return list;
	}

	/**
	 * Each array element is read as a SocialUserReturn and converted to a UserReturn, so contacts
	 * come out in the same shape as the user lookups above.
	 */
	@Override
	public Collection<UserReturn> listContactCustomFormatData(Context context, ConsumerSDK consumer) throws Exception {
		String returnJSON = consumer.getReturnJson();
		Collection<UserReturn> list = new ArrayList<UserReturn>();
		if (returnJSON != null) {

			if (returnJSON.equals("CACHE")) {
				return null;
			}

			Gson gson = new Gson();
			JsonArray jsonArray = null;
			JsonParser parser = new JsonParser();

			try {
				jsonArray = parser.parse(returnJSON).getAsJsonArray();
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("Service_1_2", "getContactsCustom JSON Error: " + e.getMessage());
				throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
			}

			for (JsonElement je : jsonArray) {
				list.add(Utils_1_2.convertSocialToUser(gson.fromJson(je, SocialUserReturn.class)));
			}
		}
		return list;
	}

	/**
	 * Collects every contact by requesting pages until one comes back null or empty. FOLLOWER and
	 * FOLLOWING go through listFollowerFollowing, COMMUNITY through listCommunities. Other types
	 * leave tempResult as its initial empty list, so the loop ends after one pass and the result
	 * is empty.
	 */
	@Override
	public Collection<UserReturn> getContactsCommunityAcumulativeFormData(Context context, MethodType execType, ContactType contactType,
			String scope, String idScope, int page, int offset) throws Exception {
		Collection<UserReturn> acumulative = new ArrayList<UserReturn>();
		Collection<UserReturn> tempResult = new ArrayList<UserReturn>();

		// The flag means keep going: it starts true and turns false on the first empty or null
		// page.
		boolean exit = true;
		while (exit) {
			
			switch(contactType){
			case FOLLOWER:
			case FOLLOWING:
				tempResult = CallRelease.listFollowerFollowing(context, execType, contactType, scope, idScope, "", page, offset);
				break;
			case COMMUNITY: tempResult = CallRelease.listCommunities(context, execType, scope, idScope, "", page, offset);  break;
			default:
				break;
			}

			if (tempResult != null && tempResult.size() != 0) {
				// Only offset advances; page is passed unchanged on every request. Example:
				// starting at offset 0, pages of 20, 20, 5 and 0 items move offset to 20, 40 and
				// 45, and 45 contacts are returned.
				offset += tempResult.size();
				acumulative.addAll(tempResult);
			} else {
				exit = false;
			}

		}
		return acumulative;
	}

	/**
	 * Reads an array of SocialUserReturn into UserReturn objects, decoding HTML in each name
	 * first. This method checks neither for a null body nor for "CACHE" before parsing.
	 */
	@Override
	public Collection<UserReturn> getAllCommunitiesSearchFormatData(Context context, ConsumerSDK consumer) throws Exception {
		String returnJSON = consumer.getReturnJson();
		Collection<UserReturn> list = new ArrayList<UserReturn>();
        Gson gson = new Gson();
        JsonArray jsonArray = null;
        JsonParser parser = new JsonParser();

        try {
            jsonArray = parser.parse(returnJSON).getAsJsonArray();
        } catch (Exception e) {
            CacheManager.invalidateCache(consumer);
            Log.e("ServiceDefault", "getAllCommunitiesSearch JSON Error: " + e.getMessage());
            throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
        }

        for (JsonElement je : jsonArray) {
			SocialUserReturn sur = gson.fromJson(je, SocialUserReturn.class);
			// Html.fromHtml turns markup and entities in the community name into plain text before
			// conversion, so the displayed name carries no tags or escapes.
			sur.setName(Html.fromHtml(sur.getName()).toString());
			list.add(Utils_1_2.convertSocialToUser(sur));
        }
		return list;
	}

	/**
	 * Same conversion as the community search but without HTML decoding of names, and likewise
	 * with no null or "CACHE" check.
	 */
	@Override
	public Collection<UserReturn> getAllUsersSearchFormatData(Context context, ConsumerSDK consumer) throws Exception {
        String returnJSON = consumer.getReturnJson();
		Collection<UserReturn> list = new ArrayList<UserReturn>();
        Gson gson = new Gson();
        JsonArray jsonArray = null;
        JsonParser parser = new JsonParser();

        try {
            jsonArray = parser.parse(returnJSON).getAsJsonArray();
        } catch (Exception e) {
            CacheManager.invalidateCache(consumer);
            Log.e("ServiceDefault", "getAllUsersSearch JSON Error: " + e.getMessage());
            throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
        }

        for (JsonElement je : jsonArray) {
            list.add(Utils_1_2.convertSocialToUser(gson.fromJson(je, SocialUserReturn.class)));
        }

		return list;
	}

	/**
	 * Reads each array element straight into a MobileSearchDto with no converter. Unlike many
	 * methods here, it takes the error text from the passed context instead of
	 * Utils.getContextApplication().
	 */
	@Override
	public Collection<MobileSearchDto> searchAllFormatData(Context context, ConsumerSDK consumer) throws Exception {
		Collection<MobileSearchDto> list = new ArrayList<>();
		String returnJSON = consumer.getReturnJson();
		if (returnJSON != null) {
			if (returnJSON.equals("CACHE")) {
				return null;
			}
			Gson gson = new Gson();
			JsonArray jsonArray = null;
			JsonParser parser = new JsonParser();

			try {
				jsonArray = parser.parse(returnJSON).getAsJsonArray();
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("searchAllFormatData", "searchAll JSON Error: " + e.getMessage());
				throw new ProjectException(context.getString(R.string.errorMessage500));
			}

			for (JsonElement je : jsonArray) {
				list.add(gson.fromJson(je, MobileSearchDto.class));
			}
		}
		return list;
	}

	/**
	 * Reuses searchAllFormatData on the same consumer, then keeps the entries whose display name
	 * matches filter according to Utils.isMatchResult. A null ("CACHE") or empty search result
	 * gives an empty collection, never null.
	 */
	@Override
	public Collection<ContactMentionReturn> searchContactsFormatData(Context context, ConsumerSDK consumer, String filter) throws Exception {
		Collection<MobileSearchDto> searchAll = searchAllFormatData(context, consumer);
		Collection<ContactMentionReturn> contacts = new ArrayList<>();

		if (searchAll != null && searchAll.size() > 0) {
			for (MobileSearchDto mobileSearchDto : searchAll) {
				if (Utils.isMatchResult(filter, mobileSearchDto.getDisplayName())) {
					ContactMentionReturn cm = new ContactMentionReturn();
					// The search entry's name becomes the mention alias and its display name
					// becomes the mention name; lastModifiedDate is carried over as
					// lastUserUpdate.
					cm.setAlias(mobileSearchDto.getName());
					cm.setId(mobileSearchDto.getId());
					cm.setLastUserUpdate(mobileSearchDto.getLastModifiedDate());
					cm.setName(mobileSearchDto.getDisplayName());
					contacts.add(cm);
				}
			}
		}
		return contacts;
	}

	/**
	 * Array elements map directly to TaskVODto; a null body yields an empty list and "CACHE"
	 * yields null.
	 */
	@Override
	public Collection<TaskVODto> fillTypeTasksFormatData(Context context, ConsumerSDK consumer) throws Exception {
		Collection<TaskVODto> list = new ArrayList<TaskVODto>();
		String returnJSON = consumer.getReturnJson();
		if (returnJSON != null) {
			if (returnJSON.equals("CACHE")) {
				return null;
			}
			Gson gson = new Gson();
			JsonArray jsonArray = null;
			JsonParser parser = new JsonParser();

			try {
				jsonArray = parser.parse(returnJSON).getAsJsonArray();
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("TimeLineService", "readSinglePostCustom JSON Error: " + e.getMessage());
				throw new ProjectException(context.getString(R.string.errorMessage500));
			}

			for (JsonElement je : jsonArray) {
				list.add(gson.fromJson(je, TaskVODto.class));
			}
		}
		return list;
	}

	/**
	 * Array elements map directly to DocumentDto through a default GsonBuilder-made Gson, which
	 * behaves like new Gson().
	 */
	@Override
	public Collection<DocumentDto> findMyDocumentsOnDemandFormatData(Context context, ConsumerSDK consumer) throws Exception {
		Collection<DocumentDto> list = new ArrayList<DocumentDto>();
		String returnJSON = consumer.getReturnJson();
		if (returnJSON != null) {
			if (returnJSON.equals("CACHE")) {
				return null;
			}
			Gson gson = (new GsonBuilder()).create();
			JsonArray jsonArray = null;
			JsonParser parser = new JsonParser();

			try {
				jsonArray = parser.parse(returnJSON).getAsJsonArray();
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("TimeLineService", "readSinglePostCustom JSON Error: " + e.getMessage());
				throw new ProjectException(context.getString(R.string.errorMessage500));
			}

			for (JsonElement je : jsonArray) {
				list.add(gson.fromJson(je, DocumentDto.class));
			}
		}
		return list;
	}

	/**
	 * Parses one WorkflowProcessDto. There is no null or "CACHE" check, so whatever the consumer
	 * holds goes straight to the parser.
	 */
	@Override
	public WorkflowProcessDto getWorkflowProcessFormatData(Context context, ConsumerSDK consumer) throws Exception {
		String returnJSON = consumer.getReturnJson();

		Gson gson = new Gson();
		JsonElement je = null;
		JsonParser parser = new JsonParser();

		try {
			je = parser.parse(returnJSON);
		} catch (Exception e) {
			CacheManager.invalidateCache(consumer);
			Log.e("SocialService", "getSocialUserInfo JSON Error: " + e.getMessage());
			throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
		}

		return gson.fromJson(je, WorkflowProcessDto.class);
	}

	/**
	 * Besides null, any body starting with "null" (for example the JSON literal null) is treated
	 * as no favorites and returns an empty list. That test runs before the "CACHE" check.
	 */
	@Override
	public Collection<DocumentDto> findFavoritesDocumentsOnDemandFormatData(Context context, ConsumerSDK consumer) throws Exception {
		Collection<DocumentDto> list = new ArrayList<DocumentDto>();
		String returnJSON = consumer.getReturnJson();
		if (returnJSON != null && !returnJSON.startsWith("null")) {
			if (returnJSON.equals("CACHE")) {
				return null;
			}
			Gson gson = new Gson();
			JsonArray jsonArray = null;
			JsonParser parser = new JsonParser();

			try {
				jsonArray = parser.parse(returnJSON).getAsJsonArray();
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("MobileFavoriteRest", "findFavoritesDocumentsOnDemand JSON Error: " + e.getMessage());
				throw new ProjectException(context.getString(R.string.errorMessage500));
			}

			for (JsonElement je : jsonArray) {
				list.add(gson.fromJson(je, DocumentDto.class));
			}
		}
		return list;
	}

	/**
	 * Same rules as the favorite documents method, including the "null" prefix test, but each
	 * element becomes a SocialUserFavoriteReturn.
	 */
	@Override
	public Collection<SocialUserFavoriteReturn> findFavoritesSocialByTypeOnDemandFormatData(Context context, ConsumerSDK consumer) throws Exception {
		Collection<SocialUserFavoriteReturn> list = new ArrayList<SocialUserFavoriteReturn>();
		String returnJSON = consumer.getReturnJson();
		if (returnJSON != null && !returnJSON.startsWith("null")) {
			if (returnJSON.equals("CACHE")) {
				return null;
			}
			Gson gson = new Gson();
			JsonArray jsonArray = null;
			JsonParser parser = new JsonParser();

			try {
				jsonArray = parser.parse(returnJSON).getAsJsonArray();
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("MobileFavoriteRest", "findFavoritesDocumentsOnDemand JSON Error: " + e.getMessage());
				throw new ProjectException(context.getString(R.string.errorMessage500));
			}

			for (JsonElement je : jsonArray) {
				list.add(gson.fromJson(je, SocialUserFavoriteReturn.class));
			}
		}
		return list;
	}

	/**
	 * Parses a single DocumentDto; a null body yields null, as does "CACHE".
	 */
	@Override
	public DocumentDto getDocumentFormatData(Context context, ConsumerSDK consumer) throws Exception {
		DocumentDto docDto = null;
		String returnJSON = consumer.getReturnJson();
		if (returnJSON != null) {

			if (returnJSON.equals("CACHE")) {
				return null;
			}
			Gson gson = new Gson();
			JsonElement je = null;
			JsonParser parser = new JsonParser();

			try {
				je = parser.parse(returnJSON);
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("TimeLineService", "readSinglePostCustom JSON Error: " + e.getMessage());
				throw new ProjectException(context.getString(R.string.errorMessage500));
			}

			docDto = gson.fromJson(je, DocumentDto.class);
		}
		return docDto;
	}

	/**
	 * Same parsing as getDocumentFormatData, so both return one DocumentDto or null.
	 */
	@Override
	public DocumentDto getActiveDocumentFormatData(Context context, ConsumerSDK consumer) throws Exception {
		DocumentDto docDto = null;
		String returnJSON = consumer.getReturnJson();
		if (returnJSON != null) {

			if (returnJSON.equals("CACHE")) {
				return null;
			}
			Gson gson = new Gson();
			JsonElement je = null;
			JsonParser parser = new JsonParser();

			try {
				je = parser.parse(returnJSON);
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("TimeLineService", "readSinglePostCustom JSON Error: " + e.getMessage());
				throw new ProjectException(context.getString(R.string.errorMessage500));
			}

			docDto = gson.fromJson(je, DocumentDto.class);
		}
		return docDto;
	}

	/**
	 * Reads no JSON. It passes the user id, isSquare as a boxed Boolean and the iunknow drawable
	 * id to Functions.getBitmap and returns its result.
	 */
	@Override
	public Bitmap getUserThumbFormatData(Context context, String idUser, boolean isSquare) throws Exception {
		return Functions.getBitmap(idUser, context, Boolean.valueOf(isSquare), R.drawable.iunknow);
	}

	/**
	 * Registers JsonDeserializerDatasetReturn so the DatasetReturn is built by that custom
	 * deserializer rather than by Gson's field mapping.
	 */
	@Override
	public DatasetReturn getDatasetJournalingFormatData(Context context, ConsumerSDK consumer) throws Exception {
		DatasetReturn dr = null;
		String returnJSON = consumer.getReturnJson();
		if (returnJSON != null) {

			if (returnJSON.equals("CACHE")) {
				return null;
			}

			GsonBuilder gb = new GsonBuilder();
			gb.registerTypeAdapter(DatasetReturn.class, new JsonDeserializerDatasetReturn());
			Gson gson = gb.create();
			JsonElement je = null;
			JsonParser parser = new JsonParser();

			try {
				je = parser.parse(returnJSON);
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("TimeLineService", "readSinglePostCustom JSON Error: " + e.getMessage());
				throw new ProjectException(context.getString(R.string.errorMessage500));
			}

			dr = gson.fromJson(je, DatasetReturn.class);
		}
		return dr;
	}

	/**
	 * Array elements map directly to PageReturn; a null body yields an empty list and "CACHE"
	 * yields null.
	 */
	@Override
	public Collection<PageReturn> findPagesFormatData(Context context, ConsumerSDK consumer) throws Exception {
		String returnJSON = consumer.getReturnJson();
		Collection<PageReturn> list = new ArrayList<PageReturn>();
		if (returnJSON != null) {
			if (returnJSON.equals("CACHE")) {
				return null;
			}
			Gson gson = (new GsonBuilder()).create();
			JsonArray jsonArray = null;
			JsonParser parser = new JsonParser();

			try {
				jsonArray = parser.parse(returnJSON).getAsJsonArray();
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				Log.e("Service_1_5_6", "findPages JSON Error: " + e.getMessage());
				throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
			}

			for (JsonElement je : jsonArray) {
				list.add(gson.fromJson(je, PageReturn.class));
			}

		}
		return list;
	}

	/**
	 * Returns the first page from findPagesFormatData, or null when that returns null ("CACHE") or
	 * an empty list. The cast holds because that method builds an ArrayList.
	 */
	@Override
	public PageReturn findPageWithCodeFormatData(Context context, ConsumerSDK consumer) throws Exception {
		ArrayList<PageReturn> list = (ArrayList) findPagesFormatData(context, consumer);
		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Parses a SearchGeneralReturn wrapper and flattens its items into the returned list; a
	 * missing wrapper, null items or no items give an empty list.
	 */
	@Override
	public Collection<SearchGeneralItemReturn> searchGeneralFormatData(Context context, ConsumerSDK consumer) throws Exception {
        String returnJSON = consumer.getReturnJson();
        Collection<SearchGeneralItemReturn> list = new ArrayList<SearchGeneralItemReturn>();
        if (returnJSON != null) {
            if (returnJSON.equals("CACHE")) {
                return null;
            }
            Gson gson = new Gson();
            JsonElement je = null;
            JsonParser parser = new JsonParser();

            try {
                je = parser.parse(returnJSON);
            } catch (Exception e) {
                CacheManager.invalidateCache(consumer);
                Log.e("Service_1_2", "getLoggedUserCache JSON Error: " + e.getMessage());
                throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
            }

            SearchGeneralReturn sgr = gson.fromJson(je, SearchGeneralReturn.class);
            if (sgr != null && sgr.getItems() != null && sgr.getItems().size() > 0) {
            	list.addAll(sgr.getItems());
            }
        }
		return list;
	}

	/**
	 * Parses one ConfigurationParamReturn with no null or "CACHE" check.
	 */
	@Override
	public ConfigurationParamReturn getInititalLoggedInformationFormatData(Context context, ConsumerSDK consumer) throws Exception {
	    String returnJSON = consumer.getReturnJson();
		Gson gson = new Gson();
		JsonElement je = null;
		JsonParser parser = new JsonParser();

		try {
		    je = parser.parse(returnJSON);
		} catch (Exception e) {
			CacheManager.invalidateCache(consumer);
			Log.e("Service_1_3", "getLoggedUser JSON Error: " + e.getMessage());
			throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
		}

		return gson.fromJson(je, ConfigurationParamReturn.class);
	}

	/**
	 * Deserializes the string directly with Gson inside the try, so a mapping failure, not only
	 * malformed JSON, also invalidates the cache and throws ProjectException. A null body returns
	 * null, and there is no "CACHE" check.
	 */
	@Override
	public ConsentTermsReturn listConsentTermFormatData(Context context, ConsumerSDK consumer) throws Exception {
	    ConsentTermsReturn ctr = null;
	    String returnJSON = consumer.getReturnJson();
        if (returnJSON != null) {
            try {
                GsonBuilder gb = new GsonBuilder();
                Gson gson = gb.create();
                return gson.fromJson(returnJSON, ConsentTermsReturn.class);
            } catch (Exception e) {
                CacheManager.invalidateCache(consumer);
                Log.e("Service_1_2", "getUser JSON Error: " + e.getMessage());
                throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
            }
        }
	    return ctr;
	}
}
