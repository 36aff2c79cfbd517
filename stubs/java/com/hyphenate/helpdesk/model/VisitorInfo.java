/* Stand-in for the Easemob helpdesk SDK's visitor card (see com.hyphenate.chat.ChatClient). */
package com.hyphenate.helpdesk.model;

public class VisitorInfo {
    public String nickName;
    public String phone;
    public String email;
    public String description;

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public VisitorInfo email(String email) {
        this.email = email;
        return this;
    }

    public VisitorInfo description(String description) {
        this.description = description;
        return this;
    }
}
