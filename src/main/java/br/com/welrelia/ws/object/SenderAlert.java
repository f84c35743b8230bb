package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

/**
 * Gson DTO for one alert sender application of the server and whether it is active.
 */
public class SenderAlert {

    @SerializedName("applicationKey")
    private String applicationKey;
    /**
     * A primitive, so a missing "active" reads as false.
     */
    @SerializedName("active")
    private boolean active;

    public String getApplicationKey() {
        return applicationKey;
    }

    public boolean isActive() {
        return active;
    }
}
