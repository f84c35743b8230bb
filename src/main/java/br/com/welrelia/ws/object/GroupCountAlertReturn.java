package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

/**
 * Gson DTO for one group of unread alerts: how many, and the group's name and description.
 */
public class GroupCountAlertReturn {

    /**
     * Integer, not int, so an absent quantity stays null instead of 0; unbox it with care.
     */
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
