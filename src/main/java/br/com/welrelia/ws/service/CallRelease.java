/*
 * Routes server calls through a service object picked from a server version string and, for calls
 * that return data, through a local formatter that turns the service result into the app's return
 * objects. The version comes from one of three places: an explicit release argument, a
 * ServerInformation passed in, or the logged server. When that value is null or empty, it falls
 * back to the logged server, and then to DEFAULT_VERSION when no server is logged.
 * getVersionRelease maps the version to a Service_* implementation and getVersionReleaseLocal maps
 * it to a *_FormatReturn. Both reduce the version to major.minor.patch, then test prefixes and the
 * joined digits from getVersionReleaseToNumber. No selection is kept: each wrapper builds a new
 * service, and a new formatter where it formats, on every call, so a change of logged server
 * applies from the next call on.
 */
package br.com.welrelia.ws.service;

import android.content.Context;
import android.graphics.Bitmap;

import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.enums.PostVisibilityType;
import br.com.welrelia.fluiglib.core.enums.SearchTypeFilter;
import br.com.welrelia.fluiglib.core.rests.releases.VersionRelease;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_3.Service_1_3;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_4.Service_1_4;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_5.Service_1_5;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_5.Service_1_5_12;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_5.Service_1_5_13;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_5.Service_1_5_2;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_5.Service_1_5_5;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_5.Service_1_5_7;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_5.Service_1_5_9;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_6.Service_1_6;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_6.Service_1_6_5;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_6.Service_1_6_5_191105;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_7.Service_1_7_0;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_7_1.Service_1_7_1;
import br.com.welrelia.utils.Constants;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.ConfigurationParamReturn;
import br.com.welrelia.ws.object.ConsentTermsReturn;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.object.DatasetReturn;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.object.GroupCountAlertReturn;
import br.com.welrelia.ws.object.PageReturn;
import br.com.welrelia.ws.object.SocialLikerReturn;
import br.com.welrelia.ws.object.SocialUserFavoriteReturn;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.WorkflowProcessDto;
import br.com.welrelia.ws.object.search.SearchGeneralItemReturn;
import br.com.welrelia.ws.object.social.SociableReturn;
import br.com.welrelia.ws.object.social.SocialPostReturn;
import br.com.welrelia.ws.service.release_1_2.Service_1_2_FormatReturn;
import br.com.welrelia.ws.service.release_1_3.Service_1_3_FormatReturn;
import br.com.welrelia.ws.service.release_1_4.Service_1_4_FormatReturn;
import br.com.welrelia.ws.service.release_1_5.Service_1_5_2_FormatReturn;
import br.com.welrelia.ws.service.release_1_5.Service_1_5_FormatReturn;
import br.com.welrelia.ws.service.release_1_6.Service_1_6_FormatReturn;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Static-only facade with no fields of its own; the server version is read again through the
 * application object on every wrapper call.
 */
public class CallRelease {

	/**
	 * Fallback version, used when no server is logged or a stored version is null or empty.
	 */
	final static String DEFAULT_VERSION = "1.2";

	public static String getVersionReleaseServerLogged() {
		// The cast assumes the application context from Utils is an ApplicationWelrelia; any other
		// type throws ClassCastException here.
		ApplicationWelrelia application = (ApplicationWelrelia) Utils
				.getContextApplication();
		// Only a missing server falls back at this point. A logged server whose stored version is
		// null or empty is returned as is, and the selectors in this class turn that into
		// DEFAULT_VERSION.
		if (application.getServerLoggued() == null) {
			return DEFAULT_VERSION;
		}
		return application.getServerLoggued().getServer_version();
	}
	
	/**
	 * Service for the logged server. Callers that target a particular server pass its version to
	 * the private overload instead.
	 */
	public static VersionRelease getVersionRelease() {
		return getVersionRelease(getVersionReleaseServerLogged());
	}
	
	
	/**
	 * Chooses the server-side service implementation for a version string. A null or empty version
	 * falls back to the logged server's version, which is DEFAULT_VERSION when no server is
	 * logged or its stored version is null or empty.
	 */
	private static VersionRelease getVersionRelease(String version) {
		// The recursion stops after one step, because the argument is replaced by a non-empty
		// value: either the logged version or DEFAULT_VERSION.
		if(version == null || version.equals("")){
			String logged = getVersionReleaseServerLogged();
			return getVersionRelease(logged == null || logged.equals("") ? DEFAULT_VERSION : logged);
		}
		
		String release;
		// The version is reduced to major.minor.patch before the prefix checks. If WelreliaVersion
		// cannot parse it, the raw string is matched as is, so a malformed version still picks a
		// branch instead of failing.
		try {
			// For a version whose major, minor and patch are 1, 5 and 13, release becomes
			// "1.5.13". Anything else WelreliaVersion reads, such as the value getEp returns, is
			// not part of release.
			WelreliaVersion welreliaVersion = new WelreliaVersion(version);
			release = welreliaVersion.getMajor()+"."+welreliaVersion.getMinor()+"."+welreliaVersion.getPatch();
		} catch (Exception e) {
			e.printStackTrace();
			release = version;
		}
		
		// Branches are tried top to bottom with startsWith, so every 1.3.x version gets the one
		// 1.3 service and every 1.4.x version the one 1.4 service, whatever the patch.
		if (release.startsWith("1.3")) {
			return new Service_1_3();
		} else if (release.startsWith("1.4")) {
			return new Service_1_4();
		} else if (release.startsWith("1.5")) {
			// Thresholds run from highest to lowest, so the first match is the newest service that
			// applies. Traces: "1.5.13" gives 1513 and Service_1_5_13; "1.5.10" gives 1510, below
			// 1512 but at least 159, so Service_1_5_9; "1.5.1" gives 151 and Service_1_5.
			// Two-digit patches make four-digit numbers, which rank above every one-digit patch
			// here.
			if (getVersionReleaseToNumber(release) >= 1513) {
				return new Service_1_5_13();
			} else if (getVersionReleaseToNumber(release) >= 1512) {
				return new Service_1_5_12();
			}
			else if (getVersionReleaseToNumber(release) >= 159) {
				return new Service_1_5_9();
			}
			else if (getVersionReleaseToNumber(release) >= 157) {
				return new Service_1_5_7();
			}
			else if (getVersionReleaseToNumber(release) >= 155) {
				return new Service_1_5_5();
			} else if (getVersionReleaseToNumber(release) >= 152) {
				return new Service_1_5_2();
			} else {
				return new Service_1_5();
			}
		} else if (release.startsWith("1.6")) {
			// "1.6.5" gives 165 and "1.6.10" gives 1610, and both pass; "1.6.4" gives 164 and
			// falls through to Service_1_6.
			if (getVersionReleaseToNumber(release) >= 165) {
				// The build is read from the original version string, not from release, because
				// release keeps only major.minor.patch. A version WelreliaVersion cannot parse
				// yields build 0, which selects Service_1_6_5.
				if (getVersionReleaseToBuild(version) >= 191105) {
					return new Service_1_6_5_191105();
				}else{
					return new Service_1_6_5();
				}
				
			}
			return new Service_1_6();
		} else if (release.startsWith("1.7.0")) {
			return new Service_1_7_0();
		}else{
			return new Service_1_7_1();
		}
	}

	/**
	 * Joins the dot-separated parts into one integer and appends a 0 when there are fewer than
	 * three parts. Examples: "1.5.9" gives 159, "1.5.13" gives 1513, and "1.6" gives "16" plus
	 * "0", so 160. A part with non-digit characters makes Integer.parseInt throw
	 * NumberFormatException out of this method.
	 */
	public static int getVersionReleaseToNumber(String version) {
		// The dot is escaped because String.split takes a regular expression, and a bare dot would
		// match every character.
		String[] version_temp = version.split("\\.");
		String number = "";
		for (int j = 0; j <= version_temp.length - 1; j++) {
			number += version_temp[j];
		}
		// The padding keeps two-part versions at three digits, so "1.5" gives 150, the same as
		// "1.5.0".
		if(version_temp.length  < 3){
			number += "0";
		}

		return Integer.parseInt(number);
	}
	
	/**
	 * Returns WelreliaVersion.getEp for the full version string. A parse failure is printed and
	 * yields 0, so such a version never reaches the 191105 build threshold in getVersionRelease.
	 */
	public static int getVersionReleaseToBuild(String version){
		
		try {
			WelreliaVersion welreliaVersion = new WelreliaVersion(version);
			return welreliaVersion.getEp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Formatter for the logged server. Unlike the service selector, it throws when the logged
	 * version cannot be parsed by WelreliaVersion.
	 */
	private static VersionReleaseLocal getVersionReleaseLocal() {
		return getVersionReleaseLocal(getVersionReleaseServerLogged());
	}

	/**
	 * Chooses the local formatter that turns the service's results into the app's return objects.
	 * Unlike getVersionRelease, a WelreliaVersion parse failure is not caught here and propagates to
	 * the caller. A "1.2" version is matched here, so DEFAULT_VERSION gets
	 * Service_1_2_FormatReturn even though the service side maps it to Service_1_7_1.
	 */
	private static VersionReleaseLocal getVersionReleaseLocal(String version) {
		// Same one-step fallback as getVersionRelease, ending at the logged version or
		// DEFAULT_VERSION.
		if (version == null || "".equals(version)) {
			String logged = getVersionReleaseServerLogged();
			return getVersionReleaseLocal(logged == null || "".equals(logged) ? DEFAULT_VERSION : logged);
		} else {
			WelreliaVersion welreliaVersion = new WelreliaVersion(version);
			version = welreliaVersion.getMajor()+"."+welreliaVersion.getMinor()+"."+welreliaVersion.getPatch();
			// Computed once, before the prefix tests. "1.5.2" gives 152 and "1.5.13" gives 1513,
			// and both select Service_1_5_2_FormatReturn.
			int local_version = getVersionReleaseToNumber(version);

			if (version.startsWith("1.2")) {
				return new Service_1_2_FormatReturn();
			} else if (version.startsWith("1.3")) {
				return new Service_1_3_FormatReturn();
			} else if (version.startsWith("1.4")) {
				return new Service_1_4_FormatReturn();
			} else if (version.startsWith("1.5")) {
				if (local_version >= 152) {
					return new Service_1_5_2_FormatReturn();
				} else {
					return new Service_1_5_FormatReturn();
				}
			} else {
				// Every version from 1.6 on, and anything matching no earlier prefix, uses the 1.6
				// formatter, so the 1.6.5 and 1.7 services share it.
				return new Service_1_6_FormatReturn();
			}
		}
	}

	// getLoggedUser
	public static UserReturn getLoggedUserCache(Context context) throws Exception {
		// Java evaluates the receiver getVersionReleaseLocal() before the argument. The formatter
		// is therefore chosen first, and can fail on an unparsable version, before the service
		// request runs; the raw service result is then handed straight to it. This variant fixes
		// MethodType.CACHE_YES and pullToRefresh true, and passes null or true for the remaining
		// arguments.
		return getVersionReleaseLocal().getLoggedUserFormatData(context,
				getVersionRelease().getLoggedUser(context,MethodType.CACHE_YES, null, true, true, null, null));
	}

	public static UserReturn getLoggedUser(Context context, boolean pullToRefresh) throws Exception {
		// Same pairing as getLoggedUserCache, but with MethodType.CACHE_TIME and the caller's
		// pullToRefresh flag.
		return getVersionReleaseLocal().getLoggedUserFormatData(context,getVersionRelease().getLoggedUser(context,MethodType.CACHE_TIME, null, pullToRefresh, true, null, null));
	}
	
	public static UserReturn getLoggedUser(Context context,String release, String userContent, boolean pullToRefresh,Boolean enum_pageFilter,String gruop_name,String clazz_name) throws Exception {
		// Formatter and service both come from the given release rather than the logged server, so
		// the two sides agree on one version. A null or empty release resolves to the logged
		// server.
		return getVersionReleaseLocal(release).getLoggedUserFormatData(context,getVersionRelease(release).getLoggedUser(context,MethodType.CACHE_TIME,userContent, pullToRefresh, enum_pageFilter, gruop_name, clazz_name));
	}

	// getUser

	public static UserReturn getUserCache(Context context, String tenantId) throws Exception {
		// Mirrors the logged-user pair: this variant fixes CACHE_YES with pullToRefresh true, and
		// getUser below uses CACHE_TIME with the caller's flag.
		return getVersionReleaseLocal().getUserFormatData(context,getVersionRelease().getUser(context,MethodType.CACHE_YES, tenantId, true));
	}

	public static UserReturn getUser(Context context, String tenantId,boolean pullToRefresh) throws Exception {
		return getVersionReleaseLocal().getUserFormatData(context,getVersionRelease().getUser(context,MethodType.CACHE_TIME, tenantId, pullToRefresh));
	}

	public static void markAsRead(Context context,
			ArrayList<String> arrayListIdAlerts) throws Exception {
		// Calls that return nothing use only the service, so no formatter is built and no
		// WelreliaVersion parse can fail on the formatter side.
		getVersionRelease().markAsRead(context, arrayListIdAlerts);
	}

	public static Collection<GroupCountAlertReturn> getCountGroupedUnreadAlerts(
			Context context, MethodType methodType, String userContent,
			boolean pullToRefresh, String filter, String type)
					throws Exception {
		// Here the caller chooses the MethodType, unlike the logged-user and user calls, which fix
		// it.
		return getVersionReleaseLocal().getCountGroupedUnreadAlertsFormatData(
				context,
				getVersionRelease().getCountGroupedUnreadAlerts(context,
						methodType, userContent, pullToRefresh, filter, type));

	}

	public static Bitmap getUserThumbInCache(Context context, String tenantId,String userCode, String documentId, Boolean forceUpdate) throws Exception {

		// forceUpdate is passed both to the service request and to the formatter, which turns the
		// service result into the returned Bitmap.
		return getVersionReleaseLocal().getUserThumbFormatData(context,
				getVersionRelease().getUserThumbInCache(context, tenantId,userCode, documentId, forceUpdate), forceUpdate);
	}

	public static FileInputStream getUserThumbInCache(Context context,String userCode, String tenantId, String documentId) throws Exception {
		// Returns the service's stream unformatted. This overload takes userCode before tenantId,
		// the reverse of the Bitmap overload, and forwards them in that same order.
		return getVersionRelease().getUserThumbInCache(context,userCode, tenantId, documentId);

	}

	public static FileInputStream getUserThumbInCache(String release,Context context,String userCode, String tenantId, String documentId) throws Exception {
		// Same stream call, with the service chosen from the given release instead of the logged
		// server.
		return getVersionRelease(release).getUserThumbInCache(context,userCode, tenantId, documentId);

	}

	public static FileInputStream getUserThumbStream(Context context,String tenantId, String userCode, String documentId) throws Exception {
		// Stream variants return the service's FileInputStream as is; no formatter is involved.
		return getVersionRelease().getUserThumbStream(context, tenantId,userCode, documentId);

	}

	public static FileInputStream getUserThumbStream(String release,Context context,String tenantId, String userCode, String documentId) throws Exception {
		return getVersionRelease(release).getUserThumbStream(context, tenantId,userCode, documentId);

	}

	public static Boolean getUserThumbServer(Context context,
			String accessURLImage, String path, String imageFileName) throws Exception {
		// Returns the service's Boolean unchanged, for the logged server's version.
		return getVersionRelease().getUserThumbServer(context, accessURLImage,path, imageFileName);
	}

	// getListPosts
	public static Collection<SocialPostReturn> getListPosts(Context context,
			MethodType methodType, String userContent, Long lastId, int maxVolume) throws Exception {
		// The formatter gets the raw result plus the same methodType, userContent, lastId and
		// maxVolume, and a fixed true as its last argument.
		return getVersionReleaseLocal().getListPostsFormatData(context,
				getVersionRelease().getListPosts(context, methodType,userContent, lastId, maxVolume), methodType, userContent, lastId, maxVolume, true);
	}


	// Outros

	/**
	 * Obtem o inputStream do thumbImage
	 * 
	 * @param context
	 * @param userContent
	 * @param thumbImage
	 * @return
	 */

	public static FileInputStream getCroppedThumbImageInCache(Context context,
			String userContent, String thumbImage) throws Exception {
		return getVersionRelease().getCroppedThumbImageInCache(context,
				userContent, thumbImage);
	}

	public static FileInputStream getCroppedThumbImageInCache(String release,
			Context context, String userContent, String thumbImage) throws Exception {
		// Same cached-thumbnail call, with the service chosen from the given release.
		return getVersionRelease(release).getCroppedThumbImageInCache(context,
				userContent, thumbImage);
	}

	public static FileInputStream getImageThumbStream(Context context,
			String userContent, String thumbImage) throws Exception {
		return getVersionRelease().getImageThumbStream(context, userContent,
				thumbImage);
	}

	public static FileInputStream getImageThumbStream(String release,
			Context context, String userContent, String imagePagePath) throws Exception {
		// The third string is forwarded in the same position as thumbImage in the other overload.
		return getVersionRelease(release).getImageThumbStream(context,
				userContent, imagePagePath);
	}

	public static String getImageThumbInCachePath(Context context,
			String userContent, String thumbImage) throws Exception {
		return getVersionRelease().getImageThumbInCachePath(context,
				userContent, thumbImage);
	}

	public static String getImageFull(Context context, String userContent,
			String thumbImage) throws Exception {
		return getVersionRelease().getImageFull(context, userContent, thumbImage);
	}

	public static String getImageFullInCachePath(Context context,
			String userContent, String thumbImage) throws Exception {
		return getVersionRelease().getImageFullInCachePath(context, userContent, thumbImage);
	}

	// readPostWithComments

	public static Collection<SociableReturn> readPostWithComments(
			Context context, MethodType methodType, Long postId,
			boolean isPostDetail) throws Exception {

		// The comment count sent to the service is fixed to Constants.MAX_COMMENTS_PER_LOAD.
		// isPostDetail, methodType and postId are passed again to the formatter along with the
		// result.
		return getVersionReleaseLocal().readPostWithCommentsFormatData(
				context,
				getVersionRelease().readPostWithComments(context, methodType,
						postId, Constants.MAX_COMMENTS_PER_LOAD), isPostDetail,
						methodType, postId);
	}

	public static Collection<SociableReturn> getComments(Context context,
			MethodType methodType, Long postId, int limit, int offset, Long lastPostId) throws Exception {
		// Unlike readPostWithComments, paging here is set by the caller through limit, offset and
		// lastPostId.
		return getVersionReleaseLocal().getCommentsFormatData(
				context,
				getVersionRelease().getComments(context, methodType, postId,
						limit, offset, lastPostId));
	}

	public static void like(Context context, Long postId) throws Exception {
		getVersionRelease().like(context, postId);
	}

	public static void removePost(Context context, ServerInformation information, Long postId) throws Exception {
		// The service is chosen from the given server's version. A null information gives a null
		// version, which resolves to the logged server.
		getVersionRelease(getVersionFromServer(information)).removePost(context, information,postId);
	}

	public static void removeComment(Context context, Long postId)throws Exception {
		getVersionRelease().removeComment(context, postId);
	}

	public static void comment(Context context, Long postId, String text) throws Exception {
		getVersionRelease().comment(context, postId, text);
	}

	public static Collection<SocialLikerReturn> listLikers(Context context,MethodType methodType, Long postId, int startIndex, int numItens) throws Exception {
		// startIndex and numItens are passed through unchanged to the service for paging the
		// likers list.
		return getVersionReleaseLocal().listLikersFormatData(
				context,
				getVersionRelease().listLikers(context, methodType, postId,
						startIndex, numItens));
	}

	public static Collection<UserReturn> listParticipantsCommunity(
			Context context, MethodType methodType, final String tenantId, String name,
			String enterpriseGroupId, int initialElement, int numberItens) throws Exception {

		// Participants, followers and communities all share listContactCustomFormatData, so each
		// comes back as UserReturn objects.
		return getVersionReleaseLocal().listContactCustomFormatData(context,
				getVersionRelease().listParticipantsCommunity(context,
						methodType, tenantId, name, enterpriseGroupId,
						initialElement, numberItens));
	}

	public static Collection<UserReturn> listParticipantsCommunity(
			Context context, String release, MethodType methodType, final String tenantId, String name,
			String enterpriseGroupId, int initialElement, int numberItens) throws Exception {

		// Uses the given release for both the formatter and the service, as in the logged-user
		// overload.
		return getVersionReleaseLocal(release).listContactCustomFormatData(context,
				getVersionRelease(release).listParticipantsCommunity(context,
						methodType, tenantId, name, enterpriseGroupId,
						initialElement, numberItens));
	}

	public static Collection<UserReturn> listFollowerFollowing(Context context,
			MethodType methodType, ContactType type, final String tenantId, String name,
			String enterpriseGroupId, int initialElement, int numberItens) throws Exception {

		return getVersionReleaseLocal().listContactCustomFormatData(context,
				getVersionRelease().listFollowerFollowing(context, methodType,
						type, tenantId, name, enterpriseGroupId, initialElement,
						numberItens));
	}

	public static Collection<UserReturn> listCommunities(Context context,
			MethodType methodType, final String tenantId, String name,
			String enterpriseGroupId, int initialElement, int numberItens)
					throws Exception {
		return getVersionReleaseLocal().listContactCustomFormatData(context,
				getVersionRelease().listCommunities(context, methodType,
						tenantId, name, enterpriseGroupId, initialElement,
						numberItens));
	}

	public static Collection<UserReturn> getContactsCommunityAcumulative(
			Context context, MethodType methodType, ContactType type, String name,
			String permission, final int initialElement, final int numberItens) throws Exception {
		// Only the formatter is called here: it receives the query arguments itself rather than a
		// service result, so this method builds no service object.
		return getVersionReleaseLocal().getContactsCommunityAcumulativeFormData(
				context, methodType, type, name, permission, initialElement,
				numberItens);
	}

	public static void createRelationshipCommunity(Context context, String tenantId, String communityId, String enterpriseGroupId) throws Exception {

		getVersionRelease().createRelationshipCommunity(context,tenantId, communityId, enterpriseGroupId);
	}

	public static void createRelationship(Context context, String tenantId) throws Exception {

		getVersionRelease().createRelationship(context,tenantId);
	}

	public static void destroyRelashionshipCommunity(Context context,
			String userTenantId, String tenantId, String communityId,
			String enterpriseGroupId) throws Exception {

		getVersionRelease().destroyRelashionshipCommunity(context, userTenantId,
				tenantId, communityId, enterpriseGroupId);
	}

	public static void destroyRelashionship(Context context,
			String userTenantId, String tenantId) throws Exception {

		getVersionRelease().destroyRelashionship(context, userTenantId, tenantId);
	}

	public static void createPost(Context context, String postText,
			PostVisibilityType type, File file, String fileName)
					throws Exception {
		getVersionRelease().createPost(context, postText, type, file, fileName);
	}

	public static Collection<UserReturn> getAllCommunitiesSearch(Context context, String searchText, int startIndex, int numItens) throws Exception {
		// Community search and user search each use their own formatter method on top of the
		// matching service search.
		return getVersionReleaseLocal().getAllCommunitiesSearchFormatData(context, getVersionRelease().getAllCommunitiesSearch(context, searchText, startIndex, numItens));

	}

	public static Collection<UserReturn> getAllUsersSearch(Context context, String searchText, int startIndex, int numItens) throws Exception {
		return getVersionReleaseLocal().getAllUsersSearchFormatData(context, getVersionRelease().getAllUsersSearch(context, searchText, startIndex, numItens));
	}
	
	
	public static boolean isForceDownloadDocumentObject(ServerInformation information){
		// Feature checks like this build a service for the given server's version only to read a
		// flag from it.
		return getVersionRelease(getVersionFromServer(information)).isForceDownloadDocumentObject();
	}
	
	public static boolean isDocInCache(Context context, ServerInformation information, String documentId, String fileName, String downloadURL, String userToken,  String hashParam, HtmlDependencyType enum_htmlDependencyType) throws Exception{
		// Document calls take the version from the ServerInformation passed in, not from the
		// logged server, so they follow the server that owns the document.
		return getVersionRelease(getVersionFromServer(information)).isDocInCache(context,information,documentId,fileName,downloadURL,userToken,hashParam,enum_htmlDependencyType);
	}
	
	public static String getPathDocumentCache(Context context, ServerInformation information, String documentPath,String fileName,String fileMimeType, Boolean forceUpdate, String downloadURL, String userToken, HtmlDependencyType enum_htmlDependencyType) throws Exception {
		return getVersionRelease(getVersionFromServer(information)).getPathDocumentCache(context,information,documentPath,fileName,fileMimeType,forceUpdate,downloadURL,userToken,enum_htmlDependencyType);
	}
	
	public static String getUrlDocumentDownload(Context context, ServerInformation information, String documentPath,String fileName,String fileMimeType, String downloadURL, String userToken, HtmlDependencyType enum_htmlDependencyType) throws Exception{
		return getVersionRelease(getVersionFromServer(information)).getUrlDocumentDownload(context,information,documentPath,fileName,fileMimeType,downloadURL,userToken,enum_htmlDependencyType);
	}
	
	public static String getDocPath(Context context, ServerInformation information, String documentPath,String fileName,String fileMimeType, String downloadURL, String userToken, HtmlDependencyType enum_htmlDependencyType) throws Exception{
		return getVersionRelease(getVersionFromServer(information)).getDocPath(context,information,documentPath,fileName,fileMimeType,downloadURL,userToken,enum_htmlDependencyType);
	}

	public static void oauthLogout(Context context, ServerInformation information) throws Exception {
		// Logout goes through the service for the given server's version, with a null information
		// resolving to the logged server.
		getVersionRelease(getVersionFromServer(information)).oauthLogout(context,information);
	}

	public static Map<String, Object> getSocialConstants(Context context) throws Exception {
		return getVersionRelease().getSocialConstants(context);
	}

	public static FileInputStream getImagePageInCachePath(Context context, String imagePagePath)throws Exception {
		return getVersionRelease().getImagePageInCachePath(context, imagePagePath);
	}

	public static FileInputStream getCroppedVideoInCachePath(Context context,String videoThumbImagePath) throws Exception {
		return getVersionRelease().getCroppedVideoInCachePath(context, videoThumbImagePath);
	}

	public static FileInputStream getImageVideoStream(Context context,String videoThumbImagePath) throws Exception {
		return getVersionRelease().getImageVideoStream(context, videoThumbImagePath);
	}

	public static FileInputStream getImagePageStream(Context context, String imagePagePath) throws Exception {
		return getVersionRelease().getImagePageStream(context, imagePagePath);
	}

	public static Collection<ContactMentionReturn> searchContacts(Context context, MethodType type, String userContent, int pageNumber, int pageSize) throws Exception {
		List<SearchTypeFilter> list = new ArrayList<SearchTypeFilter>();
		list.add(SearchTypeFilter.COMMUNITY);
		list.add(SearchTypeFilter.USER);
		// The mention search is limited to communities and users, in that list order. The fixed 5L
		// is forwarded unchanged to searchAllToMentions, and userContent is also given to the
		// formatter.
		return getVersionReleaseLocal().searchContactsFormatData(context,getVersionRelease().searchAllToMentions(context, type, userContent,list, pageNumber, pageSize, 5l),  userContent);
	}

	public static WorkflowProcessDto getWorkflowProcess(Context context, String tenantId, String formId, boolean syncDelivery, String thumbImage) throws Exception {
		return getVersionReleaseLocal().getWorkflowProcessFormatData(context,getVersionRelease().getWorkflowProcess(context,tenantId,formId,syncDelivery,thumbImage));
	}

	public static Collection<DocumentDto> findFavoritesDocumentsOnDemand(Context context, ServerInformation information, MethodType method_type, int initialElement, int numberItens) throws Exception {
		// getVersionFromServer is called once for each selection, so the formatter and the service
		// come from the same server version.
		return getVersionReleaseLocal(getVersionFromServer(information)).findFavoritesDocumentsOnDemandFormatData(context,getVersionRelease(getVersionFromServer(information)).findFavoritesDocumentsOnDemand(context,information,method_type,initialElement,numberItens));
	}

	public static Collection<SocialUserFavoriteReturn> findFavoritesSocialByTypeOnDemand(Context context, MethodType methodType, SocialType enum_socialType ,int initialElement, int numberItens) throws Exception {
		// enum_socialType is sent as its toString(). A null enum throws NullPointerException while
		// the arguments are evaluated, before the service request runs.
		return getVersionReleaseLocal().findFavoritesSocialByTypeOnDemandFormatData(context,getVersionRelease().findFavoritesSocialByTypeOnDemand(context, methodType, enum_socialType.toString(),initialElement,numberItens));
	}

	public static void removeSocialToFavorites(Context context, String userSocialCode) throws Exception {
		getVersionRelease().removeSocialToFavorites(context, userSocialCode);
	}

	public static void addSocialToFavorites(Context context,String favoriteSocialCode)throws Exception {
		getVersionRelease().addSocialToFavorites(context, favoriteSocialCode);
	}

	public static void createForm(Context context, Integer companyId, String documentId, String formDescription)throws Exception {
		getVersionRelease().createForm(context, companyId, documentId, formDescription);
	}

	public static DocumentDto getDocument(Context context, ServerInformation information, MethodType methodType, int initialElement, int numberItens)throws Exception {
		// Formatter and service both follow the given server's version, as in
		// findFavoritesDocumentsOnDemand.
		return getVersionReleaseLocal(getVersionFromServer(information)).getDocumentFormatData(context,getVersionRelease(getVersionFromServer(information)).getDocument(context,information,methodType,initialElement,numberItens));
	}

	public static DocumentDto getActiveDocument(Context context, ServerInformation information, MethodType methodType, int initialElement ,String accessURLImage)throws Exception {
		return getVersionReleaseLocal(getVersionFromServer(information)).getActiveDocumentFormatData(context,getVersionRelease(getVersionFromServer(information)).getActiveDocument(context,information,methodType,initialElement,accessURLImage));
	}

	public static boolean isValidateMobileProcess(ServerInformation information){
		return getVersionRelease(getVersionFromServer(information)).isValidateMobileProcess();
	}
	
	public static boolean isSupportPush(String release){
		// Push support is decided from the release argument; a null or empty release resolves to
		// the logged server.
		return getVersionRelease(release).isSupportPush();
	}

	public static boolean isDownloadDocumentsAttachments(ServerInformation information){
		return getVersionRelease(getVersionFromServer(information)).isDownloadDocumentsAttachments();
	}
	
	public static String getBasePathWorkflowForm(Context context, Integer companyId, Integer documentId)throws Exception{
		return getVersionRelease().getBasePathWorkflowForm(context,companyId,documentId);
	}
	
	/**
	 * Null-tolerant accessor: a null server gives null, which both selectors treat like an empty
	 * version and resolve against the logged server.
	 */
	private static String getVersionFromServer(ServerInformation informations){
		if(informations!=null){
			return informations.getServer_version();
		}
		return null;
	}

	public static DatasetReturn getDatasetJournaling(Context context, ServerInformation information, MethodType methodType, String dataset_id, long userId,int initialElement) throws Exception {
		// Dataset results are formatted by the formatter chosen for the same server version as the
		// service.
		return getVersionReleaseLocal(getVersionFromServer(information)).getDatasetJournalingFormatData(context,getVersionRelease(getVersionFromServer(information)).getDatasetJournaling(context,information,methodType,dataset_id,userId,initialElement));
	}

	public static boolean isEnabledRichPost(ServerInformation information){
		return getVersionRelease(getVersionFromServer(information)).isEnabledRichPost();
	}

	public static Boolean isCommunityPermissionsAvailable(ServerInformation information) throws Exception{
		return getVersionRelease(getVersionFromServer(information)).isCommunityPermissionsAvailable();
	}

	public static PageReturn findPageWithCode(Context context, MethodType methodType, String pageCode, boolean forceUpdate) throws Exception {
		return getVersionReleaseLocal().findPageWithCodeFormatData(context,getVersionRelease().findPageWithCode(context, methodType, pageCode, forceUpdate));
	}

	public static boolean isTagsEnable() {
		// Tag support is read from the service for the logged server's version.
		return getVersionRelease().isTagsEnable();
	}

	public static Collection<SearchGeneralItemReturn> searchGeneral(Context context, ServerInformation information, String search,String filter, String order, String documentContent) throws Exception{
		// Both the search request and its formatting follow the given server's version; a null
		// information falls back to the logged server.
		return getVersionReleaseLocal(getVersionFromServer(information)).searchGeneralFormatData(context,getVersionRelease(getVersionFromServer(information)).searchGeneral(context,information,search,filter,order,documentContent));
	}                           

	public static ConfigurationParamReturn getInititalLoggedInformation(Context context) throws Exception {
		return getVersionReleaseLocal().getInititalLoggedInformationFormatData(context,getVersionRelease().getInititalLoggedInformation(context));
	}

	public static boolean isEditPostAvailable(String release){
		return getVersionRelease(release).isEditPostAvailable();
	}

	public static void editPost(Context context, String objectIdPost, String text) throws Exception {
		getVersionRelease().editPost(context,objectIdPost,text);
	}

	public static void editComment(Context context, String objectIdComment, String text) throws Exception {
		getVersionRelease().editComment(context,objectIdComment,text);
	}


	public static boolean userTermsEnable(String release) {
		// A null or empty release takes the no-argument path, which resolves to the logged
		// server's version just as getVersionRelease(String) would.
		if(release != null && !release.equals("")){
			return getVersionRelease(release).userTermsEnable();
		}else{
			return getVersionRelease().userTermsEnable();
		}
	}

	public static boolean userTermsNeeded(Context context) throws Exception {
		// The terms and consent calls below all use the logged server's version.
		return getVersionRelease().userTermsNeeded(context);
	}

	public static boolean userHasAcceptedTerms(Context context) throws Exception {
		return getVersionRelease().userHasAccepted(context);
	}

	public static ConsentTermsReturn listDocumentsTerms(Context context) throws Exception {
		// The formatter turns the service's terms listing into a ConsentTermsReturn.
		return getVersionReleaseLocal().listConsentTermFormatData(context,getVersionRelease().listDocumentsTerms(context));
	}

	public static String getDownloadURL(Context context, String uuid_file) throws Exception {
		return getVersionRelease().getDownloadURL(context,uuid_file);
	}

	public static void acceptConsentTerms(Context context) throws Exception {
		getVersionRelease().acceptConsentTerms(context);
	}

}
