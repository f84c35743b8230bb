/*
 * Maps the fields object of one general search hit from JSON through Gson, binding each field to
 * the key in its annotation. Unlike InfoList it reads dates and some counters as Long and lists as
 * ArrayList. Every field has a setter, so an instance can be built in code as well as parsed. It
 * is reached through SearchGeneralItemReturn.fields inside the items of SearchGeneralReturn.
 */
package br.com.welrelia.ws.object.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchGeneralFieldReturn implements Serializable {

	/**
	 * Several Java names keep the capitals of their JSON keys, but the binding still comes only
	 * from the annotation.
	 */
	@SerializedName("BoosterField")
	private String BoosterField;

	@SerializedName("DocumentAuthor")
	private String DocumentAuthor;

	@SerializedName("DocumentAuthorName_text_s")
	private String DocumentAuthorName_text_s;

	/**
	 * Read as a Long from the JSON number. A missing key leaves null, so unboxing the value
	 * without a check throws NullPointerException.
	 */
	@SerializedName("DocumentCreateDate")
	private Long DocumentCreateDate;

	@SerializedName("DocumentDescription")
	private String DocumentDescription;

	@SerializedName("DocumentDisplayName")
	private String DocumentDisplayName;

	@SerializedName("DocumentId")
	private String DocumentId;

	/**
	 * Same Long handling as the create date, and no conversion to a date type happens here.
	 */
	@SerializedName("DocumentLastUpdateDate")
	private Long DocumentLastUpdateDate;

	@SerializedName("DocumentName")
	private String DocumentName;

	/**
	 * Bound to its own key, separate from DocumentName, and neither value is derived from the
	 * other here.
	 */
	@SerializedName("DocumentNameStart")
	private String DocumentNameStart;

	@SerializedName("DocumentPostVisibility_text_is")
	private String DocumentPostVisibility_text_is;

	/**
	 * A JSON array becomes an ArrayList, and a missing key leaves null rather than an empty list.
	 */
	@SerializedName("DocumentTAGS")
	private ArrayList<String> DocumentTAGS;

	@SerializedName("DocumentType")
	private String DocumentType;

	/**
	 * Version and file size stay strings, unlike the Long date fields.
	 */
	@SerializedName("documentVersion_number_is")
	private String documentVersion_number_is;

	@SerializedName("fileSize_number_is")
	private String fileSize_number_is;

	@SerializedName("meta")
	private ArrayList<String> meta;

	@SerializedName("url_view_doc_text_is")
	private String url_view_doc_text_is;

	/**
	 * The JSON key is upper-case UUID, while the field and its accessors use uuid.
	 */
	@SerializedName("UUID")
	private String uuid;

	/**
	 * The key _version_ is bound here as a Long, separate from the string
	 * documentVersion_number_is.
	 */
	@SerializedName("_version_")
	private Long version;

	/**
	 * The Java name drops the key's suffix, but lookups still use VisitedSocial_long_is.
	 */
	@SerializedName("VisitedSocial_long_is")
	private Long visitedSocial;

	@SerializedName("VisitedSocialName_text_s")
	private String VisitedSocialName_text_s;

	public String getBoosterField() {
		return BoosterField;
	}

	public String getDocumentAuthor() {
		return DocumentAuthor;
	}

	public String getDocumentAuthorName_text_s() {
		return DocumentAuthorName_text_s;
	}

	public Long getDocumentCreateDate() {
		return DocumentCreateDate;
	}

	public String getDocumentDescription() {
		return DocumentDescription;
	}

	public String getDocumentDisplayName() {
		return DocumentDisplayName;
	}

	public String getDocumentId() {
		return DocumentId;
	}

	public Long getDocumentLastUpdateDate() {
		return DocumentLastUpdateDate;
	}

	public String getDocumentName() {
		return DocumentName;
	}

	public String getDocumentNameStart() {
		return DocumentNameStart;
	}

	public String getDocumentPostVisibility_text_is() {
		return DocumentPostVisibility_text_is;
	}

	public ArrayList<String> getDocumentTAGS() {
		return DocumentTAGS;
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

	public ArrayList<String> getMeta() {
		return meta;
	}

	public String getUrl_view_doc_text_is() {
		return url_view_doc_text_is;
	}

	public String getUuid() {
		return uuid;
	}

	public Long getVersion() {
		return version;
	}

	public Long getVisitedSocial() {
		return visitedSocial;
	}

	public String getVisitedSocialName_text_s() {
		return VisitedSocialName_text_s;
	}

	/**
	 * The field starts with a capital and the parameter does not, so the two names differ and the
	 * plain assignment reaches the field without this.
	 */
	public void setBoosterField(String boosterField) {
		BoosterField = boosterField;
	}

	public void setDocumentAuthor(String documentAuthor) {
		DocumentAuthor = documentAuthor;
	}

	public void setDocumentAuthorName_text_s(String documentAuthorName_text_s) {
		DocumentAuthorName_text_s = documentAuthorName_text_s;
	}

	public void setDocumentCreateDate(Long documentCreateDate) {
		DocumentCreateDate = documentCreateDate;
	}

	public void setDocumentDescription(String documentDescription) {
		DocumentDescription = documentDescription;
	}

	public void setDocumentDisplayName(String documentDisplayName) {
		DocumentDisplayName = documentDisplayName;
	}

	public void setDocumentId(String documentId) {
		DocumentId = documentId;
	}

	public void setDocumentLastUpdateDate(Long documentLastUpdateDate) {
		DocumentLastUpdateDate = documentLastUpdateDate;
	}

	public void setDocumentName(String documentName) {
		DocumentName = documentName;
	}

	public void setDocumentNameStart(String documentNameStart) {
		DocumentNameStart = documentNameStart;
	}

	public void setDocumentPostVisibility_text_is(String documentPostVisibility_text_is) {
		DocumentPostVisibility_text_is = documentPostVisibility_text_is;
	}

	public void setDocumentTAGS(ArrayList<String> documentTAGS) {
		DocumentTAGS = documentTAGS;
	}

	public void setDocumentType(String documentType) {
		DocumentType = documentType;
	}

	/**
	 * From here on the fields are lowercase and share their parameter's name, so this. is needed
	 * to reach the field instead of the parameter.
	 */
	public void setDocumentVersion_number_is(String documentVersion_number_is) {
		this.documentVersion_number_is = documentVersion_number_is;
	}

	public void setFileSize_number_is(String fileSize_number_is) {
		this.fileSize_number_is = fileSize_number_is;
	}

	public void setMeta(ArrayList<String> meta) {
		this.meta = meta;
	}

	public void setUrl_view_doc_text_is(String url_view_doc_text_is) {
		this.url_view_doc_text_is = url_view_doc_text_is;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	public void setVisitedSocial(Long visitedSocial) {
		this.visitedSocial = visitedSocial;
	}

	public void setVisitedSocialName_text_s(String visitedSocialName_text_s) {
		VisitedSocialName_text_s = visitedSocialName_text_s;
	}
}
