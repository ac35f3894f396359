/*
 * Holds one live channel as a mutable, serializable bean with its integer id, number and stream
 * id, name, logo URL, EPG id, category id and favorite flag. It also holds four EPG slots, the
 * current program and three after it, each with a title, description, start and stop. Fields are
 * read and written through plain getters and setters with no validation. Channels sort by name
 * through compareTo, and toString writes the fields out as one string.
 */
package live.onlyp.hypersonic.db;

import util.strings.crypto.StringDecryptor;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialization covers every field, since String, Date and the primitives are all serializable; no
 * serialVersionUID is declared, so the JVM computes one from the class shape and adding or
 * renaming a member changes it.
 */
public class Channel implements Serializable, Comparable<Channel> {

    /**
     * Concatenated after the string fields and at the end of toString.
     */
    public final static String EMPTY_VALUE = "";

    /**
     * Orders by name with String.compareTo, which compares UTF-16 code units and is
     * case-sensitive: "BBC" sorts before "abc" because 'B' is 66 and 'a' is 97. A null name on
     * either side throws NullPointerException, so every channel in a sorted collection needs a
     * name.
     */
    @Override
    public int compareTo(Channel ch) {
        return this.getName().compareTo(ch.getName());
    }

    /**
     * id, num and streamId are independent ints; no code here keeps them consistent with each
     * other.
     */
    private int id;

    private int num;

    private String name;

    private int streamId;

    private String logoUrl;

    private String epgId;

    private int categoryId;

    private boolean favorite;

    /**
     * First of four EPG slots, each a title, description, start and stop; the nextProgram,
     * nextProgram2 and nextProgram3 groups below follow in that order.
     */
    private String currentProgramTitle;

    private String currentProgramDescription;

    private Date currentProgramStart;

    private Date currentProgramStop;

    private String nextProgramTitle;

    private String nextProgramDescription;

    private Date nextProgramStart;

    private Date nextProgramStop;

    private String nextProgram2Title;

    private String nextProgram2Description;

    private Date nextProgram2Start;

    private Date nextProgram2Stop;

    private String nextProgram3Title;

    private String nextProgram3Description;

    private Date nextProgram3Start;

    private Date nextProgram3Stop;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCurrentProgramDescription() {
        return currentProgramDescription;
    }

    /**
     * Date is mutable and the getters and setters pass the same reference through, so changing a
     * returned or passed-in Date also changes this channel.
     */
    public Date getCurrentProgramStart() {
        return currentProgramStart;
    }

    public Date getCurrentProgramStop() {
        return currentProgramStop;
    }

    public String getCurrentProgramTitle() {
        return currentProgramTitle;
    }

    public String getEpgId() {
        return epgId;
    }

    public int getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getNextProgram2Description() {
        return nextProgram2Description;
    }

    public Date getNextProgram2Start() {
        return nextProgram2Start;
    }

    public Date getNextProgram2Stop() {
        return nextProgram2Stop;
    }

    public String getNextProgram2Title() {
        return nextProgram2Title;
    }

    public String getNextProgram3Description() {
        return nextProgram3Description;
    }

    public Date getNextProgram3Start() {
        return nextProgram3Start;
    }

    public Date getNextProgram3Stop() {
        return nextProgram3Stop;
    }

    public String getNextProgram3Title() {
        return nextProgram3Title;
    }

    public String getNextProgramDescription() {
        return nextProgramDescription;
    }

    public Date getNextProgramStart() {
        return nextProgramStart;
    }

    public Date getNextProgramStop() {
        return nextProgramStop;
    }

    public String getNextProgramTitle() {
        return nextProgramTitle;
    }

    public int getNum() {
        return num;
    }

    public int getStreamId() {
        return streamId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Setters assign without checks: any int, including 0 or negatives, and null Strings or Dates
     * are accepted as is.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCurrentProgramDescription(String currentProgramDescription) {
        this.currentProgramDescription = currentProgramDescription;
    }

    public void setCurrentProgramStart(Date currentProgramStart) {
        this.currentProgramStart = currentProgramStart;
    }

    public void setCurrentProgramStop(Date currentProgramStop) {
        this.currentProgramStop = currentProgramStop;
    }

    public void setCurrentProgramTitle(String currentProgramTitle) {
        this.currentProgramTitle = currentProgramTitle;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextProgram2Description(String nextProgram2Description) {
        this.nextProgram2Description = nextProgram2Description;
    }

    public void setNextProgram2Start(Date nextProgram2Start) {
        this.nextProgram2Start = nextProgram2Start;
    }

    public void setNextProgram2Stop(Date nextProgram2Stop) {
        this.nextProgram2Stop = nextProgram2Stop;
    }

    public void setNextProgram2Title(String nextProgram2Title) {
        this.nextProgram2Title = nextProgram2Title;
    }

    public void setNextProgram3Description(String nextProgram3Description) {
        this.nextProgram3Description = nextProgram3Description;
    }

    public void setNextProgram3Start(Date nextProgram3Start) {
        this.nextProgram3Start = nextProgram3Start;
    }

    public void setNextProgram3Stop(Date nextProgram3Stop) {
        this.nextProgram3Stop = nextProgram3Stop;
    }

    public void setNextProgram3Title(String nextProgram3Title) {
        this.nextProgram3Title = nextProgram3Title;
    }

    public void setNextProgramDescription(String nextProgramDescription) {
        this.nextProgramDescription = nextProgramDescription;
    }

    public void setNextProgramStart(Date nextProgramStart) {
        this.nextProgramStart = nextProgramStart;
    }

    public void setNextProgramStop(Date nextProgramStop) {
        this.nextProgramStop = nextProgramStop;
    }

    public void setNextProgramTitle(String nextProgramTitle) {
        this.nextProgramTitle = nextProgramTitle;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    /**
     * Prints id, num, name, streamId, logoUrl, epgId, categoryId and the four program slots in
     * declaration order, each preceded by a StringDecryptor.decrypt result; favorite is not
     * printed. Null fields appear as "null" and Dates use Date.toString.
     */
    @Override
    public String toString() {
        return StringDecryptor.decrypt(new byte[]{})
                + StringDecryptor.decrypt(new byte[]{}) + this.id
                + StringDecryptor.decrypt(new byte[]{}) + this.num
                + StringDecryptor.decrypt(new byte[]{}) + this.name + EMPTY_VALUE
                + StringDecryptor.decrypt(new byte[]{}) + this.streamId
                + StringDecryptor.decrypt(new byte[]{}) + this.logoUrl
                + EMPTY_VALUE + StringDecryptor.decrypt(new byte[]{})
                + this.epgId + EMPTY_VALUE + StringDecryptor.decrypt(new byte[]{})
                + this.categoryId + StringDecryptor.decrypt(new byte[]{}) + this.currentProgramTitle + EMPTY_VALUE
                + StringDecryptor.decrypt(new byte[]{}) + this.currentProgramDescription + EMPTY_VALUE
                + StringDecryptor.decrypt(new byte[]{}) + this.currentProgramStart + StringDecryptor.decrypt(new byte[]{}) + this.currentProgramStop + StringDecryptor.decrypt(new byte[]{}) + this.nextProgramTitle + EMPTY_VALUE
                + StringDecryptor.decrypt(new byte[]{}) + this.nextProgramDescription + EMPTY_VALUE
                + StringDecryptor.decrypt(new byte[]{}) + this.nextProgramStart + StringDecryptor.decrypt(new byte[]{})
                + this.nextProgramStop + StringDecryptor.decrypt(new byte[]{}) + this.nextProgram2Title
                + EMPTY_VALUE + StringDecryptor.decrypt(new byte[]{}) + this.nextProgram2Description + EMPTY_VALUE
                + StringDecryptor.decrypt(new byte[]{}) + this.nextProgram2Start + StringDecryptor.decrypt(new byte[]{}) + this.nextProgram2Stop + StringDecryptor.decrypt(new byte[]{}) + this.nextProgram3Title + EMPTY_VALUE + StringDecryptor.decrypt(new byte[]{})
                + this.nextProgram3Description + EMPTY_VALUE + StringDecryptor.decrypt(new byte[]{})
                + this.nextProgram3Start + StringDecryptor.decrypt(new byte[]{}) + this.nextProgram3Stop
                + EMPTY_VALUE;
    }

}
