package br.com.welrelia.interfaces;

import android.view.View;

import java.util.HashMap;

/**
 * Actions a social feed item can trigger, plus the image fetchers its views need to draw.
 */
public interface SocialActions extends ImageFetcherActions {

    /**
     * Ação para executar o post das menções, compartilhamento e comentários
     */
    void commentPostRequest();

    /**
     * Exclui um item social
     *
     * @param item         Item social
     * @param mainDocument Verifica se é o documento principal (ao qual criou o post)
     * @param confirmed    Confirmou pelo usuário
     */
    void delete(HashMap<String, Object> item, boolean mainDocument, boolean confirmed);

    /**
     * Remove o foco do edit text de comentários
     */
    void removeFocusEditText();

    /**
     * Executa a ação de curtir um item social
     *
     * @param item Item social
     */
    void support(HashMap<String, Object> item);

    /**
     * Executa a tela inteira para visualização de imagens
     *
     * @param item Dados com as informações do item social
     */
    void toImageWebView(HashMap<String, Object> item);

    /**
     * Realiza um scroll e exibe os comentários
     *
     * @param item            Item social
     * @param clickComentario Clique nos comentários
     */
    void toPost(HashMap<String, Object> item, boolean clickComentario);

    /**
     * Tela para exibir o espaço selecionado
     */
    void toSpace(View e);

    /**
     * Executa a visualização de player de vídeo em um dispositivo móvel
     *
     * @param url Url do vídeo
     */
    void toVideo(String url);
}
