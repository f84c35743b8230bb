/*
 * Gson deserializer that builds a DatasetReturn in two passes. A plain Gson first binds the whole
 * object by field name. Then the "addedRecords", "updatedRecords" and "removedRecords" arrays are
 * read again as lists of String-to-Object maps and stored through the three record-return setters.
 * Because a fresh Gson is used, adapters registered on the calling Gson do not apply to either
 * pass. A failure while converting the arrays is printed and swallowed, so the object from the
 * first pass is still returned.
 */
package br.com.welrelia.enums.deserealizer;

import br.com.welrelia.ws.object.DatasetReturn;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class JsonDeserializerDatasetReturn implements JsonDeserializer<DatasetReturn> {

    @Override
    public DatasetReturn deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Gson gson = new Gson();
        DatasetReturn dr;
        ArrayList<HashMap<String, Object>> addedRecordsReturn = new ArrayList<>();
        ArrayList<HashMap<String, Object>> updatedRecordsReturn = new ArrayList<>();
        ArrayList<HashMap<String, Object>> removedRecordsReturn = new ArrayList<>();

        // The cast needs a JSON object; an array or primitive input throws ClassCastException, and
        // this happens outside the try below.
        JsonObject jsonObject = (JsonObject) json;
        dr = gson.fromJson(jsonObject, DatasetReturn.class);
        try {

            // A missing array gives null here, and convertTypes turns it into an empty list.
            addedRecordsReturn = convertTypes(gson, jsonObject.getAsJsonArray("addedRecords"));
            updatedRecordsReturn = convertTypes(gson, jsonObject.getAsJsonArray("updatedRecords"));
            removedRecordsReturn = convertTypes(gson, jsonObject.getAsJsonArray("removedRecords"));
            // All three conversions finish before any setter runs, so a failure in one array
            // leaves every list as the first pass bound it.
            dr.setAddedRecordsReturn(addedRecordsReturn);
            dr.setUpdatedRecordsReturn(updatedRecordsReturn);
            dr.setRemovedRecordsReturn(removedRecordsReturn);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dr;
    }

    /**
     * Turns each array element into a HashMap of String to Object; an empty or missing array gives
     * an empty list.
     */
    private ArrayList<HashMap<String, Object>> convertTypes(Gson gson, JsonArray jsonArray) throws Exception {
        ArrayList<HashMap<String, Object>> arrRetorno = new ArrayList<>();
        if (jsonArray == null) {
            return arrRetorno;
        }
        for (JsonElement element : jsonArray) {
            // With Object as the value type, Gson reads numbers as Double and nested objects as
            // maps, so {"id":3} gives "id" mapped to 3.0.
            Type returnType = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            HashMap<String, Object> map = gson.fromJson(element.toString(), returnType);
            arrRetorno.add(map);
        }
        return arrRetorno;
    }
}
