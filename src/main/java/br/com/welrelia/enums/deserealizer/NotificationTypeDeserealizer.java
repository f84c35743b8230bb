/*
 * Gson deserializer that turns a JSON string into the NotificationType constant of the same name,
 * falling back to UNKNOWN.
 */
package br.com.welrelia.enums.deserealizer;

import android.util.Log;

import br.com.welrelia.enums.NotificationType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class NotificationTypeDeserealizer implements JsonDeserializer<NotificationType> {
    @Override
    public NotificationType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        NotificationType[] values = NotificationType.values();
        for (NotificationType notifType : values)
            try {
                // valueOf throws IllegalArgumentException for a name with no matching constant;
                // the catch logs it and breaks out, so an unrecognised "FOO" ends as UNKNOWN
                // instead of failing the parse.
                if (notifType.equals(NotificationType.valueOf(json.getAsString())))
                    return notifType;
            } catch (Exception e) {
                Log.e("NotificationTypeDeserealizer", e.getMessage(), e);
                break;
            }
        return NotificationType.UNKNOWN;
    }
}
