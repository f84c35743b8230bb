/*
 * Holds one process state as parsed by Gson: company, sequence, name, description and sub-process
 * links. ProcessDefinitionVersionDto keeps one of these as its initial state.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProcessStateDto implements Serializable {

	private static final long serialVersionUID = -5411926289111912475L;

	@SerializedName("companyId")
	private Long companyId;

	@SerializedName("sequence")
	private Integer sequence;

	@SerializedName("stateDescription")
	private String stateDescription;

	@SerializedName("stateName")
	private String stateName;

	/**
	 * The sub-process id and sequence have no defaults, so their getters return null when the JSON
	 * lacks them.
	 */
	@SerializedName("subProcessId")
	private String subProcessId;

	@SerializedName("subProcessSequence")
	private Integer subProcessSequence;

	/**
	 * A missing sequence reads as 1 rather than the 0 that ProcessDefinitionVersionDto's numeric
	 * getters use; setSequence(null) brings that default back.
	 */
	public Integer getSequence() {
		return this.sequence == null ? 1 : this.sequence;
	}

	public Long getCompanyId() {
		return this.companyId;
	}

	public String getStateDescription() {
		return this.stateDescription;
	}

	public String getStateName() {
		return this.stateName;
	}

	public String getSubProcessId() {
		return this.subProcessId;
	}

	public Integer getSubProcessSequence() {
		return this.subProcessSequence;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public void setStateDescription(String stateDescription) {
		this.stateDescription = stateDescription;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public void setSubProcessId(String subProcessId) {
		this.subProcessId = subProcessId;
	}

	public void setSubProcessSequence(Integer subProcessSequence) {
		this.subProcessSequence = subProcessSequence;
	}
}
