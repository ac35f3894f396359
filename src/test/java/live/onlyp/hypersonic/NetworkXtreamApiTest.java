/*
 * Calls XtreamAPI's readers against the panel served by StubServers and checks the parsed fields.
 * It covers the channel, movie and series lists, a series' episodes grouped by season, the EPG
 * programme list, and what a wrong password gives back. Each reader returns its result directly on
 * the test thread, so no looper pumping is needed.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import live.onlyp.hypersonic.apiservices.ChannelAPI;
import live.onlyp.hypersonic.apiservices.EpgAPIEntry;
import live.onlyp.hypersonic.apiservices.MovieAPI;
import live.onlyp.hypersonic.apiservices.SeriesAPI;
import live.onlyp.hypersonic.apiservices.SeriesEpisodeAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.servers.StubServers;

/** XtreamAPI against the panel replacement. */
@RunWith(RobolectricTestRunner.class)
public class NetworkXtreamApiTest {
    private XtreamAPI api;

    @Before
    public void setUp() {
        StubServers.start();
        // Rebuilt before each test with the account that StubServers accepts.
        api = new XtreamAPI(StubServers.panelUrl(), StubServers.username(), StubServers.password());
    }

    @Test
    public void readsChannelsMoviesAndSeries() {
        List<ChannelAPI> channels = api.getChannels();
        // Three channels; the first one's EPG id and category id come back as strings.
        assertEquals(3, channels.size());
        assertEquals("news.demo", channels.get(0).getEpg_channel_id());
        assertEquals("1", channels.get(0).getCategory_id());
        List<MovieAPI> movies = api.getMovies();
        // The second movie is stream 202 with the ts extension.
        assertEquals(202, movies.get(1).getStream_id());
        assertEquals("ts", movies.get(1).getContainer_extension());
        List<SeriesAPI> series = api.getSeries();
        assertEquals(301, series.get(0).getSeries_id());
        // Series 301 has one backdrop entry.
        assertEquals(1, series.get(0).getBackdrop_path().size());
        // an empty backdrop_path string stands for none
        assertNull(series.get(1).getBackdrop_path());
    }

    @Test
    public void readsSeriesInfoBySeason() {
        // Seasons are keyed by season number as a string. Season 1 holds two episodes, and the
        // second has id "402" and episode number 2.
        HashMap<String, List<SeriesEpisodeAPI>> seasons = api.getSeriesInfo(301).getSeasons();
        assertEquals(2, seasons.get("1").size());
        SeriesEpisodeAPI episode = seasons.get("1").get(1);
        assertEquals("402", episode.getId());
        assertEquals(2, episode.getEpisode_num());
        assertTrue(episode.getInfo().getMovie_image().endsWith("images/logo.png"));
        // "info": [] (no object) reads as an empty info
        assertNull(seasons.get("2").get(0).getInfo().getMovie_image());
    }

    @Test
    public void readsEpgProgrammes() {
        List<EpgAPIEntry> programmes = api.getEpg().getProgramme();
        // More than two entries, the first belonging to news.demo.
        assertTrue(programmes.size() > 2);
        EpgAPIEntry first = programmes.get(0);
        assertEquals("news.demo", first.getChannelId());
        assertEquals("Morning Bulletin", first.getTitle());
        assertEquals("Headlines and weather.", first.getDescription());
        // The start is fourteen digits, a space and a +0000 offset.
        assertTrue(first.getStart().matches("\\d{14} \\+0000"));
    }

    @Test
    public void refusedAccountGivesEmptyLists() {
        // Same panel with a wrong password: the list readers return empty lists, and getSeriesInfo
        // returns an object whose seasons are null rather than throwing.
        XtreamAPI refused = new XtreamAPI(StubServers.panelUrl(), StubServers.username(), "wrong");
        assertTrue(refused.getChannels().isEmpty());
        assertTrue(refused.getMovies().isEmpty());
        assertNull(refused.getSeriesInfo(301).getSeasons());
    }
}
