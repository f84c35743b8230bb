package br.com.welrelia.interfaces;

import android.content.Intent;

/**
 * Contract for a screen that can close itself, either going back plainly or handing an Intent
 * result to the previous screen.
 */
public interface ActivityActions {

    /**
     * Retorna para a tela anterior
     */
    public void back();

    /**
     * Finaliza a tela atual e executa uma ação para a tela anterior
     *
     * @param intent Intent com a ação para ser executada na tela anterior
     */
    public void finalizeResult(Intent intent);
}
