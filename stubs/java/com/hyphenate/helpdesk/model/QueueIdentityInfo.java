/* Stand-in for the Easemob helpdesk SDK's skill-group choice (see com.hyphenate.chat.ChatClient). */
package com.hyphenate.helpdesk.model;

public class QueueIdentityInfo {
    public String queueName;

    public QueueIdentityInfo queueName(String queueName) {
        this.queueName = queueName;
        return this;
    }
}
