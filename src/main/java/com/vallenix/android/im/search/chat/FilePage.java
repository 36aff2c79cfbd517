/*
 * Shows one chat-search page that lists the file messages of a single conversation, loaded page by
 * page and grouped under date headers. initList wires three parts onto this holder's view:
 * FileListPaging, FileViewModel and FileAdapter. FileViewModel fetches pages by offset, and
 * FileAdapter binds each result to a FileItemHolder. FileListPaging adds an item decoration that
 * reserves space above the first item of each day and draws a sticky header there, using the
 * adapter's first-of-day and last-of-day checks. Tapping a file opens it if it is already on disk,
 * otherwise starts a download; two other buttons jump to the message in its chat or forward it.
 */
package com.vallenix.android.im.search.chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.downloader.FileMeta;
import com.vallenix.android.im.R;
import com.vallenix.android.im.utils.FileUtils;
import com.vallenix.android.paging.PagingListHelper;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.vallenix.android.paging2.LoadType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.DateUtils;
import unnamed.DownloadError;
import unnamed.DownloadListener;
import unnamed.FileDownloader;
import unnamed.FileOpenUtils;
import unnamed.FileTypeUtils;
import unnamed.PagedAdapter;
import unnamed.PagingViewModel;
import unnamed.RecyclerViewHelper;
import unnamed.ImApiFactory;
import unnamed.SearchSummary;
import unnamed.SolutionAnswerStatisticsHelper;

/*
 * One page for chat search
 */

public class FilePage extends RecyclerView.ViewHolder {
    
    /**
     * Passed to every FileAdapter this page creates, so all rows share one downloader and its
     * in-progress state.
     */
    public final FileDownloader downloader = FileDownloader.INSTANCE;

    /**
     * Only inflates the list layout; initList must be called afterwards before anything loads.
     */
    public FilePage(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                      .inflate(R.layout.load_list_view, parent, false));
    }

    /**
     * One file-message row. bind is called on every rebind of a recycled holder, so every view it
     * touches is reset.
     */
    public static class FileItemHolder extends RecyclerView.ViewHolder {
        /**
         * Static entry point used by FileAdapter; it only delegates to bind.
         */
        public static void bindItem(
                @NonNull FileItemHolder fileItemHolder, @NonNull SearchItem searchItem, @NonNull SearchSummary searchContext, @NonNull FileDownloader fileDownloader, boolean showCutLine) {
            fileItemHolder.bind(searchItem, searchContext, fileDownloader, showCutLine);
        }
        public FileItemHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                          .inflate(R.layout.im_chat_search_file_item, parent, false));
        }

        /**
         * Fills the sender row first. The date shows the message time, in milliseconds, as
         * year/month/day. The bottom divider is hidden when showCutLine is false, which
         * FileAdapter passes for the last item of each day.
         */
        public final void bind(
                @NonNull SearchItem searchItem, @NonNull SearchSummary searchContext, @NonNull FileDownloader downloader, boolean showCutLine) {
            SolutionAnswerStatisticsHelper helper = new SolutionAnswerStatisticsHelper(itemView);
            helper.loadImage(
                            R.id.avatar,
                            searchContext.avatarUrlOf(searchItem.getSender()),
                            R.drawable.user_avatar_default,
                            true)
                    .setText(R.id.name, searchContext.nameOf(searchItem.getSender()))
                    .setText(
                            R.id.msg_time,
                            new SimpleDateFormat("yyyy/MM/dd")
                                    .format(new Date(searchItem.getMsgTime())))
                    .setVisibility(R.id.bottom_divider, showCutLine ? View.VISIBLE : View.GONE);
            SearchItem.ItemContent itemContent = searchItem.getContent();
            // Without content only the sender row is bound. File views are cleared and click
            // listeners removed so a recycled holder shows nothing from its previous row.
            if (itemContent == null) {
                helper.setImageResource(R.id.file_icon, 0)
                        .setText(R.id.file_name, "")
                        .setText(R.id.file_size, "");
                itemView.findViewById(R.id.msg_bg).setOnClickListener(null);
                itemView.findViewById(R.id.locate_file).setOnClickListener(null);
                itemView.findViewById(R.id.forward_file).setOnClickListener(null);
                return;
            }
            // The extension is read from the file name and picks the icon.
            String extension = FileTypeUtils.getExtension(itemContent.getFileName());

            // The size is shown in a unit that fits, such as KB or MB. Each click listener
            // captures this row's item, so rebinding replaces the previous row's handlers.
            helper.setImageResource(R.id.file_icon, FileTypeUtils.getIconRes(extension))
                    .setText(R.id.file_name, itemContent.getFileName())
                    .setText(R.id.file_size, ConvertUtils.byte2FitMemorySize(itemContent.getFileSize()))
                    .setOnClickListener(R.id.msg_bg, (idx) -> downloadFile(itemContent, downloader, idx))
                    .setOnClickListener(R.id.locate_file, (idx) -> openLocate(searchContext, searchItem, idx))
                    .setOnClickListener(R.id.forward_file, (idx) -> forwardFile(searchContext, searchItem, idx));
        }

        /**
         * Hands forwarding off to the search activity, then records the click for analytics.
         */
        public static void forwardFile(SearchSummary searchContext, SearchItem searchItem, View view) {
            SearchPageAct.findMessageAndForward(view.getContext(), searchContext, searchItem);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Opens the chat at this message through the search activity, then records the click for
         * analytics.
         */
        public static void openLocate(SearchSummary searchContext, SearchItem searchItem, View idx) {
            SearchPageAct.jumpToChat(idx.getContext(), searchContext, searchItem);
            SensorsDataAutoTrackHelper.trackViewOnClick(idx);
        }

        /**
         * Creates the download directory if needed and builds the target path as the directory, a
         * separator and the file name. For "a.pdf" that is DOWNLOAD_DIR/a.pdf. A name such as
         * "../a.pdf" resolves outside the directory, so it only gets a failure toast.
         */
        private void downloadFile(SearchItem.ItemContent itemContent, FileDownloader downloader, View idx) {
            String cacheDir = FileUtils.DOWNLOAD_DIR;
            if (!FileUtils.exists(cacheDir)) {
                FileUtils.createDir(cacheDir);
            }
            String filePath = cacheDir + File.separator + itemContent.getFileName();

            if (!isInsideDir(new File(cacheDir), new File(filePath))) {
                ToastUtils.showShort(itemContent.getFileName() + "下载失败");
                SensorsDataAutoTrackHelper.trackViewOnClick(idx);
                return;
            }

            // Existence is checked by path alone, so any file of the same name already in the
            // directory is opened instead of downloaded.
            if (FileUtils.exists(filePath)) {
                FileOpenUtils.openFile(idx.getContext(), new File(filePath));
            } else {
                // Checked by URL and path together, so a second tap during a download only shows a
                // progress toast and starts nothing new.
                if (downloader.isDownloading(itemContent.getUrl(), filePath)) {
                    ToastUtils.showShort("正在下载");
                } else {
                    ToastUtils.showShort("开始下载" + itemContent.getFileName());
                    downloader.download(
                            itemContent.getUrl(),
                            filePath,
                            new FileMeta(itemContent.getUrl(), itemContent.getFileName(), System.currentTimeMillis(), ""),
                            new DownloadListener() {
                                @Override
                                public void onError(@NonNull DownloadError error) {
                                    ToastUtils.showShort(itemContent.getFileName() + "下载失败");
                                }

                                @Override
                                public void onSuccess() {
                                    ToastUtils.showShort(itemContent.getFileName() + "下载完成");
                                }
                            });
                }
            }
            // The click is recorded on every path that reaches here, as well as in the
            // rejected-name branch above.
            SensorsDataAutoTrackHelper.trackViewOnClick(idx);
        }

        /**
         * Canonical paths resolve ".." and symbolic links before comparing. A separator is added
         * to the directory so that "/dl" does not match "/dl2/x". If either path cannot be
         * resolved, the file is treated as outside.
         */
        private static boolean isInsideDir(File dir, File file) {
            try {
                String dirPath = dir.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * Uses the parent setup, then adds one decoration. The decoration casts the adapter to
     * FileAdapter, so the bound adapter must be of that type.
     */
    public static class FileListPaging extends PagingListHelper<SearchItem, Integer, FileItemHolder> {
        @Override
        public void setupRecyclerView(RecyclerView recyclerView) {
            super.setupRecyclerView(recyclerView);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                // Height of a date header, both the space reserved above a row and the drawn band.
                public final int headerHeight = SizeUtils.dp2px(30);
                public final Paint headerPaint = new Paint();
                public final Paint textPaint = new Paint();

                {
                    headerPaint.setColor(0xFFF5F7FA);
                    headerPaint.setStyle(Paint.Style.FILL);
                    textPaint.setColor(0xFF8A9095);
                    textPaint.setTextSize(SizeUtils.sp2px(14));
                }
                // The baseline offset centres the text vertically in the band. With font metrics
                // top -20 and bottom 5, (25)/2 - 5 = 7.5, so text is drawn 7.5 px below the band's
                // middle. The header shows only year and month, indented 15 dp.
                public final void drawDateHeader(Canvas canvas, int left, int top, int right, long timestamp) {
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
                    canvas.drawRect(left, top, right, top + headerHeight, headerPaint);
                    canvas.drawText(new SimpleDateFormat("yyyy年M月").format(timestamp), left + SizeUtils.dp2px(15), top + headerHeight * 0.5f + baseline, textPaint);
                }

                // Reserves a header's height above each row that starts a new day, and nothing
                // above the others.
                @Override
                public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getAdapter() == null) {
                        return;
                    }
                    FileAdapter adapter = (FileAdapter) parent.getAdapter();
                    int pos = parent.getChildAdapterPosition(view);
                    outRect.top = adapter.isFirstOfDay(pos) ? headerHeight : 0;
                }

                // Draws headers over the rows. The first visible child always gets a header pinned
                // to the top padding. Other children get one only when they start a day, drawn
                // into the gap that getItemOffsets reserved.
                @Override
                public void onDrawOver(@androidx.annotation.NonNull Canvas canvas, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                    super.onDrawOver(canvas, parent, state);
                    if (parent.getAdapter() == null) {
                        return;
                    }
                    FileAdapter adapter = (FileAdapter) parent.getAdapter();
                    int visibleChildCount = parent.getChildCount();
                    for (int i = 0; i < visibleChildCount; i++) {
                        View childView = parent.getChildAt(i);
                        int pos = parent.getChildAdapterPosition(childView);

                        // Skips the adapter's last position, so no header is drawn for it.
                        if (pos < adapter.getItemCount() - 1) {
                            long timestamp = adapter.getItem(pos).getMsgTime();
                            int headerLeft = parent.getPaddingLeft();
                            int headerRight = parent.getMeasuredWidth() - parent.getPaddingRight();
                            if (i == 0) {
                                int headerTop = parent.getPaddingTop();
                                // Makes the pinned header get pushed out by the next day's header.
                                // With a 90 px header and the last row of a day ending at 60 px,
                                // the header is drawn from -30 px, so only its lower 60 px show.
                                if (adapter.isLastOfDay(pos) && childView.getBottom() < headerHeight) {
                                    headerTop = childView.getBottom() - headerHeight;
                                }
                                drawDateHeader(canvas, headerLeft, headerTop, headerRight, timestamp);
                            } else {
                                if (adapter.isFirstOfDay(pos)) {
                                    drawDateHeader(canvas, headerLeft, childView.getTop() - headerHeight, headerRight, timestamp);
                                }
                            }

                        }
                    }
                }
            });

        }
    }

    /**
     * The callback is the view model's loadNextPage, which lets the adapter ask for more pages.
     * The other two values are passed to every row it binds.
     */
    public static class FileAdapter extends PagedAdapter<SearchItem, FileItemHolder> {
        public final SearchSummary userInfoProvider;
        public final FileDownloader downloader;
        public FileAdapter(
                PagedAdapter.Callback callback, @NonNull SearchSummary userInfoProvider, @NonNull FileDownloader downloader) {
            super(callback);
            this.userInfoProvider = userInfoProvider;
            this.downloader = downloader;
        }

        @Override
        public void onBindItemViewHolder(@NonNull FileItemHolder holder, int position) {
            FileItemHolder.bindItem(
                    holder,
                    getItem(position),
                    userInfoProvider,
                    downloader,
                    !isLastOfDay(position));
        }

        @Override
        public FileItemHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileItemHolder(parent);
        }

        /**
         * Position 0 always starts a day. Positions past the loaded data never do. Any other item
         * starts a day when its message time falls on a different day from the previous item.
         */
        public boolean isFirstOfDay(int pos) {
            if (pos == 0) {
                return true;
            }
            if (pos >= getDataCount()) {
                return false;
            }
            SearchItem current = getItem(pos);
            SearchItem previous = getItem(pos - 1);

            return !DateUtils.isSameDay(current.getMsgTime(), previous.getMsgTime());
        }

        /**
         * The last loaded item always ends a day, and positions past the data never do. Any other
         * item ends a day when the next item is on a different day.
         */
        public boolean isLastOfDay(int pos) {
            if (pos >= getDataCount()) {
                return false;
            }
            if (pos == getDataCount() - 1) {
                return true;
            }

            SearchItem current = getItem(pos);
            SearchItem next = getItem(pos + 1);
            return !DateUtils.isSameDay(current.getMsgTime(), next.getMsgTime());
        }
    }

    /**
     * Loads pages of 10, keyed by item offset, starting at 0.
     */
    public static class FileViewModel extends PagingViewModel<SearchItem, Integer> {
        public final long sourceId;

        public FileViewModel(long sourceId) {
            setPageSize(10);
            this.sourceId = sourceId;
        }

        @Override
        public Integer getStartKey() {
            return 0;
        }

        /**
         * The next key is the current offset plus the number of items just received. A full page
         * at offset 0 gives 10, and a short page of 4 at offset 20 gives 24.
         */
        @Override
        public Integer attachExtraToNextKey(Integer integer, List<? extends SearchItem> listData) {
            return integer + listData.size();
        }

        /**
         * Requests this conversation's messages with the fixed type argument, the offset and the
         * page size. Results come back on the main thread. A failure goes through the base
         * observer's handling before it is reported to the paging callback.
         */
        @Override
        public void load(LoadType loadType, Integer integer, int pageSize, LoadCallback<SearchItem> pagingCallback) {
            ImApiFactory.getApi()
                    .searchMessages(sourceId,
                       17,
                       integer,
                       pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseRsp<List<SearchItem>>>() {
                        @Override
                        public void onFailure(int code, Throwable throwable) {
                            super.onFailure(code, throwable);
                            pagingCallback.onError(throwable);
                        }

                        @Override
                        public void onSuccess(BaseRsp<List<SearchItem>> listBaseRsp) {
                            pagingCallback.onLoaded(listBaseRsp.getData());
                        }
                    });
        }
    }

    /**
     * The paging helper is initialised on this holder's view before the list is found and bound
     * there. The view model is keyed by the search context's conversation ID.
     */
    public void initList(SearchSummary searchContext) {
        PagingListHelper<SearchItem, Integer, FileItemHolder> paging = new FileListPaging();
        paging.init(this.itemView);

        FileViewModel viewModel = new FileViewModel(searchContext.getConversationId());
        FileAdapter adapter = new FileAdapter(viewModel::loadNextPage, searchContext, downloader);
        paging.bind(RecyclerViewHelper.findRecyclerView(this.itemView), viewModel, adapter);
    }
}
