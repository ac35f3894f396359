// Stand-in for the P2P engine's settings (the engine is not served by any registry): the builder
// takes the settings the app passes and drops them: the stand-in engine uses none.
package com.cdnbye.core.p2p;

import com.cdnbye.core.segment.HlsSegmentIdGenerator;
import com.cdnbye.core.utils.LogLevel;

import java.util.concurrent.TimeUnit;

public class P2pConfig {
    public static class Builder {
        public Builder logEnabled(boolean enabled) { return this; }
        public Builder logLevel(LogLevel level) { return this; }
        public Builder p2pEnabled(boolean enabled) { return this; }
        public Builder announce(String url) { return this; }
        public Builder maxPeerConnections(int max) { return this; }
        public Builder wifiOnly(boolean wifiOnly) { return this; }
        public Builder useHttpRange(boolean use) { return this; }
        public Builder isSetTopBox(boolean setTopBox) { return this; }
        public Builder downloadTimeout(int timeout, TimeUnit unit) { return this; }
        public Builder dcDownloadTimeout(int timeout, TimeUnit unit) { return this; }
        public Builder channelIdPrefix(String prefix) { return this; }
        public Builder withTag(String tag) { return this; }
        public Builder waitForPeer(boolean wait) { return this; }
        public Builder waitForPeerTimeout(int millis) { return this; }
        public Builder httpLoadTime(long millis) { return this; }
        public Builder hlsSegmentIdGenerator(HlsSegmentIdGenerator generator) { return this; }

        public P2pConfig build() {
            return new P2pConfig();
        }
    }
}
