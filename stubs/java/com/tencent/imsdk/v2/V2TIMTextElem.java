/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
