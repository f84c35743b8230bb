package br.com.welrelia.fluiglib.core.rests.releases.release_default;

import android.content.Context;
import android.util.Log;

import br.com.welrelia.fluiglib.R;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.engine.NaturalDeserializer;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.enums.PostVisibilityType;
import br.com.welrelia.fluiglib.core.enums.SearchTypeFilter;
import br.com.welrelia.fluiglib.core.enums.WorkImageType;
import br.com.welrelia.fluiglib.core.exceptions.ExpirationKeyException;
import br.com.welrelia.fluiglib.core.exceptions.NotFoundException;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.fluiglib.core.rests.releases.VersionRelease;
import br.com.welrelia.fluiglib.core.utils.CompressImage;
import br.com.welrelia.fluiglib.core.utils.ConstantsLibrary;
import br.com.welrelia.fluiglib.core.utils.Functions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ServiceDefault implements VersionRelease {

    /**
     * Retorna o usuario logado
     *
     */
    @Override
    public ConsumerSDK getLoggedUser(Context context, MethodType type, String host, boolean useCache, Boolean useAuthenticationDefault, String authenticationAccesToken, String tokenKey) throws Exception {
        // Checks session expiry before any request is built, so an expired session fails before
        // network access.
        Functions.sessionExpired(context);
        // A new consumer is built per call, so host and token settings never leak between
        // requests.
        ConsumerSDK consumer = new ConsumerSDK(context);

        String returnJson = "";

        // host
        if (host != null) consumer.setHost(host);

        consumer.setMethodHttpType(MethodHttpType.GET);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/social/getLoggedSocialUserInfo");

        // Usa chaves de outro servidor
        if (useAuthenticationDefault == false) {
            consumer.setUseAuthenticationDefault(useAuthenticationDefault);
            consumer.setAuthenticationAccesToken(authenticationAccesToken);
            consumer.setAuthenticationPrivateToken(tokenKey);
        }

        // seta o tempo do cache
        consumer.setCacheTime(1440L);

        // A null type is treated like CACHE_YES: the cached copy is read and the caller's useCache
        // flag is ignored. Only an explicit other type honours useCache and reads the response as
        // an object.
        if (type == null || type.equals(MethodType.CACHE_YES)) {
            consumer.setUseCache(true);
            returnJson = CacheManager.getDataJSONArrayCache(consumer);
        } else {
            consumer.setUseCache(useCache);
            returnJson = CacheManager.getDataJSONObject(consumer);
        }

        consumer.setReturnJson(returnJson);
        return consumer;
    }

    /**
     * busca usuario por alias
     *
     *
     * @param alias alias do usuario que deseja buscar
     * @return retorna ConsumerSDK com usuario encontrado.
     */
    @Override
    public ConsumerSDK getUser(Context context, MethodType type, String alias, boolean useCache) throws Exception {

        Functions.sessionExpired(context);
        ConsumerSDK consumer = new ConsumerSDK(context);
        String returnJson = "";

        consumer.setMethodHttpType(MethodHttpType.GET);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/social/getSocialUserInfoByAlias");

        // seta o tempo do cache
        consumer.setCacheTime(1440L);

        consumer.AddParam("userAlias", alias);

        // As in getLoggedUser, a null type forces the cache path and ignores useCache; any other
        // type reads a single object using the caller's flag.
        if (type == null || type.equals(MethodType.CACHE_YES)) {

            consumer.setUseCache(true);
            returnJson = CacheManager.getDataJSONArrayCache(consumer);
        } else {
            consumer.setUseCache(useCache);
            returnJson = CacheManager.getDataJSONObject(consumer);
        }

        consumer.setReturnJson(returnJson);

        return consumer;
    }

    @Override
    public ConsumerSDK getCountGroupedUnreadAlerts(Context context, MethodType type, String mHost, boolean useAuthenticationDefault, String authenticationAccesToken, String tokenKey) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK consumer = new ConsumerSDK(context);
        consumer.setHost(mHost);
        String returnJson = "";

        consumer.setMethodHttpType(MethodHttpType.GET);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/social/listUserNotify");

        // seta o tempo do cache
        consumer.setCacheTime(ConstantsLibrary.CACHE_TIME);

        // Usa chaves de outro servidor
        consumer.setUseAuthenticationDefault(useAuthenticationDefault);
        consumer.setAuthenticationAccesToken(authenticationAccesToken);
        consumer.setAuthenticationPrivateToken(tokenKey);

        consumer.AddParam("onlyUnreaded", String.valueOf(true));

        // returno o cache se ele existir e atualiza por tras
        if (type == null) {
            consumer.setUseCache(true);
            returnJson = CacheManager.getDataJSONArray(consumer);
        } else {
            // Cache
            if (type.equals(MethodType.CACHE_YES))
                returnJson = CacheManager.getDataJSONArrayCache(consumer);
                // camadas com timer
            else if (type.equals(MethodType.CACHE_TIME)) returnJson = CacheManager.getDataJSONArrayServer(consumer, false, false);
                // pega direto do servidor e segura a thread
            else if (type.equals(MethodType.CACHE_NO)) returnJson = CacheManager.getDataJSONArrayServer(consumer, true);
        }

        consumer.setReturnJson(returnJson);

        return consumer;
    }

    private void deleteNotification(Context context, String id) throws Exception {
        Functions.sessionExpired(context);
        ConsumerSDK consumer = new ConsumerSDK(context);

        consumer.setMethodHttpType(MethodHttpType.POST);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/social/deleteNotification");
        consumer.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");

        consumer.AddParam("id", id);
        CacheManager.getDataBoolean(consumer);
    }

    @Override
    public String getUserThumbInCache(Context context, String mHost, String userId, String imageName, Boolean forceDownload) throws Exception {
        // The host argument is not used; the thumbnail consumer is built with a null host, so the
        // default host applies.
        String imgPath = CacheManager.getImagePathInCache(getUserThumbConsumer(context, userId, imageName, null));

        if (imgPath != null) Log.i("CACHE", imgPath);

        return imgPath;
    }

    @Override
    public FileInputStream getUserThumbInCache(Context context, String mHost, String userId, String imageName) throws Exception {
        String imgPath = CacheManager.getImagePathInCache(getUserThumbConsumer(context, userId, imageName, null));
        if (imgPath != null) Log.i("CACHE", imgPath);
        return Functions.getFileInputStream(imgPath);
    }

    @Override
    public FileInputStream getUserThumbStream(Context context, String mHost, String userId, String imageName) throws Exception {

        String path = getUserThumbPath(context, userId, imageName);
        // A null or empty path means the image could not be obtained, and null is returned instead
        // of a stream.
        if (path != null && !path.equals("")) {
            return Functions.getFileInputStream(path);
        } else {
            return null;
        }
    }

    /**
     * Baixa a miniatura do usuario no servidor.
     *
     * @return true ou false se baixou ou não o documento
     */
    @Override
    public Boolean getUserThumbServer(Context context, String mHost, String userId, String imageName) throws Exception {
        return CacheManager.getImagePathServer(getUserThumbConsumer(context, userId, imageName, null), WorkImageType.PROFILE);
    }

    private String getUserThumbPath(Context context, String userId, String imageName) throws Exception {
        return CacheManager.getImagePathFull(getUserThumbConsumer(context, userId, imageName, null), WorkImageType.PROFILE);// Passa por parametro o TIPO DE IMAGEM como IMAGEM PERFIL
    }

    private ConsumerSDK getUserThumbConsumer(Context context, String userId, String imageName, String mHost) {
        String postPublicUser = "/socialsimpleapi/api/rest/social/public/user/" + userId + "/thumb/" + imageName;

        ConsumerSDK consumer = new ConsumerSDK(context);
        if (mHost != null) consumer.setHost(mHost);
        consumer.setUrlFull(consumer.getHost() + postPublicUser);
        consumer.setMethodHttpType(MethodHttpType.GET);

        return consumer;
    }

    /**
     * get lista com todas as publicações em todo ambiente de rede social inclusive em grupos pertencentes do usuario logado
     *
     * @param lastPostId     ultimo id recuperado, numero do ultimo post recuperado
     * @param space          identifica um espaço de comunidade, caso não deseja passar envia vazio
     * @param numberOfPosts  numero de posts a ser apresentado em tela
     * @return lista com todas as publicações
     */
    @Override
    public ConsumerSDK getListPosts(Context context, MethodType type, String space, Long lastPostId, int numberOfPosts) throws Exception {
        return getPosts(context, type, "ALL_CONTENT", lastPostId, space, numberOfPosts);
    }

    /**
     * Lista as publicações de acordo com o tipo de visualização informado em viewMode
     *
     * @param viewMode        área de visualização da lista de posts
     * @param lastPostId      ultimo id recuperado, numero do ultimo post recuperado
     * @param space           identifica um espaço de comunidade, caso não deseja passar envia vazio
     * @param numberOfPost    numero de posts a ser apresentado em tela
     * @return lista com as publicações de acordo com o tipo de visualização informado em viewMode
     */
    private ConsumerSDK getPosts(Context context, MethodType type, String viewMode, Long lastPostId, String space, int numberOfPost) throws Exception {

        Functions.sessionExpired(context);

        ConsumerSDK consumer = new ConsumerSDK(context);

        String returnJson = "";

        consumer.setMethodHttpType(MethodHttpType.GET);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/simpletimeline/listTimeline");

        // seta o tempo do cache
        consumer.setCacheTime(ConstantsLibrary.CACHE_TIME);

        // InitParameteres
        consumer.RemoveParams();

        // The space parameter is added only when not empty; space must not be null here, since
        // equals is called on it directly.
        if (!space.equals("")) consumer.AddParam("space", space);

        consumer.AddParam("viewMode", viewMode);

        // A lastPostId of 0 means the first page, so no cursor is sent. lastPostId must not be
        // null, because the comparison with 0 unboxes it.
        if (lastPostId != 0) consumer.AddParam("lastPostId", String.valueOf(lastPostId)); // numero do ultimo post recuperado

        consumer.AddParam("limit", String.valueOf(numberOfPost)); // numero de posts a ser apresentado em tela

        // returno o cache se ele existir e atualiza por tras
        if (type == null) {
            consumer.setUseCache(true);
            returnJson = CacheManager.getDataJSONArray(consumer);
        } else {
            if (type.equals(MethodType.CACHE_YES))// Cache
                returnJson = CacheManager.getDataJSONArrayCache(consumer);

            else if (type.equals(MethodType.CACHE_TIME))// camadas com timer
                returnJson = CacheManager.getDataJSONArrayServer(consumer, false, true);

            else if (type.equals(MethodType.CACHE_NO)) {// pega direto do servidor e segura a thread
                returnJson = CacheManager.getDataJSONArrayServer(consumer, true);
            }
        }
        consumer.setReturnJson(returnJson);
        return consumer;
    }

    /**
     * Get cropped image in cache
     *
     * @param context application context
     * @param imageId imageIdentifier
     * @param space   identifica um espaço de comunidade, caso não deseja passar envia vazio
     * @return FileInputStream Descritor do objeto
     */
    @Override
    public FileInputStream getCroppedThumbImageInCache(Context context, String imageId, String space) throws Exception {

        String imgPath = CacheManager.getImagePathInCache(getThumb(context, imageId), WorkImageType.POST);

        if (imgPath != null) Log.i("CACHE", imgPath);

        return Functions.getFileInputStream(imgPath);
    }

    /**
     * Devolve o caminho do arquivo recuperado no cache.
     * Atenção! retorna null caso o arquivo não seja encontrado no cache.
     *
     * @param context         application context
     * @param imageIdentifier imageIdentifier
     * @param space           identifica um espaço de comunidade, caso não deseja passar envia vazio
     * @return String com o caminho do arquivo na memoria
     */
    @Override
    public String getImageThumbInCachePath(Context context, String imageIdentifier, String space) throws Exception {
        return CacheManager.getImagePathInCache(getThumb(context, imageIdentifier));
    }

    @Override
    public FileInputStream getImageThumbStream(Context context, String imageIdentifier, String space) throws Exception {
        String path = getDocThumbPath(context, imageIdentifier);

        // Null or empty path means the thumbnail was not obtained; null is returned.
        if (path != null && !path.equals("")) {
            return Functions.getFileInputStream(path);
        } else {
            return null;
        }
    }

    /**
     * Get image full size
     *
     * @param context         application context
     * @param imageIdentifier imageIdentifier
     * @param space           identifica um espaço de comunidade, caso não deseja passar envia vazio
     * @return String
     */
    @Override
    public String getImageFull(Context context, String imageIdentifier, String space) throws Exception {
        return CacheManager.getImagePath(getFull(context, imageIdentifier), WorkImageType.NONE);
    }

    /**
     * Get Image full size in cache
     *
     * @param context         application context
     * @param imageIdentifier imageIdentifier
     * @param space           identifica um espaço de comunidade, caso não deseja passar envia vazio
     * @return String with file path
     */
    @Override
    public String getImageFullInCachePath(Context context, String imageIdentifier, String space) throws Exception {
        return CacheManager.getImagePathInCache(getFull(context, imageIdentifier));
    }

    /**
     * Get Image thumb
     *
     * @param context         application context
     * @param imageIdentifier imageIdentifier
     * @return ConsumerSDK da requisição da miniatura
     */
    private ConsumerSDK getThumb(Context context, String imageIdentifier) {
        String posturl = "/socialsimpleapi/api/rest/social/largethumbnail/" + imageIdentifier;

        ConsumerSDK consumer = new ConsumerSDK(context);
        consumer.setUrlFull(consumer.getHost() + posturl);
        consumer.setMethodHttpType(MethodHttpType.GET);

        return consumer;
    }

    /**
     * Get Image full size
     *
     * @param context         application context
     * @param imageIdentifier imageIdentifier
     * @return ConsumerSDK da requisição da imagem
     */
    private ConsumerSDK getFull(Context context, String imageIdentifier) {
        String posturl = "/socialsimpleapi/api/rest/social/image/" + imageIdentifier;

        ConsumerSDK consumer = new ConsumerSDK(context);
        consumer.setUrlFull(consumer.getHost() + posturl);
        consumer.setMethodHttpType(MethodHttpType.GET);

        return consumer;
    }

    private String getDocThumbPath(Context context, String imageIdentifier) throws Exception {
        return CacheManager.getImagePathFull(getThumb(context, imageIdentifier), WorkImageType.POST);// Passa por parametro o TIPO DE IMAGEM como IMAGEM POST
    }

    @Override
    public ConsumerSDK readPostWithComments(Context context, MethodType type, Long postId, int numberOfPosts) throws Exception {

        Functions.sessionExpired(context);

        ConsumerSDK consumer = new ConsumerSDK(context);
        String returnJson = "";

        consumer.setMethodHttpType(MethodHttpType.GET);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/simpletimeline/readSinglePost");

        // seta o tempo do cache
        consumer.setCacheTime(ConstantsLibrary.CACHE_TIME);

        // id do post
        consumer.AddParam("postId", String.valueOf(postId));

        // returno o cache se ele existir e atualiza por tras
        if (type == null) {
            consumer.setUseCache(true);
            returnJson = CacheManager.getDataJSONArray(consumer);
        } else {
            if (type.equals(MethodType.CACHE_YES))// Cache -> Recupera cache sempre que existir
                returnJson = CacheManager.getDataJSONArrayCache(consumer);
            else if (type.equals(MethodType.CACHE_TIME))// camada cache com timer
                returnJson = CacheManager.getDataJSONArrayServer(consumer, false, true);
            else if (type.equals(MethodType.CACHE_NO)) {// pega direto do servidor e segura a thread
                returnJson = CacheManager.getDataJSONArrayServer(consumer, true);
            }
        }

        consumer.setReturnJson(returnJson);

        return consumer;

    }

    @Override
    public ConsumerSDK getComments(Context context, MethodType type, Long postId, int limit, int offset, Long lastCommentId) throws Exception {

        Functions.sessionExpired(context);

        ConsumerSDK consumer = new ConsumerSDK(context);
        String returnJson = "";

        consumer.setMethodHttpType(MethodHttpType.GET);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/simpletimeline/readMoreComments");

        // seta o tempo do cache
        consumer.setCacheTime(ConstantsLibrary.CACHE_TIME);

        consumer.AddParam("postId", String.valueOf(postId)); // id do post
        consumer.AddParam("lastCommentId", String.valueOf(lastCommentId)); // id do ultimo comentario
        // The offset is not used in this request. A null lastCommentId is sent as the text "null".
        consumer.AddParam("limit", limit + ""); // maximo de registros que a consulta sql ira retornar

        // returno o cache se ele existir e atualiza por tras
        if (type == null) {
            consumer.setUseCache(true);
            returnJson = CacheManager.getDataJSONArray(consumer);
        } else {
            if (type.equals(MethodType.CACHE_YES))// Cache -> Recupera cache sempre que existir
                returnJson = CacheManager.getDataJSONArrayCache(consumer);
            else if (type.equals(MethodType.CACHE_TIME))// camada cache com timer
                returnJson = CacheManager.getDataJSONArrayServer(consumer, false, true);
            else if (type.equals(MethodType.CACHE_NO)) {// pega direto do servidor e segura a thread
                returnJson = CacheManager.getDataJSONArrayServer(consumer, true);
            }
        }

        consumer.setReturnJson(returnJson);

        return consumer;
    }

    @Override
    public void like(Context context, Long postId) throws Exception {
        Functions.sessionExpired(context);
        ConsumerSDK consumer = new ConsumerSDK(context);

        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/simpletimeline/likePost");

        consumer.setMethodHttpType(MethodHttpType.POST);
        consumer.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");

        consumer.AddParam("postId", String.valueOf(postId));

        // Likes go straight to the server with no cache lookup.
        CacheManager.getDataBoolean(consumer); // como deve ser realizado um like, não use o cache
    }

    @Override
    public void removePost(Context context, ServerInformation serverInformation, Long postId) throws Exception {
        Functions.sessionExpired(context);
        ConsumerSDK consumer = Functions.getConsumerWithTokens(new ConsumerSDK(context), serverInformation);

        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/simpletimeline/removePost");

        consumer.setMethodHttpType(MethodHttpType.POST);
        consumer.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");

        consumer.AddParam("postId", String.valueOf(postId));

        CacheManager.getDataBoolean(consumer);
    }

    @Override
    public void removeComment(Context context, Long commentId) throws Exception {
        // A comment is removed through the same removePost endpoint, with the comment id sent as
        // postId and a null server information, so the consumer is built with whatever tokens
        // getConsumerWithTokens yields for null.
        removePost(context, null, commentId);
    }

    @Override
    public void comment(Context context, Long postId, String postData) throws Exception {
        Functions.sessionExpired(context);
        ConsumerSDK consumer = new ConsumerSDK(context);

        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/simpletimeline/commentPost");

        consumer.setMethodHttpType(MethodHttpType.POST);
        consumer.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");

        consumer.AddParam("postId", postId.toString());
        consumer.AddParam("commentText", postData);

        // The returned id is not used here.
        CacheManager.getDataLong(consumer);
    }

    @Override
    public ConsumerSDK listLikers(Context context, MethodType type, Long postId, int numberOfLikes, int lastLikeId) throws Exception {

        Functions.sessionExpired(context);

        ConsumerSDK consumer = new ConsumerSDK(context);

        String returnJson = "";
        consumer.setMethodHttpType(MethodHttpType.GET);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/simpletimeline/listLikesLastUpdate");

        // seta o tempo do cache
        consumer.setCacheTime(ConstantsLibrary.CACHE_TIME);

        consumer.AddParam("postId", postId.toString()); // id do post
        consumer.AddParam("limit", String.valueOf(numberOfLikes)); // maximo de registros que a consulta sql ira retornar
        // The offset sent is the lastLikeId value; postId must not be null because toString is
        // called on it.
        consumer.AddParam("offset", String.valueOf(lastLikeId)); // tamanho da paginação

        // returno o cache se ele existir e atualiza por tras
        if (type == null) {
            consumer.setUseCache(true);
            returnJson = CacheManager.getDataJSONArray(consumer);
        } else {
            if (type.equals(MethodType.CACHE_YES))// Cache -> Recupera cache sempre que existir
                returnJson = CacheManager.getDataJSONArrayCache(consumer);
            else if (type.equals(MethodType.CACHE_TIME))// camada cache com timer
                returnJson = CacheManager.getDataJSONArrayServer(consumer, false, true);
            else if (type.equals(MethodType.CACHE_NO)) {// pega direto do servidor e segura a thread
                returnJson = CacheManager.getDataJSONArrayServer(consumer, true);
            }
        }
        consumer.setReturnJson(returnJson);

        return consumer;
    }

    @Override
    public ConsumerSDK listParticipantsCommunity(Context context, MethodType type, String space, String userId, String option, int numberOfUsers, int rows) throws Exception {
        return getContactsCustom(context, ContactType.COMMUNITY, type, space, userId, numberOfUsers, rows);
    }

    @Override
    public ConsumerSDK listFollowerFollowing(Context context, MethodType type, ContactType contactType, String space, String userId, String option, int numberOfUsers, int rows) throws Exception {
        return getContactsCustom(context, contactType, type, space, userId, numberOfUsers, rows);
    }

    @Override
    public ConsumerSDK listCommunities(Context context, MethodType type, String space, String userId, String option, int numberOfUsers, int numberOfOffset) throws Exception {
        return getContactsCustom(context, ContactType.COMMUNITY, type, space, userId, numberOfUsers, numberOfOffset);
    }

    private ConsumerSDK getContactsCustom(Context context, ContactType contactType, MethodType type, String space, String userId, int numberOfUsers, int offset) throws Exception {

        Functions.sessionExpired(context);
        String url;

        // Criação da chamada que deve ser feita ao servidor
        switch (contactType) {

            case FOLLOWER:
                url = "/socialsimpleapi/api/rest/requisition/followers";
                break;

            case FOLLOWING:
                url = "/socialsimpleapi/api/rest/requisition/following";
                break;

            case COMMUNITY:
                url = "/socialsimpleapi/api/rest/requisition/communities";
                break;

            default:
                url = "/socialsimpleapi/api/rest/requisition/";
                break;
        }

        ConsumerSDK consumer = new ConsumerSDK(context);
        String returnJson = "";

        consumer.setMethodHttpType(MethodHttpType.GET);
        consumer.setUrlFull(consumer.getHost() + url);

        // seta o tempo do cache
        consumer.setCacheTime(ConstantsLibrary.CACHE_TIME);

        consumer.AddParam("space", space);
        // String.valueOf turns a null userId into the text "null" instead of throwing.
        consumer.AddParam("userId", String.valueOf(userId));
        consumer.AddParam("limit", String.valueOf(numberOfUsers));
        consumer.AddParam("offset", String.valueOf(offset));

        // returno o cache se ele existir e atualiza por tras
        if (type == null) {
            consumer.setUseCache(true);
            returnJson = CacheManager.getDataJSONArray(consumer);
        } else {
            if (type.equals(MethodType.CACHE_YES))// Cache -> Recupera cache sempre que existir
                returnJson = CacheManager.getDataJSONArrayCache(consumer);
            else if (type.equals(MethodType.CACHE_TIME))// camada cache com timer
                returnJson = CacheManager.getDataJSONArrayServer(consumer, false, true);
            else if (type.equals(MethodType.CACHE_NO)) {// pega direto do servidor e segura a thread
                returnJson = CacheManager.getDataJSONArrayServer(consumer, true);
            }
        }
        consumer.setReturnJson(returnJson);

        return consumer;
    }

    @Override
    public void createRelationshipCommunity(Context context, String space, String userIDRequero, String userIDDestination) throws Exception {
        // Only space is used; the two user ids are accepted for the interface but not sent.
        createRelationShip(context, space);
    }

    @Override
    public void createRelationship(Context context, String space) throws Exception {
        createRelationShip(context, space);
    }

    @Override
    public void destroyRelashionshipCommunity(Context context, String userIDDestination, String userIDDestroyed, String connetionType, String space) throws Exception {
        // connetionType and space are accepted for the interface but not sent; only the two user
        // ids reach the request.
        destroyRelashionShip(context, userIDDestination, userIDDestroyed);
    }

    @Override
    public void destroyRelashionship(Context context, String userIDDestination, String userIDDestroyed) throws Exception {
        destroyRelashionShip(context, userIDDestination, userIDDestroyed);
    }

    private void createRelationShip(Context context, String socialID) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK consumer = new ConsumerSDK(context);

        consumer.setMethodHttpType(MethodHttpType.POST);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/requisition/createRelashionship");
        consumer.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");

        consumer.AddParam("socialId", socialID);
        consumer.AddParam("message", "");

        // Realiza uma requisição
        CacheManager.getData(consumer);
    }

    private void destroyRelashionShip(Context context, String userIDDestination, String userIDDestroyed) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK consumer = new ConsumerSDK(context);

        consumer.setMethodHttpType(MethodHttpType.POST);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/requisition/destroyRelationship");
        consumer.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");

        consumer.AddParam("requester", userIDDestination);
        consumer.AddParam("destroyed", userIDDestroyed);

        CacheManager.getData(consumer);
    }

    /*
     * Cria um novo post
     *
     * @param postText texto que esta sendo publicado na timeline
     * @param postVisibilityType visibilidade do post
     * @param imageFile imagem do post, ou null para um post sem imagem
     * @param space espaço da comunidade onde esta o post
     * */

    @Override
    public void createPost(Context context, String postText, PostVisibilityType postVisibilityType, File imageFile, String space) throws Exception {
        Functions.sessionExpired(context);
        ConsumerSDK consumer = new ConsumerSDK(context);
        String uri = null;

        // A post with an image goes to a different endpoint than a text-only post; both share the
        // parameters added below.
        if (imageFile != null)
            uri = "/socialsimpleapi/api/rest/simpletimeline/createImagePost";
        else
            uri = "/socialsimpleapi/api/rest/simpletimeline/createPost";

        consumer.setUrlFull(consumer.getHost() + uri);

        consumer.setMethodHttpType(MethodHttpType.POST);
        consumer.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");

        // space is optional here: null or empty means the post is not tied to a community.
        if (space != null && !space.equals(""))
            consumer.AddParam("space", space);

        // postVisibilityType must not be null, since toString is called on it.
        consumer.AddParam("visibility", postVisibilityType.toString());
        consumer.AddParam("text", postText);

        // Compress Image
        if (imageFile != null) {
            String base64Image = new CompressImage(imageFile).compressAndEncode64(ConstantsLibrary.IMAGE_QUALITY, context);
            consumer.AddParam("base64Image", base64Image);
        }
        // Realiza a requisição
        CacheManager.getData(consumer);

    }


    /**
     * Busca comunidades pelo padrão informado
     *
     *
     * @param pattern         padrão de busca
     * @param limit,          parâmetro de paginação
     * @param offset,         parâmetro de paginação
     */
    @Override
    public ConsumerSDK getAllCommunitiesSearch(Context context, String pattern, int limit, int offset) throws Exception {

        Functions.sessionExpired(context);

        ConsumerSDK consumer = new ConsumerSDK(context);
        String returnJson = "";

        consumer.setMethodHttpType(MethodHttpType.POST);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/requisition/communities/all/filter");
        consumer.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");

        consumer.AddParam("pattern", pattern);
        consumer.AddParam("limit", String.valueOf(limit));
        consumer.AddParam("offset", String.valueOf(offset));

        // Search results use the general array reader without a cache time.
        returnJson = CacheManager.getDataJSONArray(consumer);

        consumer.setReturnJson(returnJson);

        return consumer;
    }

    /**
     * Busca usuários pelo padrão informado
     *
     *
     * @param pattern         padrão de busca
     * @param limit,          parâmetro de paginação
     * @param offset,         parâmetro de paginação
     */
    @Override
    public ConsumerSDK getAllUsersSearch(Context context, String pattern, int limit, int offset) throws Exception {

        Functions.sessionExpired(context);
        ConsumerSDK consumer = new ConsumerSDK(context);
        String returnJson = "";

        consumer.setMethodHttpType(MethodHttpType.POST);
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/requisition/users/all/filter");
        consumer.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");

        consumer.AddParam("pattern", pattern);
        consumer.AddParam("limit", String.valueOf(limit));
        consumer.AddParam("offset", String.valueOf(offset));

        returnJson = CacheManager.getDataJSONArray(consumer);

        consumer.setReturnJson(returnJson);

        return consumer;
    }

    @Override
    public Boolean isDocInCache(Context context, ServerInformation serverInformation, String documentId, String documentVersion, String documentExtension, String pCRC, String controle, HtmlDependencyType htmlDependencyType) throws Exception {
        return Functions.isDataFileExists(CacheManager.getDocPathInCache(getDocumentStream(context, serverInformation, documentId, documentVersion, documentExtension, pCRC, null, htmlDependencyType)));
    }

    @Override
    public String getPathDocumentCache(Context context, ServerInformation serverInformation, String documentId, String versionOption, String documentVersion, Boolean useforcePathDocumentonSD, String pCRC, String controle, HtmlDependencyType htmlDependencyType) throws Exception {
        // Here versionOption fills the document version slot and documentVersion fills the
        // extension slot of getDocumentStream, in that order.
        return CacheManager.getPathDocumentCache(getDocumentStream(context, serverInformation, documentId, versionOption, documentVersion, pCRC, null, htmlDependencyType), useforcePathDocumentonSD);
    }

    @Override
    public String getUrlDocumentDownload(Context context, ServerInformation serverInformation, String documentID, String documentVersion, String documentExtension, String crc, String controle, HtmlDependencyType htmlDependencyType) throws Exception {
        return CacheManager.getUrlRequisition(getDocumentStream(context, serverInformation, documentID, documentVersion, documentExtension, crc, null, htmlDependencyType));
    }

    @Override
    public String getDocPath(Context context, ServerInformation serverInformation, String documentId, String documentVersion, String documentExtension, String pCRC, String controle, HtmlDependencyType htmlDependencyType) throws Exception {
        return CacheManager.getDocumentPathFull(getDocumentStream(context, serverInformation, documentId, documentVersion, documentExtension, pCRC, null, htmlDependencyType));
    }

    /**
     * Builds the download request for a document version; the tokens come from serverInformation,
     * and the extension stored on the consumer is used by the cache to name the file.
     */
    public static ConsumerSDK getDocumentStream(Context context, ServerInformation serverInformation, String idDocumento, String versaoDocumento, String extensao, String pCRC, String thumbnail, HtmlDependencyType htmlDependencyType) throws ExpirationKeyException {
        Functions.sessionExpired(context);

        String posturl = "/documentstream/" + idDocumento + "/" + versaoDocumento;

        ConsumerSDK consumer = Functions.getConsumerWithTokens(new ConsumerSDK(context), serverInformation);
        consumer.setUrlFull(consumer.getHost() + "/ecm/api/rest/ecm/mobileDocumentRest" + posturl);
        consumer.setMethodHttpType(MethodHttpType.GET);

        // Corrigindo extensão incorreta
        extensao = Functions.getExtension(extensao);

        // The extension is normalized first; an empty result or one that already contains a dot is
        // stored as is, otherwise a leading dot is prepended, so "pdf" becomes ".pdf" and ".pdf"
        // stays ".pdf". Skipping this would make cache file names lack or double the dot.
        if (extensao.equals("") || extensao.indexOf(".") != -1) {
            consumer.setDocumentExtension(extensao);
        } else {
            consumer.setDocumentExtension("." + extensao);
        }

        // The crc parameter is sent only when it carries a real value; null, empty and the literal
        // "0" are all treated as no checksum and the parameter is left out of the request.
        if (pCRC != null && !pCRC.equals("") && !pCRC.equals("0")) {
            consumer.AddParam("crc", pCRC);
        }

        if (thumbnail != null && !thumbnail.equals("")) {
            consumer.AddParam("thumbnail", thumbnail);
        }

        return consumer;
    }

    public static ConsumerSDK getFileStream(Context context, ServerInformation serverInformation, String url, String dataExtencion) {
        ConsumerSDK consumer = Functions.getConsumerWithTokens(new ConsumerSDK(context), serverInformation);
        consumer.setUrlFull(url);
        consumer.setMethodHttpType(MethodHttpType.GET);

        // Corrigindo extensão incorreta
        dataExtencion = Functions.getExtension(dataExtencion);

        // Same extension rule as in getDocumentStream: "jpg" becomes ".jpg", while an empty value
        // or one already containing a dot is stored unchanged.
        if (dataExtencion.equals("") || dataExtencion.indexOf(".") != -1)
            consumer.setDocumentExtension(dataExtencion);
        else
            consumer.setDocumentExtension("." + dataExtencion);

        return consumer;
    }

    @Override
    public void oauthLogout(Context context, ServerInformation serverInformation) throws Exception {
        // Logout do servidor
        ConsumerSDK consumerSDK = Functions.getConsumerWithTokens(new ConsumerSDK(context), serverInformation);

        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.setUrlFull(consumerSDK.getHost() + "/socialsimpleapi/api/rest/social/logout");
        consumerSDK.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");

        CacheManager.getDataBoolean(consumerSDK);
    }

    /**
     * Busca pelas constantes do social
     *
     * @param context Context da aplicação
     * @return Mapa com as constantes do social
     */
    @Override
    public Map<String, Object> getSocialConstants(Context context) throws Exception {
        Functions.sessionExpired(context);
        ConsumerSDK consumer = new ConsumerSDK(context);

        String returnJson;
        consumer.setUrlFull(consumer.getHost() + "/socialsimpleapi/api/rest/simpletimeline/getSocialConstants");
        consumer.setMethodHttpType(MethodHttpType.GET);

        returnJson = CacheManager.getDataJSONArray(consumer);

        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(Object.class, new NaturalDeserializer());
        Gson gson = builder.create();
        // The response is parsed as a generic object with NaturalDeserializer and cast to a map.
        // On any parse failure the cached entry is invalidated so the bad JSON is not served
        // again, and a generic server error message is raised.
        try {
            return (Map<String, Object>) gson.fromJson(returnJson, Object.class);
        } catch (Exception ex) {
            CacheManager.invalidateCache(consumer);
            Log.e("TimeLineService", "getSocialConstants JSON Error: " + ex.getMessage());
            throw new ProjectException(context.getString(R.string.errorMessage500));
        }
    }

    // Métodos para facilitar o download dos arquivos de imagens no cache.
    @Override
    public FileInputStream getCroppedVideoInCachePath(Context context, String thumnailURL) throws Exception {
        String path = CacheManager.getImagePathInCache(getImageUrl(context, thumnailURL), WorkImageType.POST);

        if (path != null) Log.i("CACHE", path);

        return Functions.getFileInputStream(path);
    }

    @Override
    public FileInputStream getImagePageInCachePath(Context context, String imageURL) throws Exception {
        String path = CacheManager.getImagePathInCache(getImageUrl(context, imageURL), WorkImageType.NONE);

        if (path != null) Log.i("CACHE", path);

        return Functions.getFileInputStream(path);
    }

    private String getImageVideoPath(Context context, String thumnailURL) throws Exception {
        return CacheManager.getImagePathFull(getImageUrl(context, thumnailURL), WorkImageType.POST);// Passa por parametro o TIPO DE IMAGEM como IMAGEM POST
    }

    private String getImagePagePath(Context context, String imageURL) throws Exception {
        return CacheManager.getImagePathFull(getImageUrl(context, imageURL), WorkImageType.NONE);
    }

    @Override
    public FileInputStream getImageVideoStream(Context context, String imageURL) throws Exception {
        String imgPath = getImageVideoPath(context, imageURL);
        // Null or empty path means the video image was not obtained; null is returned.
        if (imgPath != null && !imgPath.equals("")) {
            return Functions.getFileInputStream(imgPath);
        } else {
            return null;
        }
    }

    @Override
    public FileInputStream getImagePageStream(Context context, String imageURL) throws Exception {
        String imgPath = getImagePagePath(context, imageURL);// Baixa a imagem no servidor.
        if (imgPath != null && !imgPath.equals("")) {
            return Functions.getFileInputStream(imgPath);// Retornar o inputStream do arquivo baixado em cache
        } else {
            return null;// Ou não caso tenha ocorrido algum erro vamos retornar null
        }
    }

    private static ConsumerSDK getImageUrl(Context context, String imageURL) {
        ConsumerSDK consumer = new ConsumerSDK(context);
        consumer.setUrlFull(imageURL);
        consumer.setMethodHttpType(MethodHttpType.GET);

        return consumer;
    }

    @Override
    public ConsumerSDK searchAll(Context context, MethodType type, String pattern, List<SearchTypeFilter> searchTypeFilter, int limit, int offset, long cacheTime) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK consumer = new ConsumerSDK(context);
        String returnJson = "";

        consumer.setMethodHttpType(MethodHttpType.GET);
        consumer.setUrlFull(consumer.getHost() + "/ecm/api/rest/ecm/mobileSearchRest/searchAll/");

        // seta o tempo do cache
        consumer.setCacheTime(cacheTime);

        consumer.AddParam("pattern", pattern);

        // One "types" parameter is added per filter, so the parameter repeats; an empty list sends
        // no type filter, and a null list throws.
        for (SearchTypeFilter typeFilter : searchTypeFilter) {
            consumer.AddParam("types", typeFilter.toString());
        }

        consumer.AddParam("limit", String.valueOf(limit));
        consumer.AddParam("offset", String.valueOf(offset));

        // returno o cache se ele existir e atualiza por tras
        if (type == null) {
            consumer.setUseCache(true);
            returnJson = CacheManager.getDataJSONArray(consumer);
        } else {
            if (type.equals(MethodType.CACHE_YES))// Cache -> Recupera cache sempre que existir
                returnJson = CacheManager.getDataJSONArrayCache(consumer);
            else if (type.equals(MethodType.CACHE_TIME))// camada cache com timer
                returnJson = CacheManager.getDataJSONArrayServer(consumer, false);
            else if (type.equals(MethodType.CACHE_NO)) {// pega direto do servidor e segura a thread
                returnJson = CacheManager.getDataJSONArrayServer(consumer, true);
            }
        }

        consumer.setReturnJson(returnJson);

        return consumer;
    }

    @Override
    public ConsumerSDK searchAllToMentions(Context context, MethodType type, String pattern, List<SearchTypeFilter> searchTypeFilter, int limit, int offset, long cacheTime) throws Exception {
        return searchAll(context, type, pattern, searchTypeFilter, limit, offset, cacheTime);
    }

    @Override
    public ConsumerSDK getWorkflowProcess(Context context, String idProcess, String movto, boolean tryWithSync, String tipo) throws Exception {
        ConsumerSDK consumer = new ConsumerSDK(context);
        String returnJson;

        consumer.setMethodHttpType(MethodHttpType.GET);
        consumer.setUrlFull(consumer.getHost() + "/ecm/api/rest/ecm/mobileWorkflowRest/getWorkflowProcess");

        // seta o tempo do cache
        consumer.setCacheTime(ConstantsLibrary.CACHE_TIME);

        consumer.AddParam("processInstanceId", idProcess);
        // movto and tipo must not be null, since isEmpty is called on them; empty values simply
        // leave those parameters out.
        if (!movto.isEmpty())
            consumer.AddParam("currentMovto", movto);
        if (!tipo.isEmpty())
            consumer.AddParam("colleagueTaskOwner", tipo);

        consumer.setUseCache(tryWithSync);

        // With tryWithSync the cached copy is tried first and the server is asked only when the
        // cache returns null; without it the server is always queried.
        if (tryWithSync) {
            returnJson = CacheManager.getDataJSONArrayCache(consumer);
            // A null from the cache read means no usable entry, which triggers the server request.
            if (returnJson == null) {
                returnJson = CacheManager.getDataJSONObject(consumer);
            }
        } else {
            returnJson = CacheManager.getDataJSONObject(consumer);
        }

        consumer.setReturnJson(returnJson);

        return consumer;
    }

    private InputStream getInputStream(String url, Context context) throws Exception {
        // Returns null when the url is null or no stream could be opened.
        if (url != null) {
            InputStream inputStream = Functions.getInputStreamData(url);
            if (inputStream != null)
                return inputStream;
        }

        return null;
    }

    private ConsumerSDK getWorkFlowFlowSDK(Context context, ServerInformation serverInformation, Long cid, String pid, Integer version, Integer seq, String diagramPath, Boolean supportsSVG) {
        // A non-empty diagramPath takes priority: the diagram is fetched from that path and the
        // svgviewer parameters are not built.
        if (Objects.nonNull(diagramPath) && !diagramPath.isEmpty()) {
            return getProcessDiagramImage(context, serverInformation, diagramPath, supportsSVG);
        }

        ConsumerSDK consumerSDK = Functions.getConsumerWithTokens(new ConsumerSDK(context), serverInformation);

        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.setUrlFull(consumerSDK.getHost() + "/webdesk/svgviewer");
        consumerSDK.AddParam("companyId", String.valueOf(cid));
        consumerSDK.AddParam("processId", pid);
        consumerSDK.AddParam("version", String.valueOf(version));
        consumerSDK.AddParam("sequence", String.valueOf(seq));
        // supportsSVG must not be null, since it is unboxed and toString is called on it; when
        // true the expected file extension is .svg.
        consumerSDK.AddParam("supportsSVG", supportsSVG.toString());
        consumerSDK.AddParam("language", consumerSDK.getDefaultLanguage());

        if (supportsSVG)
            consumerSDK.setImageExtension(".svg");

        return consumerSDK;
    }

    private ConsumerSDK getProcessDiagramImage(Context context, ServerInformation serverInformation, String url, Boolean supportsSVG) {
        ConsumerSDK consumerSDK = Functions.getConsumerWithTokens(new ConsumerSDK(context), serverInformation);

        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.setUrlFull(consumerSDK.getHost() + url);

        if (supportsSVG)
            consumerSDK.setImageExtension(".svg");

        return consumerSDK;
    }

    /**
     * @param limit:  limite de documentos
     * @return array de documentos favoritos por demanda
     */
    @Override
    public ConsumerSDK findFavoritesDocumentsOnDemand(Context context, ServerInformation serverInformation, MethodType methodType, int limit, int lastRowId) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK consumerSDK = Functions.getConsumerWithTokens(new ConsumerSDK(context), serverInformation);
        String _json = "";

        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.setUrlFull(consumerSDK.getHost() + "/ecm/api/rest/ecm/mobileFavoriteRest/findFavoritesDocumentsOnDemand/");

        // seta o tempo do cache
        consumerSDK.setCacheTime(ConstantsLibrary.CACHE_TIME);

        consumerSDK.AddParam("limit", String.valueOf(limit));
        consumerSDK.AddParam("lastRowId", String.valueOf(lastRowId));

        // returno o cache se ele existir e atualiza por tras
        if (methodType == null) {
            consumerSDK.setUseCache(true);
            _json = CacheManager.getDataJSONArray(consumerSDK);
        } else {
            // Cache
            if (methodType.equals(MethodType.CACHE_YES))
                _json = CacheManager.getDataJSONArrayCache(consumerSDK);
                // camadas com timer
            else if (methodType.equals(MethodType.CACHE_TIME))
                _json = CacheManager.getDataJSONArrayServer(consumerSDK, false);
                // pega direto do servidor e segura a thread
            else if (methodType.equals(MethodType.CACHE_NO))
                _json = CacheManager.getDataJSONArrayServer(consumerSDK, true);
        }

        consumerSDK.setReturnJson(_json);

        return consumerSDK;
    }

    /**
     * @param limit:  limite de posts
     * @return array de posts favoritos por demanda
     */
    @Override
    public ConsumerSDK findFavoritesSocialByTypeOnDemand(Context context, MethodType methodType, String uri, int limit, int lastRowId) throws Exception {
        Functions.sessionExpired(context);

        // The uri is appended as is to the favorite-by-type path.
        String posturl = "/api/public/social/favorite/bytype/" + uri;

        ConsumerSDK consumerSDK = new ConsumerSDK(context);
        String _json = "";

        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.setUrlFull(consumerSDK.getHost() + posturl);

        // seta o tempo do cache
        consumerSDK.setCacheTime(ConstantsLibrary.CACHE_TIME);

        consumerSDK.AddParam("limit", String.valueOf(limit));
        consumerSDK.AddParam("lastRowId", String.valueOf(lastRowId));

        // returno o cache se ele existir e atualiza por tras
        if (methodType == null) {
            consumerSDK.setUseCache(true);
            _json = CacheManager.getDataJSONArray(consumerSDK);
        } else {
            // Cache
            if (methodType.equals(MethodType.CACHE_YES))
                _json = CacheManager.getDataJSONArrayCache(consumerSDK);
                // camadas com timer
            else if (methodType.equals(MethodType.CACHE_TIME))
                _json = CacheManager.getDataJSONArrayServer(consumerSDK, false);
                // pega direto do servidor e segura a thread
            else if (methodType.equals(MethodType.CACHE_NO))
                _json = CacheManager.getDataJSONArrayServer(consumerSDK, true);
        }

        consumerSDK.setReturnJson(_json);

        return consumerSDK;
    }

    @Override
    public void removeSocialToFavorites(Context context, String alias) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK consumerSDK = new ConsumerSDK(context);

        consumerSDK.setUrlFull(consumerSDK.getHost() + "/api/public/social/favorite/remove");
        consumerSDK.setMethodHttpType(MethodHttpType.GET_AND_BinaryPOST); // BINARY

        // o alias é serializado como string JSON para escapar aspas e barras
        String paramsJSON = "{\"alias\":" + new Gson().toJson(String.valueOf(alias)) + "}";

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        consumerSDK.AddBinaryBodyParam(paramsJSON.getBytes());// Envia por post os parametros do formulario

        CacheManager.getDataBoolean(consumerSDK);
    }

    /**
     * @param alias alias a ser adicionado aos favoritos
     */
    @Override
    public void addSocialToFavorites(Context context, String alias) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK consumerSDK = new ConsumerSDK(context);

        consumerSDK.setUrlFull(consumerSDK.getHost() + "/api/public/social/favorite");
        consumerSDK.setMethodHttpType(MethodHttpType.GET_AND_BinaryPOST); // BINARY

        // o alias é serializado como string JSON para escapar aspas e barras
        String paramsJSON = "{\"alias\":" + new Gson().toJson(String.valueOf(alias)) + "}";

        consumerSDK.AddBinaryBodyParam(paramsJSON.getBytes());// Envia por post os parametros do formulario

        CacheManager.getDataBoolean(consumerSDK);
    }

    /**
     * Este método executa um post para criar um formulário.
     *
     * @param context     contexto da aplicação
     * @param parentId    id da pasta pai
     * @param description descrição
     * @param fieldValues valores dos campos
     */
    @Override
    public void createForm(Context context, Integer parentId, String description, String fieldValues) throws Exception {
        ConsumerSDK consumerSDK = new ConsumerSDK(context);
        consumerSDK.setMethodHttpType(MethodHttpType.GET_AND_POST);
        consumerSDK.setUrlFull(consumerSDK.getHost() + "/ecm/api/rest/ecm/mobileDocumentRest/createForm");
        consumerSDK.setCacheTime(ConstantsLibrary.CACHE_TIME);
        consumerSDK.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");
        consumerSDK.AddBodyParam("parentId", String.valueOf(parentId));
        consumerSDK.AddBodyParam("description", description);
        consumerSDK.AddBodyParam("fieldValues", fieldValues);
        // ECM errors are caught for this request and for getActiveDocument, so failures are
        // reported through the ECM error handling.
        consumerSDK.setCatchErrorECM(true);
        CacheManager.getData(consumerSDK);

    }

    @Override
    public ConsumerSDK getDocument(Context context, ServerInformation serverInformation, MethodType methodType, int documentId, int documentVersion) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK consumerSDK = Functions.getConsumerWithTokens(new ConsumerSDK(context), serverInformation);
        String _json = "";

        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.setUrlFull(consumerSDK.getHost() + "/ecm/api/rest/ecm/mobileDocumentRest/getDocument/");

        // seta o tempo do cache
        consumerSDK.setCacheTime(ConstantsLibrary.CACHE_TIME);

        consumerSDK.AddParam("documentId", String.valueOf(documentId));

        consumerSDK.AddParam("version", String.valueOf(documentVersion));

        // The method type is also stored on the consumer, so downstream cache code sees the same
        // mode chosen below.
        consumerSDK.setMethodType(methodType);

        // returno o cache se ele existir e atualiza por tras
        if (methodType == null) {
            consumerSDK.setUseCache(true);
            _json = CacheManager.getDataJSONArray(consumerSDK);
        } else {
            // Cache
            if (methodType.equals(MethodType.CACHE_YES))
                _json = CacheManager.getDataJSONArrayCache(consumerSDK);
                // camadas com timer
            else if (methodType.equals(MethodType.CACHE_TIME))
                _json = CacheManager.getDataJSONArrayServer(consumerSDK, false);
                // pega direto do servidor e segura a thread
            else if (methodType.equals(MethodType.CACHE_NO))
                _json = CacheManager.getDataJSONArrayServer(consumerSDK, true);
        }

        consumerSDK.setReturnJson(_json);

        return consumerSDK;
    }

    @Override
    public ConsumerSDK getActiveDocument(Context context, ServerInformation serverInformation, MethodType methodType, int documentId, String controle) throws Exception {
        Functions.sessionExpired(context);

        ConsumerSDK consumerSDK = Functions.getConsumerWithTokens(new ConsumerSDK(context), serverInformation);
        String _json = "";

        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.setUrlFull(consumerSDK.getHost() + "/ecm/api/rest/ecm/mobileDocumentRest/getActiveDocument/");

        // seta o tempo do cache
        consumerSDK.setCacheTime(ConstantsLibrary.CACHE_TIME);

        consumerSDK.setCatchErrorECM(true);

        consumerSDK.AddParam("documentId", String.valueOf(documentId));

        // controle is optional: null or empty leaves it out of the request.
        if (controle != null && !controle.equals("")) {
            consumerSDK.AddParam("controle", controle);
        }

        consumerSDK.setMethodType(methodType);

        // returno o cache se ele existir e atualiza por tras
        if (methodType == null) {
            consumerSDK.setUseCache(true);
            _json = CacheManager.getDataJSONArray(consumerSDK);
        } else {
            // Cache
            if (methodType.equals(MethodType.CACHE_YES))
                _json = CacheManager.getDataJSONArrayCache(consumerSDK);
                // camadas com timer
            else if (methodType.equals(MethodType.CACHE_TIME))
                _json = CacheManager.getDataJSONArrayServer(consumerSDK, false);
                // pega direto do servidor e segura a thread
            else if (methodType.equals(MethodType.CACHE_NO))
                _json = CacheManager.getDataJSONArrayServer(consumerSDK, true);
        }

        consumerSDK.setReturnJson(_json);

        return consumerSDK;
    }

    @Override
    public String getBasePathWorkflowForm(Context context, Integer processId, Integer processVersion) throws Exception {
        ConsumerSDK consumerSDK = new ConsumerSDK(context);

        // The base path is the cache directory, then the attachments folder, then processId and
        // processVersion, for example ".../7/2" for process 7 version 2.
        return CacheManager.getDirToCache(consumerSDK) + consumerSDK.getApplication().getPathDocumentsWithAttachments() + processId + "/" + processVersion;
    }

    // Não suportado nesta versão
    public String createConversation(Context context, ServerInformation serverInformation, String subject, String text, String[] participants, boolean isGroup) throws Exception {
        // Always throws NotFoundException; callers must check support before using conversations.
        throw new NotFoundException("");
    }

    // Não suportado nesta versão
    @Override
    public ConsumerSDK getDatasetJournaling(Context context, ServerInformation serverInformation, MethodType methodType, String idDataSet, long instanceId, int cardIndex) throws Exception {
        throw new NotFoundException("");
    }

    @Override
    public Boolean isCommunityPermissionsAvailable() {
        // Community permissions are not available in this version.
        return false;
    }

    // Não suportado nesta versão
    @Override
    public ConsumerSDK findPageWithCode(Context context, MethodType methodType, String code, boolean doCache) throws Exception {
        throw new NotFoundException("");
    }

    // Não suportado nesta versão
    @Override
    public ConsumerSDK searchGeneral(Context context, ServerInformation serverInformation, String idEvent, String loginServer, String codePek, String cryptPek) throws Exception {
        throw new NotFoundException("");
    }

    // Não suportado nesta versão
    @Override
    public ConsumerSDK getInititalLoggedInformation(Context context) throws Exception {
        throw new NotFoundException("");
    }

    // Não suportado nesta versão
    @Override
    public void editPost(Context context, String SocialViewDTO, String language) throws Exception {
        throw new NotFoundException("");
    }

    // Não suportado nesta versão
    @Override
    public void editComment(Context context, String SocialViewDTO, String language) throws Exception {
        throw new NotFoundException("");
    }

    // Os métodos abaixo não são suportados nesta versão e retornam valores padrão.

    @Override
    public String getDownloadURL(Context context, String documentID) throws Exception {
        // Not supported in this version; callers receive null.
        return null;
    }

    @Override
    public boolean isDownloadDocumentsAttachments() {
        return false;
    }

    @Override
    public boolean isEditPostAvailable() {
        return false;
    }

    @Override
    public boolean isEnabledRichPost() {
        return false;
    }

    @Override
    public boolean isForceDownloadDocumentObject() {
        return false;
    }

    @Override
    public boolean isSupportPush() {
        return false;
    }

    @Override
    public boolean isTagsEnable() {
        return false;
    }

    @Override
    public boolean isValidateMobileProcess() {
        return false;
    }

    @Override
    public ConsumerSDK listDocumentsTerms(Context context) throws Exception {
        // Not supported in this version; callers receive null.
        return null;
    }

    @Override
    public void markAsRead(Context context, ArrayList<String> docIds) throws Exception {
    }

    @Override
    public boolean userHasAccepted(Context context) throws Exception {
        return false;
    }

    @Override
    public boolean userTermsNeeded(Context context) throws Exception {
        return false;
    }

    @Override
    public Boolean userTermsEnable() {
        return false;
    }

    @Override
    public void acceptConsentTerms(Context context) throws Exception {
    }
}
