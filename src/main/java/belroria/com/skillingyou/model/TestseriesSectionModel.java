package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One section of a test and its question count, both text. The list arrives as a JSON string
 * inside another reply and is parsed with a TypeToken.
 */
public class TestseriesSectionModel {

    @SerializedName("section")
    @Expose
    private String section;
    @SerializedName("question")
    @Expose
    private String question;

    public String getSection() {
        return section;
    }

    public String getQuestion() {
        return question;
    }
}
