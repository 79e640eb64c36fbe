/*
 * Gson copies six string keys from the reply into these fields: categoryType, emojiImage, message,
 * type, videoTxt and videoUrl. The class does no checking or conversion. Each getter returns the
 * parsed value directly, which is null for any key the server omitted.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One English test result message with its emoji, video and category.
 */
public class EnglishTestResultModel {

    /**
     * categoryType and type are separate keys, and neither is derived from the other.
     */
    @SerializedName("categoryType")
    @Expose
    private String categoryType;
    @SerializedName("emojiImage")
    @Expose
    private String emojiImage;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("videoTxt")
    @Expose
    private String videoTxt;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;

    public String getCategoryType() {
        return categoryType;
    }

    public String getEmojiImage() {
        return emojiImage;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getVideoTxt() {
        return videoTxt;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
