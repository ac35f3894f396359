// Stand-in for the P2P streaming engine's entry point (the engine is not served by any registry).
// It joins no swarm: stream URLs are handed on unchanged, so the player fetches them over HTTP,
// and the statistics listeners are kept but never called.
package com.cdnbye.sdk;

import android.content.Context;

import com.cdnbye.core.p2p.P2pConfig;
import com.cdnbye.core.p2p.P2pStatisticsListener;

import java.util.ArrayList;
import java.util.List;

public class P2pEngine {
    private static P2pEngine instance;

    public final List<P2pStatisticsListener> statisticsListeners = new ArrayList<>();

    /**
     * The context, token and config are ignored here, whereas the real engine starts with them.
     * Each call also makes a new engine, dropping listeners added to the earlier one.
     */
    public static synchronized P2pEngine init(Context context, String token, P2pConfig config) {
        instance = new P2pEngine();
        return instance;
    }

    /** The engine made by init, or a new one when init has not run. */
    public static synchronized P2pEngine getInstance() {
        if (instance == null) instance = new P2pEngine();
        return instance;
    }

    public void addP2pStatisticsListener(P2pStatisticsListener listener) {
        statisticsListeners.add(listener);
    }

    public String parseStreamUrl(String url) {
        return url;
    }

    public String parseStreamUrl(String url, String videoId) {
        return url;
    }
}
