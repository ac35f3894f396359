/*
 * Pairs an episode id with a watched flag for one episode.
 */
package live.onlyp.hypersonic.db;

public class WatchedSeriesEpisode {
    public static final String EMPTY_STRING = "";
    /**
     * Held as an int.
     */
    private int episodeId;
    private boolean watched;

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }
}
