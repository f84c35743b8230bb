package br.com.welrelia.enums;

/**
 * Enum para construir o modelo gráfico dinâmicamente para os tipos de favoritos
 */
public enum FavoritesType {
    /**
     * Declaration order defines ordinal(); reordering changes anything indexed by it.
     */
    PROCESSES, DOCUMENTS, USERS, COMMUNITIES;
}
