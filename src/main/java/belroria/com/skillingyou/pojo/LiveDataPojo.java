/*
 * Describes one live session as Gson reads it from JSON: speaker, course, date, token, purchase
 * and page fields, plus a numeric id and a timestamp. Gson matches each JSON key to the field that
 * names it in @SerializedName, and the getters hand the values back unchanged. Most String fields
 * carry an explicit null initializer; live_type has none but starts null all the same, as every
 * reference field does.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for live session data. id is a primitive int and timestamp a primitive long; every
 * other field is a String that stays null when its key is missing.
 */
public class LiveDataPojo {


    @SerializedName("count")
    @Expose
    private String count = null;

    /**
     * Gson reads a JSON number here, and also a quoted numeric string such as "12". A value
     * outside the int range, or non-numeric text, makes parsing fail with an exception instead of
     * storing anything. A JSON null is skipped for a primitive, so id keeps 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("speaker_name")
    @Expose
    private String speaker_name = null;

    @SerializedName("coursename")
    @Expose
    private String coursename = null;

    @SerializedName("date")
    @Expose
    private String date = null;

    @SerializedName("speaker_mobile")
    @Expose
    private String speaker_mobile = null;

    /**
     * token is stored and returned as received; this class neither checks nor alters it.
     */
    @SerializedName("token")
    @Expose
    private String token = null;

    @SerializedName("about_live")
    @Expose
    private String about_live = null;

    @SerializedName("message")
    @Expose
    private String message = null;

    @SerializedName("live_from")
    @Expose
    private String live_from = null;

    @SerializedName("course")
    @Expose
    private String course = null;

    @SerializedName("buy_button")
    @Expose
    private String buy_button = null;

    @SerializedName("course_type")
    @Expose
    private String course_type = null;

    /**
     * page_name and live_type are plain Strings like the rest; nothing here limits them to a set
     * of values.
     */
    @SerializedName("page_name")
    @Expose
    private String page_name = null;


    /**
     * Because timestamp is a long, values beyond the int range fit, such as epoch times in
     * milliseconds. The class does not say whether it counts seconds or milliseconds.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    @SerializedName("live_type")
    @Expose
    private String live_type;

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    /**
     * Returns 0 whenever the response left out id, so a missing id cannot be told apart from a
     * real id of zero.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Like getId, this returns 0 when no timestamp was sent or the value was JSON null.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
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

    public String getLive_from() {
        return live_from;
    }

    public void setLive_from(String live_from) {
        this.live_from = live_from;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAbout_live() {
        return about_live;
    }

    public void setAbout_live(String about_live) {
        this.about_live = about_live;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSpeaker_name() {
        return speaker_name;
    }

    public void setSpeaker_name(String speaker_name) {
        this.speaker_name = speaker_name;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSpeaker_mobile() {
        return speaker_mobile;
    }

    public void setSpeaker_mobile(String speaker_mobile) {
        this.speaker_mobile = speaker_mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
