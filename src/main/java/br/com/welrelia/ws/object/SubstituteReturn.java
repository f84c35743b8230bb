/*
 * Holds one substitution record pairing a user with a substitute. Each side is described by id,
 * alias, name and a last-update string, alongside a validation start and final date, two Boolean
 * view flags and a collection of SubstituteProcess entries. Gson maps every instance field through
 * its @SerializedName key, and the accessors store and return values unchanged.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;

public class SubstituteReturn implements Serializable {

	private static final long serialVersionUID = 8660800535538067519L;
	
	@SerializedName("companyId")
	private Long companyId;

	@SerializedName("id")
	private Long id;

	/**
	 * The getter and setter share this collection by reference with callers. It is null when the
	 * key is absent, so check for null before iterating.
	 */
	@SerializedName("processes")
	private Collection<SubstituteProcess> processes;

	@SerializedName("substituteAlias")
	private String substituteAlias;

	/**
	 * The ids of the two people are strings while id and companyId are Long, so comparing them
	 * numerically needs a conversion first.
	 */
	@SerializedName("substituteId")
	private String substituteId;

	@SerializedName("substituteLastUpdateDate")
	private String substituteLastUpdateDate;

	@SerializedName("substituteName")
	private String substituteName;

	@SerializedName("userAlias")
	private String userAlias;

	@SerializedName("userId")
	private String userId;

	@SerializedName("userLastUpdateDate")
	private String userLastUpdateDate;

	@SerializedName("userName")
	private String userName;

	/**
	 * Both validation bounds are kept as raw strings; nothing here parses them or checks that the
	 * start comes before the end.
	 */
	@SerializedName("validationFinalDate")
	private String validationFinalDate;

	@SerializedName("validationStartDate")
	private String validationStartDate;

	/**
	 * These flags are boxed, so they are null when absent, and unboxing them to boolean without a
	 * check throws NullPointerException.
	 */
	@SerializedName("viewGEDTasks")
	private Boolean viewGEDTasks;

	@SerializedName("viewWorkflowTasks")
	private Boolean viewWorkflowTasks;

	/**
	 * An explicit no-arg constructor lets Gson instantiate the class and stays available if other
	 * constructors are added later.
	 */
	public SubstituteReturn() {
		super();
	}

	/**
	 * Static accessor for the serialization version constant; being static, it is not a bean
	 * property, and Gson ignores the static field.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public Long getId() {
		return id;
	}

	public Collection<SubstituteProcess> getProcesses() {
		return processes;
	}

	public String getSubstituteAlias() {
		return substituteAlias;
	}

	public String getSubstituteId() {
		return substituteId;
	}

	public String getSubstituteLastUpdateDate() {
		return substituteLastUpdateDate;
	}

	public String getSubstituteName() {
		return substituteName;
	}

	public String getUserAlias() {
		return userAlias;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserLastUpdateDate() {
		return userLastUpdateDate;
	}

	public String getUserName() {
		return userName;
	}

	public String getValidationFinalDate() {
		return validationFinalDate;
	}

	public String getValidationStartDate() {
		return validationStartDate;
	}

	public Boolean getViewGEDTasks() {
		return viewGEDTasks;
	}

	public Boolean getViewWorkflowTasks() {
		return viewWorkflowTasks;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setProcesses(Collection<SubstituteProcess> processes) {
		this.processes = processes;
	}

	public void setSubstituteAlias(String substituteAlias) {
		this.substituteAlias = substituteAlias;
	}

	public void setSubstituteId(String substituteId) {
		this.substituteId = substituteId;
	}

	public void setSubstituteLastUpdateDate(String substituteLastUpdateDate){
		this.substituteLastUpdateDate = substituteLastUpdateDate;
	}
	
	public void setSubstituteName(String substituteName) {
		this.substituteName = substituteName;
	}

	public void setUserAlias(String userAlias) {
		this.userAlias = userAlias;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserLastUpdateDate(String userLastUpdateDate){
		this.userLastUpdateDate = userLastUpdateDate;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setValidationFinalDate(String validationFinalDate) {
		this.validationFinalDate = validationFinalDate;
	}

	public void setValidationStartDate(String validationStartDate) {
		this.validationStartDate = validationStartDate;
	}

	public void setViewGEDTasks(Boolean viewGEDTasks) {
		this.viewGEDTasks = viewGEDTasks;
	}

	public void setViewWorkflowTasks(Boolean viewWorkflowTasks) {
		this.viewWorkflowTasks = viewWorkflowTasks;
	}

}
