/*
 * One movie search hit, with fields named after the reply's keys; vote_average is a primitive
 * float, so a missing rating cannot be told apart from 0.
 */
package live.onlyp.hypersonic.apiservices;

public class TMDBEntry {

    private String overview;
    private String genre;
    private float vote_average;
    private String backdrop_path;
    private String poster_path;

    public String getOverview() {
        return overview;
    }

    public String getGenre() {
        return genre;
    }

    public float getVote_average() {
        return vote_average;
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public String getPoster_path() {
        return poster_path;
    }

}
