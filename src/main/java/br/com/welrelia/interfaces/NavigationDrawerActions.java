package br.com.welrelia.interfaces;

/**
 * Contract for screens with a side menu that can be switched on or off at runtime.
 */
public interface NavigationDrawerActions {
    /**
     * Alterna a exibição do menu lateral
     *
     * @param enabled       Ativa ou desativa o modo
     * @param saveInSession Salva a visualização atual no shared preferences
     */
    void setMode(boolean enabled, boolean saveInSession);
}
