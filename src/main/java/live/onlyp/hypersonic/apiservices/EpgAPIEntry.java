/*
 * Maps one XML programme entry onto strings: the channel, start and stop attributes and the title
 * and desc elements. Start and stop stay as raw text. The two AsDate getters parse them on demand
 * with the entry's own date format and fall back to the current time when parsing fails. The
 * toString method builds its text from both the raw and the parsed forms.
 */
package live.onlyp.hypersonic.apiservices;

import androidx.annotation.Keep;

import util.strings.crypto.StringDecryptor;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
@Keep
public class EpgAPIEntry {

    @Attribute(name = "channel", required=false)
    private String channelId;
    @Attribute(required=false)
    private String start;
    @Attribute(required=false)
    private String stop;
    @Element(name="title", required=false)
    private String title;
    @Element(name="desc", required=false)
    private String description;
    public static final String EPG_ENTRY_BLANK = "";
    /**
     * Each entry builds its own formatter from the decrypted pattern. Start and stop are parsed
     * only by this instance's formatter and not by any shared one.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(new byte[]{}));

    public String getChannelId() {
        return channelId;
    }

    public String getDescription() {
        return description;
    }

    public String getStart() {
        return start;
    }

    /**
     * Any parse failure returns the moment of the call, and that includes a null start, which
     * makes parse throw. A caller therefore cannot tell a malformed time from a real one, and two
     * calls on the same bad value give different dates.
     */
    public Date getStartAsDate(){
        try {
            return sdf.parse(start);
        }
        catch (Exception ex) {
            return new Date();
        }
    }

    public String getStop() {
        return stop;
    }

    /**
     * Works the same way as getStartAsDate. A stop that cannot be parsed becomes the current time,
     * so it can come out earlier or later than a parsed start.
     */
    public Date getStopAsDate(){
        try {
            return sdf.parse(stop);
        }
        catch (Exception ex) {
            return new Date();
        }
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

    public void setStart(String start) {
        this.start = start;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Lists in order the raw start, the parsed start, the raw stop, the parsed stop, the
        // channel, the title and the description, each after a decrypted label. Null fields appear
        // as the text null. Each call parses the two times again.
        return StringDecryptor.decrypt(new byte[]{}) + StringDecryptor.decrypt(new byte[]{}) + this.start + EPG_ENTRY_BLANK + StringDecryptor.decrypt(new byte[]{}) + this.getStartAsDate().toString() + EPG_ENTRY_BLANK + StringDecryptor.decrypt(new byte[]{}) + this.stop + EPG_ENTRY_BLANK + StringDecryptor.decrypt(new byte[]{}) + this.getStopAsDate().toString() + EPG_ENTRY_BLANK + StringDecryptor.decrypt(new byte[]{}) + this.channelId + EPG_ENTRY_BLANK + StringDecryptor.decrypt(new byte[]{}) + this.title + EPG_ENTRY_BLANK + StringDecryptor.decrypt(new byte[]{}) + this.description + EPG_ENTRY_BLANK;
    }

}
