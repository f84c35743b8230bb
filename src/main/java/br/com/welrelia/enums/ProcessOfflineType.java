package br.com.welrelia.enums;

/**
 * Constant names are part of the contract through name() and valueOf().
 */
public enum  ProcessOfflineType {
    /** Buscar todas as entidades */
    ALL,
    /** Buscar apenas as entidades da base */
    BASE,
    /** Buscar apenas os processos */
    PROCESS
}
