package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.imsdk.TIMMessageStatus;
import com.vallenix.android.im.data.message.Message;

/** The send state beside an own message: a progress while it is sent, a failure mark (a tap resends) and its reason. */
public class SendStatusRenderer {
    public static void render(Message message, ProgressBar progressBar, ImageView errorIcon, TextView errorTip,
                              MessageItemListener listener) {
        boolean failed = message.isSendFail();
        boolean sending = !failed && message.getTimMessage().status() == TIMMessageStatus.Sending;
        progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
        errorIcon.setVisibility(failed ? View.VISIBLE : View.GONE);
        errorIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResend(message);
            }
        });
        errorTip.setVisibility(failed && !TextUtils.isEmpty(message.getErrorMsg()) ? View.VISIBLE : View.GONE);
        errorTip.setText(message.getErrorMsg());
    }
}
