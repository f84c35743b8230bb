/*
 * Gson deserializer that binds a DocumentDto with a plain Gson, then overwrites its id,
 * description, type, parent id and private flag from the "id", "description", "type", "parentId"
 * and "isPrivate" keys.
 */
package br.com.welrelia.enums.deserealizer;

import br.com.welrelia.ws.object.DocumentDto;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class JsonDeserializerDocumentDto1_5 implements JsonDeserializer<DocumentDto> {
    @Override
    public DocumentDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Gson gson = new Gson();
        DocumentDto dr;
        JsonObject jsonObject = (JsonObject) json;
        dr = gson.fromJson(jsonObject, DocumentDto.class);
        // Ids are read as strings and then parsed, so both 12 and "12" give 12; a missing key
        // throws NullPointerException and a non-numeric value throws NumberFormatException.
        dr.setDocumentId(Integer.parseInt(jsonObject.get("id").getAsString()));
        dr.setDocumentDescription(jsonObject.get("description").getAsString());
        dr.setDocumentType(jsonObject.get("type").getAsString());
        dr.setParentDocumentId(Integer.parseInt(jsonObject.get("parentId").getAsString()));
        dr.setPrivateDocument(jsonObject.get("isPrivate").getAsBoolean());
        return dr;
    }
}
