package br.com.welrelia.fluiglib.core.cache;

/**
 * An object read back from the cache together with the name of the file it came from.
 */
public class CustomObject {

    /**
     * name is the cache file's name. object is the untyped content read from it, so callers must
     * cast it.
     */
    private String name;
    private Object object;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
