/*
 * ButterKnife binding for ChatViewHolder. The constructor assigns the holder's thirteen view
 * fields by looking each id up in the item view. unbind nulls the same fields and detaches the
 * target, and may be called only once.
 */
package com.vallenix.android.im.chat.view_holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.vallenix.android.im.R;
import com.vallenix.android.im.ui.RoundTextView;

import butterknife.internal.Utils;

public class ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  public ChatViewHolder target;

  @UiThread
  public ChatViewHolder_ViewBinding(ChatViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name appears in that error.
    target.checkView = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkView'", ImageView.class);
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'messageContainer'", ViewGroup.class);
    target.leftMessageContainer = Utils.findRequiredViewAsType(source, R.id.left_message_container, "field 'leftMessageContainer'", ConstraintLayout.class);
    target.leftImageAvatar = Utils.findRequiredViewAsType(source, R.id.left_image_avatar, "field 'leftImageAvatar'", ImageView.class);
    target.leftTextAvatar = Utils.findRequiredViewAsType(source, R.id.left_text_avatar, "field 'leftTextAvatar'", RoundTextView.class);
    target.leftName = Utils.findRequiredViewAsType(source, R.id.left_name, "field 'leftName'", TextView.class);
    target.leftContentContainer = Utils.findRequiredViewAsType(source, R.id.left_content_container, "field 'leftContentContainer'", LinearLayout.class);
    target.rightMessageContainer = Utils.findRequiredViewAsType(source, R.id.right_message_container, "field 'rightMessageContainer'", ConstraintLayout.class);
    target.rightImageAvatar = Utils.findRequiredViewAsType(source, R.id.right_image_avatar, "field 'rightImageAvatar'", ImageView.class);
    target.rightTextAvatar = Utils.findRequiredViewAsType(source, R.id.right_text_avatar, "field 'rightTextAvatar'", RoundTextView.class);
    target.rightName = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'rightName'", TextView.class);
    target.rightContentContainer = Utils.findRequiredViewAsType(source, R.id.right_content_container, "field 'rightContentContainer'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so any further unbind throws
    // at the check above.
    this.target = null;

    // Every field set in the constructor is nulled, so the holder stops referencing the item's
    // views.
    target.checkView = null;
    target.messageContainer = null;
    target.leftMessageContainer = null;
    target.leftImageAvatar = null;
    target.leftTextAvatar = null;
    target.leftName = null;
    target.leftContentContainer = null;
    target.rightMessageContainer = null;
    target.rightImageAvatar = null;
    target.rightTextAvatar = null;
    target.rightName = null;
    target.rightContentContainer = null;
    target.time = null;
  }
}
