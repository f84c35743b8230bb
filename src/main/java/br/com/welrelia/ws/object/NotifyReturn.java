/*
 * Holds one notification mapped from JSON: its content, a count, a date string, ids for the
 * sender, the target and the referenced item, user names, a NotificationType and a read flag.
 * Every member only stores and returns a value. read is the only primitive, so it can never be
 * null.
 */
package br.com.welrelia.ws.object;

import br.com.welrelia.enums.NotificationType;

import com.google.gson.annotations.SerializedName;

public class NotifyReturn {

    @SerializedName("content")
    private String content;
    /**
     * Boxed Long, so it is null rather than zero when the key is absent.
     */
    @SerializedName("count")
    private Long count;
    /**
     * Kept as the raw string from the JSON; no parsing or format check happens here.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("id")
    private Long id;
    /**
     * Gson maps the JSON string to a NotificationType constant; an unmatched name gives null, so
     * callers switching on it must handle null.
     */
    @SerializedName("notification")
    private NotificationType notification;
    /**
     * Primitive boolean, so a missing key or a JSON null leaves it false.
     */
    @SerializedName("read")
    private boolean read;
    @SerializedName("referenceId")
    private Long referenceId;
    @SerializedName("targetId")
    private String targetId;
    @SerializedName("targetSpaceId")
    private String targetSpaceId;
    @SerializedName("targetUserName")
    private String targetUserName;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;

    public String getContent() {
        return content;
    }

    public Long getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public NotificationType getNotification() {
        return notification;
    }

    public Long getReferenceId() {
        return referenceId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetSpaceId() {
        return targetSpaceId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isRead() {
        return read;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNotification(NotificationType notification) {
        this.notification = notification;
    }

    /**
     * The parameter is named isRead, but it sets the read field that isRead() returns.
     */
    public void setRead(boolean isRead) {
        this.read = isRead;
    }

    public void setReferenceId(Long referenceId) {
        this.referenceId = referenceId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetSpaceId(String targetSpaceId) {
        this.targetSpaceId = targetSpaceId;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
