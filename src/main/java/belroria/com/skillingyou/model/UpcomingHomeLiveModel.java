/*
 * Binds one JSON object to sixteen fields through Gson, each tied to the key in its SerializedName
 * annotation. Fifteen are strings, and timestamp is a primitive long, so it is the only field that
 * cannot be null after parsing. Several Java names differ from their keys, for example speakerName
 * is read from speaker_name and liveType from live_type, so searching the code by JSON key must go
 * through the annotations.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcomingHomeLiveModel {

    @SerializedName("videoname")
    @Expose
    private String videoname;
    @SerializedName("video_url")
    @Expose
    private String video_url;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("live_platform")
    @Expose
    private String live_platform;
    @SerializedName("live_page")
    @Expose
    private String live_page;
    /**
     * course and coursename are two distinct keys filled separately, so one may be set while the
     * other is null.
     */
    @SerializedName("course")
    @Expose
    private String course;
    /**
     * buy_button is text, not a boolean; a JSON true or false is stored as its string form, so
     * callers must compare text to act on it.
     */
    @SerializedName("buy_button")
    @Expose
    private String buy_button;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getLive_platform() {
        return live_platform;
    }

    public void setLive_platform(String live_platform) {
        this.live_platform = live_platform;
    }

    public String getLive_page() {
        return live_page;
    }

    public void setLive_page(String live_page) {
        this.live_page = live_page;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getBuy_button() {
        return buy_button;
    }

    public void setBuy_button(String buy_button) {
        this.buy_button = buy_button;
    }

    /**
     * The date accessors come before the date field; declaration order has no effect on Gson,
     * which finds fields by reflection.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * date is raw text kept beside the numeric timestamp; nothing in this class keeps the two in
     * agreement.
     */
    @SerializedName("date")
    @Expose
    private String date;


    @SerializedName("speaker_name")
    @Expose
    private String speakerName;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    /**
     * Primitive long, so a missing key leaves 0, which cannot be told apart from a real 0. A value
     * with a fraction, such as 1.5, makes Gson throw while parsing, and the whole response fails.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    /**
     * id is a String, and Gson reads a JSON number into a String field as its text, so either form
     * of id arrives as text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("speaker_mobile")
    @Expose
    private String speakerMobile;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("live_banner")
    @Expose
    private String live_banner;

    @SerializedName("live_type")
    @Expose
    private String liveType;

    public String getSpeakerName() {
        return speakerName;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    /**
     * Returns the raw long with no unit conversion; callers must know whether it counts seconds or
     * milliseconds before comparing it with a clock.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpeakerMobile() {
        return speakerMobile;
    }

    public void setSpeakerMobile(String speakerMobile) {
        this.speakerMobile = speakerMobile;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getLive_banner() {
        return live_banner;
    }

    public void setLive_banner(String live_banner) {
        this.live_banner = live_banner;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }
}
