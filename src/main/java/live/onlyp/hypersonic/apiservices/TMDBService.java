/*
 * Retrofit call for the movie search; the searched text goes out as the query parameter, relative
 * to the client's base URL.
 */
package live.onlyp.hypersonic.apiservices;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TMDBService {

    @GET("search/movie")
    Call<TMDBResponseAPI> getMediaInfo(@Query("query") String search);

}
