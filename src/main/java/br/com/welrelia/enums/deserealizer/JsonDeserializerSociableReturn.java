/*
 * Gson deserializer that picks the concrete SociableReturn subclass from the "sociableType" field
 * and binds the whole object into that subclass with a plain Gson.
 */
package br.com.welrelia.enums.deserealizer;

import br.com.welrelia.ws.object.social.SociableReturn;
import br.com.welrelia.ws.object.social.SocialObjectReturn;
import br.com.welrelia.ws.object.social.SocialPostReturn;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class JsonDeserializerSociableReturn implements JsonDeserializer<SociableReturn> {

    @Override
    public SociableReturn deserialize(JsonElement json,
                                      Type typeOfT,
                                      JsonDeserializationContext context) throws JsonParseException {
        Gson gson = new Gson();
        JsonObject jsonObject = (JsonObject) json;
        SociableReturn sociableReturn = null;

        // The key must be present, or get returns null and the call throws. The match is exact and
        // case-sensitive: "SocialObject" gives SocialObjectReturn, and any other value, including
        // "socialobject", gives SocialPostReturn.
        String sociableType = jsonObject.get("sociableType").getAsString();
        if (sociableType.equals("SocialObject")) {
            sociableReturn = gson.fromJson(jsonObject, SocialObjectReturn.class);
        } else {
            sociableReturn = gson.fromJson(jsonObject, SocialPostReturn.class);
        }
        return sociableReturn;
    }
}
