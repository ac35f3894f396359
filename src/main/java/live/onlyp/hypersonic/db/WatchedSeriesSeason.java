/*
 * Plain data holder for one season's watched flag, identified by series id and season number; the
 * season DAO in this document maps it to and from watched_seasons rows.
 */
package live.onlyp.hypersonic.db;

public class WatchedSeriesSeason {

  public static final String EMPTY_STRING = "";

  private int seriesId;

  private int seasonNumber;

  private boolean watched;

  /**
   * Fields start at 0, 0 and false until the setters fill them.
   */
  public WatchedSeriesSeason() {
  }

  public int getSeasonNumber() {
    return this.seasonNumber;
  }

  public int getSeriesId() {
    return this.seriesId;
  }

  public boolean isWatched() {
    return this.watched;
  }

  public void setSeasonNumber(int seasonNumber) {
    this.seasonNumber = seasonNumber;
  }

  public void setSeriesId(int seriesId) {
    this.seriesId = seriesId;
  }

  public void setWatched(boolean watched) {
    this.watched = watched;
  }
}
