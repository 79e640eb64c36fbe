/*
 * Maps an English test result reply: a list of result rows, an overall text, pricing and coupon
 * fields, five section scores and an int timestamp. The section keys are literally prefixed with
 * "m" in the JSON, such as "mVocabulary", which is why the getters read getmVocabulary and
 * similar. Every field except timestamp is a String that defaults to null when its key is missing.
 * timestamp defaults to 0 and must fit in a Java int.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.EnglishTestResultModel;

public class EnglishTestResultPojo {


    @SerializedName("response")
    @Expose
    private List<EnglishTestResultModel> response = null;
    @SerializedName("count")
    @Expose
    private String count = null;
    /**
     * overalltext is a summary string from the server, not built from the response rows.
     */
    @SerializedName("overalltext")
    @Expose
    private String overalltext = null;
    /**
     * couponcode and discount describe an offer and are copied as sent; nothing here applies the
     * discount to mrp.
     */
    @SerializedName("couponcode")
    @Expose
    private String couponcode = null;
    @SerializedName("discount")
    @Expose
    private String discount = null;
    /**
     * mrp, offer_price and special_price are three separate price strings; which one to show is
     * decided outside this class.
     */
    @SerializedName("mrp")
    @Expose
    private String mrp = null;
    @SerializedName("offer_price")
    @Expose
    private String offer_price = null;
    @SerializedName("special_price")
    @Expose
    private String special_price = null;

    public String getmPrepositions() {
        return mPrepositions;
    }

    public void setmPrepositions(String mPrepositions) {
        this.mPrepositions = mPrepositions;
    }

    /**
     * The JSON key includes the leading "m"; dropping it from the annotation would leave the field
     * null.
     */
    @SerializedName("mPrepositions")
    @Expose
    private String mPrepositions;

    public String getmHelping_verbs() {
        return mHelping_verbs;
    }

    public void setmHelping_verbs(String mHelping_verbs) {
        this.mHelping_verbs = mHelping_verbs;
    }

    /**
     * Section scores are kept as text, so a score such as 7 arrives as "7".
     */
    @SerializedName("mHelping_verbs")
    @Expose
    private String mHelping_verbs;

    public String getmTranslation() {
        return mTranslation;
    }

    public void setmTranslation(String mTranslation) {
        this.mTranslation = mTranslation;
    }

    /**
     * Read from "mTranslation" in the same way as the other section scores.
     */
    @SerializedName("mTranslation")
    @Expose
    private String mTranslation;

    public String getmBasics_of_english() {
        return mBasics_of_english;
    }

    public void setmBasics_of_english(String mBasics_of_english) {
        this.mBasics_of_english = mBasics_of_english;
    }

    /**
     * The underscore is part of the key "mBasics_of_english" and must be kept.
     */
    @SerializedName("mBasics_of_english")
    @Expose
    private String mBasics_of_english;

    public String getmVocabulary() {
        return mVocabulary;
    }

    public void setmVocabulary(String mVocabulary) {
        this.mVocabulary = mVocabulary;
    }

    /**
     * mVocabulary is the last of the five section scores; each one can be null on its own.
     */
    @SerializedName("mVocabulary")
    @Expose
    private String mVocabulary;

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * An int field: absent reads as 0, a quoted number is accepted, and a value above 2147483647
     * makes parsing throw a JsonSyntaxException.
     */
    @SerializedName("timestamp")
    @Expose
    private int timestamp;

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getOveralltext() {
        return overalltext;
    }

    public void setOveralltext(String overalltext) {
        this.overalltext = overalltext;
    }

    /**
     * Null when the reply has no "response" key; the list is returned as stored, not copied.
     */
    public List<EnglishTestResultModel> getResponse() {
        return response;
    }

    public void setResponse(List<EnglishTestResultModel> response) {
        this.response = response;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
