/*
 * Draft of a workflow process: besides the base date and name, it stores form HTML, JSON results,
 * attachments, states, chosen users, a workflow process entry and a process definition. Its
 * constructor marks it as a PROCESS draft. Equality and hashing identify a draft by its workflow
 * instance and movement sequence when a workflow entry is set. Otherwise they use the definition
 * id, version and creation date, and HashSet or HashMap lookups of drafts rely on these rules.
 */
package br.com.welrelia.ws.object.draft;

import br.com.welrelia.enums.DraftFilterType;
import br.com.welrelia.enums.RequestOrigin;
import br.com.welrelia.ws.object.AvailableUsersDto;
import br.com.welrelia.ws.object.ProcessAttachmentDto;
import br.com.welrelia.ws.object.ProcessDefinitionVersionDto;
import br.com.welrelia.ws.object.ProcessStateDto;
import br.com.welrelia.ws.object.SubstituteReturn;
import br.com.welrelia.ws.object.WorkflowProcessDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class DraftProcess extends Draft {

	private static final long																					serialVersionUID	= -30275170365089129L;

	private String																										htmlForm;
	private String																										jsonResult;
	private String																										jsonResultZoom;
	private Collection<ProcessAttachmentDto>													listProcessAttachmentDtos;
	private ArrayList<HashMap<String, Object>>												listResultSelected;
	private Boolean																										permissionPublish;
	private ProcessDefinitionVersionDto																processDefinition;
	private RequestOrigin																							requestOrigin;
	private ProcessStateDto																						stateToGetUsers;
	private ArrayList<ProcessStateDto>																				states;
	private ArrayList<HashMap<String, Object>>												statesEntries;
	private SubstituteReturn																							substituteReturn;
	private Long																										synchronizationControl;
	private String																										textObservation;
	private AvailableUsersDto																							usersDto;
	private WorkflowProcessDto																						workflowProcess;

	/**
	 * Defaults to false and changes only through setIsDownloadDocumentsAttachments.
	 */
	private boolean																										isDownloadDocumentsAttachments	= false;

	/**
	 * Runs after the Draft constructor, so a new process draft already reports PROCESS from
	 * getType.
	 */
	public DraftProcess() {
		setType(DraftFilterType.PROCESS);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The exact-class check means a DraftProcess never equals an instance of a subclass, and a
		// subclass instance never equals it.
		if (obj == null || obj.getClass() != this.getClass())
			return false;

		DraftProcess draft = (DraftProcess) obj;

		// Once this draft has a workflow process, only instance id and movement sequence decide
		// equality; dates and definitions are ignored.
		if (this.workflowProcess != null) {
			if (draft.getWorkflowProcess() == null)
				return false;

			// Both getters turn null into 0, so two workflow entries with no instance id and no
			// sequence compare equal, while ids 12/3 against 12/4 differ.
			return draft.getWorkflowProcess().getProcessInstanceId().equals(getWorkflowProcess().getProcessInstanceId()) && draft.getWorkflowProcess().getMovementSequence().equals(getWorkflowProcess().getMovementSequence());
		} else {
			// Without a workflow process, both drafts need a definition with the same process id
			// and version and the same creation date; a missing definition on either side gives
			// false.
			if (processDefinition != null && draft.getProcessDefinition() != null && draft.getProcessDefinition().getProcessId().equals(processDefinition.getProcessId()) && draft.getProcessDefinition().getVersion().equals(processDefinition.getVersion()) &&
					draft.getDraftCreate().equals(getDraftCreate()))
				return true;
			return false;
		}

	}

	@Override
	public int hashCode() {

		// Hashes only fields that equals checks: for instance id 12 and sequence 3 the hash is 15.
		// On the definition path the creation date is left out, and equal drafts still get equal
		// hashes because equals demands a matching date anyway.
		return workflowProcess != null ? workflowProcess.getProcessInstanceId() + workflowProcess.getMovementSequence() : processDefinition.getProcessId().hashCode() + processDefinition.getVersion();
	}

	public String getHtmlForm() {
		return htmlForm;
	}

	public String getJsonResult() {
		return jsonResult;
	}

	public String getJsonResultZoom() {
		return jsonResultZoom;
	}

	public Collection<ProcessAttachmentDto> getListProcessAttachmentDtos() {
		return listProcessAttachmentDtos;
	}

	public ArrayList<HashMap<String, Object>> getListResultSelected() {
		return listResultSelected;
	}

	public Boolean getPermissionPublish() {
		return permissionPublish;
	}

	public ProcessDefinitionVersionDto getProcessDefinition() {
		return processDefinition;
	}

	public RequestOrigin getRequestOrigin() {
		return requestOrigin;
	}

	public ProcessStateDto getStateToGetUsers() {
		return stateToGetUsers;
	}

	public ArrayList<ProcessStateDto> getStates() {
		return states;
	}

	public ArrayList<HashMap<String, Object>> getStatesEntries() {
		return statesEntries;
	}

	public SubstituteReturn getSubstituteReturn() {
		return substituteReturn;
	}

	public Long getSynchronizationControl() {
		return synchronizationControl;
	}

	public String getTextObservation() {
		return textObservation;
	}

	public AvailableUsersDto getUsersDto() {
		return usersDto;
	}

	/**
	 * Returns the stored reference; changing its instance id or sequence while this draft sits in
	 * a HashSet leaves it filed under the old hash.
	 */
	public WorkflowProcessDto getWorkflowProcess() {
		return workflowProcess;
	}

	public boolean isDownloadDocumentsAttachments() {
		return isDownloadDocumentsAttachments;
	}

	public void setHtmlForm(String htmlForm) {
		this.htmlForm = htmlForm;
	}

	public void setIsDownloadDocumentsAttachments(boolean isDownloadDocumentsAttachments) {
		this.isDownloadDocumentsAttachments = isDownloadDocumentsAttachments;
	}

	public void setJsonResult(String jsonResult) {
		this.jsonResult = jsonResult;
	}

	public void setJsonResultZoom(String jsonResultZoom) {
		this.jsonResultZoom = jsonResultZoom;
	}

	public void setListProcessAttachmentDtos(Collection<ProcessAttachmentDto> listProcessAttachmentDtos) {
		this.listProcessAttachmentDtos = listProcessAttachmentDtos;
	}

	public void setListResultSelected(ArrayList<HashMap<String, Object>> listResultSelected) {
		this.listResultSelected = listResultSelected;
	}

	public void setPermissionPublish(Boolean permissionPublish) {
		this.permissionPublish = permissionPublish;
	}

	public void setProcessDefinition(ProcessDefinitionVersionDto processDefinition) {
		this.processDefinition = processDefinition;
	}

	public void setRequestOrigin(RequestOrigin requestOrigin) {
		this.requestOrigin = requestOrigin;
	}

	public void setStateToGetUsers(ProcessStateDto stateToGetUsers) {
		this.stateToGetUsers = stateToGetUsers;
	}

	public void setStates(ArrayList<ProcessStateDto> states) {
		this.states = states;
	}

	public void setStatesEntries(ArrayList<HashMap<String, Object>> statesEntries) {
		this.statesEntries = statesEntries;
	}

	public void setSubstituteReturn(SubstituteReturn substituteReturn) {
		this.substituteReturn = substituteReturn;
	}

	public void setSynchronizationControl(Long synchronizationControl) {
		this.synchronizationControl = synchronizationControl;
	}

	public void setTextObservation(String textObservation) {
		this.textObservation = textObservation;
	}

	public void setUsersDto(AvailableUsersDto usersDto) {
		this.usersDto = usersDto;
	}

	public void setWorkflowProcess(WorkflowProcessDto workflowProcess) {
		this.workflowProcess = workflowProcess;
	}

}
