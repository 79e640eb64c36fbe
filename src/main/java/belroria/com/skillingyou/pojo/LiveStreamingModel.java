/*
 * One video entry with five text fields; the setters let code fill it from any source, and the
 * Gson annotations let the same class parse an object with name, url, description, speaker_name
 * and uploaded_date keys.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One live or recorded video entry, filled by hand from a Volley JSON array.
 */
public class LiveStreamingModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("speaker_name")
    @Expose
    private String speaker_name;
    /**
     * Kept as raw text; no date parsing or format check happens here, so any formatting is left to
     * the caller.
     */
    @SerializedName("uploaded_date")
    @Expose
    private String uploaded_date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stored without validation; a null or malformed URL is kept as given.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSpeaker_name() {
        return speaker_name;
    }

    public void setSpeaker_name(String speaker_name) {
        this.speaker_name = speaker_name;
    }

    public String getUploaded_date() {
        return uploaded_date;
    }

    public void setUploaded_date(String uploaded_date) {
        this.uploaded_date = uploaded_date;
    }
}
