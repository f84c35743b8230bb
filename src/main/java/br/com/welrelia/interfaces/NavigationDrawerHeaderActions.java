package br.com.welrelia.interfaces;

/**
 * Contract for the side menu header's progress bar, shown while its data loads.
 */
public interface NavigationDrawerHeaderActions {

    /**
     * Oculta a barra de progresso atual
     */
    void hideProgress();

    /**
     * Ativa a barra de progresso no menu lateral
     */
    void showProgress();
}
