package br.com.welrelia.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contract for list adapters that grow at both ends: newer items at the top, older items at the
 * bottom, as paging brings them in.
 */
public interface AdapterActions {

    /**
     * Adiciona uma lista de itens nos mais recentes do adapter
     *
     * @param listtAppend Lista com mais recentes
     */
    void appendNew(ArrayList<HashMap<String, Object>> listtAppend);

    /**
     * Adiciona uma lista de itens nos mais antigos do adapter
     *
     * @param listtAppend Lista com mais antigos
     */
    void appendOldest(ArrayList<HashMap<String, Object>> listtAppend);

    /**
     * Recupera o id do item
     *
     * @param i Posição do item
     */
    long getItemId(int i);

    /**
     * Remove um item que já está no adapter
     *
     * @param itemCompartilhado Item com os dados que serão validados nos itens atuais do adapter
     */
    void removeItem(HashMap<String, Object> itemCompartilhado);
}
