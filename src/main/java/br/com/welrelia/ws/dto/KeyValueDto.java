package br.com.welrelia.ws.dto;

import java.io.Serializable;

/**
 * One field of a submitted form: {"key": ..., "value": ...}.
 */
public class KeyValueDto implements Serializable {

    /**
     * The fixed id keeps serialized copies readable across builds while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
