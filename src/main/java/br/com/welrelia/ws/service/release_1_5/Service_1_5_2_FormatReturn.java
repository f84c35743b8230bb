package br.com.welrelia.ws.service.release_1_5;

import android.content.Context;
import android.util.Log;

import br.com.welrelia.R;
import br.com.welrelia.enums.deserealizer.JsonDeserializerDocumentDto1_5;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.ws.object.DocumentDto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Parses document responses with Gson, registering JsonDeserializerDocumentDto1_5 for DocumentDto
 * so both document lookups share one mapping.
 */
public class Service_1_5_2_FormatReturn extends Service_1_5_FormatReturn {
	
	/**
	 * Trata o retorno do web service para pegar um documento específico
	 * 
	 * @param mActivity - Context
	 * @param consumer - Consumer SDK
	 * @return documento, ou null quando o retorno vem do cache
	 * @throws Exception
	 */
	
	@Override
	public DocumentDto getDocumentFormatData(Context mActivity, ConsumerSDK consumer) throws Exception{

		DocumentDto returnData = null;
		String returnWS = consumer.getReturnJson();

		if (returnWS != null) {

			// The literal "CACHE" marks a response answered from cache, so callers get null rather
			// than a document; a null JSON string also yields null.
			if (returnWS.equals("CACHE")) {
				return null;
			}
			
			GsonBuilder gsonb = new GsonBuilder();
			// Registering the adapter routes every DocumentDto in the tree through the custom
			// deserializer instead of Gson's field-by-field mapping.
			gsonb.registerTypeAdapter(DocumentDto.class, new JsonDeserializerDocumentDto1_5());
        	Gson googleJson = gsonb.create();

			JsonParser jsonParser = new JsonParser();
			JsonElement jsonElement;
			try {
				jsonElement = jsonParser.parse(returnWS);
			} catch (Exception e) {
				// Invalidating before throwing keeps an unparsable response from being served
				// again from cache on the next call.
				CacheManager.invalidateCache(consumer);
				String tag = "TimeLineService";
				String msg = "readSinglePostCustom JSON Error: " + e.getMessage();
				Log.e(tag, msg);
				throw new ProjectException(mActivity.getString(R.string.errorMessage500));
			}
			// Only parsing is inside the try, so errors raised while mapping to DocumentDto
			// propagate as they are, without invalidating the cache.
			returnData = googleJson.fromJson(jsonElement, DocumentDto.class);
		}
		return returnData;
	}

	/**
	 * Trata o retorno do web service para pegar um documento ativo
	 * 
	 * @param mActivity - Context
	 * @param consumer - Consumer SDK
	 * @return documento, ou null quando o retorno vem do cache
	 * @throws Exception
	 */
	
	@Override
	public DocumentDto getActiveDocumentFormatData(Context mActivity, ConsumerSDK consumer) throws Exception{
		
		DocumentDto returnData = null;
		String returnWS = consumer.getReturnJson();

		if (returnWS != null) {

			// Same rule as the single-document lookup: "CACHE" yields null, and a null JSON string
			// also yields null.
			if (returnWS.equals("CACHE")) {
				return null;
			}
			
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.registerTypeAdapter(DocumentDto.class, new JsonDeserializerDocumentDto1_5());
        	Gson googleJson = gsonb.create();

			JsonParser jsonParser = new JsonParser();
			JsonElement jsonElement;
			try {
				jsonElement = jsonParser.parse(returnWS);
			} catch (Exception e) {
				// Drops the cached response before reporting the generic server error, so a retry
				// refetches it.
				CacheManager.invalidateCache(consumer);
				String tag = "TimeLineService";
				String msg = "readSinglePostCustom JSON Error: " + e.getMessage();
				Log.e(tag, msg);
				throw new ProjectException(mActivity.getString(R.string.errorMessage500));
			}
			returnData = googleJson.fromJson(jsonElement, DocumentDto.class);
		}
		return returnData;
	}
}
