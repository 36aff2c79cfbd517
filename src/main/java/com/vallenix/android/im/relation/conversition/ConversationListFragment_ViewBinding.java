/*
 * Holds view bindings for ConversationListFragment: the constructor looks up the friend-count
 * label and the friend list RecyclerView in the given root view and assigns them to the fragment's
 * fields, and unbind clears them.
 */
package com.vallenix.android.im.relation.conversition;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import butterknife.internal.Utils;

public class ConversationListFragment_ViewBinding implements Unbinder {
  public ConversationListFragment target;

  @UiThread
  public ConversationListFragment_ViewBinding(ConversationListFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout without either id fails here instead of leaving a
    // null field to fail later.
    target.allFriendsCount = Utils.findRequiredViewAsType(source, R.id.all_friends_count, "field 'allFriendsCount'", TextView.class);
    target.friendListView = Utils.findRequiredViewAsType(source, R.id.friend_list, "field 'friendListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListFragment target = this.target;
    // Unbinding is allowed only once, because target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allFriendsCount = null;
    target.friendListView = null;
  }
}
