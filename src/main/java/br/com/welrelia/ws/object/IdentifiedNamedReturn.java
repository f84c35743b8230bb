/*
 * Carries an id, a string id, a name and a last update date mapped from JSON. getSpace and
 * setSpace are aliases that read and write the same strId field as getStrId and setStrId.
 */
package br.com.welrelia.ws.object;

import android.util.Log;

import br.com.welrelia.utils.Utils;

import com.google.gson.annotations.SerializedName;

public class IdentifiedNamedReturn {

    @SerializedName("id")
    private Long id;
    @SerializedName("lastUpdateDate")
    private String lastUpdateDate;
    @SerializedName("name")
    private String name;
    @SerializedName("strId")
    private String strId;

    public String getName() {

        // A null name is returned as null without calling Utils.trim.
        if (this.name == null) {
            return null;
        } else {
            // If Utils.trim throws, the exception message is logged under the ERROR CONVERSION tag
            // and the untrimmed name is returned instead.
            try {
                return Utils.trim(name);
            } catch (Exception e) {
                Log.e("ERROR CONVERSION", e.getMessage());
                return this.name;
            }
        }
    }

    public Long getId() {
        return id;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getSpace() {
        return strId;
    }
    
    public String getStrId() {
        return strId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public void setSpace(String strId) {
        this.strId = strId;
    }
    
    public void setStrId(String strId) {
		this.strId = strId;
	}

}
