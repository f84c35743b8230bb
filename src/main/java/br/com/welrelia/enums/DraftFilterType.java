/*
 * Gives each draft-list filter an integer index, read with getIndex; ALL uses -1, and the other
 * filters run from 0 to 3.
 */
package br.com.welrelia.enums;

/**
 * Filtros da listagem de rascunhos
 */
public enum DraftFilterType {
    ALL(-1), PROCESS(0), DOCUMENT(1), PUBLICATION(2), COMMENT_DOCUMENT(3);

    private int indexFilter;

    private DraftFilterType(int indexFilter){
        this.indexFilter = indexFilter;
    }

    public int getIndex(){
        return indexFilter;
    }
}
