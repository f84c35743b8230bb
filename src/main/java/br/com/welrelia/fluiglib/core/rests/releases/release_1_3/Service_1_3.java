/*
 * Wraps one group of REST endpoints: user and community data, alerts, posts, comments, likes,
 * follower lists and profile or document images. Each public method builds a new ConsumerSDK for a
 * single path under the host, then sets the HTTP method, query parameters or a JSON body, and a
 * cache time. It passes that SDK to CacheManager. Read methods pick a CacheManager entry point
 * from the MethodType, store the JSON text in the SDK with setReturnJson and return it. Write
 * methods send POST_ through CacheManager.getData and return nothing. Image methods use private
 * builders and resolve to a local file path, a FileInputStream or a Boolean.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_3;

import android.content.Context;
import android.util.Log;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.enums.ThumbSize;
import br.com.welrelia.fluiglib.core.enums.WorkImageType;
import br.com.welrelia.fluiglib.core.rests.releases.release_default.ServiceDefault;
import br.com.welrelia.fluiglib.core.utils.ConstantsLibrary;
import br.com.welrelia.fluiglib.core.utils.Functions;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Declares no fields, so calls share no state here and may run in any order; every method
 * assembles and discards its own ConsumerSDK.
 */
public class Service_1_3 extends ServiceDefault {

    /**
     * A null server keeps the host the ConsumerSDK chose itself. isHostDefault is a Boolean that
     * gets unboxed, so passing null throws a NullPointerException at the check below.
     */
    @Override
    public ConsumerSDK getLoggedUser(Context context, MethodType methodType, String server, boolean forceRequest, Boolean isHostDefault, String consumerKey, String consumerSecret) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK mSdk = new ConsumerSDK(context);
        if (server != null) { mSdk.setHost(server); }

        mSdk.setMethodHttpType(MethodHttpType.GET);
        mSdk.setUrlFull(mSdk.getHost() + "/api/public/social/user/logged");
        // Only a non-default host switches off default authentication and sends consumerKey and
        // consumerSecret as the access and private tokens. With the default host the two keys are
        // ignored.
        if (!isHostDefault) {
            mSdk.setUseAuthenticationDefault(isHostDefault);
            mSdk.setAuthenticationAccesToken(consumerKey);
            mSdk.setAuthenticationPrivateToken(consumerSecret);
        }
        // Uses a fixed cache time of 1440 here instead of ConstantsLibrary.CACHE_TIME, which the
        // list methods below use.
        mSdk.setCacheTime(1440L);

        String json;
        // Any non-null mode other than CACHE_YES fetches an object and lets forceRequest set
        // setUseCache. A null mode and CACHE_YES both read the array cache with caching forced on.
        if (methodType != null && !methodType.equals(MethodType.CACHE_YES)){
            mSdk.setUseCache(forceRequest);
            json = CacheManager.getDataJSONObject(mSdk);
        } else {
            mSdk.setUseCache(true);
            json = CacheManager.getDataJSONArrayCache(mSdk);
        }

        mSdk.setReturnJson(json);
        return mSdk;
    }

    /**
     * Appends id unchanged to the community path, for example id "7" gives host +
     * /api/public/social/community/7. It keeps the default host and authentication, and branches
     * on methodType the same way as getLoggedUser.
     */
    @Override
    public ConsumerSDK getUser(Context context, MethodType methodType, String id, boolean forceServer) throws Exception {
        Functions.sessionExpired(context);

        String url = "/api/public/social/community/" + id;

        ConsumerSDK mSdk = new ConsumerSDK(context);
        mSdk.setMethodHttpType(MethodHttpType.GET);
        mSdk.setUrlFull(mSdk.getHost() + url);
        mSdk.setCacheTime(1440L);

        String json;
        if (methodType != null && !methodType.equals(MethodType.CACHE_YES)){
            mSdk.setUseCache(forceServer);
            json = CacheManager.getDataJSONObject(mSdk);
        } else {
            mSdk.setUseCache(true);
            json = CacheManager.getDataJSONArrayCache(mSdk);
        }

        mSdk.setReturnJson(json);
        return mSdk;
    }

    /**
     * Sends every alert id in one POST_ request. A null or empty list still sends a request, with
     * the body {"alertsId":[]}.
     */
    @Override
    public void markAsRead(Context context, ArrayList<String> id) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK mSdk = new ConsumerSDK(context);

        mSdk.setMethodHttpType(MethodHttpType.POST_);
        mSdk.setUrlFull(mSdk.getHost() + "/api/public/alert/service/markAsRead");
        // Builds the JSON array by hand, wrapping each id in double quotes as it stands and adding
        // a comma after every element except the last. For example, ids a and b give ["a","b"].
        String s = "[";
        if (id != null) {
            for (int i = 0; i < id.size(); i++) {
                s += "\"" + id.get(i) + "\"";
                if(id.size()-1 != i){
                    s += ",";
                }
            }
        }
        s += "]";

        // The final body for that example is {"alertsId":["a","b"]}.
        mSdk.AddBinaryBodyParam(("{\"alertsId\":" + s + "}").getBytes());

        // The response of getData is not kept; only an exception from it reaches the caller.
        CacheManager.getData(mSdk);
    }

    /**
     * Unlike getLoggedUser, this always overrides the host and sets both tokens, whatever
     * isHostDefault is.
     */
    @Override
    public ConsumerSDK getCountGroupedUnreadAlerts(Context context, MethodType methodType, String server, boolean isHostDefault, String consumerKey, String consumerSecret) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK mSdk = new ConsumerSDK(context);
        mSdk.setHost(server);
        mSdk.setUseAuthenticationDefault(isHostDefault);
        mSdk.setAuthenticationAccesToken(consumerKey);
        mSdk.setAuthenticationPrivateToken(consumerSecret);

        mSdk.setMethodHttpType(MethodHttpType.GET);
        mSdk.setUrlFull(mSdk.getHost() + "/api/public/alert/service/countGroupedUnreadAlerts");

        String json;
        // A null mode forces caching through getDataJSONArray. CACHE_TIME passes false, false
        // here, where the list methods pass false, true. A mode matching none of the three returns
        // an empty string.
        if(methodType==null){
            mSdk.setUseCache(true);
            json = CacheManager.getDataJSONArray(mSdk);
        }else{
            if(methodType.equals(MethodType.CACHE_YES)){
                json = CacheManager.getDataJSONArrayCache(mSdk);
            }else if(methodType.equals(MethodType.CACHE_TIME)){
                json = CacheManager.getDataJSONArrayServer(mSdk, false, false);
            }else if(methodType.equals(MethodType.CACHE_NO)){
                json = CacheManager.getDataJSONArrayServer(mSdk, true);
            }else {
                json = "";
            }
        }
        mSdk.setReturnJson(json);
        return mSdk;
    }

    /**
     * The password argument ends up as the lastUpdate query parameter of the image request. login
     * and forceCache are not read.
     */
    @Override
    public String getUserThumbInCache(Context context, String tenantID, String login, String password, Boolean forceCache) throws Exception {
        String path = CacheManager.getImagePathInCache(getUserThumbConsumer(context, tenantID, password, null));

        // Logs under the CACHE tag only when a cached path is found. A null path is returned as
        // is.
        if (path != null) {
            Log.i("CACHE", path);
        }

        return path;
    }

    /**
     * Resolves the path the same way as the String overload above, then hands it, possibly null,
     * to Functions.getFileInputStream.
     */
    @Override
    public FileInputStream getUserThumbInCache(Context context, String tenantID, String login, String password) throws Exception {
        String path = CacheManager.getImagePathInCache(getUserThumbConsumer(context, tenantID, password, null));

        if (path != null) {
            Log.i("CACHE", path);
        }

        return Functions.getFileInputStream(path);
    }

    /**
     * Passes password into the login slot of getUserThumbPath, so it still becomes the lastUpdate
     * parameter. A null or empty path returns null without opening anything.
     */
    @Override
    public FileInputStream getUserThumbStream(Context context, String tenantID, String login, String password) throws Exception {
        String path = getUserThumbPath(context, tenantID, password);

        if (path != null && !path.equals("")) {
            return Functions.getFileInputStream(path);
        } else {
            return null;
        }
    }

    /**
     * Forwards login into the password slot of getUserThumbConsumer, which sends it as lastUpdate.
     * Resolves the path through getImagePathFull with the PROFILE image type.
     */
    private String getUserThumbPath(Context context, String tenantID, String login) throws Exception {
        return CacheManager.getImagePathFull(getUserThumbConsumer(context, tenantID, login, null), WorkImageType.PROFILE);
    }

    /**
     * Returns the Boolean that CacheManager.getImagePathServer gives for the PROFILE image
     * request. Nothing is cached here.
     */
    @Override
    public Boolean getUserThumbServer(Context context, String tenantID, String login, String password) throws Exception {
        return CacheManager.getImagePathServer(getUserThumbConsumer(context, tenantID, password, null), WorkImageType.PROFILE);
    }

    /**
     * For example, tenantID "t1" and password "123" give host + /api/public/social/image/t1 with
     * lastUpdate=123. tenantToken is not read.
     */
    private ConsumerSDK getUserThumbConsumer(Context context, String tenantID, String password, String tenantToken) {
        String url = "/api/public/social/image/" + tenantID;

        ConsumerSDK consumerSDK = new ConsumerSDK(context);
        consumerSDK.setUrlFull(consumerSDK.getHost() + url);
        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.AddParam("lastUpdate", password);

        return consumerSDK;
    }

    /**
     * Same lookup as getUserThumbInCache, but against the size-specific endpoint. thumbSize must
     * be non-null because getSize is called on it.
     */
    public String getUserThumbBySizeInCache(Context context, String tenantID, String login, String password, ThumbSize thumbSize, Boolean forceCache) throws Exception {
        String path = CacheManager.getImagePathInCache(getUserThumbBySizeConsumer(context, tenantID, password, null, thumbSize));

        if (path != null) {
            Log.i("CACHE", path);
        }

        return path;
    }

    /**
     * Same pattern as getUserThumbPath: login travels as lastUpdate, and the path resolves with
     * the PROFILE type.
     */
    private String getUserThumbBySizePath(Context context, String tenantID, String login, ThumbSize thumbSize) throws Exception {
        return CacheManager.getImagePathFull(getUserThumbBySizeConsumer(context, tenantID, login, null, thumbSize), WorkImageType.PROFILE);
    }

    /**
     * The size goes into the path, not a parameter, giving host +
     * /api/public/social/imageBySize/<tenantID>/<size> with lastUpdate set from password.
     */
    private ConsumerSDK getUserThumbBySizeConsumer(Context context, String tenantID, String password, String tenantToken, ThumbSize thumbSize) {
        String url = "/api/public/social/imageBySize/" + tenantID + "/" + thumbSize.getSize();

        ConsumerSDK consumerSDK = new ConsumerSDK(context);
        consumerSDK.setUrlFull(consumerSDK.getHost() + url);
        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.AddParam("lastUpdate", password);

        return consumerSDK;
    }

    /**
     * lastPostId must be non-null because toString is called on it. top is sent as the limit
     * parameter.
     */
    @Override
    public ConsumerSDK getListPosts(Context context, MethodType methodType, String communityId, Long lastPostId, int top) throws Exception {
        Functions.sessionExpired(context);

        String url = "/api/public/social/post/list/" + communityId;

        ConsumerSDK mSdk = new ConsumerSDK(context);
        mSdk.AddParam("lastPostId", lastPostId.toString());
        mSdk.AddParam("limit", String.valueOf(top));
        mSdk.setMethodHttpType(MethodHttpType.GET);
        mSdk.setUrlFull(mSdk.getHost() + url);
        mSdk.setCacheTime(ConstantsLibrary.CACHE_TIME);

        String json;

        // The same MethodType dispatch is repeated in the list methods below. Each keeps the
        // (false, true) arguments for CACHE_TIME.
        if(methodType==null){
            mSdk.setUseCache(true);
            json = CacheManager.getDataJSONArray(mSdk);
        }else{
            if(methodType.equals(MethodType.CACHE_YES)){
                json = CacheManager.getDataJSONArrayCache(mSdk);
            }else if(methodType.equals(MethodType.CACHE_TIME)){
                json = CacheManager.getDataJSONArrayServer(mSdk, false, true);
            }else if(methodType.equals(MethodType.CACHE_NO)){
                json = CacheManager.getDataJSONArrayServer(mSdk, true);
            }else {
                json = "";
            }
        }
        mSdk.setReturnJson(json);
        return mSdk;
    }

    /**
     * Uses the getImagePathInCache overload that takes WorkImageType.POST, while
     * getImageThumbInCachePath uses the one-argument overload.
     */
    @Override
    public FileInputStream getCroppedThumbImageInCache(Context context, String userTenantId, String documentId) throws Exception {
        String path = CacheManager.getImagePathInCache(getThumb(context, userTenantId, documentId), WorkImageType.POST);

        if (path != null) {
            Log.i("CACHE", path);
        }

        return Functions.getFileInputStream(path);
    }

    @Override
    public String getImageThumbInCachePath(Context context, String userTenantId, String documentId) throws Exception {
        return CacheManager.getImagePathInCache(getThumb(context, userTenantId, documentId));
    }

    /**
     * A null or empty path returns null. Otherwise the cached or downloaded thumbnail file is
     * opened.
     */
    @Override
    public FileInputStream getImageThumbStream(Context context, String tenantID, String login) throws Exception {
        String path = getImageThumbPath(context, tenantID, login);

        if (path != null && !path.equals("")) {
            return Functions.getFileInputStream(path);
        } else {
            return null;
        }
    }

    private String getImageThumbPath(Context context, String tenantID, String login) throws Exception {
        return CacheManager.getImagePathFull(getThumb(context, tenantID, login), WorkImageType.POST);
    }

    /**
     * Requests the large rendition and resolves it with WorkImageType.NONE rather than POST.
     */
    @Override
    public String getImageFull(Context context, String userTenantId, String documentId) throws Exception {
        return CacheManager.getImagePath(getFull(context, userTenantId, documentId), WorkImageType.NONE);
    }

    @Override
    public String getImageFullInCachePath(Context context, String userTenantId, String documentId) throws Exception {
        return CacheManager.getImagePathInCache(getFull(context, userTenantId, documentId));
    }

    /**
     * getThumb and getFull target the same documentstream URL. They differ only in the thumbnail
     * parameter: the SIZE_320 size plus _AUTO here, and the SIZE_1060 size plus _AUTO in getFull.
     */
    private ConsumerSDK getThumb(Context context, String userTenantId, String documentId) {
        String url = "/ecm/api/rest/ecm/mobileDocumentRest/documentstream/" + userTenantId + "/" + documentId;

        ConsumerSDK consumerSDK = new ConsumerSDK(context);
        consumerSDK.setUrlFull(consumerSDK.getHost() + url);
        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.AddParam("thumbnail", ThumbSize.SIZE_320.getSize() + "_AUTO");

        return consumerSDK;
    }

    private ConsumerSDK getFull(Context context, String userTenantId, String documentId) {
        String url = "/ecm/api/rest/ecm/mobileDocumentRest/documentstream/" + userTenantId + "/" + documentId;

        ConsumerSDK consumerSDK = new ConsumerSDK(context);
        consumerSDK.setUrlFull(consumerSDK.getHost() + url);
        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.AddParam("thumbnail", ThumbSize.SIZE_1060.getSize() + "_AUTO");

        return consumerSDK;
    }

    /**
     * Always asks for the first page, with offset fixed at 0 and limit set to limitPagination.
     * idDocumento is appended as text, so null gives the path segment null.
     */
    @Override
    public ConsumerSDK readPostWithComments(Context context, MethodType methodType, Long idDocumento, int limitPagination) throws Exception {
        Functions.sessionExpired(context);

        String url = "/api/public/social/post/read/" + idDocumento;

        ConsumerSDK mSdk = new ConsumerSDK(context);
        mSdk.setMethodHttpType(MethodHttpType.GET);
        mSdk.setUrlFull(mSdk.getHost() + url);
        mSdk.setCacheTime(ConstantsLibrary.CACHE_TIME);
        String json = "";
        mSdk.AddParam("limit", "" + limitPagination);
        mSdk.AddParam("offset", "" + 0);

        // json starts as an empty string, so a mode matching none of the three branches returns ""
        // instead of leaving it unassigned.
        if(methodType==null){
            mSdk.setUseCache(true);
            json = CacheManager.getDataJSONArray(mSdk);
        }else{
            if(methodType.equals(MethodType.CACHE_YES)){
                json = CacheManager.getDataJSONArrayCache(mSdk);
            }else if(methodType.equals(MethodType.CACHE_TIME)){
                json = CacheManager.getDataJSONArrayServer(mSdk, false, true);
            }else if(methodType.equals(MethodType.CACHE_NO)){
                json = CacheManager.getDataJSONArrayServer(mSdk, true);
            }
        }

        mSdk.setReturnJson(json);
        return mSdk;
    }

    /**
     * lastNewsId must be non-null because toString is called on it. ParentId is not read, so every
     * call lists comments of the sociable item itself.
     */
    @Override
    public ConsumerSDK getComments(Context context, MethodType methodType, Long lastNewsId, int limitPagination, int offsetPagination, Long ParentId) throws Exception {
        Functions.sessionExpired(context);

        String url = "/api/public/sociable/comments/" + lastNewsId.toString();

        ConsumerSDK mSdk = new ConsumerSDK(context);
        mSdk.AddParam("limit", String.valueOf(limitPagination));
        mSdk.AddParam("offset", String.valueOf(offsetPagination));

        mSdk.setMethodHttpType(MethodHttpType.GET);
        mSdk.setUrlFull(mSdk.getHost() + url);
        mSdk.setCacheTime(ConstantsLibrary.CACHE_TIME);

        String json;

        if(methodType==null){
            mSdk.setUseCache(true);
            json = CacheManager.getDataJSONArray(mSdk);
        }else{
            if(methodType.equals(MethodType.CACHE_YES)){
                json = CacheManager.getDataJSONArrayCache(mSdk);
            }else if(methodType.equals(MethodType.CACHE_TIME)){
                json = CacheManager.getDataJSONArrayServer(mSdk, false, true);
            }else if(methodType.equals(MethodType.CACHE_NO)){
                json = CacheManager.getDataJSONArrayServer(mSdk, true);
            }else {
                json = "";
            }
        }
        mSdk.setReturnJson(json);
        return mSdk;
    }

    /**
     * Posts with no body; the item id is carried only in the path.
     */
    @Override
    public void like(Context context, Long lastNewsId) throws Exception {
        Functions.sessionExpired(context);

        String url = "/api/public/sociable/like/" + lastNewsId;

        ConsumerSDK mSdk = new ConsumerSDK(context);

        mSdk.setMethodHttpType(MethodHttpType.POST_);
        mSdk.setUrlFull(mSdk.getHost() + url);

        CacheManager.getData(mSdk);
    }

    /**
     * Takes its host and tokens from serverInformation via Functions.getConsumerWithTokens instead
     * of the ConsumerSDK defaults.
     */
    @Override
    public void removePost(Context context, ServerInformation serverInformation, Long noticiaId) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK mSdk = Functions.getConsumerWithTokens(new ConsumerSDK(context), serverInformation);

        mSdk.setMethodHttpType(MethodHttpType.POST_);
        mSdk.setUrlFull(mSdk.getHost() + "/api/public/social/post/remove");

        // The id is sent as a quoted string: noticiaId 42 gives {"postId":"42"}, and null gives
        // {"postId":"null"}.
        mSdk.AddBinaryBodyParam(("{\"postId\":\"" + noticiaId + "\"}").getBytes());
        CacheManager.getData(mSdk);
    }

    @Override
    public void removeComment(Context context, Long idComment) throws Exception {
        Functions.sessionExpired(context);

        String url = "/api/public/sociable/comment/remove/" + idComment;

        ConsumerSDK mSdk = new ConsumerSDK(context);

        mSdk.setMethodHttpType(MethodHttpType.POST_);
        mSdk.setUrlFull(mSdk.getHost() + url);
        CacheManager.getData(mSdk);
    }

    /**
     * Goes through org.json's JSONObject so that quotes or newlines in the comment text are
     * escaped. For example, id 5 and text hi give {"sociableId":5,"comment":"hi"}, with key order
     * not guaranteed.
     */
    @Override
    public void comment(Context context, Long idDocumento, String comment) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK mSdk = new ConsumerSDK(context);

        mSdk.setMethodHttpType(MethodHttpType.POST_);
        mSdk.setUrlFull(mSdk.getHost() + "/api/public/sociable/comment");

        Map<String, Object> body = new HashMap<String, Object>();
        body.put("sociableId", idDocumento);
        body.put("comment", comment);

        JSONObject jsonObj = new JSONObject(body);

        mSdk.AddBinaryBodyParam(jsonObj.toString().getBytes());
        CacheManager.getData(mSdk);
    }

    /**
     * idDocumento must be non-null because toString is called on it. Paging follows limit and
     * offset, and dispatch matches getComments.
     */
    @Override
    public ConsumerSDK listLikers(Context context, MethodType methodType, Long idDocumento, int limitPagination, int offsetPagination) throws Exception {
        Functions.sessionExpired(context);

        String url = "/api/public/sociable/likers/" + idDocumento.toString();

        ConsumerSDK mSdk = new ConsumerSDK(context);
        mSdk.AddParam("limit", String.valueOf(limitPagination));
        mSdk.AddParam("offset", String.valueOf(offsetPagination));

        mSdk.setMethodHttpType(MethodHttpType.GET);
        mSdk.setUrlFull(mSdk.getHost() + url);
        mSdk.setCacheTime(ConstantsLibrary.CACHE_TIME);

        String json;

        if(methodType==null){
            mSdk.setUseCache(true);
            json = CacheManager.getDataJSONArray(mSdk);
        }else{
            if(methodType.equals(MethodType.CACHE_YES)){
                json = CacheManager.getDataJSONArrayCache(mSdk);
            }else if(methodType.equals(MethodType.CACHE_TIME)){
                json = CacheManager.getDataJSONArrayServer(mSdk, false, true);
            }else if(methodType.equals(MethodType.CACHE_NO)){
                json = CacheManager.getDataJSONArrayServer(mSdk, true);
            }else {
                json = "";
            }
        }
        mSdk.setReturnJson(json);
        return mSdk;
    }

    /**
     * server is not read. The pattern filter is added only when it is non-null and not empty, so
     * an empty search lists every participant.
     */
    @Override
    public ConsumerSDK listParticipantsCommunity(Context context, MethodType methodType, String tenantID, String server, String pattern, int limitPagination, int offsetPagination) throws Exception {
        Functions.sessionExpired(context);

        String url = "/api/public/social/community/participants/" + tenantID;

        ConsumerSDK mSdk = new ConsumerSDK(context);
        String json = "";

        if (pattern != null && !pattern.equals("")) {
            mSdk.AddParam("pattern", pattern);
        }

        mSdk.AddParam("limit", String.valueOf(limitPagination));
        mSdk.AddParam("offset", String.valueOf(offsetPagination));

        mSdk.setMethodHttpType(MethodHttpType.GET);
        mSdk.setUrlFull(mSdk.getHost() + url);
        mSdk.setCacheTime(ConstantsLibrary.CACHE_TIME);

        // With no else branch, an unrecognised mode keeps the initial empty json.
        if(methodType==null){
            mSdk.setUseCache(true);
            json = CacheManager.getDataJSONArray(mSdk);
        }else{
            if(methodType.equals(MethodType.CACHE_YES)){
                json = CacheManager.getDataJSONArrayCache(mSdk);
            }else if(methodType.equals(MethodType.CACHE_TIME)){
                json = CacheManager.getDataJSONArrayServer(mSdk, false, true);
            }else if(methodType.equals(MethodType.CACHE_NO)){
                json = CacheManager.getDataJSONArrayServer(mSdk, true);
            }
        }
        mSdk.setReturnJson(json);
        return mSdk;
    }

    /**
     * contactType must be non-null. FOLLOWER selects the followers path, and every other value
     * selects following.
     */
    @Override
    public ConsumerSDK listFollowerFollowing(Context context, MethodType methodType, ContactType contactType, String tenantID, String server, String pattern, int limitPagination, int offsetPagination) throws Exception {
        Functions.sessionExpired(context);

        String url = "";
        if (contactType.equals(ContactType.FOLLOWER)) {
            url = "/api/public/relation/followers/" + tenantID;
        } else {
            url = "/api/public/relation/following/" + tenantID;
        }

        ConsumerSDK mSdk = new ConsumerSDK(context);
        String json = "";

        if (pattern != null && !pattern.equals("")) {
            mSdk.AddParam("pattern", pattern);
        }

        mSdk.AddParam("limit", String.valueOf(limitPagination));
        mSdk.AddParam("offset", String.valueOf(offsetPagination));

        mSdk.setMethodHttpType(MethodHttpType.GET);
        mSdk.setUrlFull(mSdk.getHost() + url);
        mSdk.setCacheTime(ConstantsLibrary.CACHE_TIME);

        if(methodType==null){
            mSdk.setUseCache(true);
            json = CacheManager.getDataJSONArray(mSdk);
        }else{
            if(methodType.equals(MethodType.CACHE_YES)){
                json = CacheManager.getDataJSONArrayCache(mSdk);
            }else if(methodType.equals(MethodType.CACHE_TIME)){
                json = CacheManager.getDataJSONArrayServer(mSdk, false, true);
            }else if(methodType.equals(MethodType.CACHE_NO)){
                json = CacheManager.getDataJSONArrayServer(mSdk, true);
            }
        }
        mSdk.setReturnJson(json);
        return mSdk;
    }

    /**
     * Lists communities for tenantID from the communitiesOrderFavorites path. server is not read,
     * and pattern and paging are handled as in listParticipantsCommunity.
     */
    @Override
    public ConsumerSDK listCommunities(Context context, MethodType methodType, String tenantID, String server, String pattern, int limitPagination, int offsetPagination) throws Exception {
        Functions.sessionExpired(context);

        String url = "/api/public/social/community/communitiesOrderFavorites/" + tenantID;

        ConsumerSDK mSdk = new ConsumerSDK(context);
        String json = "";

        if (pattern != null && !pattern.equals("")) {
            mSdk.AddParam("pattern", pattern);
        }
        mSdk.AddParam("limit", String.valueOf(limitPagination));
        mSdk.AddParam("offset", String.valueOf(offsetPagination));

        mSdk.setMethodHttpType(MethodHttpType.GET);
        mSdk.setUrlFull(mSdk.getHost() + url);
        mSdk.setCacheTime(ConstantsLibrary.CACHE_TIME);

        if(methodType==null){
            mSdk.setUseCache(true);
            json = CacheManager.getDataJSONArray(mSdk);
        }else{
            if(methodType.equals(MethodType.CACHE_YES)){
                json = CacheManager.getDataJSONArrayCache(mSdk);
            }else if(methodType.equals(MethodType.CACHE_TIME)){
                json = CacheManager.getDataJSONArrayServer(mSdk, false, true);
            }else if(methodType.equals(MethodType.CACHE_NO)){
                json = CacheManager.getDataJSONArrayServer(mSdk, true);
            }
        }
        mSdk.setReturnJson(json);
        return mSdk;
    }
}
