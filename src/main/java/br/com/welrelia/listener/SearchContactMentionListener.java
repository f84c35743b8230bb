/*
 * Callbacks for a contact-mention search, whose success result carries the matched contacts with
 * the query and edit-text string, plus a getter for that text and a search-needed flag setter.
 */
package br.com.welrelia.listener;

import br.com.welrelia.ws.object.ContactMentionReturn;

import java.util.Collection;

public interface SearchContactMentionListener {
    void searchChange();
    void searchPrepare();
    void searchFailed();
    void searchSuccess(Collection<ContactMentionReturn> listContacts, String query, String stringEditText);
    String getStringEditText();
    void setNeedearch(boolean needSearch);
}
