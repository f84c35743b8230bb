package br.com.welrelia.fluiglib.core.exceptions;

/**
 * A workflow or server message to be shown as it is.
 */
public class WorkFlowException extends Exception {

    /**
     * ParentBaseFragment shows this message to the user when showError is set.
     */
    public WorkFlowException(String message) {
        super(message);
    }
}
