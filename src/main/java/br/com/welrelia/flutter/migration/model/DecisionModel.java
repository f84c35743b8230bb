/*
 * Serializable holder for a workflow decision: the target activity state, the chosen collaborators
 * and an observation text. getActivity and getProcessStateDto read the same field, and setActivity
 * and setProcessStateDto write it.
 */
package br.com.welrelia.flutter.migration.model;

import br.com.welrelia.ws.object.ColleagueDto;
import br.com.welrelia.ws.object.ProcessStateDto;

import java.io.Serializable;
import java.util.List;

public class DecisionModel implements Serializable {

  /**
   * Fixed so that instances written by Java serialization can still be read after compatible class
   * changes; a different value makes older serialized forms fail to deserialize.
   */
  private static final long serialVersionUID = -8930764163824720962L;
  private ProcessStateDto activity;
  private List<ColleagueDto> collaborators;
  private String observation;

  public DecisionModel(ProcessStateDto activity, List<ColleagueDto> collaborators, String observation) {
    this.activity = activity;
    // The list reference is stored directly, so later changes made by the caller to that list show
    // up here.
    this.collaborators = collaborators;
    this.observation = observation;
  }

  public ProcessStateDto getActivity() {
    return activity;
  }

  public List<ColleagueDto> getCollaborators() {
    return collaborators;
  }

  public String getObservation() {
    return observation;
  }

  /**
   * Alias of getActivity.
   */
  public ProcessStateDto getProcessStateDto() {
    return activity;
  }

  public void setActivity(ProcessStateDto activity) {
    this.activity = activity;
  }

  public void setCollaborators(List<ColleagueDto> collaborators) {
    this.collaborators = collaborators;
  }

  public void setObservation(String observation) {
    this.observation = observation;
  }

  /**
   * Alias of setActivity; a value set through either setter is returned by both getters.
   */
  public void setProcessStateDto(ProcessStateDto processStateDto) {
    this.activity = processStateDto;
  }
}
