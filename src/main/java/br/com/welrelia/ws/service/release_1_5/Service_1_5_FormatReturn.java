package br.com.welrelia.ws.service.release_1_5;

import android.content.Context;
import android.util.Log;

import br.com.welrelia.R;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.service.release_1_4.Service_1_4_FormatReturn;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Formata os retornos dos serviços da versão 1.5.
 */
public class Service_1_5_FormatReturn extends Service_1_4_FormatReturn {

	
	/**
	 * Tratar o retorno em caso de busca de usuários pelo menu de menções
	 * 
	 * @param mActivity - Context
	 * @param consumer - Consumer SDK
	 * @param query - texto buscado
	 * @return contatos cujo nome corresponde à busca, ou null quando o retorno vem do cache
	 * @throws Exception
	 */
	@Override
	public Collection<ContactMentionReturn> searchContactsFormatData(Context mActivity, ConsumerSDK consumer, String query) throws Exception {
		// Starts empty, so a valid empty array or no matches returns an empty collection, while
		// "CACHE" returns null.
		Collection<ContactMentionReturn> returnData = new ArrayList<ContactMentionReturn>();
		Collection<UserReturn> users = new ArrayList<UserReturn>();
		String returnWS = consumer.getReturnJson();
		if (returnWS != null) {
			
			if (returnWS.equals("CACHE")) {
				return null;
			}

			Gson googleJson = new Gson();
			JsonParser jsonParser = new JsonParser();
			JsonArray jArray;
			try {
				// The response must be a JSON array; an object or malformed text lands in the
				// catch, clears the cache and throws.
				jArray = jsonParser.parse(returnWS).getAsJsonArray();
			} catch (Exception e) {
				CacheManager.invalidateCache(consumer);
				String tag = "FormatReturn";
				String msg = "searchContactsFormatData JSON Error: " + e.getMessage();
				Log.e(tag, msg);
				throw new ProjectException(mActivity.getString(R.string.errorMessage500));
			}
			for (JsonElement obj : jArray) {
				UserReturn tmpUserReturn = googleJson.fromJson(obj, UserReturn.class);
				users.add(tmpUserReturn);
			}
			
			if (users.size() > 0) {
				for (UserReturn ur : users) {
					// Filtering happens here on the client, so only users whose name matches the
					// query become mention candidates.
					if (Utils.isMatchResult(query, ur.getName())) {
						ContactMentionReturn mu = new ContactMentionReturn();
						mu.setAlias(ur.getAlias());
						// Assumes id is present; a missing id throws here, and a value beyond int
						// range is truncated.
						mu.setId(ur.getId().intValue());
						// lastUpdate must be numeric text or Long.valueOf throws
						// NumberFormatException.
						mu.setLastUserUpdate(Long.valueOf(ur.getLastUpdate()));
						mu.setName(ur.getName());
						returnData.add(mu);	
					}
				}
			}
		}
		return returnData;
		
	}
}
