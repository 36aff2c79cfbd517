/* Stand-in for the Easemob helpdesk SDK's agent choice (see com.hyphenate.chat.ChatClient). */
package com.hyphenate.helpdesk.model;

public class AgentIdentityInfo {
    public String agentName;

    public AgentIdentityInfo agentName(String agentName) {
        this.agentName = agentName;
        return this;
    }
}
