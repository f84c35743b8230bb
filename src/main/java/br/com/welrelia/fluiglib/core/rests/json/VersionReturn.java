/*
 * Gson-mapped version description that is also java.io.Serializable. Apart from plain accessors,
 * its only logic builds a display label from versionNumber and release whenever versionNumber has
 * content.
 */
package br.com.welrelia.fluiglib.core.rests.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionReturn implements Serializable {
    /**
     * With a fixed value, Java serialization treats the class as the same version across
     * compatible field edits. Changing it makes instances written earlier fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3556183394713801529L;

    @SerializedName("info")
    private String info;

    @SerializedName("release")
    private String release;

    @SerializedName("revision")
    private String revision;

    @SerializedName("status")
    private String status;

    /**
     * Raw value; getVersion returns it only when versionNumber is null or empty.
     */
    @SerializedName("version")
    private String version;

    @SerializedName("versionNumber")
    private String versionNumber;

    /**
     * Prefers a built label when versionNumber is non-empty, e.g. versionNumber "1.6" and release
     * "2" give "welrelia 1.6-2"; a null release yields "welrelia 1.6-null". Otherwise falls back to the
     * raw version field, which may be null.
     */
    public String getVersion() {
        if (getVersionNumber() != null && !getVersionNumber().isEmpty()) {
            return "welrelia " + getVersionNumber() + "-" + getRelease();
        }
        return version;
    }

    /**
     * Static accessor for the serialization id. It plays no part in the label logic.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getInfo() {
        return info;
    }

    public String getRelease() {
        return release;
    }

    public String getRevision() {
        return revision;
    }

    public String getStatus() {
        return status;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * While versionNumber is non-empty, a value set here is not visible through getVersion.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
