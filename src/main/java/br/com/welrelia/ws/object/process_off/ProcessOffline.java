/*
 * Holds one offline entry of type PROCESS, identified either by a running workflow instance or by
 * a process definition with its form, along with the request origin and an optional draft.
 * Equality, hashing and dataset lookup all try the workflow identity first and fall back to the
 * definition, so each entry is expected to carry one of the two.
 */
package br.com.welrelia.ws.object.process_off;

import br.com.welrelia.enums.ProcessOfflineType;
import br.com.welrelia.enums.RequestOrigin;
import br.com.welrelia.ws.object.ProcessDefinitionVersionDto;
import br.com.welrelia.ws.object.WorkflowProcessDto;
import br.com.welrelia.ws.object.draft.DraftProcess;

import java.util.ArrayList;

public class ProcessOffline extends ProcessOfflineDefault {

	private static final long serialVersionUID = 4041610953836390609L;

	private WorkflowProcessDto workflowProcess;

	private RequestOrigin requestOrigin;

	private DraftProcess draftProcess;

	private ProcessDefinitionVersionDto processDefinition;

	/**
	 * The parent constructor runs first and sets the NOT_SENT status and the creation time, so
	 * this constructor only fixes the type.
	 */
	public ProcessOffline() {
		setType(ProcessOfflineType.PROCESS);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}

		ProcessOffline proc = (ProcessOffline) obj;

		// When a workflow is set, only the instance id and the movement sequence are compared, and
		// every other field is ignored.
		if (this.workflowProcess != null) {
			return proc.getWorkflowProcess() != null
					&& proc.getWorkflowProcess().getProcessInstanceId().equals(this.getWorkflowProcess().getProcessInstanceId())
					&& proc.getWorkflowProcess().getMovementSequence().equals(this.getWorkflowProcess().getMovementSequence());
		} else if (this.processDefinition != null) {
			// Definition entries also have to match on creation time, so two saves of the same
			// process, version, form and form version made at different moments stay distinct.
			return proc.getProcessDefinition() != null && proc.getProcessDefinition().getProcessId().equals(this.processDefinition.getProcessId()) && proc.getProcessDefinition().getVersion().equals(this.processDefinition.getVersion()) && proc.getProcessDefinition().getFormId().equals(this.processDefinition.getFormId())
					&& proc.getProcessDefinition().getFormVersion().equals(this.processDefinition.getFormVersion())
					&& proc.getDateCreate().equals(this.getDateCreate());
		}

		return false;
	}

	@Override
	public int hashCode() {

		int hashCode = 0;

		// Sums the identifying numbers. For example, instance 10 with sequence 3 gives 13, the
		// same as instance 11 with sequence 2, and equals tells such entries apart. With neither
		// workflow nor definition set, the else branch throws NullPointerException.
		if (this.workflowProcess != null) {
			hashCode += this.workflowProcess.getProcessInstanceId();
			hashCode += this.workflowProcess.getMovementSequence();
		} else {
			hashCode += this.processDefinition.getProcessId().hashCode();
			hashCode += this.processDefinition.getVersion();
			hashCode += this.processDefinition.getFormId();
			hashCode += this.processDefinition.getFormVersion();
		}

		return hashCode;
	}

	@Override
	public ArrayList<String> getDatasets() {
		// Delegates to whichever source identifies the entry, in the same workflow-first order as
		// equals.
		if (this.workflowProcess != null) {
			return this.workflowProcess.getRelatedDatasets();
		} else {
			return this.processDefinition.getRelatedDatasets();
		}
	}

	public DraftProcess getDraftProcess() {
		return draftProcess;
	}

	public ProcessDefinitionVersionDto getProcessDefinition() {
		return processDefinition;
	}

	public RequestOrigin getRequestOrigin() {
		return requestOrigin;
	}

	public WorkflowProcessDto getWorkflowProcess() {
		return workflowProcess;
	}

	public void setDraftProcess(DraftProcess draftProcess) {
		this.draftProcess = draftProcess;
	}

	public void setProcessDefinition(ProcessDefinitionVersionDto processDefinition) {
		this.processDefinition = processDefinition;
	}

	public void setRequestOrigin(RequestOrigin requestOrigin) {
		this.requestOrigin = requestOrigin;
	}

	public void setWorkflowProcess(WorkflowProcessDto workflowProcess) {
		this.workflowProcess = workflowProcess;
	}

}
