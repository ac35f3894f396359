/*
 * Holds a favorite flag for one stream, identified by its integer stream id, through plain getters
 * and setters.
 */
package live.onlyp.hypersonic.db;

public class FavoriteChannel {
    public final static String emptyString = "";

    private int streamId;

    /**
     * Defaults to false until it is set.
     */
    private boolean favorite;

    public int getStreamId() {
        return streamId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }
}
