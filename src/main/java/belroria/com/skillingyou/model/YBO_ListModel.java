/*
 * Holds nine string values of one JSON object that Gson binds by the key in each SerializedName
 * annotation. Four Java names differ from their keys, resultDate, videoUrl, courseBanner and
 * videoThumbnail, so renaming those fields is harmless while editing the annotation strings breaks
 * the mapping.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YBO_ListModel {

    /**
     * banner and courseBanner come from different keys and are filled independently.
     */
    @SerializedName("banner")
    @Expose
    private String banner;

    @SerializedName("examname")
    @Expose
    private String examname;
    /**
     * The start, end and result dates are raw text with no parsing or ordering check, so an end
     * date before a start date passes through unchanged.
     */
    @SerializedName("examstartdate")
    @Expose
    private String examstartdate;
    @SerializedName("examenddate")
    @Expose
    private String examenddate;
    @SerializedName("result_date")
    @Expose
    private String resultDate;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("course_banner")
    @Expose
    private String courseBanner;

    @SerializedName("brochure")
    @Expose
    private String brochure;

    /**
     * Read from video_thumbnail, apart from videoUrl, so either can be present without the other.
     */
    @SerializedName("video_thumbnail")
    @Expose
    private String videoThumbnail;

    /**
     * Accessors are plain pass-throughs; a missing key yields null from the matching getter.
     */
    public String getBrochure() {
        return brochure;
    }

    public void setBrochure(String brochure) {
        this.brochure = brochure;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getCourseBanner() {
        return courseBanner;
    }

    public void setCourseBanner(String courseBanner) {
        this.courseBanner = courseBanner;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getExamname() {
        return examname;
    }

    public void setExamname(String examname) {
        this.examname = examname;
    }

    public String getExamstartdate() {
        return examstartdate;
    }

    public void setExamstartdate(String examstartdate) {
        this.examstartdate = examstartdate;
    }

    public String getExamenddate() {
        return examenddate;
    }

    public void setExamenddate(String examenddate) {
        this.examenddate = examenddate;
    }

    public String getResultDate() {
        return resultDate;
    }

    public void setResultDate(String resultDate) {
        this.resultDate = resultDate;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

}
