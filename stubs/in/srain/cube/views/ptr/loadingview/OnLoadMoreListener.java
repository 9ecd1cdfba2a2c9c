// Stand-in for ultra-ptr's loadingview.OnLoadMoreListener (missing from the served ultra-ptr 1.0.11).
package in.srain.cube.views.ptr.loadingview;

public interface OnLoadMoreListener {

    /** Load the next page, then call LoadMoreListView.onLoadMoreComplete(). */
    void loadMore();
}
