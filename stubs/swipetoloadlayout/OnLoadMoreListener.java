// Stand-in for the swipetoloadlayout library's load-more callback.
package swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
