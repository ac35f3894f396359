/*
 * Groups a season number with its list of episodes. Seasons sort by number and are equal when
 * their numbers match, so sorting and hashed collections treat two seasons with the same number as
 * the same season.
 */
package live.onlyp.hypersonic.db;

import util.strings.crypto.StringDecryptor;

import java.io.Serializable;
import java.util.List;

public class SeriesSeason implements Comparable<SeriesSeason>, Serializable {
    public static final String EMPTY_STRING = "";
    public int number;
    public List<SeriesEpisode> episodes;

    @Override
    public int compareTo(SeriesSeason season) {
        // Ascending by number: season 2 compared with season 5 returns -3, so season 2 sorts
        // first.
        return number - season.getNumber();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SeriesSeason)) return false;
        SeriesSeason season2 = (SeriesSeason) obj;
        // Two distinct objects with the same number are equal even if their episode lists differ.
        return super.equals(obj) || getNumber() == season2.getNumber();
    }

    @Override
    public int hashCode() {
        // Uses the number itself, so seasons that are equal by number always share a hash code.
        return number;
    }

    @Override
    public String toString() {
        // Joins separator strings from StringDecryptor.decrypt with the number and the episode
        // list's own toString.
        return StringDecryptor.decrypt(new byte[]{}) +
                StringDecryptor.decrypt(new byte[]{}) + number +
                StringDecryptor.decrypt(new byte[]{}) + episodes +
                "";
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<SeriesEpisode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<SeriesEpisode> episodes) {
        this.episodes = episodes;
    }
}
