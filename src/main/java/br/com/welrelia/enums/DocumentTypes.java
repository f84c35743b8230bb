/*
 * Pairs each document kind with a type string that getType returns. Most are numeric codes from
 * "0" to "10" plus "15", but the system folder and system tool use word codes, so compare these
 * values as strings.
 */
package br.com.welrelia.enums;

public enum DocumentTypes {

    RootFolder     ("0"),
    Folder         ("1"),
    FileDocument   ("2"),
    ExternalLink   ("3"),
    CardIndex      ("4"),
    Card           ("5"),
    PublishedPool  ("6"),
    WorkflowAttachment("7"),
    EditableDocument("8"),
    ExternalApplication("9"),
    FileReport     ("10"),
    SystemFolder   ("sysfolder"),
    SystemTool     ("systool"),
    SocialFolder   ("15");

    private String type;

    DocumentTypes(String type){
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
