package br.com.welrelia.exception;

/**
 * Exception feita para a parte de imagem.
 */
public class ImageException extends Exception {

    /**
     * Construtor da classe
     *
     * @param message Mensagem que esta exception ira carregar.
     */
    public ImageException(String message) {
        super(message);
    }

    /**
     * Construtor da classe
     *
     * @param cause uma Exception que ira lancar.
     */
    public ImageException(Throwable cause) {
        super(cause);
    }

    /**
     * Construtor da classe
     *
     * @param message Mensagem que esta exception ira carregar.
     * @param cause   uma Exception que ira lancar.
     */
    public ImageException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Fixed serialization version; stays at 1 while the class shape is unchanged.
     */
    private static final long serialVersionUID = 1L;

}
