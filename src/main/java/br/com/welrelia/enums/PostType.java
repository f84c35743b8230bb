package br.com.welrelia.enums;

/**
 * Codes match the declaration order, 0 to 4.
 */
public enum PostType {
    /** Estado ainda não definido */
    NOT_INCLUDED(0),
    /** Post simples - Publicação de um texto simples */
    SIMPLE_POST(1),
    /** Post com imagem - Publicação de um texto com uma imagem */
    IMAGE_POST(2),
    /** Post com link - Publicação de um texto e um link */
    LINK_POST(3),
    /** Recomendação - Recomendar um conteúdo */
    RECOMENDATION(4);

    private int codigo;

    private PostType(int codigo) {
        this.codigo = codigo;
    }

    /**
     * Instance method that ignores its receiver; it looks up by exact name and returns 0, the
     * NOT_INCLUDED code, for null or unknown names.
     */
    public int getCodigo(String type){
        for(PostType postType : PostType.values()){
            if(postType.toString().equals(type)){
                return postType.getCodigo();
            }
        }
        return 0;
    }

    public int getCodigo() {
        return codigo;
    }
}
