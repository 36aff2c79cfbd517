package unnamed;

import com.vallenix.android.im.data.message.Message;

/** Writes a failure of the chat about a message (a voice that can't be downloaded) to the app's log. */
public class ErrorReporter {
    public static void report(Message message, int code, String desc) {
        LogUtils.logger.error("im", "message " + message.getId() + ": " + code + " " + desc);
    }
}
