/*
 * Parsed English-audio reply that carries only the row list; with no count or message, an empty or
 * missing list is the only sign of no data.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.EnglishAudioModel;

/**
 * English audio list.
 */
public class EnglishAudioPojo {

    @SerializedName("response")
    @Expose
    private List<EnglishAudioModel> response = null;

    public List<EnglishAudioModel> getResponse() {
        return response;
    }
}
