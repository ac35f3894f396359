// Stand-in for the P2P engine's HLS segment naming hook (the engine is not served by any registry).
package com.cdnbye.core.segment;

public interface HlsSegmentIdGenerator {
    String onSegmentId(String streamId, long sequence, String url, String byteRange);
}
