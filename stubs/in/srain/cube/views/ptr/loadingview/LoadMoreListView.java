// Stand-in for ultra-ptr's loadingview.LoadMoreListView (missing from the served ultra-ptr 1.0.11): a ListView with a load-more footer.
package in.srain.cube.views.ptr.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The footer asks for the next page when tapped, or in SCROLL mode when the user scrolls to the
 * end. One load runs at a time, until onLoadMoreComplete().
 */
public class LoadMoreListView extends ListView {

    private final TextView mFooterText;
    private boolean mHasLoadMore = true;
    private boolean mNoLoadMoreHideView;
    private boolean mLoading;
    private LoadMoreMode mMode = LoadMoreMode.CLICK;
    private OnLoadMoreListener mListener;
    private OnScrollListener mUserScrollListener;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setPadding(pad, pad, pad, pad);
        FrameLayout footer = new FrameLayout(context);
        footer.addView(mFooterText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        mFooterText.setOnClickListener(v -> startLoad());
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mMode == LoadMoreMode.SCROLL
                        && getLastVisiblePosition() >= getCount() - 1) {
                    startLoad();
                }
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        updateFooter();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mUserScrollListener = listener;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        mHasLoadMore = hasLoadMore;
        updateFooter();
    }

    /** True hides the footer once there is nothing more to load; false shows "No more". */
    public void setNoLoadMoreHideView(boolean hide) {
        mNoLoadMoreHideView = hide;
        updateFooter();
    }

    public void setLoadMoreMode(LoadMoreMode mode) {
        mMode = mode;
        updateFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public void onLoadMoreComplete() {
        mLoading = false;
        updateFooter();
    }

    private void startLoad() {
        if (!mHasLoadMore || mLoading || mListener == null) {
            return;
        }
        mLoading = true;
        updateFooter();
        mListener.loadMore();
    }

    private void updateFooter() {
        if (mHasLoadMore) {
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText(mLoading ? "Loading…" : mMode == LoadMoreMode.CLICK ? "Tap to load more" : "Load more");
            mFooterText.setClickable(!mLoading);
        } else {
            mFooterText.setVisibility(mNoLoadMoreHideView ? View.GONE : View.VISIBLE);
            mFooterText.setText("No more");
            mFooterText.setClickable(false);
        }
    }
}
