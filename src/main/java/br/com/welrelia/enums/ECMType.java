package br.com.welrelia.enums;

/**
 * Enum para setar objetos dinamicamente, quais seriam mostrar ou ocultar da tela dos documentos.
 */
public enum ECMType {

    WORKFLOW                            (false, false),
    FOLDER_NAVIGATION                   (false, true), //Navegacao de pasta
    DOCUMENT_VISUALIZATION              (false, true), //Visualizar Documento
    DOCUMENT_VISUALIZATION_ATTACHMENT   (false, false), //Visualizar Anexo
    /**
     * Only document approval shows the approval tab by default.
     */
    DOCUMENT_APROVATION                 (true, false), //Aprovacao de documento
    DOCUMENT_APROVATION_FINISHED        (false, false), //Aprovacao de documento finalizado
    DOCUMENT_MINE                       (false, false), //Documento do usuario
    DOCUMENT_ARTICLES                   (false, true), //Artigos
    DOCUMENT_FORMS                      (false, false), //Documento de Formularios
    DOCUMENT_EXTERNAL                   (false, true);  //Documento externo

    private boolean showTabApproval;
    private boolean showTabSocial;

    ECMType(boolean showTabApproval, boolean showTabSocial) {
        this.showTabApproval = showTabApproval;
        this.showTabSocial = showTabSocial;
    }

    public boolean isShowTabApproval() {return showTabApproval;}

    public boolean isShowTabSocial() {return showTabSocial;}

    /**
     * Setters mutate the shared enum singleton, so a change affects every user of this constant
     * for the process lifetime.
     */
    public void setShowTabApproval(boolean showTabApproval) {
        this.showTabApproval = showTabApproval;
    }

    public void setShowTabSocial(boolean showTabSocial) {
        this.showTabSocial = showTabSocial;
    }
}
