package br.com.welrelia.fluiglib.core.rests.json;

import java.util.HashMap;
import java.util.List;

/**
 * Local query result in the server's shape: the rows under "content".
 */
public class DefaultResponseReturn {

    /**
     * The field name is the "content" key of the output, so it has to stay as it is.
     */
    private List<HashMap<String, Object>> content;

    public void setContent(List<HashMap<String, Object>> content) {
        this.content = content;
    }
}
