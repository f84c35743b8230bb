/*
 * Holds two boolean flags, refreshListData and verifiCache, both false until set, each read and
 * written through its own getter and setter.
 */
package br.com.welrelia.model;

public class Model {

    boolean refreshListData = false;
    boolean verifiCache = false;

    public boolean isRefreshListData() {
        return refreshListData;
    }

    public boolean isVerifiCache() {
        return verifiCache;
    }

    public void setRefreshListData(boolean refreshListData) {
        this.refreshListData = refreshListData;
    }

    public void setVerifiCache(boolean verifiCache) {
        this.verifiCache = verifiCache;
    }
}
