// Stand-in for the P2P engine's statistics callback (the engine is not served by any registry).
package com.cdnbye.core.p2p;

import java.util.List;

public interface P2pStatisticsListener {
    void onHttpDownloaded(long bytes);

    void onP2pDownloaded(long bytes, int speed);

    void onP2pUploaded(long bytes);

    void onPeers(List<String> peers);

    void onServerConnected(boolean connected);
}
