/*
 * Reads, saves and deletes drafts kept by CacheManager. Each call builds a new ConsumerSDK from
 * the Context, and points it at the server URL when server information is given. listDrafs unwraps
 * each cached CustomObject into a Draft, copies the cache entry's name onto it, and keeps it
 * according to the type filters. That entry name is the value deleteDraft later takes as
 * pNamePhisical.
 */
package br.com.welrelia.ws.service;

import android.content.Context;

import br.com.welrelia.enums.DraftFilterType;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.cache.CustomObject;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.ws.object.draft.Draft;

import java.util.ArrayList;
import java.util.Collection;

public class DraftService {

    /**
     * A single ALL filter keeps every draft. Otherwise a draft is added once for each filter entry
     * equal to its type, so a type passed twice lists the same draft twice.
     */
    public static Collection<Draft> listDrafs(Context context, ServerInformation serverInformation, DraftFilterType... pListIdType) throws Exception {

        Collection<Draft> result = new ArrayList<>();

        Collection<Draft> lDraft = new ArrayList<>();

        ConsumerSDK sdk = new ConsumerSDK(context);
        // When serverInformation is null, the SDK keeps the host it was constructed with.
        if (serverInformation != null) {
            sdk.setHost(serverInformation.getUrl());
        }

        Collection<CustomObject> listResult = CacheManager.getListDrafts("", sdk);

        // Se o unico filtro for ALL, retorna todos
        Boolean flagTodos = (pListIdType != null && pListIdType.length == 1 && pListIdType[0].equals(DraftFilterType.ALL)) ? true : false;

        for (CustomObject item : listResult) {

            Draft current = (Draft) item.getObject();

            if (flagTodos) {
                // The physical name is set before the draft is returned, because it is the key
                // deleteDraft needs to remove this entry.
                current.setNamePhisical(item.getName());
                result.add(current);
            } else {

                for (int x = 0; x < pListIdType.length; x++) {
                    if (pListIdType[x].equals(current.getType())) {
                        current.setNamePhisical(item.getName());
                        result.add(current);
                    }
                }
            }
        }

        return result;
    }

    public static void saveDraft(Context context, ServerInformation serverInformation, Draft pDraft) throws Exception {

        ConsumerSDK sdk = new ConsumerSDK(context);
        if (serverInformation != null) {
            sdk.setHost(serverInformation.getUrl());
        }
        CacheManager.saveDraftCache("", pDraft, null, sdk);
    }

    public static void deleteDraft(Context context, ServerInformation serverInformation, String pIDUsuario, String pNamePhisical) throws Exception {

        ConsumerSDK sdk = new ConsumerSDK(context);
        if (serverInformation != null) {
            sdk.setHost(serverInformation.getUrl());
        }

        CacheManager.deleteDraftCache("", pNamePhisical, sdk);
    }
}
