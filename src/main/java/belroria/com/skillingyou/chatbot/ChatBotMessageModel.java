/*
 * Gson maps one entry of a chat-bot answer's data array onto these fields by their JSON keys.
 */
package belroria.com.skillingyou.chatbot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat-bot answer entry: the question text and, for a test series offer, its code,
 * sub-category and prices.
 */
public class ChatBotMessageModel {

    /**
     * Prices come as strings, so a caller has to parse them before doing any arithmetic.
     */
    @SerializedName("mrp_price")
    @Expose
    private String mrp_price;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * If the JSON has no such key, Gson leaves the field null, which is the case for entries that
     * are not test series offers.
     */
    @SerializedName("test_series_code")
    @Expose
    private String test_series_code;
    @SerializedName("test_series_sub_category")
    @Expose
    private String test_series_sub_category;

    public String getMrp_price() {
        return mrp_price;
    }

    public String getPrice() {
        return price;
    }

    public String getQuestion() {
        return question;
    }

    public String getTest_series_code() {
        return test_series_code;
    }

    public String getTest_series_sub_category() {
        return test_series_sub_category;
    }
}
