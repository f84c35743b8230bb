package br.com.welrelia.ws.object;

import java.io.Serializable;

public class NameValue implements Serializable {

    private static final long serialVersionUID = 1L;
    public String _name;
    public String _value;

    public NameValue(String name, String value) {
        _name = name;
        _value = value;
    }

    /**
     * Decodes the bytes as UTF-8. Any exception is swallowed and _value stays null, so callers
     * must handle a null value from this constructor.
     */
    public NameValue(String name, byte[] value) {
        _name = name;

        try {
            _value = new String(value, "UTF-8");
        } catch (Exception e) {

        }
    }

    /**
     * @return nome do objeto
     */
    public String getName() {
        return _name;
    }

    /**
     * @return valor do objeto em String
     */
    public String getValue() {
        return _value;
    }

    /**
     * @param name - define o nome do objeto
     */
    public void setName(String name) {
        this._name = name;
    }

    /**
     * @param value - Define o valor do objeto
     */
    public void setValue(String value) {
        this._value = value;
    }

}
