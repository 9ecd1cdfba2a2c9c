// Stand-in for ultra-ptr's loadingview.LoadMoreMode (missing from the served ultra-ptr 1.0.11).
package in.srain.cube.views.ptr.loadingview;

/** CLICK: the footer is tapped to load more. SCROLL: scrolling to the end loads more too. */
public enum LoadMoreMode {
    CLICK, SCROLL
}
