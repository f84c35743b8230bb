/*
 * Holds one offline entry of type BASE, keyed like the PROCESS entry by a workflow instance or a
 * process definition, and adds the outcome of a download. It overrides getDownloadStats and
 * getErrorDownload, which return null in the parent, so callers that hold the parent type get
 * download results only from this kind of entry.
 */
package br.com.welrelia.ws.object.process_off;

import br.com.welrelia.enums.DownloadStats;
import br.com.welrelia.enums.ProcessOfflineType;
import br.com.welrelia.ws.object.ProcessDefinitionVersionDto;
import br.com.welrelia.ws.object.WorkflowProcessDto;

import java.util.ArrayList;

public class ProcessOfflineBase extends ProcessOfflineDefault {

	private static final long serialVersionUID = 1102583788224324340L;

	private WorkflowProcessDto workflowProcess;

	private ProcessDefinitionVersionDto processDefinition;

	private String errorDownload;

	private DownloadStats downloadStats;

	/**
	 * The parent constructor has already set the NOT_SENT status and the creation time.
	 */
	public ProcessOfflineBase() {
		setType(ProcessOfflineType.BASE);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}

		ProcessOfflineBase proc = (ProcessOfflineBase) obj;

		// Workflow identity wins: the instance id and the movement sequence decide equality, and
		// the definition is not consulted.
		if (this.workflowProcess != null) {
			return proc.getWorkflowProcess() != null && proc.getWorkflowProcess().getProcessInstanceId().equals(this.getWorkflowProcess().getProcessInstanceId()) && proc.getWorkflowProcess().getMovementSequence().equals(this.getWorkflowProcess().getMovementSequence());
		} else if (this.processDefinition != null) {
			// Unlike the PROCESS entry, creation time is not compared, so two BASE entries for the
			// same process, version, form and form version are equal.
			return proc.getProcessDefinition() != null && proc.getProcessDefinition().getProcessId().equals(this.processDefinition.getProcessId()) && proc.getProcessDefinition().getVersion().equals(this.processDefinition.getVersion()) && proc.getProcessDefinition().getFormId().equals(this.processDefinition.getFormId()) && proc.getProcessDefinition().getFormVersion().equals(this.processDefinition.getFormVersion());
		}

		return false;
	}

	@Override
	public int hashCode() {

		int hashCode = 0;

		// Sums the identifying numbers. For example, a process id hash plus version 2, form 5 and
		// form version 1 adds 8 on top of that hash. An entry with neither source set throws
		// NullPointerException in the else branch.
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
		// Returns the workflow's related datasets when a workflow is present, and otherwise the
		// definition's.
		if (this.workflowProcess != null) {
			return this.workflowProcess.getRelatedDatasets();
		} else {
			return this.processDefinition.getRelatedDatasets();
		}
	}

	@Override
	public DownloadStats getDownloadStats() {
		return downloadStats;
	}

	@Override
	public String getErrorDownload() {
		return errorDownload;
	}

	public ProcessDefinitionVersionDto getProcessDefinition() {
		return processDefinition;
	}

	public WorkflowProcessDto getWorkflowProcess() {
		return workflowProcess;
	}

	public void setDownloadStats(DownloadStats downloadStats) {
		this.downloadStats = downloadStats;
	}

	public void setErrorDownload(String errorDownload) {
		this.errorDownload = errorDownload;
	}

	public void setProcessDefinition(ProcessDefinitionVersionDto processDefinition) {
		this.processDefinition = processDefinition;
	}

	public void setWorkflowProcess(WorkflowProcessDto workflowProcess) {
		this.workflowProcess = workflowProcess;
	}
}
