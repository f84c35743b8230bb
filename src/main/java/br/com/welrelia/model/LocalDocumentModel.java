/*
 * Mutable holder describing a local document by file name and path, with two flags for external
 * viewing and download enablement. Values arrive through the constructor, and every field has a
 * matching getter and setter.
 */
package br.com.welrelia.model;

public class LocalDocumentModel {

    String fileName;
    String path;
    /**
     * Boxed Boolean, so this flag and downloadEnabled may be null; unboxing a null result from the
     * getter into a boolean throws a NullPointerException.
     */
    Boolean externalView;
    Boolean downloadEnabled;

    public LocalDocumentModel(String fileName, String path, Boolean externalView, Boolean downloadEnabled) {
        this.fileName = fileName;
        this.path = path;
        this.externalView = externalView;
        this.downloadEnabled = downloadEnabled;
    }

    public Boolean getDownloadEnabled() {
        return downloadEnabled;
    }

    public Boolean getExternalView() {
        return externalView;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public void setDownloadEnabled(Boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    public void setExternalView(Boolean externalView) {
        this.externalView = externalView;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
