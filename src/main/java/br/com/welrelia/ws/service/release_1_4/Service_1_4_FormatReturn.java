package br.com.welrelia.ws.service.release_1_4;

import android.content.Context;
import android.util.Log;

import br.com.welrelia.R;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.service.release_1_3.Service_1_3_FormatReturn;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Release 1.4 adds parsing for the full community and user searches and inherits everything else
 * from 1.3.
 */
public class Service_1_4_FormatReturn extends Service_1_3_FormatReturn {
    /**
     * Parse do retorno JSON no caso de busca de todas as comunidades.
     * @param context Contexto da aplicacao.
     * @param service Instancia de ConsumerSDK.
     * @return Lista de usuarios do tipo UserReturn.
     * @throws Exception Quando ocorre algum erro no formato do json na resposta do servidor, retorna mensagem de erro apropriada.
     */
    @Override public Collection<UserReturn> getAllCommunitiesSearchFormatData(Context context, ConsumerSDK service) throws Exception {
        // There is no null or "CACHE" check. A missing body or the "CACHE" marker fails parsing
        // and takes the invalidate-and-error path.
        String json = service.getReturnJson();
        Collection<UserReturn> collection = new ArrayList<UserReturn>();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray array;
        try {
            // A non-array body also throws here and so reaches the same handler.
            array = parser.parse(json).getAsJsonArray();
        } catch (Exception ex) {
            CacheManager.invalidateCache(service);
            Log.e("Service_1.4", "getAllCommunitiesSearch JSON Error: " + ex.getMessage());
            throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
        }

        // Each array element becomes a UserReturn, and the order from the response is kept.
        for (JsonElement elem : array) {
            collection.add(gson.fromJson(elem, UserReturn.class));
        }
        return collection;
    }

    /**
     * Parse do retorno JSON no caso de busca de todos os usuarios.
     * @param context Contexto da aplicacao.
     * @param service Instancia de ConsumerSDK.
     * @return Lista de usuarios do tipo UserReturn.
     * @throws Exception Quando ocorre algum erro no formato do json na resposta do servidor, retorna mensagem de erro apropriada.
     */
    @Override public Collection<UserReturn> getAllUsersSearchFormatData(Context context, ConsumerSDK service) throws Exception {
        // Same contract as getAllCommunitiesSearchFormatData: the JSON must be an array, or the
        // cache is cleared and the error-500 message is thrown.
        String json = service.getReturnJson();
        Collection<UserReturn> colection = new ArrayList<UserReturn>();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray array;
        try {
            array = parser.parse(json).getAsJsonArray();
        } catch (Exception ex) {
            CacheManager.invalidateCache(service);
            Log.e("Service_1.4", "getAllUsersSearch JSON Error: " + ex.getMessage());
            throw new ProjectException(Utils.getContextApplication().getString(R.string.errorMessage500));
        }

        for (JsonElement elem : array) {
            colection.add(gson.fromJson(elem, UserReturn.class));
        }
        return colection;
    }
}
