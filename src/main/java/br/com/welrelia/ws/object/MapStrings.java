package br.com.welrelia.ws.object;

import java.io.Serializable;
import java.util.Map;

/**
 * A map of strings that can travel in a Bundle inside a serializable map.
 */
public class MapStrings implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The map must itself be serializable, like HashMap, or serializing this object fails.
     */
    private Map<String, String> lista;

    public Map<String, String> getLista() {
        return lista;
    }

    public void setLista(Map<String, String> lista) {
        this.lista = lista;
    }
}
