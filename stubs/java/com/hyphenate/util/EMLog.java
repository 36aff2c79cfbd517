/* Stand-in for the Easemob SDK's log switch (see com.hyphenate.chat.ChatClient). */
package com.hyphenate.util;

public class EMLog {
    public static boolean debugMode;
}
