/*
 * Gson maps two ints to the JSON keys instanceId and movementSequence; ProcessSendObject holds a
 * list of these.
 */
package br.com.welrelia.fluiglib.core.rests.json;

import com.google.gson.annotations.SerializedName;

public class ProcessInstanceMovement {

    /**
     * Both fields are primitives, so an unset one defaults to 0 and is still written as 0 rather
     * than left out.
     */
    @SerializedName("instanceId")
    private int instanceId;

    @SerializedName("movementSequence")
    private int movementSequence;

    public int getInstanceId() {
        return instanceId;
    }

    public int getMovementSequence() {
        return movementSequence;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setMovementSequence(int movementSequence) {
        this.movementSequence = movementSequence;
    }
}
