/*
 * Gson-mapped document id and title, filled from the JSON keys documentId and title; the boxed
 * Integer stays null when its key is absent.
 */
package br.com.welrelia.document.viewer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentObject implements Serializable {

    @SerializedName("documentId")
    private Integer documentId;

    @SerializedName("title")
    private String title;

    public Integer getDocumentId() {
        return documentId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDocumentId(final Integer documentId) {
        this.documentId = documentId;
    }

    public void setTitle(final String title) {
        this.title = title;
    }
}
