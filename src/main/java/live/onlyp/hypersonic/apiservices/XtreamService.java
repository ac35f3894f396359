/*
 * Retrofit calls to the panel's player_api.php; each one fixes the action in the path and adds the
 * username and password as query parameters, so every request carries the login in its URL.
 */
package live.onlyp.hypersonic.apiservices;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XtreamService {

    @GET("player_api.php?action=get_live_streams")
    Call<List<ChannelAPI>> getChannels(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_vod_streams")
    Call<List<MovieAPI>> getMovies(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_series")
    Call<List<SeriesAPI>> getSeries(@Query("username") String username, @Query("password") String password);

    /**
     * The only call here that returns one object rather than a list; the series id goes out as
     * text.
     */
    @GET("player_api.php?action=get_series_info")
    Call<SeriesResponseAPI> getSeriesInfo(@Query("username") String username, @Query("password") String password, @Query("series_id") String seriesId);

}
