/*
 * Gson builds one instance per array element, binding seventeen string keys to the fields below.
 * No value is converted: day, video_duration and video_lock arrive and leave as text. Callers that
 * treat them as numbers or flags must parse them and check for null themselves, because an absent
 * key leaves its field null.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One video lesson or testimonial of a course: video, notes, day, speaker and lock state.
 */
public class EnglishModel {

    /**
     * aws_url, url and video are three separate keys. The class keeps all of them and does not
     * pick which one holds the source to play.
     */
    @SerializedName("aws_url")
    @Expose
    private String aws_url;
    /**
     * day is a string, so sorting lessons by it compares text: "10" sorts before "2" unless the
     * caller parses it to an integer first.
     */
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("speakerName")
    @Expose
    private String speakerName;
    @SerializedName("task_ofthe_day")
    @Expose
    private String task_ofthe_day;
    @SerializedName("test")
    @Expose
    private String test;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("uploadedDate")
    @Expose
    private String uploadedDate;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("useful")
    @Expose
    private String useful;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("video_duration")
    @Expose
    private String video_duration;
    /**
     * video_lock is kept as text. Code that decides whether a video is locked compares this
     * string, and it must handle null as its own case.
     */
    @SerializedName("video_lock")
    @Expose
    private String video_lock;

    public String getAws_url() {
        return aws_url;
    }

    public String getDay() {
        return day;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public String getQuestion() {
        return question;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public String getTask_ofthe_day() {
        return task_ofthe_day;
    }

    public String getTest() {
        return test;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUploadedDate() {
        return uploadedDate;
    }

    public String getUrl() {
        return url;
    }

    public String getUseful() {
        return useful;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public String getVideo_lock() {
        return video_lock;
    }
}
