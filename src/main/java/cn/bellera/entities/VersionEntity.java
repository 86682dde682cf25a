/*
 * Holds the details of an app version: type, update status, change text, download address, size,
 * name, numeric code and MD5 string. Each field has a hand-written setter and getter that only
 * store or return it, with no checks or links between fields. Lombok @ToString adds a toString
 * listing every field.
 */
package cn.bellera.entities;

import lombok.ToString;

@ToString
public class VersionEntity {

    private String versionType;
    /**
     * Like versionSize and versionCode, this int reads 0 until set, while the String fields read
     * null.
     */
    private int updateStatus;
    private String modifyContent;
    private String downloadUrl;
    private int versionSize;
    private String versionName;
    private int versionCode;
    private String versionMd5;

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setModifyContent(String modifyContent) {
        this.modifyContent = modifyContent;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionMd5(String versionMd5) {
        this.versionMd5 = versionMd5;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionSize(int versionSize) {
        this.versionSize = versionSize;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public String getVersionType() {
        return versionType;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getVersionSize() {
        return versionSize;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionMd5() {
        return versionMd5;
    }
}
