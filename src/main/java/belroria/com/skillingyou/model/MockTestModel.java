package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds one mock test's settings read from JSON by Gson. Its name, codes, marking, instructions,
 * type, category, date, question count and time are all Strings taken from their annotated keys.
 * Because nothing is parsed here, malformed numbers pass through silently and only fail where a
 * caller converts them. Keys missing from the JSON leave fields null.
 */
public class MockTestModel {
    @SerializedName("test_name")
    @Expose
    private String test_name;
    @SerializedName("mocktestcode")
    @Expose
    private String mocktestcode;
    /**
     * Read as text, so a non-numeric value is accepted here and only fails later, where a caller
     * parses it.
     */
    @SerializedName("question_mark")
    @Expose
    private String question_mark;
    /**
     * Kept separate from question_mark and not applied by this class, so any deduction is worked
     * out by the caller.
     */
    @SerializedName("negative_marking")
    @Expose
    private String negative_marking;
    @SerializedName("test_instruction")
    @Expose
    private String test_instruction;
    /**
     * Any string is accepted. No set of allowed types is checked.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Links a test to a series only through this string value. No reference to a series object is
     * kept.
     */
    @SerializedName("test_series_code")
    @Expose
    private String test_series_code;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("sub_category")
    @Expose
    private String sub_category;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Like test_time below, this is held as text, so a count or duration must be parsed before
     * use.
     */
    @SerializedName("question_number")
    @Expose
    private String question_number;
    @SerializedName("test_time")
    @Expose
    private String test_time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public String getMocktestcode() {
        return mocktestcode;
    }

    public void setMocktestcode(String mocktestcode) {
        this.mocktestcode = mocktestcode;
    }

    public String getQuestion_mark() {
        return question_mark;
    }

    public void setQuestion_mark(String question_mark) {
        this.question_mark = question_mark;
    }

    public String getNegative_marking() {
        return negative_marking;
    }

    public void setNegative_marking(String negative_marking) {
        this.negative_marking = negative_marking;
    }

    public String getTest_instruction() {
        return test_instruction;
    }

    public void setTest_instruction(String test_instruction) {
        this.test_instruction = test_instruction;
    }

    public String getTest_series_code() {
        return test_series_code;
    }

    public void setTest_series_code(String test_series_code) {
        this.test_series_code = test_series_code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public String getTest_time() {
        return test_time;
    }

    public void setTest_time(String test_time) {
        this.test_time = test_time;
    }
}
