// Stand-in for NodeMediaClient's cn.nodemedia.NodePlayerDelegate: receives a NodePlayer's events
// (1000 connecting, 1004 stopped, ...).
package cn.nodemedia;

public interface NodePlayerDelegate {
    void onEventCallback(NodePlayer player, int event, String msg);
}
