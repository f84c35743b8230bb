package br.com.welrelia.exception;

/**
 * Exceção que aparece na troca de Tenant
 */
public class TenantChangeException extends Exception {

    /**
     * Fixed serialization version; stays at 1 while the class shape is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Construtor padrão
     * 
     * @param message mensagem de erro
     */
    public TenantChangeException(String message) {
        super(message);
    }

    /**
     * Construtor padrão
     * 
     * @param cause Erro chamado
     */
    public TenantChangeException(Throwable cause) {
        super(cause);
    }

    /**
     * Construtor padrão
     * 
     * @param message mensagem de erro
     * @param cause Erro chamado
     */
    public TenantChangeException(String message, Throwable cause) {
        super(message, cause);
    }

}
