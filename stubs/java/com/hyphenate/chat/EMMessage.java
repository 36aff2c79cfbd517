/* Stand-in for the Easemob IM SDK's message (see ChatClient): a command from the IM channel with its attributes. */
package com.hyphenate.chat;

import java.util.Map;

public class EMMessage {
    private final Object body;
    private final Map<String, Object> attributes;

    public EMMessage(Object body, Map<String, Object> attributes) {
        this.body = body;
        this.attributes = attributes;
    }

    public Object getBody() {
        return body;
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
