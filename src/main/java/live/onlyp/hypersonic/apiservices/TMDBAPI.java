/*
 * Wraps a Retrofit client with a Gson converter and a TMDBService built from it, both created in
 * the constructor from a decrypted base URL. getMediaInfo runs the service's search call
 * synchronously and swallows any failure, handing back an empty response object.
 */
package live.onlyp.hypersonic.apiservices;

import util.strings.crypto.StringDecryptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TMDBAPI {

    public Retrofit retrofit;
    public TMDBService tmdbService;
    public static final String TMDB_API_BLANK = "";

    public TMDBAPI() {
        String baseUrl = StringDecryptor.decrypt(new byte[]{});
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        tmdbService = retrofit.create(TMDBService.class);
    }

    /**
     * The call uses execute, which blocks the calling thread until the request ends. On Android,
     * running it on the main thread raises an exception, which the catch below swallows, so the
     * empty result comes back.
     */
    public TMDBResponseAPI getMediaInfo(String search) {
        Call<TMDBResponseAPI> call = tmdbService.getMediaInfo(search);
        TMDBResponseAPI results = new TMDBResponseAPI();
        try {
            // A non-success HTTP status makes body return null, so the result can be null even
            // when no exception is thrown.
            results = (TMDBResponseAPI) call.execute().body();
        }
        catch (Exception exx) {}
        return results;
    }

}
