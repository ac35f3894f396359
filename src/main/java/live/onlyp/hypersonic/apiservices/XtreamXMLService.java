/*
 * Fetches the panel's XMLTV guide for one login; because the reply is typed as EpgAPI, the client
 * needs an XML converter.
 */
package live.onlyp.hypersonic.apiservices;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XtreamXMLService {

    @GET("xmltv.php")
    Call<EpgAPI> getEpg(@Query("username") String username, @Query("password") String password);

}
