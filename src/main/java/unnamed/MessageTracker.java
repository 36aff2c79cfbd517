/*
 * Logs one event per send result with the message's type and the scene; a failure also carries the
 * service's error code and description.
 */
package unnamed;

import com.vallenix.android.im.data.message.Message;

/** Logs the result of each message sent (through the app's event log). */
public class MessageTracker {
    public static void trackSendSuccess(Message message, String scene) {
        EventLogger.getInstance().addParam("type", String.valueOf(message.getType())).addParam("scene", scene)
                .log("im/message/send/success");
    }

    public static void trackSendFail(Message message, String scene, int code, String desc) {
        EventLogger.getInstance().addParam("type", String.valueOf(message.getType())).addParam("scene", scene)
                .addParam("code", String.valueOf(code)).addParam("desc", desc).log("im/message/send/fail");
    }
}
