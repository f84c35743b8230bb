package br.com.welrelia.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contract for the contacts adapter, which only grows at the older end, for paged loading.
 */
public interface AdapterContactsActions {
    /**
     * Adiciona uma lista de dados em uma parte específica da lista
     *
     * @param listToAppend Lista com os dados a serem adicionados
     */
    void appendOldest(ArrayList<HashMap<String, Object>> listToAppend);
}
