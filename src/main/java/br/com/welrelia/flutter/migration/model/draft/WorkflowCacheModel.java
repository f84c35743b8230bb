/*
 * Serializable snapshot of a workflow draft: task data, process definition, form card data as JSON
 * strings, attachments as ProcessAttachmentFlutterDTO and a DecisionModel. The six-argument
 * constructor fills everything. The two-argument one sets only the task and the process model, so
 * the JSON strings, the attachment collection and the decision stay null until their setters run.
 * Writing it with Java serialization fails with NotSerializableException if any held non-null
 * value is not serializable at runtime.
 */
package br.com.welrelia.flutter.migration.model.draft;

import br.com.welrelia.flutter.migration.model.DecisionModel;
import br.com.welrelia.ws.object.ProcessDefinitionVersionDto;
import br.com.welrelia.ws.object.WorkflowProcessDto;

import java.io.Serializable;
import java.util.Collection;

public class WorkflowCacheModel implements Serializable {

  private static final long serialVersionUID = -262721041837215121L;
  private ProcessDefinitionVersionDto processModel;

  private WorkflowProcessDto tasksCompleteModel;

  /**
   * Kept as a raw JSON string; nothing in this class parses or checks it.
   */
  private String jsonCardData;

  private String jsonCardDataZoom;

  /**
   * The collection reference is stored as given and not copied.
   */
  private Collection<ProcessAttachmentFlutterDTO> listAttachment;

  private DecisionModel decision;

  public WorkflowCacheModel(
      WorkflowProcessDto tasksCompleteModel,
      ProcessDefinitionVersionDto processModel,
      String jsonCardData,
      String jsonCardDataZoom,
      Collection<ProcessAttachmentFlutterDTO> listAttachment,
      DecisionModel decision
  ) {
    // The task model comes first in the parameters, while the process model is declared first
    // among the fields.
    this.tasksCompleteModel = tasksCompleteModel;
    this.processModel = processModel;
    this.jsonCardData = jsonCardData;
    this.jsonCardDataZoom = jsonCardDataZoom;
    this.listAttachment = listAttachment;
    this.decision = decision;
  }

  /**
   * Leaves jsonCardData, jsonCardDataZoom, listAttachment and decision null.
   */
  public WorkflowCacheModel(
      WorkflowProcessDto tasksCompleteModel,
      ProcessDefinitionVersionDto processModel
  ) {
    this.tasksCompleteModel = tasksCompleteModel;
    this.processModel = processModel;
  }

  /**
   * Null when built with the two-argument constructor and never set.
   */
  public DecisionModel getDecision() {
    return decision;
  }

  public String getJsonCardData() {
    return jsonCardData;
  }

  public String getJsonCardDataZoom() {
    return jsonCardDataZoom;
  }

  /**
   * May return null; callers that iterate it must check first.
   */
  public Collection<ProcessAttachmentFlutterDTO> getListAttachment() {
    return listAttachment;
  }

  public ProcessDefinitionVersionDto getProcessModel() {
    return processModel;
  }

  public WorkflowProcessDto getTasksCompleteModel() {
    return tasksCompleteModel;
  }

  public void setDecision(DecisionModel decision) {
    this.decision = decision;
  }

  public void setJsonCardData(String jsonCardData) {
    this.jsonCardData = jsonCardData;
  }

  public void setJsonCardDataZoom(String jsonCardDataZoom) {
    this.jsonCardDataZoom = jsonCardDataZoom;
  }

  public void setListAttachment(Collection<ProcessAttachmentFlutterDTO> listAttachment) {
    this.listAttachment = listAttachment;
  }

  public void setProcessModel(ProcessDefinitionVersionDto processModel) {
    this.processModel = processModel;
  }

  public void setTasksCompleteModel(WorkflowProcessDto tasksCompleteModel) {
    this.tasksCompleteModel = tasksCompleteModel;
  }
}
