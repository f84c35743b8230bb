package br.com.welrelia.ws.service.release_1_3;

import android.content.Context;
import android.util.Log;

import br.com.welrelia.R;
import br.com.welrelia.enums.deserealizer.JsonDeserializerSociableReturn;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.GroupCountAlertReturn;
import br.com.welrelia.ws.object.SocialLikerReturn;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.social.SociableReturn;
import br.com.welrelia.ws.object.social.SocialCommentReturn;
import br.com.welrelia.ws.object.social.SocialPostReturn;
import br.com.welrelia.ws.service.CallRelease;
import br.com.welrelia.ws.service.release_1_2.Service_1_2_FormatReturn;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Release 1.3 formatters for service responses. Each one reads the raw JSON held by the
 * ConsumerSDK. A parse failure drops that service's cache entry and is rethrown as a
 * ProjectException with the generic error-500 message, so a bad payload is not served from cache
 * again.
 */
public class Service_1_3_FormatReturn extends Service_1_2_FormatReturn {
    /**
     * Formata os dados de retorno do servico para retornar mensagem de erro apropriada para nao tornar o aplicativo
     * instavel (evitando cache).
     *
     * @param context Contexto da aplicacao.
     * @param service Instancia do servico que foi praticado pelo cliente.
     * @return Usuario logado, ou null quando nao ha retorno.
     * @throws Exception Quando ocorre algum erro no formato do json na resposta do servidor, retorna mensagem de erro
     *                   apropriada.
     */
    @Override
    public UserReturn getLoggedUserFormatData(Context context, ConsumerSDK service) throws Exception {
        // Stays null when the service holds no JSON, so callers get null rather than an empty
        // user.
        UserReturn logged = null;
        String json = service.getReturnJson();
        if (json != null) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonElement element;
            try {
                element = parser.parse(json);
            } catch (Exception ex) {
                // The cache is invalidated before throwing. Otherwise the same malformed response
                // could be read from cache on the next call and fail the same way.
                CacheManager.invalidateCache(service);
                Log.e("Service_1_3", "getLoggedUserCache JSON Error: " + ex.getMessage());
                throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
            }
            // Only the parse step is guarded here. A Gson binding failure escapes as a raw
            // exception, without the cache being invalidated.
            logged = gson.fromJson(element, UserReturn.class);
        }
        return logged;
    }

    /**
     * Formata os dados de retorno do servico para retornar mensagem de erro apropriada para nao tornar o aplicativo
     * instavel (evitando cache).
     *
     * @param context Contexto da aplicacao.
     * @param service Instancia do servico que foi praticado pelo cliente.
     * @return Usuario retornado, ou null quando nao ha retorno.
     * @throws Exception Quando ocorre algum erro no formato do json na resposta do servidor, retorna mensagem de erro
     *                   apropriada.
     */
    @Override
    public UserReturn getUserFormatData(Context context, ConsumerSDK service) throws Exception {
        // Same flow as getLoggedUserFormatData: null when there is no JSON, and a parse error
        // clears the cache and becomes the error-500 message.
        UserReturn user = null;
        String json = service.getReturnJson();
        if (json != null) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonElement element;
            try {
                element = parser.parse(json);
            } catch (Exception ex) {
                CacheManager.invalidateCache(service);
                // The log text names getLoggedUserCache even though this is getUserFormatData, so
                // search the logs for that name.
                Log.e("Service_1_3", "getLoggedUserCache JSON Error: " + ex.getMessage());
                throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
            }
            user = gson.fromJson(element, UserReturn.class);
        }
        return user;
    }

    /**
     * Formata os dados de retorno do servico para retornar mensagem de erro apropriada para nao tornar o aplicativo
     * instavel (evitando cache).
     *
     * @param context Contexto da aplicacao.
     * @param service Instancia do servico que foi praticado pelo cliente.
     * @return Contagem de alertas nao lidos agrupados, ou null quando o retorno vem do cache.
     * @throws Exception Quando ocorre algum erro no formato do json na resposta do servidor, retorna mensagem de erro
     *                   apropriada.
     */
    @Override
    public Collection<GroupCountAlertReturn> getCountGroupedUnreadAlertsFormatData(Context context, ConsumerSDK service) throws Exception {
        // Three outcomes: null JSON gives an empty list, the "CACHE" marker gives null, and an
        // array gives its elements.
        Collection<GroupCountAlertReturn> collection = new ArrayList<GroupCountAlertReturn>();
        String json = service.getReturnJson();
        if (json != null) {
            // The literal "CACHE" marks a response already served from cache. Returning null here
            // lets callers tell that apart from an empty result.
            if (json.equals("CACHE")) {
                return null;
            }
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray array;
            try {
                // getAsJsonArray throws when the body is valid JSON but not an array. It sits
                // inside the try, so a non-array body takes the same invalidate-and-error path as
                // malformed JSON.
                array = parser.parse(json).getAsJsonArray();
            } catch (Exception ex) {
                CacheManager.invalidateCache(service);
                Log.e("Service_1_3", "getCountGroupedUnreadAlerts JSON Error: " + ex.getMessage());
                throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
            }
            for (JsonElement elem : array) {
                collection.add(gson.fromJson(elem, GroupCountAlertReturn.class));
            }
        }
        return collection;
    }

    /**
     * Lists posts from a JSON array. The method type, name, parameter, count and unread arguments
     * are not read here, and "CACHE" yields null.
     */
    @Override public Collection<SocialPostReturn> getListPostsFormatData(Context context, ConsumerSDK service,
                                                            MethodType methodType, String methodName, Long parameter,
                                                            int numberPosts, Boolean unread) throws Exception {
        String json = service.getReturnJson();
        Collection<SocialPostReturn> listPosts = new ArrayList<SocialPostReturn>();
        if (json != null) {
            if (json.equals("CACHE"))
                return null;
            GsonBuilder gsonBuilder = new GsonBuilder();
            // The SociableReturn adapter is needed because posts hold SociableReturn members,
            // which Gson cannot build from the abstract or base type alone.
            gsonBuilder.registerTypeAdapter(SociableReturn.class, new JsonDeserializerSociableReturn());
            Gson gson = gsonBuilder.create();
            JsonParser parser = new JsonParser();
            JsonArray array;
            try {
                array = parser.parse(json).getAsJsonArray();
            } catch (Exception ex) {
                CacheManager.invalidateCache(service);
                Log.e("Service_1_3", "getListPosts JSON Error: " + ex.getMessage());
                throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
            }
            for (JsonElement elem : array) {
                SocialPostReturn post = gson.fromJson(elem, SocialPostReturn.class);
                listPosts.add(post);
            }
        }
        return listPosts;
    }

    /**
     * Formata os dados de retorno do servico para retornar mensagem de erro apropriada para nao tornar o aplicativo
     * instavel (evitando cache).
     *
     * @param context Contexto da aplicacao.
     * @param service Instancia do servico que foi praticado pelo cliente.
     * @return Post (quando solicitado) e seus comentarios, ou null quando nao ha retorno ou ele vem do cache.
     * @throws Exception Quando ocorre algum erro no formato do json na resposta do servidor, retorna mensagem de erro
     *                   apropriada.
     */
    @Override
    public Collection<SociableReturn> readPostWithCommentsFormatData(Context context, ConsumerSDK service, boolean isCommunity, MethodType methodType, Long parameter) throws Exception {
        String json = service.getReturnJson();
        // Starts as null, so a missing JSON body returns null here, unlike the list methods, which
        // return an empty list.
        Collection<SociableReturn> collection = null;
        if (json != null) {
            if (json.equals("CACHE"))
                return null;
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(SociableReturn.class, new JsonDeserializerSociableReturn());
            Gson gson = gsonBuilder.create();
            JsonParser parser = new JsonParser();
            JsonElement element;
            try {
                element = parser.parse(json);
            } catch (Exception ex) {
                CacheManager.invalidateCache(service);
                Log.e("SocialService", "readPost JSON Error: " + ex.getMessage());
                throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
            }
            // Expects a single post object, not an array.
            SocialPostReturn post = gson.fromJson(element, SocialPostReturn.class);
            collection = new ArrayList<SociableReturn>();
            // The post itself comes first only for communities. Otherwise the result holds just
            // the comments, in server order.
            if (isCommunity)
                collection.add(post);
            // A post with no comments field yields only the post, or an empty list when the source
            // is not a community.
            if (post.getComments() != null) {
                for (SociableReturn comment : post.getComments()) {
                    collection.add(comment);
                }
            }
        }
        return collection;
    }

    /**
     * Formata os dados de retorno do servico para retornar mensagem de erro apropriada para nao tornar o aplicativo
     * instavel (evitando cache).
     *
     * @param context Contexto da aplicacao.
     * @param service Instancia do servico que foi praticado pelo cliente.
     * @return Lista de comentarios, ou null quando o retorno vem do cache.
     * @throws Exception Quando ocorre algum erro no formato do json na resposta do servidor, retorna mensagem de erro
     *                   apropriada.
     */
    @Override
    public Collection<SociableReturn> getCommentsFormatData(Context context, ConsumerSDK service) throws Exception {
        // Empty list for no JSON, null for the "CACHE" marker.
        Collection<SociableReturn> comments = new ArrayList<SociableReturn>();
        String json = service.getReturnJson();
        if (json != null) {
            if (json.equals("CACHE")) {
                return null;
            }
            // No SociableReturn adapter is registered here. Each element is bound directly as a
            // SocialCommentReturn.
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            JsonParser parser = new JsonParser();
            JsonArray array;
            try {
                array = parser.parse(json).getAsJsonArray();
            } catch (Exception ex) {
                CacheManager.invalidateCache(service);
                Log.e("Service_1_3", "getComments JSON Error: " + ex.getMessage());
                throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
            }
            for (JsonElement elem : array) {
                SocialCommentReturn comment = (gson.fromJson(elem, SocialCommentReturn.class));
                comments.add(comment);
            }
        }
        return comments;
    }

    /**
     * Empty list for no JSON, null for the "CACHE" marker, and otherwise one SocialLikerReturn per
     * array element.
     */
    @Override public Collection<SocialLikerReturn> listLikersFormatData(Context context, ConsumerSDK service) throws Exception {
        Collection<SocialLikerReturn> collection = new ArrayList<SocialLikerReturn>();
        String json = service.getReturnJson();
        if (json != null) {
            if (json.equals("CACHE")) {
                return null;
            }
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            JsonParser parser = new JsonParser();
            JsonArray array;
            try {
                array = parser.parse(json).getAsJsonArray();
            } catch (Exception ex) {
                CacheManager.invalidateCache(service);
                Log.e("Service_1_3", "listLikers JSON Error: " + ex.getMessage());
                throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
            }
            for (JsonElement elem : array) {
                SocialLikerReturn like = (gson.fromJson(elem, SocialLikerReturn.class));
                collection.add(like);
            }
        }
        return collection;
    }

    /**
     * Empty list for no JSON, null for "CACHE". Elements are bound as UserReturn.
     */
    @Override public Collection<UserReturn> listContactCustomFormatData(Context context, ConsumerSDK service) throws Exception {
        Collection<UserReturn> listUser = new ArrayList<UserReturn>();
        String json = service.getReturnJson();
        if (json != null) {
            if (json.equals("CACHE")) {
                return null;
            }
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            JsonParser parser = new JsonParser();
            JsonArray array;
            try {
                array = parser.parse(json).getAsJsonArray();
            } catch (Exception ex) {
                CacheManager.invalidateCache(service);
                // The log text names listParticipantsCommunity, not this method.
                Log.e("Service_1_3", "listParticipantsCommunity JSON Error: " + ex.getMessage());
                throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
            }
            for (JsonElement elem : array) {
                listUser.add(gson.fromJson(elem, UserReturn.class));
            }
        }
        return listUser;
    }

    /**
     * Gathers every page of communities or followers/following, starting at the given offset. The
     * search is always passed as empty strings, so the search argument is ignored.
     */
    @Override
    public Collection<UserReturn> getContactsCommunityAcumulativeFormData(Context context, MethodType methodType, ContactType contactType, String email, String search, int limit, int offset) throws Exception {
        Collection<UserReturn> listContact = new ArrayList<UserReturn>();
        Collection<UserReturn> listContactRelease = null;
        boolean hasResults = true;
        // Busca pagina a pagina ate o servidor nao retornar mais contatos
        while (hasResults) {
            if (contactType.equals(ContactType.COMMUNITY)) {
                listContactRelease = CallRelease.listCommunities(context, methodType, email, "", "", limit, offset);
            } else {
                listContactRelease = CallRelease.listFollowerFollowing(context, methodType, contactType, email, "", "", limit, offset);
            }
            // A null or empty page ends the loop. If the server kept returning non-empty pages,
            // the loop would not stop.
            if (listContactRelease == null || listContactRelease.size() == 0) {
                hasResults = false;
            } else {
                // The offset advances by the actual page size rather than by limit, so short pages
                // do not skip entries. For example, offset 0 with pages of 20 and 7 leads to
                // requests at 20, then 27.
                offset += listContactRelease.size();
                listContact.addAll(listContactRelease);
            }
        }
        return listContact;
    }
}
