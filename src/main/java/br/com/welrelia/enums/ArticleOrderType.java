package br.com.welrelia.enums;

/**
 * Tipo de ordenação utilizada na listagem de artigos.
 */
public enum ArticleOrderType {
    /**
     * Constant names are used as ordering keys; renaming one changes name() and valueOf().
     */
    COMMENTS, DATA, VIEW
}
