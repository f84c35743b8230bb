/*
 * Declares one broad contract for an Android client of a remote server. It starts with capability
 * flags and then lists user, document, search, social, workflow, form and image operations. Every
 * method from getInititalLoggedInformation onward takes a Context and declares throws Exception,
 * so callers must catch broadly. Many of them take a MethodType and return a ConsumerSDK. The
 * interface fixes no call order and no shared state between methods.
 */
package br.com.welrelia.fluiglib.core.rests.releases;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.enums.PostVisibilityType;
import br.com.welrelia.fluiglib.core.enums.SearchTypeFilter;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface VersionRelease {

    /**
     * The capability queries returning primitive boolean declare no checked exception, so callers
     * can branch on them without try/catch.
     */
    boolean isForceDownloadDocumentObject();

    boolean isDownloadDocumentsAttachments();

    boolean isEnabledRichPost();

    boolean isValidateMobileProcess();

    boolean isSupportPush();

    boolean isEditPostAvailable();

    /**
     * This returns a boxed Boolean, so null is possible by type, and unboxing such a result into a
     * boolean throws NullPointerException.
     */
    Boolean userTermsEnable();

    /**
     * Unlike the neighbouring flags, this one declares throws Exception and returns a boxed
     * Boolean, so callers must handle both a failure and a possible null.
     */
    Boolean isCommunityPermissionsAvailable() throws Exception;

    boolean isTagsEnable();

    ConsumerSDK getInititalLoggedInformation(Context context) throws Exception;

    void markAsRead(Context context, ArrayList<String> documentsIsSelected) throws Exception;

    /**
     * useCache is a boxed Boolean, so null is a third value an implementation has to handle, while
     * needSave is a primitive that is always true or false.
     */
    ConsumerSDK getLoggedUser(final Context context, MethodType method, String uri, final boolean needSave, final Boolean useCache, final String listenerUri, final String typeUser) throws Exception;

    /**
     * Unlike getLoggedUser, this call takes the ServerInformation explicitly along with numeric
     * company and document ids.
     */
    ConsumerSDK getDocument(final Context context, final ServerInformation server, final MethodType method, final int companyId, final int documentId) throws Exception;

    ConsumerSDK searchAll(Context context, MethodType method, String pattern, final List<SearchTypeFilter> types, final int offset, final int limit, final long favoriteCommunity) throws Exception;

    /**
     * This has the same parameter list as searchAll, with int paging. searchGeneral takes offset
     * and limit as Strings instead.
     */
    ConsumerSDK searchAllToMentions(Context context, MethodType method, String pattern, List<SearchTypeFilter> types, final int offset, final int limit, final long favoriteCommunity) throws Exception;

    void addSocialToFavorites(Context context, String type) throws Exception;

    void removeSocialToFavorites(Context context, String type) throws Exception;

    ConsumerSDK listDocumentsTerms(Context mContext) throws Exception;

    void acceptConsentTerms(Context context) throws Exception;

    boolean userHasAccepted(Context mContext) throws Exception;

    boolean userTermsNeeded(Context mContext) throws Exception;

    ConsumerSDK findFavoritesSocialByTypeOnDemand(Context mContext, MethodType method, final String typeSearch, final int loadingId, final int limit) throws Exception;

    FileInputStream getUserThumbStream(Context mContext, String userLoginOrId, String companyId, String size) throws Exception;

    ConsumerSDK findFavoritesDocumentsOnDemand(Context mContext, ServerInformation server, MethodType method, final int loadingId, final int limit) throws Exception;

    /**
     * The ids and version are passed as Strings here, while getDocument takes int ids. The
     * HtmlDependencyType argument selects the output format.
     */
    String getDocPath(Context mContext, ServerInformation mServerInformation, String fileName, String documentId, String documentVersion, String companyId, String userId, HtmlDependencyType format) throws Exception;

    ConsumerSDK getUser(Context context, MethodType method, String userLoginOrId, final boolean saveInMemory) throws Exception;

    FileInputStream getUserThumbInCache(Context mContext, String userLoginOrId, String companyId, String size) throws Exception;

    /**
     * This overload of getUserThumbInCache adds loadLogged and returns a String, where the
     * four-argument form returns a FileInputStream.
     */
    String getUserThumbInCache(Context mContext, String userLoginOrId, String companyId, String size, Boolean loadLogged) throws Exception;

    Boolean getUserThumbServer(Context mContext, String userLoginOrId, String companyId, String size) throws Exception;

    void oauthLogout(Context mContext, ServerInformation mServerInformation) throws Exception;

    String getImageFullInCachePath(Context mContext, String documentId, String version) throws Exception;

    Map<String,Object> getSocialConstants(Context mContext) throws Exception;

    /**
     * This is the only one of the three cache/download path methods taking isInCache.
     * getUrlDocumentDownload and isDocInCache share the remaining parameters in the same order.
     */
    String getPathDocumentCache(Context mContext, ServerInformation mServerInformation, String url, String fileName, String fileType, Boolean isInCache, String serverName, String serverUrl, HtmlDependencyType format) throws Exception;

    String getUrlDocumentDownload(Context mContext, ServerInformation mServerInformation, String url, String fileName, String fileType, String serverName, String serverUrl, HtmlDependencyType format) throws Exception;

    String getBasePathWorkflowForm(Context mContext, Integer solicitationId, Integer formId) throws Exception;

    ConsumerSDK getWorkflowProcess(Context mContext, String userLoginOrId, String processId, final boolean saveDatabase, String socialTypeUser) throws Exception;

    ConsumerSDK listParticipantsCommunity(Context mContext, MethodType method, final String communityID, final String firstLetter, final String servicePath, final int documentId, final int documentVersion) throws Exception;

    /**
     * word, word1 and word2 are positional Strings with no further typing, so argument order at
     * call sites is the only guard against mixing them up.
     */
    ConsumerSDK listCommunities(Context mContext, MethodType method, final String word, final String word1, final String word2, final int dataType, final int userID) throws Exception;

    /**
     * This takes both a ContactType enum and a separate int contactType, which are independent
     * arguments.
     */
    ConsumerSDK listFollowerFollowing(Context mContext, MethodType method, ContactType followerFollowed, final String socialType, final String userLoginOrId, final String companyId, final int contactType, final int relationType) throws Exception;

    /**
     * Here offset comes before limit. getComments takes limit before offset, so check the order
     * when copying calls between them.
     */
    ConsumerSDK listLikers(Context mContext, MethodType method, final Long postID, final int offset, final int limit) throws Exception;

    Boolean isDocInCache(Context mContext, ServerInformation mServerInformation, String url, String fileName, String fileType, String serverName, String serverUrl, HtmlDependencyType format) throws Exception;

    ConsumerSDK getAllCommunitiesSearch(Context mContext, final String pattern, final int dataType, final int userID) throws Exception;

    ConsumerSDK getAllUsersSearch(Context mContext, final String pattern, final int dataType, final int userID) throws Exception;

    String getImageFull(Context mContext, String documentId, String version) throws Exception;

    FileInputStream getImageVideoStream(Context mContext, String name) throws Exception;

    ConsumerSDK readPostWithComments(Context mContext, MethodType method, Long postId, int limit) throws Exception;

    void like(Context mContext, Long postID) throws Exception;

    void comment(Context mContext, Long postID, String comments) throws Exception;

    void editComment(Context mContext, String commentID, String comments) throws Exception;

    /**
     * Posts are identified by a String here, while like, comment, readPostWithComments and
     * removePost use a Long.
     */
    void editPost(Context mContext, String postID, String getPostObjectUpdate) throws Exception;

    /**
     * Unlike removeComment, removing a post also takes a ServerInformation.
     */
    void removePost(Context mContext, ServerInformation mServerInformation, Long postID) throws Exception;

    void removeComment(Context mContext, Long commentId) throws Exception;

    ConsumerSDK getComments(Context mContext, MethodType method, Long postID, final int limit, final int offset, final Long commentID) throws Exception;

    ConsumerSDK getActiveDocument(Context mContext, ServerInformation mServerInformation, MethodType method, final int documentId, final String version) throws Exception;

    /**
     * journalVersion is a long and sizePage an int. The String argument is named toString and
     * carries no other typing.
     */
    ConsumerSDK getDatasetJournaling(Context mContext, ServerInformation mServerInformation, MethodType method, String toString, long journalVersion, final int sizePage) throws Exception;

    /**
     * offset is a boxed Long, so null can be passed, unlike the int paging of listLikers.
     */
    ConsumerSDK getListPosts(Context mContext, MethodType method, String userLoginOrId, final Long offset, final int qtdPages) throws Exception;

    void createForm(Context mContext, Integer formId, String name, String description) throws Exception;

    /**
     * This takes both a PostVisibilityType enum and a separate privacity String, plus an
     * optional-by-type File.
     */
    void createPost(Context mContext, String msg, final PostVisibilityType visibilityType, final File file, final String privacity) throws Exception;

    ConsumerSDK searchGeneral(Context mContext, ServerInformation mServerInformation, String pagePath, final String offset, final String limit, final String types) throws Exception;

    void createRelationship(Context mContext, String userIdToFollow) throws Exception;

    void destroyRelashionship(Context mContext, String userIdToUnfollow, String otherId) throws Exception;

    /**
     * The community create call takes valueTrue then valueFalse, while
     * destroyRelashionshipCommunity takes valueFalse then valueTrue; the order is swapped between
     * the two.
     */
    void createRelationshipCommunity(Context mContext, String communityLogin, String valueTrue, String valueFalse) throws Exception;

    void destroyRelashionshipCommunity(Context mContext, String followingIdStr, String otherId, String valueFalse, String valueTrue) throws Exception;

    ConsumerSDK getCountGroupedUnreadAlerts(Context mContext, MethodType method, String userLoginOrId, final boolean removeExtraIds, String socialType, String path) throws Exception;

    ConsumerSDK findPageWithCode(Context mContext, MethodType method, String pageId, boolean isCreating) throws Exception;

    /**
     * The image methods from here on return either a path String or a FileInputStream. Each
     * returned stream holds an open file handle until it is closed.
     */
    String getImageThumbInCachePath(Context mContext, String documentId, String version) throws Exception;

    FileInputStream getImagePageStream(Context mContext, String fileName) throws Exception;

    FileInputStream getImagePageInCachePath(Context mContext, String fileName) throws Exception;

    FileInputStream getCroppedThumbImageInCache(Context mContext, String documentId, String size) throws Exception;

    /**
     * Returns a URL as a String, chosen by a thumbSize argument.
     */
    String getDownloadURL(Context mContext, String thumbSize) throws Exception;

    FileInputStream getCroppedVideoInCachePath(Context mContext, String fileSend) throws Exception;

    FileInputStream getImageThumbStream(Context mContext, String documentId, String size) throws Exception;
}
