/*
 * Holds a field's name and data type from JSON; getDataType translates the type NUMBER into
 * DECIMAL(20,11) and STRING into TEXT when read.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

public class FieldReturn {

    @SerializedName("dataType")
    private String dataType;
    @SerializedName("fieldName")
    private String fieldName;

    public String getDataType() {
        // Any other value, including null, is returned unchanged, and the stored value itself is
        // never rewritten.
        if (dataType != null) {

            if (dataType.equals("NUMBER")) {
                return "DECIMAL(20,11)";
            } else if (dataType.equals("STRING")) {
                return "TEXT";
            }

        }
        return dataType;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

}
