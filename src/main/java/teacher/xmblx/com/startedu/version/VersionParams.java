/*
 * Holds the settings for one version update as a serializable builder whose setters each store one
 * value and return the same object, so calls chain. VersionService reads the dialog class from it
 * and passes the whole object on under VERSION_PARAMS_KEY. Unset fields keep their defaults: the
 * file name update.apk, VersionDialogActivity as the dialog, a size of zero and null strings.
 */
package teacher.xmblx.com.startedu.version;

import java.io.Serializable;

/**
 * 版本更新参数，由 VersionService 以 "VERSION_PARAMS_KEY" 传给更新对话框
 */
public class VersionParams implements Serializable {
    private String requestUrl;
    private String updateMsg;
    private String downloadUrl;
    private long fileSize;
    private String fileName = "update.apk";
    /**
     * A Class object is serializable, so the chosen dialog type travels with the rest of the
     * params inside the intent extra.
     */
    private Class<? extends VersionDialogActivity> dialogActivityClass = VersionDialogActivity.class;

    public VersionParams setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public VersionParams setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
        return this;
    }

    public VersionParams setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public VersionParams setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public VersionParams setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public VersionParams setDialogActivityClass(Class<? extends VersionDialogActivity> dialogActivityClass) {
        this.dialogActivityClass = dialogActivityClass;
        return this;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public Class<? extends VersionDialogActivity> getDialogActivityClass() {
        return dialogActivityClass;
    }
}
