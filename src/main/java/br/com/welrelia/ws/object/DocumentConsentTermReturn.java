/*
 * Describes one consent-term document held in ConsentTermsReturn: its document id and description,
 * language, and two flags for whether consent is required and whether it is the default, each
 * mapped from a JSON key of the same name.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentConsentTermReturn implements Serializable {
	private static final long serialVersionUID = 4027498687285474686L;

	/**
	 * Boolean wrappers stay null when the key is absent, so using the getter result directly as a
	 * condition unboxes null and throws NullPointerException; comparing with Boolean.TRUE treats
	 * null as false.
	 */
	@SerializedName("consentRequired")
	private Boolean consentRequired;
	
	@SerializedName("documentDefault")
	private Boolean documentDefault;
	
	@SerializedName("documentDescription")
	private String documentDescription;
	
	@SerializedName("documentId")
	private Integer documentId;
	
	/**
	 * id and documentId are separate JSON keys, both kept as nullable Integer.
	 */
	@SerializedName("id")
	private Integer id;
	
	@SerializedName("language")
	private String language;
	
	public DocumentConsentTermReturn() {
		super();
	}

	/**
	 * A static accessor for the constant, as in ConsentTermsReturn.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public Boolean getConsentRequired() {
		return consentRequired;
	}

	public Boolean getDocumentDefault() {
		return documentDefault;
	}

	public String getDocumentDescription() {
		return documentDescription;
	}

	public Integer getDocumentId() {
		return documentId;
	}

	public Integer getId() {
		return id;
	}

	public String getLanguage() {
		return language;
	}

	public void setConsentRequired(Boolean consentRequired) {
		this.consentRequired = consentRequired;
	}

	public void setDocumentDefault(Boolean documentDefault) {
		this.documentDefault = documentDefault;
	}

	public void setDocumentDescription(String documentDescription) {
		this.documentDescription = documentDescription;
	}

	public void setDocumentId(Integer documentId) {
		this.documentId = documentId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
