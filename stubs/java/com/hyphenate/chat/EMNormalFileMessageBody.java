/* Stand-in for the Easemob SDK's file body (see ChatClient): the file's name and where it is served. */
package com.hyphenate.chat;

public class EMNormalFileMessageBody {
    private final String fileName;
    private final String remoteUrl;

    public EMNormalFileMessageBody(String fileName, String remoteUrl) {
        this.fileName = fileName;
        this.remoteUrl = remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
