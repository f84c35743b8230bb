package br.com.welrelia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson DTO for the notification Flutter asks the native side to show.
 */
public class NotificationPushParametersModel {

    /**
     * Gson sets these fields by reflection; a key missing from the JSON leaves its field null.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("ticker")
    private String ticker;

    public String getTitle() {
        return title;
    }

    public String getTicker() {
        return ticker;
    }
}
