/*
 * Renders a voice message bubble and drives its playback. renderContent inflates the sound layout,
 * sizes the bar from the duration, and shows the own or the other side. It also wires click and
 * long-click, shows send and read status, and reruns speech-to-text when a converted result is
 * stored. A click goes to playOrDownload. That method plays a local file through startPlayback, or
 * first downloads the sound into the sound directory. When playback ends, onPlaybackFinished
 * resets the animation and the message's playing flag.
 */
package com.vallenix.android.im.chat.view_holder;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.utils.ReadStatusRenderUtils;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.VoiceMessage;
import com.vallenix.android.im.utils.FileUtils;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ActivityUtils;
import unnamed.AudioPlayer;
import unnamed.DimensionUtils;
import unnamed.ErrorReporter;
import unnamed.FileCheckUtils;
import io.reactivex.schedulers.Schedulers;
import androidx.core.util.Consumer;
import unnamed.MessageItemListener;
import unnamed.MessageMenus;
import unnamed.SendStatusRenderer;
import unnamed.SolutionAnswerStatisticsHelper;
import org.apache.commons.lang3.StringUtils;
import unnamed.VoiceConverter;
import unnamed.VoiceFiles;

public class SoundViewHolder extends ChatViewHolder<VoiceMessage> {

    /**
     * Bar widths are in dp and are converted with dpToPxInt. The bar grows linearly from min to
     * max over durationThreshold units of duration and then stays at max.
     */
    public final int minBarWidth = 30;
    public final int maxBarWidth = 150;
    public final int durationThreshold = 60;

    public SoundViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Same effect as startPlayback; the download success path uses it.
     */
    public static void playVoice(VoiceMessage message, File file,
                                 AnimationDrawable animationDrawable, MessageItemListener listener) {
        startPlayback(message, file, animationDrawable, listener);
    }

    /**
     * Returns false when there is no TIM message or the element is not a sound. Otherwise it is
     * true only if a valid file exists at the sound path built from the element's UUID.
     */
    public static boolean isVoiceDownloaded(Message message) {
        boolean voiceDownloaded = false;
        if (message.getTimMessage() != null) {
            V2TIMMessage msg = message.getTimMessage().v2TIMMessage;
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                V2TIMSoundElem soundElem = message.getTimMessage().v2TIMMessage.getSoundElem();
                voiceDownloaded = FileCheckUtils.isValidFile(FileUtils.getSoundPath(soundElem.getUUID()));
            }
        }
        return voiceDownloaded;
    }

    public static void onPlaybackFinished(MessageItemListener listener, VoiceMessage message,
                                           AnimationDrawable animationDrawable) {
        // Tells the listener first, then stops the animation and rewinds it to its first frame,
        // then clears the message's playing flag.
        if (listener != null) {
            listener.onVoicePlaybackFinished(message);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
        message.setPlaying(false);
    }

    public static void updateUnreadDot(ImageView leftUnreadDot, VoiceMessage message, Boolean downloadDone) {
        // Visibility comes only from the file on disk: the dot is hidden once the sound for this
        // message is a valid download.
        leftUnreadDot.setVisibility(isVoiceDownloaded(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * No-op consumer used as the download callback for own messages.
     */
    public static void onDownloadDone(Boolean done) {}

    public static void playOrDownload(VoiceMessage message,
                                      @Nullable AnimationDrawable animationDrawable,
                                      @Nullable Consumer<Boolean> onDownloadDone, @Nullable MessageItemListener listener) {
        V2TIMSoundElem soundElem = message.getTimMessage().v2TIMMessage.getSoundElem();
        // A send failure decides the source: the element's own local path, or the cached sound
        // path.
        boolean sendFailed = message.getTimMessage().status() == TIMMessageStatus.SendFail;
        // A message that failed to send has no server copy, so the local source path is played.
        // Only paths containing VoiceFiles.VOICE_DIR are accepted.
        if (sendFailed) {
            File file = new File(soundElem.getPath());
            // Each failed check shows a short toast and skips playback.
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                ToastUtils.showShort("文件不存在");
            } else if (! soundElem.getPath().contains(VoiceFiles.VOICE_DIR)) {
                ToastUtils.showShort("老版本app生成的语音消息无法播放");
            } else {
                SoundViewHolder.startPlayback(message, file, animationDrawable, listener);
            }
        } else {
            // The cache path is keyed by the sound element's UUID, so a file that was already
            // downloaded plays at once.
            File file = new File(FileUtils.getSoundPath(soundElem.getUUID()));
            if (FileCheckUtils.isValidFile(file)) {
                SoundViewHolder.startPlayback(message, file, animationDrawable, listener);
            } else {
                // Creates the sound directory before the SDK writes the download into it.
                String soundDir = FileUtils.soundDir;
                if (!FileUtils.exists(soundDir)) {
                    FileUtils.createDir(soundDir);
                }
                String path = file.getAbsolutePath();
                soundElem.downloadSound(path, new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                        // do nothing
                    }

                    @Override
                    public void onSuccess() {
                        // The consumer runs before playback, which lets the left side hide its
                        // unread dot as soon as the file exists.
                        if (onDownloadDone != null) {
                            onDownloadDone.accept(true);
                        }
                        SoundViewHolder.playVoice(message, file, animationDrawable, listener);
                    }

                    @Override
                    public void onError(int i, String s) {
                        // On error, the SDK's description is shown as a toast, the failure is
                        // reported with the message and code, and nothing plays.
                        ToastUtils.showShort(s);
                        ErrorReporter.report(message, i, s);
                    }
                });
            }
        }
    }

    public static void startPlayback(VoiceMessage message, File file, @Nullable AnimationDrawable animationDrawable, @Nullable MessageItemListener listener) {
        // The completion callback captures the listener, message and animation, so playback end
        // resets this bubble's icon.
        AudioPlayer.getInstance()
                .play(file.getAbsolutePath(), () -> onPlaybackFinished(listener, message, animationDrawable));
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public void renderContent(ViewGroup contentContainer, VoiceMessage message) {
        // Inflated without attaching, then added to the container after all views are set up.
        View soundItemView = LayoutInflater.from(contentContainer.getContext()).inflate(R.layout.im_message_item_content_sound, contentContainer, false);

        // left
        ViewGroup leftSound = soundItemView.findViewById(R.id.left_sound);
        ImageView leftSoundIcon = soundItemView.findViewById(R.id.left_sound_icon);
        View leftSoundBar = soundItemView.findViewById(R.id.left_sound_bar);
        TextView leftSoundText = soundItemView.findViewById(R.id.left_sound_text);
        ImageView leftUnreadDot = soundItemView.findViewById(R.id.left_sound_unread_dot);

        // right
        ViewGroup rightSound = soundItemView.findViewById(R.id.right_sound);
        TextView rightSoundText = soundItemView.findViewById(R.id.right_sound_text);
        View rightSoundBar = soundItemView.findViewById(R.id.right_sound_bar);
        ImageView rightSoundIcon = soundItemView.findViewById(R.id.right_sound_icon);
        V2TIMSoundElem soundElem = message.getTimMessage().v2TIMMessage.getSoundElem();
        // The label is the raw duration followed by a ″ mark, for example 12″.
        String text = String.format("%s″", soundElem.getDuration());

        int barWidth;
        // Example: a duration of 30 gives (int)(30/60f × 120) = 60, so 90 dp. A duration of 90
        // gives 30 + 180, which is clamped to 150. A duration of zero or less gives 30.
        if (soundElem.getDuration() > 0) {
            int deltaWidth = (int) (soundElem.getDuration() / (float) durationThreshold * ((float) (maxBarWidth - minBarWidth)));
            barWidth = minBarWidth + deltaWidth;
            if (barWidth > maxBarWidth) {
                barWidth = maxBarWidth;
            }
        } else {
            barWidth = minBarWidth;
        }

        // Own messages show the right half with no unread dot; other senders show the left half
        // with the dot.
        if (message.isSelf()) {
            leftSound.setVisibility(View.GONE);
            leftUnreadDot.setVisibility(View.GONE);
            rightSound.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = rightSoundBar.getLayoutParams();
            // Sets the width on the existing layout params object before the view is attached.
            layoutParams.width = DimensionUtils.dpToPxInt(barWidth);
            rightSoundText.setText(text);

            rightSound.setOnClickListener((v) -> {
                SoundViewHolder.this.onRightSoundClick(rightSoundIcon, message, v);
            });
            MessageMenus.setupLongClick(rightSound, this, message, listener);
        } else {
            leftSound.setVisibility(View.VISIBLE);
            // The unread dot means the sound has not been downloaded to this device yet.
            leftUnreadDot.setVisibility(isVoiceDownloaded(message) ? View.GONE : View.VISIBLE);
            rightSound.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = leftSoundBar.getLayoutParams();
            layoutParams.width = DimensionUtils.dpToPxInt(barWidth);
            leftSoundText.setText(text);
            // The icon's drawable must be an AnimationDrawable, or this cast throws.
            AnimationDrawable animationDrawable = (AnimationDrawable) leftSoundIcon.getDrawable();

            // Restores the animation from the message's playing flag when a recycled holder is
            // rebound; post delays the start or stop until the view's queue runs it.
            if (message.isPlaying()) {
                leftSoundIcon.post(animationDrawable::start);
            } else {
                leftSoundIcon.post(animationDrawable::stop);
            }

            // The message is stored on the left bubble as its tag.
            leftSound.setTag(message);
            leftSound.setOnClickListener(v -> {
                SoundViewHolder.this.onLeftSoundClick(message, animationDrawable, leftUnreadDot, v);
            });
            MessageMenus.setupLongClick(leftSound, this, message, listener);
        }

        // Send status is rendered from the right-side views on both sides.
        ProgressBar progressBar = soundItemView.findViewById(R.id.right_progress_bar);
        ImageView errorIcon = soundItemView.findViewById(R.id.right_error_icon);
        TextView errorTip = soundItemView.findViewById(R.id.right_error_msg);
        SendStatusRenderer.render(message, progressBar, errorIcon, errorTip, listener);

        TextView readStatus = soundItemView.findViewById(R.id.read_status);
        ReadStatusRenderUtils.render(readStatus, message.getReadStatus());

        contentContainer.addView(soundItemView);
        // A stored converted result makes the row call convertToText again, which reruns the
        // conversion on each bind.
        boolean displayConvertedText = !StringUtils.isEmpty(message.getConvertedResult());
        if (displayConvertedText) {
            convertToText(message);
        }

    }

    public boolean convertToText(VoiceMessage message) {
        // The host activity must be an FbActivity; BaseObserver receives it.
        FbActivity fbActivity = (FbActivity) ActivityUtils.getActivity(itemView);

        SolutionAnswerStatisticsHelper helper = new SolutionAnswerStatisticsHelper(itemView);
        helper.setVisible(R.id.left_convert_container, !message.isSelf());
        helper.setVisible(R.id.right_convert_container, message.isSelf());
        // Shows only the convert container of the message's side and turns its loading spinner on
        // before the request starts.
        helper.setVisible(message.isSelf() ? R.id.right_convert_loading : R.id.left_convert_loading, true);
        // Conversion runs on an io thread, and the results are applied on the main thread.
        VoiceConverter.convert(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(fbActivity) {
                    @Override
                    public void onSuccess(@NonNull String s) {
                        helper.setText(message.isSelf() ? R.id.right_converted_text : R.id.left_converted_text, s);
                        // Storing the text on the message is what makes later binds show the
                        // converted area.
                        message.setConvertedResult(s);
                    }

                    @Override
                    public void onFailure(int errType, Throwable e) {
                        super.onFailure(errType, e);
                        // On failure, the converted text shows an error line with the exception
                        // message, and the stored result is left unchanged.
                        helper.setText(message.isSelf() ? R.id.right_converted_text : R.id.left_converted_text, String.format("转换失败: %s", e.getMessage()));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hides the spinner and shows the text view on the message's side.
                        helper.setVisible(message.isSelf() ? R.id.right_convert_loading : R.id.left_convert_loading, false);
                        helper.setVisible(message.isSelf() ? R.id.right_converted_text : R.id.left_converted_text, true);
                    }
                });
        // Returns true in every case, including before the conversion has finished.
        return true;
    }


    @SensorsDataInstrumented
    private void onLeftSoundClick(VoiceMessage message, AnimationDrawable animationDrawable,
                                  ImageView leftUnreadDot, View v) {
        // The download callback refreshes the left unread dot once the file is on disk.
        playOrDownload(message,  animationDrawable,
                result -> updateUnreadDot(leftUnreadDot, message, result), listener);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRightSoundClick(ImageView rightSoundIcon, VoiceMessage message, View v) {
        // Uses the right icon's drawable as the playback animation; a download needs no view
        // update on this side.
        playOrDownload(message, (AnimationDrawable) rightSoundIcon.getDrawable(),
                SoundViewHolder::onDownloadDone, listener);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
