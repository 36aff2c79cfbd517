/*
 * Shows one primary comment with its paged replies and lets the user reply, like, delete or block
 * from the list. onCreate closes the screen if primaryComment is missing; otherwise initView
 * builds the data source, operator and adapter and hands them to PagingHelper, which ties paging
 * to this activity's lifecycle. Row events arrive through the listener from createItemListener.
 * Delete, block and like each attach an observer to the matching LiveData before starting the
 * request. Replies are written in a separate screen started with request code 1995, and
 * onActivityResult inserts the returned comment or reloads a draft.
 */
package com.vallenix.android.moment.comment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentParam;
import com.vallenix.android.moment.comment.CommentViewHolder;
import com.vallenix.android.cook.course.comment.data.Comment;
import com.vallenix.android.moment.effect.EffectViewManager;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.paging2.PagingFooterAdapter;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import in.srain.cube.views.ptr.PtrFrameLayout;

import androidx.lifecycle.Observer;

import io.reactivex.functions.Function;

import unnamed.AccountManager;
import unnamed.CommentAdapter;
import unnamed.CommentDataSource;
import unnamed.CommentOperator;
import unnamed.CommentDraftCache;
import unnamed.CommentLikes;
import unnamed.EventLogger;
import unnamed.ExploreViewModel;
import unnamed.ActivityLauncher;
import unnamed.LoginManager;
import unnamed.PagingHelper;
import unnamed.RequestProcess;
import unnamed.Router;

@Route("/moment/comment/detail")
public class CommentDetailActivity extends BaseActivity {
    /**
     * Injected from the route request; onCreate finishes the activity when it is null, so later
     * methods can dereference it.
     */
    @RequestParam
    private Comment primaryComment;
    /**
     * Passed unchanged to delete, like and the reply editor; stays -1 when the caller supplies
     * none.
     */
    @RequestParam
    private long reqId = -1;
    @RequestParam
    private Topic topic;
    @RequestParam
    private String subjectName;
    @RequestParam
    private boolean addForward = false;
    @BindView(R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    @BindView(R.id.input)
    public TextView inputView;

    public CommentDataSource commentDataSource;
    public CommentAdapter commentAdapter;
    public CommentOperator commentOperator;
    /**
     * Created with the activity rather than in initView, and used only for like requests in
     * toggleLike.
     */
    public ExploreViewModel likeOperator = new ExploreViewModel();
    /**
     * Set from the editor's result code 10001 and used to load that target's draft.
     */
    public long selectedTargetId;
    /**
     * Serves as the adapter's finish predicate through createFinishPredicate; it closes the
     * screen, logs an event and returns true.
     */
    private Boolean finishAndLog(Comment comment) {
        finish();
        EventLogger.getInstance().log("30030022");
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.moment_comment_detail_activity;
    }

    public final void initView() {
        // Pages replies under primaryComment's id; the same 2 is passed as the type in toggleLike
        // and openReplyEditor.
        commentDataSource = new CommentDataSource(primaryComment, primaryComment.getId(), 2);
        commentOperator = new CommentOperator(getFeedsSource());
        // loadMore is handed over so the adapter can request further pages.
        commentAdapter = new CommentAdapter(commentDataSource::loadMore,
                createItemListener(),
                createFinishPredicate()
        );
        commentAdapter.setPrimaryComment(primaryComment);
        new PagingHelper.Builder<Comment, Long, CommentViewHolder>()
                .setLifecycleOwner(this)
                .setRecyclerView(recyclerView)
                .setPagingAdapter(commentAdapter)
                .setPagingViewModel(commentDataSource)
                .setFooterViewHolderCreator(new PagingFooterAdapter.ViewHolderCreator())
                .build();
        // Pull-to-refresh is disabled, so a pull gesture never reloads the list.
        ptrFrameLayout.setEnabled(false);
        // Null gives the default hint, so a tap on the input replies to the primary comment.
        bindInputHint(null);
    }

    public final void deleteComment(final Comment comment) {
        // Removes this activity's observers from the delete LiveData first, so handlers from an
        // earlier delete do not react again.
        commentOperator.getDeleteLiveData(false).removeObservers(this);
        commentOperator.getDeleteLiveData(true).observe(this, new Observer<RequestProcess>() {
            @Override
            public void onChanged(@Nullable RequestProcess requestProcess) {
                switch (requestProcess.getState()) {
                    case 1:
                        commentAdapter.removeComment(comment);
                        commentOperator.getDeleteLiveData(false).removeObserver(this);
                        ToastUtils.showShort("删除成功");
                        // Deleting the primary comment leaves nothing to show, so the screen
                        // closes.
                        if (comment.getId() == primaryComment.getId()) {
                            finish();
                        }
                        break;
                    case 2:
                        commentOperator.getDeleteLiveData(false).removeObserver(this);
                        ToastUtils.showShort("删除失败");
                        break;
                    default:
                        break;
                }
            }
        });
        // The observer is attached before the request starts so the state change is not missed.
        commentOperator.deleteComment(comment.getId(), getFeedsSource(), reqId);
    }

    public final void blockUser(final Comment comment) {
        final long userId = comment.getSenderUser().getUserId();
        commentOperator.getBlockLiveData(false).removeObservers(this);
        // The observer only detaches itself on states 1 and 2; the result changes nothing in the
        // list.
        commentOperator.getBlockLiveData(true).observe(this, new Observer<RequestProcess>() {
            @Override
            public void onChanged(RequestProcess requestProcess) {
                switch (requestProcess.getState()) {
                    case 1:
                    case 2:
                        commentOperator.getBlockLiveData(false).removeObserver(this);
                        break;
                }
            }
        });

        commentOperator.blockUser(userId);
    }

    @NonNull
    public final CommentViewHolder.CommentListener createItemListener() {
        return new CommentViewHolder.CommentListener() {
            @Override
            public void onReply(Comment comment, int position) {
                // Logged-out users are sent to login instead of the editor.
                if (!AccountManager.getInstance().isLogin()) {
                    LoginManager.toLogin(getActivity());
                    return;
                }
                // Retargets the input hint and click handler to this comment before opening the
                // editor, so later taps on the input reply to the same comment.
                bindInputHint(comment);
                openReplyEditor(comment);
            }

            @Override
            public void onLike(Comment comment, int position) {
                toggleLike(comment);
            }

            @Override
            public void onDeleteClick(Comment comment, int position) {
                deleteComment(comment);
            }

            @Override
            public void onRemove(Comment comment, int position) {
                commentAdapter.hideComment(comment);
            }

            @Override
            public void onMore(Comment comment, int position) {
                commentAdapter.showMore(comment, position);
            }

            @Override
            public void onBlockClick(Comment comment, int position) {
                blockUser(comment);
            }

            @Override
            public void onAvatarClick(Comment comment, int position) {
                // Builds the profile route from the sender's user id, e.g. /moment/home/1234.
                Router.getInstance().open(getActivity(), "/moment/home/" + comment.getSenderUser().getUserId());
            }

            @Override
            public void onLikeNumClick(Comment comment, int position) {
                // Tapping the like count toggles the like just as the like button does.
                toggleLike(comment);
            }

            @Override
            public void onContentClick(Comment comment, int position) {

            }
        };
    }

    public final void bindInputHint(Comment comment) {
        final String hint = getReplyHint(comment);
        inputView.setHint(hint);
        // The listener captures comment, so each tap reopens the editor for whichever comment was
        // last bound; the login check repeats because the tap can come later.
        inputView.setOnClickListener(v -> {
            if (!AccountManager.getInstance().isLogin()) {
                LoginManager.toLogin(getActivity());
                return;
            }
            openReplyEditor(comment);
        });
    }

    public final String getReplyHint(Comment comment) {
        // Null comment or null sender falls back to R.string.comment_add_hint; otherwise the
        // format prefix is followed by the sender's display name.
        if (comment != null && comment.getSenderUser() != null) {
            return String.format("回复：%s", comment.getSenderUser().getDisplayName());
        } else {
            return getString(R.string.comment_add_hint);
        }
    }

    public final void loadDraft(long targetId) {
        final String draft = CommentDraftCache.INSTANCE.getDraft(targetId);
        // A missing draft clears the input so text from another target does not linger.
        if (draft != null) {
            inputView.setText(draft);
        } else {
            inputView.setText("");
        }
    }

    public final void openReplyEditor(Comment comment) {
        // Replies always target the primary comment; any other comment is passed only as
        // atCommentId.
        long targetId = primaryComment.getId();
        long atCommentId = -1;
        // Example: replying to the primary comment keeps atCommentId at -1, while replying to
        // comment 88 sends 88.
        if (comment != null && comment.getId() != primaryComment.getId()) {
            atCommentId = comment.getId();
        }
        // 0 is sent when no topic was supplied.
        int topicId= 0;
        if (topic != null) {
            topicId = topic.getId();
        }
        // Request code 1995 ties the editor's result to onActivityResult.
        ActivityLauncher.launch(this, new CommentParam(
                targetId,
                2,
                reqId,
                getReplyHint(comment),
                getFeedsSource(),
                addForward,
                topicId,
                subjectName,
                atCommentId
                ), 1995);
        // Shows any saved draft for the primary comment in the input right after the editor is
        // launched.
        loadDraft(targetId);
    }

    public final void toggleLike(final Comment comment) {
        likeOperator.getLikeLiveData(false).removeObservers(this);
        likeOperator.getLikeLiveData(true).observe(this, new Observer<RequestProcess>() {
            @Override
            public void onChanged(@Nullable RequestProcess requestProcess) {
                switch (requestProcess.getState()) {
                    case 1:
                        // Local state flips only once state 1 arrives, e.g. liked with 10 likes
                        // becomes unliked with 9, and unliked with 10 becomes liked with 11.
                        comment.setIsLike(!CommentLikes.isLiked(comment));
                        // isLiked is read again after the flip, so the count moves in the new
                        // direction.
                        comment.setLikeNum(comment.getLikeNum() + (CommentLikes.isLiked(comment) ? 1 : -1));
                        commentAdapter.updateComment(comment);
                        likeOperator.getLikeLiveData(false).removeObserver(this);
                        break;
                    case 2:
                        likeOperator.getLikeLiveData(false).removeObserver(this);
                        break;
                    default:
                        break;
                }
            }
        });
        // Passes the like status from before the toggle, with the comment id, type 2, reqId and
        // source.
        likeOperator.like(CommentLikes.isLiked(comment), comment.getId(), 2, reqId, getFeedsSource());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the editor's request code is handled here; other codes go to the base class.
        if (requestCode == 1995) {
            // A result without an Intent carries neither a comment nor a target id, so it is
            // ignored.
            if (data == null) {
                return;
            }
            switch (resultCode) {
                // -1 is Activity.RESULT_OK: the new comment is inserted, scrolled into view, and
                // the input is reset to reply to the primary comment.
                case -1:
                    Comment comment = (Comment) data.getSerializableExtra(Comment.class.getName());
                    final int position = commentAdapter.addComment(comment);
                    recyclerView.scrollToPosition(position);
                    bindInputHint(null);
                    EffectViewManager.getInstance().showEffect(comment.getComment(), "评论");
                    break;
                case 10001:
                    // Defaults to 0 when the extra is absent, which loads the draft stored under
                    // 0.
                    selectedTargetId = data.getLongExtra("targetId", 0);
                    loadDraft(selectedTargetId);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public String getFeedsSource() {
        // The same source string goes to the operator and to the delete, like and reply requests.
        return "vallenix.feeds.comment.detail";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a comment nothing can be built, so the screen closes before initView runs.
        if (primaryComment == null) {
            ToastUtils.showShort("加载失败");
            finish();
            return;
        }

        EventLogger.getInstance().log("30020010");

        initView();
    }

    public final Function<Comment, Boolean> createFinishPredicate() {
        return this::finishAndLog;
    }
}
