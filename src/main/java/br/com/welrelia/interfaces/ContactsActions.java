/*
 * Callback contract through which a contacts screen asks its host to switch to another tab, given
 * a navigation type and label.
 */
package br.com.welrelia.interfaces;

public interface ContactsActions {

    void changeTab(String typeNavigation, String label);

}
