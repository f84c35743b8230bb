/*
 * Describes a page as a node in a tree mapped from JSON: children holds nested PageReturn nodes,
 * and parentPageCode names the parent by its code. getEnabledMobileApp, getDescription and
 * getTitle turn null into false or an empty string. Every other getter returns the stored value,
 * null included.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PageReturn implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading previously serialized pages.
     */
    private static final long serialVersionUID = -5998598916089777911L;
    /**
     * Recursive: each child is another PageReturn with its own children. A leaf may hold null or
     * an empty list, so code walking the tree must check for both.
     */
    @SerializedName("children")
    private List<PageReturn> children;
    @SerializedName("description")
    private String description;
    @SerializedName("enabledMobileApp")
    private Boolean enabledMobileApp;
    @SerializedName("friendlyURL")
    private String friendlyURL;
    @SerializedName("pageCode")
    private String pageCode;
    @SerializedName("pageIcon")
    private String pageIcon;
    @SerializedName("pageId")
    private Long pageId;
    @SerializedName("parentPageCode")
    private String parentPageCode;
    @SerializedName("searchLevel")
    private Integer searchLevel;
    @SerializedName("title")
    private String title;
    @SerializedName("uri")
    private String uri;

    /**
     * No-argument constructor used by Gson; no field has an initializer, so absent keys stay null.
     */
    public PageReturn() {

    }

    public Boolean getEnabledMobileApp() {

        // A missing or null flag reads as false, so this returns true only when the stored value
        // is true.
        if (enabledMobileApp == null) {
            return false;
        }

        return enabledMobileApp;
    }

    public List<PageReturn> getChildren() {
        return children;
    }

    public String getDescription() {
        // Null becomes "", so callers can concatenate or measure the text without a null check;
        // getTitle does the same.
        return description == null ? "" : description;
    }

    public String getFriendlyURL() {
        return friendlyURL;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageIcon() {
        return pageIcon;
    }

    public Long getPageId() {
        return pageId;
    }

    public String getParentPageCode() {
        return parentPageCode;
    }

    public Integer getSearchLevel() {
        return searchLevel;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUri() {
        return uri;
    }

    public void setChildren(List<PageReturn> children) {
        this.children = children;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabledMobileApp(Boolean enabledMobileApp) {
        this.enabledMobileApp = enabledMobileApp;
    }

    public void setFriendlyURL(String friendlyURL) {
        this.friendlyURL = friendlyURL;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageIcon(String pageIcon) {
        this.pageIcon = pageIcon;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public void setParentPageCode(String parentPageCode) {
        this.parentPageCode = parentPageCode;
    }

    public void setSearchLevel(Integer searchLevel) {
        this.searchLevel = searchLevel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
