/*
 * Groups a list of DocumentConsentTermReturn entries under one id and a tenant id, as decoded from
 * JSON.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ConsentTermsReturn implements Serializable {
	private static final long serialVersionUID = 4027498687285474686L;

	@SerializedName("documents")
	private ArrayList<DocumentConsentTermReturn> documents;
	
	@SerializedName("id")
	private Integer id;
	
	@SerializedName("tenantId")
	private Integer tenantId;
	
	public ConsentTermsReturn() {
		super();
	}

	/**
	 * Exposes the constant statically; the same value is declared in DatasetParams,
	 * DatasetParamsConstraints, DatasetParamsStandard and DocumentConsentTermReturn.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Returns the stored list itself, which is null if the JSON had no documents key.
	 */
	public ArrayList<DocumentConsentTermReturn> getDocuments() {
		return documents;
	}

	public Integer getId() {
		return id;
	}

	public Integer getTenantId() {
		return tenantId;
	}

	public void setDocuments(ArrayList<DocumentConsentTermReturn> documents) {
		this.documents = documents;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setTenantId(Integer tenantId) {
		this.tenantId = tenantId;
	}
}
