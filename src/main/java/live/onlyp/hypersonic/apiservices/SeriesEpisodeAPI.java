/*
 * Holds one episode from the panel's series info reply, with fields named after the reply's keys,
 * underscores included, so they line up with the decoded names.
 */
package live.onlyp.hypersonic.apiservices;

public class SeriesEpisodeAPI {

    private String id;
    private int episode_num;
    private String title;
    private String container_extension;
    private SeriesEpisodeInfoAPI info;

    public String getId() {
        return id;
    }

    public int getEpisode_num() {
        return episode_num;
    }

    public String getTitle() {
        return title;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public SeriesEpisodeInfoAPI getInfo() {
        return info;
    }

    /**
     * Nested info object of an episode; only the image is read from it.
     */
    public static class SeriesEpisodeInfoAPI {

        private String movie_image;

        public String getMovie_image() {
            return movie_image;
        }

    }

}
