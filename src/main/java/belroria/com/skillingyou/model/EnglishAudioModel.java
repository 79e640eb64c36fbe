/*
 * Pairs a paragraph of text with an audio name, both read from JSON by Gson as Strings and left
 * null when their keys are absent.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnglishAudioModel {
    @SerializedName("english_para")
    @Expose
    private String english_para;
    @SerializedName("audio_name")
    @Expose
    private String audio_name;

    public String getEnglish_para() {
        return english_para;
    }

    public void setEnglish_para(String english_para) {
        this.english_para = english_para;
    }

    public String getAudio_name() {
        return audio_name;
    }

    public void setAudio_name(String audio_name) {
        this.audio_name = audio_name;
    }
}
