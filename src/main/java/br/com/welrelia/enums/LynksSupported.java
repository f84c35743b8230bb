/*
 * Works out which kind of link a URL is by searching it for a path fragment, one per constant, and
 * returning the first constant whose fragment appears in it. Because the first match wins, the
 * order of the constants is part of the matching rule.
 */
package br.com.welrelia.enums;

public enum LynksSupported {

    USER_PROFILE("/social/"),
    COMMUNITIES("/communities"),
    COMMUNITY_PROFILE("/community/"),
    COMMUNITY_PROFILE2("/subject/"),
    COMMUNITY_ARTICLES("/articles/"),
    COMMUNITY_FORMS("/form/"),
    COMMUNITY_DOCUMENTS("/socialdocs/"),
    ARTICLE("/articleview/"),
    ARTICLE2("/fullarticleview/"),
    CONTACTS("/connections/"),
    DOCUMENT("/ecmnavigation"),
    WORKFLOW_REQUEST("pagecentraltask?app_ecm_centraltask_processInstanceID="),
    WORKFLOW_DETAILS("pagecentraltask?app_ecm_centraltask_detailsProcessInstanceID="),
    WORKFLOW_PROCESS_START2("pageprocessstart?app_ecm_process_id="),
    WORKFLOW_PROCESS_START("pageprocessstart"),
    WORKFLOW_NEW("/pageworkflowview"),
    DOCUMENT_TASK("app_ecm_centraltask_WDNrDocto"),
    POST("/post/"),
    NOTIFICATION("/alerts"),
    NOTIFICATION2("/globalalertview"),
    MESSAGING("/messaging"),
    MESSAGING2("/ecmmeeting"),
    TASK_CENTRAL("/pagecentraltask"),
    SEARCH("/searchresult"),
    HOME("/home"),
    HOME2("/portal"),
    LIST_POSTS("shareplaceactivity");

    private String lynk;

    LynksSupported(String lynk){
        this.lynk = lynk;
    }

    /**
     * Scans in declaration order, so WORKFLOW_PROCESS_START2 catches
     * "pageprocessstart?app_ecm_process_id=" before WORKFLOW_PROCESS_START matches. It returns
     * null when no fragment appears, and the argument must not be null.
     */
    public static LynksSupported ifContains(String lynk){
        for(LynksSupported lynksSupported : LynksSupported.values()){
            if(lynk.contains(lynksSupported.lynk)){
                return lynksSupported;
            }
        }
        return null;
    }

    public String getLynk() {
        return lynk;
    }

    /**
     * Changes the fragment on the shared constant, which affects every later ifContains call.
     */
    public void setLynk(String lynk) {
        this.lynk = lynk;
    }
}
