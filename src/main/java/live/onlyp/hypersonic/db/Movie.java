/*
 * Holds one movie record as plain serializable state: an id, a stream id, a number, a display
 * name, a rating, a cover string, an added date, a category id and a container extension. Each of
 * these is read and written through a matching getter and setter. No setter checks its input, so
 * nulls and any numeric value are stored exactly as given. getClearName is the only method that
 * derives a value, by running the stored name through a chain of regular-expression replacements.
 */
package live.onlyp.hypersonic.db;

import util.strings.crypto.StringDecryptor;

import java.io.Serializable;
import java.util.Date;

public class Movie implements Serializable {
    public static final String EMPTY_VALUE = "";

    private int id;

    private int streamId;

    private int num;

    private String name;

    private float rating;

    private String cover;

    /**
     * Shared by reference with callers, since neither setAdded nor getAdded makes a copy.
     */
    private Date added;

    private int categoryId;

    private String containerExtension;

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this movie's
     * added date.
     */
    public Date getAdded() {
        return added;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Applies eighteen replaceAll calls in sequence, each taking its regex pattern and its
     * replacement from StringDecryptor.decrypt. Every step works on the previous step's output, so
     * reordering the calls can change the result. The stored name is never modified; a new string
     * is returned. A null name throws NullPointerException on the first call, so setName must have
     * stored a string before this is used.
     */
    public String getClearName() {
        return name
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}))
                .replaceAll(StringDecryptor.decrypt(new byte[]{}), StringDecryptor.decrypt(new byte[]{}));
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public float getRating() {
        return rating;
    }

    public int getStreamId() {
        return streamId;
    }

    /**
     * Stores the caller's Date object without copying it, so later changes to that object show
     * through getAdded.
     */
    public void setAdded(Date added) {
        this.added = added;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }
}
