/*
 * Reads an episode info value with Gson only when the JSON holds an object there. Any other token,
 * such as an array, a string or null, is consumed and replaced by a fresh empty instance, so a
 * feed that sends the wrong shape does not abort the whole parse.
 */
package live.onlyp.hypersonic.apiservices;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class InfoAdapter extends TypeAdapter<SeriesEpisodeAPI.SeriesEpisodeInfoAPI> {

    private final Gson gson;

    public InfoAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public SeriesEpisodeAPI.SeriesEpisodeInfoAPI read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.BEGIN_OBJECT) {

            return gson.fromJson(reader, SeriesEpisodeAPI.SeriesEpisodeInfoAPI.class);
        } else {
            // The value must be consumed so that the reader is positioned at the next name.
            // Without this step, the surrounding parse would lose its place.
            reader.skipValue(); // Skip the non-object value
            return new SeriesEpisodeAPI.SeriesEpisodeInfoAPI(); // Return an empty object
        }
    }

    @Override
    public void write(JsonWriter out, SeriesEpisodeAPI.SeriesEpisodeInfoAPI value) throws IOException {
        throw new RuntimeException("Not implemented");
    }
}
