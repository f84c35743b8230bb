package br.com.welrelia.fluiglib.core.rests.json;

import com.google.gson.annotations.SerializedName;

/**
 * Gson DTO for the message object a server error body carries.
 */
public class MessageReturn {

    /**
     * The annotation fixes the JSON key, so the field may be renamed.
     */
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
