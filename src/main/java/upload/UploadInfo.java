/*
 * Upload result record that starts with code 2, the message no error and its creation time in
 * milliseconds. It keeps the given command id and holds the caller's parameter map itself.
 */
package upload;

import java.util.HashMap;

public class UploadInfo {
    public int code;
    public String errorMsg;
    public long operateTime;
    public final String commandId;
    public HashMap specificParams;

    public UploadInfo(String str, String str2, HashMap map) {
        this.code = 2;
        this.errorMsg = "no error";
        this.operateTime = 0;
        this.commandId = str2;
        this.operateTime = System.currentTimeMillis();
        this.specificParams = null;
        this.specificParams = map;
    }

    public final String toString() {
        // lastUploadTime and isUploading are fixed text here, not fields.
        return "UploadInfo{lastUploadTime=0, isUploading=false, commandId='" + this.commandId + "', cloudMsgResponseCode=" + this.code + ", errorMsg='" + this.errorMsg + "', operateTime=" + this.operateTime + ", specificParams=" + this.specificParams + '}';
    }
}
