/* Stand-in for the Easemob helpdesk SDK's content factory (see com.hyphenate.chat.ChatClient): the contents a message can carry. */
package com.hyphenate.helpdesk.model;

public class ContentFactory {
    public static VisitorInfo createVisitorInfo(Object source) {
        return new VisitorInfo();
    }

    public static QueueIdentityInfo createQueueIdentityInfo(Object source) {
        return new QueueIdentityInfo();
    }

    public static AgentIdentityInfo createAgentIdentityInfo(Object source) {
        return new AgentIdentityInfo();
    }

    public static OrderInfo createOrderInfo(Object source) {
        return new OrderInfo();
    }
}
