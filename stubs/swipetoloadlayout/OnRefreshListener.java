// Stand-in for the swipetoloadlayout library's refresh callback.
package swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
