/*
 * Binds the cook_comment_receive_item layout to eleven view fields besides rootView, and one of
 * them, container, is the root itself. The other fields cover an avatar and a self avatar, a name,
 * creation time, content and reply texts, an image, two refer content texts and a ShadowView
 * divider. inflate inflates detached, optionally adds the root to the parent, and calls bind,
 * which fetches each ID in declaration order and throws with the name of the first one absent.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCommentReceiveItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Points at the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final ShadowView divider;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView referContent;

  /**
   * Typed as TextView; the cast in bind fails if the layout puts a different view class under
   * refer_content_img.
   */
  @NonNull
  public final TextView referContentImg;

  @NonNull
  public final TextView reply;

  @NonNull
  public final ImageView selfAvatar;

  public CookCommentReceiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ConstraintLayout container, @NonNull TextView content,
      @NonNull TextView createTime, @NonNull ShadowView divider, @NonNull ImageView img,
      @NonNull TextView name, @NonNull TextView referContent, @NonNull TextView referContentImg,
      @NonNull TextView reply, @NonNull ImageView selfAvatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.content = content;
    this.createTime = createTime;
    this.divider = divider;
    this.img = img;
    this.name = name;
    this.referContent = referContent;
    this.referContentImg = referContentImg;
    this.reply = reply;
    this.selfAvatar = selfAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCommentReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCommentReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for that parent
    // type without adding the view to it.
    View root = inflater.inflate(R.layout.cook_comment_receive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCommentReceiveItemBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order the fields are declared; the first null breaks out with id
    // naming it, so later views are not searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Taken by casting the root instead of by an ID lookup, so it can never trigger the
      // missing-view error and always equals rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.divider;
      ShadowView divider = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.refer_content;
      TextView referContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referContent == null) {
        break missingId;
      }

      id = R.id.refer_content_img;
      TextView referContentImg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referContentImg == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.self_avatar;
      ImageView selfAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      // rootView is cast again here, so container and rootView are passed as the same
      // ConstraintLayout.
      return new CookCommentReceiveItemBinding((ConstraintLayout) rootView, avatar, container,
          content, createTime, divider, img, name, referContent, referContentImg, reply,
          selfAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
