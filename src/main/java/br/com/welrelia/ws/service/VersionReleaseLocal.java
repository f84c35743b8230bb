/*
 * Declares a contract of twenty-seven data calls, each declared to throw Exception so that callers
 * must handle every failure. Twenty-five of them take the Android Context and a ConsumerSDK, where
 * the SDK carries request settings such as the host. The other two build their requests from their
 * own parameters. Results range from a single object or a Bitmap to collections, and the interface
 * leaves to each implementation how a response becomes these objects.
 */
package br.com.welrelia.ws.service;

import android.content.Context;
import android.graphics.Bitmap;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.ws.object.ConfigurationParamReturn;
import br.com.welrelia.ws.object.ConsentTermsReturn;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.object.DatasetReturn;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.object.GroupCountAlertReturn;
import br.com.welrelia.ws.object.MobileSearchDto;
import br.com.welrelia.ws.object.PageReturn;
import br.com.welrelia.ws.object.SocialLikerReturn;
import br.com.welrelia.ws.object.SocialUserFavoriteReturn;
import br.com.welrelia.ws.object.TaskVODto;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.WorkflowProcessDto;
import br.com.welrelia.ws.object.search.SearchGeneralItemReturn;
import br.com.welrelia.ws.object.social.SociableReturn;
import br.com.welrelia.ws.object.social.SocialPostReturn;

import java.util.Collection;

public interface VersionReleaseLocal {

	ConsentTermsReturn listConsentTermFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	Collection<DocumentDto> findMyDocumentsOnDemandFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	Collection<DocumentDto> findFavoritesDocumentsOnDemandFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	DocumentDto getDocumentFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	UserReturn getLoggedUserFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	Collection<SociableReturn> getCommentsFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	Collection<GroupCountAlertReturn> getCountGroupedUnreadAlertsFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	/**
	 * This is one of the two methods with no ConsumerSDK. The source is given directly as pUrl,
	 * and caching is a plain pCache flag instead of an SDK setting.
	 */
	Bitmap getUserThumbFormatData(Context pContext, String pUrl, boolean pCache) throws Exception;

	Collection<TaskVODto> fillTypeTasksFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	DocumentDto getActiveDocumentFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	ConfigurationParamReturn getInititalLoggedInformationFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	DatasetReturn getDatasetJournalingFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	WorkflowProcessDto getWorkflowProcessFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	Collection<PageReturn> findPagesFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	PageReturn findPageWithCodeFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	Collection<SocialUserFavoriteReturn> findFavoritesSocialByTypeOnDemandFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	UserReturn getUserFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	Collection<UserReturn> listContactCustomFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	Collection<SocialLikerReturn> listLikersFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	/**
	 * Alongside the SDK, the caller passes the cache flag, a MethodType and pIdActivity
	 * explicitly.
	 */
	Collection<SociableReturn> readPostWithCommentsFormatData(Context pContext, ConsumerSDK sdk, boolean pCache, MethodType pMethodType, Long pIdActivity) throws Exception;

	/**
	 * This is the only search call that takes its query as a String argument.
	 * searchGeneralFormatData and searchAllFormatData take nothing beyond the SDK.
	 */
	Collection<ContactMentionReturn> searchContactsFormatData(Context pContext, ConsumerSDK sdk, String pSearch) throws Exception;

	Collection<SearchGeneralItemReturn> searchGeneralFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	Collection<MobileSearchDto> searchAllFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	/**
	 * pShowChildren is a boxed Boolean, so an implementation may receive null here as well as true
	 * or false.
	 */
	Collection<SocialPostReturn> getListPostsFormatData(Context pContext, ConsumerSDK sdk, MethodType pMethodType, String pSocialId, Long pLastPostId, int pNumberOfPosts, Boolean pShowChildren) throws Exception;

	/**
	 * This is the second method without a ConsumerSDK; it takes a ContactType, a pattern, a start
	 * index and a count instead. Its name ends in FormData, not FormatData, so a search for the
	 * FormatData suffix misses it.
	 */
	Collection<UserReturn> getContactsCommunityAcumulativeFormData(Context pContext, MethodType pMethodType, ContactType pType, String pSocialId, String pPattern, int pStartIndex, int pNumberOfPosts) throws Exception;

	Collection<UserReturn> getAllUsersSearchFormatData(Context pContext, ConsumerSDK sdk) throws Exception;

	Collection<UserReturn> getAllCommunitiesSearchFormatData(Context pContext, ConsumerSDK sdk) throws Exception;
}
