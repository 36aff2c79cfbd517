/* Stand-in for the Easemob helpdesk SDK's transfer-to-agent request (see com.hyphenate.chat.ChatClient). */
package com.hyphenate.helpdesk.model;

public class ToCustomServiceInfo {
}
