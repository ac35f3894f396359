/*
 * A serializable value holder for one guide entry on a channel: an id, a channel id, a title, a
 * description and start and stop times, which the DAO reads and writes through plain getters and
 * setters.
 */
package live.onlyp.hypersonic.db;

import i.c.a.a;

import java.io.Serializable;
import java.util.Date;

public class EpgProgram implements Serializable {
    public final static String emptyString = "";
    /**
     * 0 means the entry is not yet stored: the DAO's insert binds it through nullif, so the
     * database picks the key.
     */
    private int id;

    private String channelId;
    private String title;
    private String description;
    private Date start;
    private Date stop;

    public String getChannelId() {
        return channelId;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public Date getStart() {
        return start;
    }

    public Date getStop() {
        return stop;
    }

    public String getTitle() {
        return title;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Joins fixed fragments from a.a with the field values; null fields print as "null", and the
     * Date fields print through Date.toString.
     */
    @Override
    public String toString() {
        return a.a(new byte[] {}) + a.a(new byte[] {}) + id + a.a(new byte[] {}) + channelId + emptyString + a.a(new byte[] {}) + title + emptyString + a.a(new byte[] {}) + description + emptyString + a.a(new byte[] {}) + start + a.a(new byte[] {}) + stop + emptyString;
    }
}
