/*
 * Gson-mapped payload that puts a task owner, a list of instance/movement pairs, a target state,
 * chosen colleagues, an observation and a password into one JSON object. Each setter stores the
 * given reference directly, so a list passed in stays shared with the caller, and later changes to
 * it appear when the object is serialized.
 */
package br.com.welrelia.fluiglib.core.rests.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProcessSendObject {

    /**
     * The Java name and accessors spell it collegue while the JSON key is colleagueTaskOwner; the
     * field can be renamed, but the annotation must keep that key.
     */
    @SerializedName("colleagueTaskOwner")
    String collegueTaskOwner;

    @SerializedName("instances")
    ArrayList<ProcessInstanceMovement> instances;

    /**
     * As a primitive boolean it defaults to false and is always present in the output.
     */
    @SerializedName("managerMode")
    boolean managerMode;

    @SerializedName("observation")
    String observation;

    @SerializedName("password")
    String password;

    @SerializedName("selectedColleagues")
    ArrayList<String> selectedColleagues;

    /**
     * Unlike the other fields it is private; as an int it is sent as 0 when never set.
     */
    @SerializedName("selectedState")
    private int selectedState;

    public String getCollegueTaskOwner() {
        return collegueTaskOwner;
    }

    public ArrayList<ProcessInstanceMovement> getInstances() {
        return instances;
    }

    public String getObservation() {
        return observation;
    }

    public String getPassword() {
        return password;
    }

    public ArrayList<String> getSelectedColleagues() {
        return selectedColleagues;
    }

    public int getSelectedState() {
        return selectedState;
    }

    public boolean isManagerMode() {
        return managerMode;
    }

    public void setCollegueTaskOwner(final String collegueTaskOwner) {
        this.collegueTaskOwner = collegueTaskOwner;
    }

    public void setInstances(final ArrayList<ProcessInstanceMovement> instances) {
        this.instances = instances;
    }

    public void setManagerMode(final boolean managerMode) {
        this.managerMode = managerMode;
    }

    public void setObservation(final String observation) {
        this.observation = observation;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setSelectedColleagues(final ArrayList<String> selectedColleagues) {
        this.selectedColleagues = selectedColleagues;
    }

    public void setSelectedState(final int selectedState) {
        this.selectedState = selectedState;
    }
}
