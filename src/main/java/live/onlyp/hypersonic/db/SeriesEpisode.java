/*
 * Holds one series episode's fields (id, title, parent series id, file extension, cover, episode
 * number and a watched flag) with plain getters and setters. It is Serializable so episodes can be
 * passed as serialized objects, and toString builds a single text line from the fields.
 */
package live.onlyp.hypersonic.db;

import util.strings.crypto.StringDecryptor;

import java.io.Serializable;

public class SeriesEpisode implements Serializable {
    public static final String EMPTY_STRING = "";

    /**
     * Kept as a String, unlike seriesId, which is an int.
     */
    public String id;
    public String title;
    public int seriesId;
    public String containerExtension;
    public String cover;
    public int episodeNum;
    /**
     * Stored in this object only; nothing in this class reads or writes it anywhere else.
     */
    public boolean watched;

    /**
     * Joins fixed separator strings, each returned by StringDecryptor.decrypt, with the id, title,
     * cover, episode number and container extension; seriesId and watched are not part of the
     * text.
     */
    @Override
    public String toString() {
        return StringDecryptor.decrypt(new byte[]{}) +
                StringDecryptor.decrypt(new byte[]{}) + id + "" +
                StringDecryptor.decrypt(new byte[]{}) + title + "" +
                StringDecryptor.decrypt(new byte[]{}) + cover + "" +
                StringDecryptor.decrypt(new byte[]{}) + episodeNum +
                StringDecryptor.decrypt(new byte[]{}) + containerExtension +
                "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }
}
