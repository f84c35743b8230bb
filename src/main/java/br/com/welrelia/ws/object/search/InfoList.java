/*
 * Maps one search result document from JSON through Gson, binding each annotated field to the
 * exact key in its annotation, and keeps most values, dates and numbers included, as raw strings.
 * The JSON fields have getters but no setters, so their values come only from deserialization.
 * searchType is the one field set in code, through its setter. Because it is non-transient and has
 * no annotation, Gson also writes and reads it under its own field name.
 */
package br.com.welrelia.ws.object.search;

import br.com.welrelia.ws.object.SearchType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoList implements Serializable {

	/**
	 * Binding comes from the annotation value, not the Java name: renaming a field keeps the
	 * mapping, while changing an annotation value breaks it.
	 */
	@SerializedName("BoosterField")
	protected String BoosterField;
	@SerializedName("DocumentAuthor")
	protected String documentAuthor;
	@SerializedName("DocumentAuthorName_text_s")
	protected String documentAuthorName_text_s;
	/**
	 * Dates stay strings here, and no parsing is done.
	 */
	@SerializedName("DocumentCreateDate")
	protected String documentCreateDate;
	@SerializedName("DocumentDescription")
	protected String documentDescription;
	@SerializedName("DocumentDisplayName")
	protected String documentDisplayName;
	@SerializedName("DocumentId")
	protected String documentId;
	@SerializedName("DocumentLastUpdateDate")
	protected String documentLastUpdateDate;
	@SerializedName("DocumentName")
	protected String documentName;
	@SerializedName("documentParent_number_is")
	protected String documentParent_number_is;
	@SerializedName("DocumentSubType")
	protected String documentSubType;
	/**
	 * Tags and meta arrive as JSON arrays, and a missing key leaves the array null rather than
	 * empty.
	 */
	@SerializedName("DocumentTAGS")
	protected String[] documentTAGS;
	@SerializedName("DocumentType")
	protected String DocumentType;
	@SerializedName("documentVersion_number_is")
	protected String documentVersion_number_is;
	@SerializedName("fileSize_number_is")
	protected String fileSize_number_is;
	@SerializedName("meta")
	protected String[] meta;
	@SerializedName("publisher_details_text_is")
	protected String publisher_details_text_is;
	@SerializedName("url_view_doc_text_is")
	protected String url_view_doc_text_is;
	@SerializedName("VisitedSocialName_text_s")
	protected String visitedSocialName_text_s;

	/**
	 * Filled by setSearchType, or by a JSON key named searchType.
	 */
	private SearchType searchType;

	public String getBoosterField() {
		return BoosterField;
	}

	public String getDocumentAuthor() {
		return documentAuthor;
	}

	public String getDocumentAuthorName_text_s() {
		return documentAuthorName_text_s;
	}

	public String getDocumentCreateDate() {
		return documentCreateDate;
	}

	public String getDocumentDescription() {
		return documentDescription;
	}

	public String getDocumentDisplayName() {
		return documentDisplayName;
	}

	public String getDocumentId() {
		return documentId;
	}

	public String getDocumentLastUpdateDate() {
		return documentLastUpdateDate;
	}

	public String getDocumentName() {
		return documentName;
	}

	public String getDocumentParent_number_is() {
		return documentParent_number_is;
	}

	public String getDocumentSubType() {
		return documentSubType;
	}

	public String[] getDocumentTAGS() {
		return documentTAGS;
	}

	public String getDocumentType() {
		return DocumentType;
	}

	public String getDocumentVersion_number_is() {
		return documentVersion_number_is;
	}

	public String getFileSize_number_is() {
		return fileSize_number_is;
	}

	public String[] getMeta() {
		return meta;
	}

	public String getPublisher_details_text_is() {
		return publisher_details_text_is;
	}

	public SearchType getSearchType() {
		return searchType;
	}

	public String getUrl_view_doc_text_is() {
		return url_view_doc_text_is;
	}

	public String getVisitedSocialName_text_s() {
		return visitedSocialName_text_s;
	}

	public void setSearchType(SearchType searchType) {
		this.searchType = searchType;
	}

}
