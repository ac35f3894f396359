/*
 * Top of a movie search reply: the total hit count and the list of entries, named after the
 * reply's keys.
 */
package live.onlyp.hypersonic.apiservices;

import java.util.List;

public class TMDBResponseAPI {

    private int total_results;
    private List<TMDBEntry> results;

    public int getTotal_results() {
        return total_results;
    }

    public List<TMDBEntry> getResults() {
        return results;
    }

}
