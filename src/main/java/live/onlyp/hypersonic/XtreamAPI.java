/*
 * Client for a server's player API. The constructor builds two Retrofit instances on the same base
 * URL: one converts JSON with Gson, plus a custom adapter for episode info, and one converts XML
 * with Simple XML. Each fetch method makes a synchronous call with the current username and
 * password; execute blocks the calling thread. When the call throws, the exception is swallowed
 * and the method returns its default, an empty list or a new empty object. Otherwise it returns
 * whatever body() gives, which is null for an unsuccessful response.
 */
package live.onlyp.hypersonic;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import live.onlyp.hypersonic.apiservices.ChannelAPI;
import live.onlyp.hypersonic.apiservices.EpgAPI;
import live.onlyp.hypersonic.apiservices.InfoAdapter;
import live.onlyp.hypersonic.apiservices.MovieAPI;
import live.onlyp.hypersonic.apiservices.SeriesAPI;
import live.onlyp.hypersonic.apiservices.SeriesEpisodeAPI;
import live.onlyp.hypersonic.apiservices.SeriesResponseAPI;
import live.onlyp.hypersonic.apiservices.XtreamService;
import live.onlyp.hypersonic.apiservices.XtreamXMLService;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@Keep
public class XtreamAPI {
    private final String baseURL;
    /**
     * Credentials are not final: after a setter call, every later fetch sends the new values. The
     * base URL stays fixed in both services from construction on.
     */
    private String username;
    private String password;

    public XtreamService xtreamServiceJson;
    public XtreamXMLService xtreamServiceXml;

    // Builds API implementation
    public Retrofit retrofitJson;
    public Retrofit retrofitXml;

    public static final String EMPTY_VALUE = "";

    public XtreamAPI(String baseURL, String username, String password) {
        this.baseURL = baseURL;
        this.username = username;
        this.password = password;

        // Retrofit requires the base URL to end in '/', otherwise baseUrl throws
        // IllegalArgumentException and the constructor fails.
        retrofitJson = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(SeriesEpisodeAPI.SeriesEpisodeInfoAPI.class, new InfoAdapter(new Gson())).create()))
                .build();
        xtreamServiceJson = retrofitJson.create(XtreamService.class);

        // The XML instance serves only the EPG call.
        retrofitXml = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();
        xtreamServiceXml = retrofitXml.create(XtreamXMLService.class);
    }

    public String getBaseURL() {
        return baseURL;
    }

    /**
     * For example, if the connection fails, execute throws, the catch keeps the empty ArrayList
     * and the caller gets zero channels.
     */
    public List<ChannelAPI> getChannels() {
        Call<List<ChannelAPI>> responseCaller = xtreamServiceJson.getChannels(username, password);
        List<ChannelAPI> response = new ArrayList<>();
        try {
            response = responseCaller.execute().body();
        } catch (Exception ignored) {

        }
        return response;
    }

    public EpgAPI getEpg() {
        Call<EpgAPI> responseCaller = xtreamServiceXml.getEpg(username, password);
        // The default is a new EpgAPI rather than null, but a non-2xx reply still replaces it with
        // null from body().
        EpgAPI response = new EpgAPI();
        try {
            response = responseCaller.execute().body();
        } catch (Exception ignored) {

        }
        return response;
    }

    public List<MovieAPI> getMovies() {
        Call<List<MovieAPI>> responseCaller = xtreamServiceJson.getMovies(username, password);
        List<MovieAPI> response = new ArrayList<>();
        try {
            response = responseCaller.execute().body();
        } catch (Exception ignored) {

        }
        return response;
    }

    public String getPassword() {
        return password;
    }

    public List<SeriesAPI> getSeries() {
        Call<List<SeriesAPI>> responseCaller = xtreamServiceJson.getSeries(username, password);
        List<SeriesAPI> response = new ArrayList<>();
        try {
            response = responseCaller.execute().body();
        } catch (Exception ignored) {

        }
        return response;
    }

    public SeriesResponseAPI getSeriesInfo(int seriesId) {
        // The id is sent as its decimal string, so 42 becomes "42".
        Call<SeriesResponseAPI> responseCaller = xtreamServiceJson.getSeriesInfo(username, password, String.valueOf(seriesId));
        SeriesResponseAPI response = new SeriesResponseAPI();
        try {
            response = responseCaller.execute().body();
        } catch (Exception ignored) {

        }
        return response;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Takes effect on the next fetch, since each call reads the field when it builds its Call.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
