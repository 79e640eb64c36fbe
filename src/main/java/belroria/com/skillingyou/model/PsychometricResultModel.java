/*
 * Carries one psychometric result as decoded by Gson, with each private field bound to the JSON
 * key in its @SerializedName and plain getters and setters around it. The annotation value, not
 * the Java name, decides the match, so a field can be renamed while its annotation stays, but
 * changing an annotation value leaves that field null without any error. All scores are stored as
 * Strings, so comparing them as text puts "9" after "10"; parse them before ranking.
 */
package belroria.com.skillingyou.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PsychometricResultModel {

    /**
     * Bound to the snake_case key analysis_number although the Java name is camelCase; this is the
     * only field here whose name differs from its key.
     */
    @SerializedName("analysis_number")
    @Expose
    private String analysisNumber;
    /**
     * The eight score fields from interpersonal to naturalist share one shape: a String per key,
     * null when the key is absent, with no range check on the value.
     */
    @SerializedName("interpersonal")
    @Expose
    private String interpersonal;
    @SerializedName("intrapersonal")
    @Expose
    private String intrapersonal;
    @SerializedName("linguistic")
    @Expose
    private String linguistic;
    @SerializedName("logical")
    @Expose
    private String logical;
    @SerializedName("physical")
    @Expose
    private String physical;
    @SerializedName("visual")
    @Expose
    private String visual;
    @SerializedName("musical")
    @Expose
    private String musical;
    @SerializedName("naturalist")
    @Expose
    private String naturalist;

    /**
     * max1 to max3 and max1string to max3string are six separate keys; nothing in this class links
     * a maxN value to its maxNstring or keeps them in step, so each pair matches only as far as
     * the JSON sends it that way.
     */
    @SerializedName("max1")
    @Expose
    private String max1;
    @SerializedName("max2")
    @Expose
    private String max2;
    @SerializedName("max3")
    @Expose
    private String max3;
    @SerializedName("max1string")
    @Expose
    private String max1string;
    @SerializedName("max2string")
    @Expose
    private String max2string;
    @SerializedName("max3string")
    @Expose
    private String max3string;

    public String getAnalysisNumber() {
        return analysisNumber;
    }

    public void setAnalysisNumber(String analysisNumber) {
        this.analysisNumber = analysisNumber;
    }

    public String getInterpersonal() {
        return interpersonal;
    }

    public void setInterpersonal(String interpersonal) {
        this.interpersonal = interpersonal;
    }

    public String getIntrapersonal() {
        return intrapersonal;
    }

    public void setIntrapersonal(String intrapersonal) {
        this.intrapersonal = intrapersonal;
    }

    public String getLinguistic() {
        return linguistic;
    }

    public void setLinguistic(String linguistic) {
        this.linguistic = linguistic;
    }

    public String getLogical() {
        return logical;
    }

    public void setLogical(String logical) {
        this.logical = logical;
    }

    public String getPhysical() {
        return physical;
    }

    public void setPhysical(String physical) {
        this.physical = physical;
    }

    public String getVisual() {
        return visual;
    }

    public void setVisual(String visual) {
        this.visual = visual;
    }

    public String getMusical() {
        return musical;
    }

    public void setMusical(String musical) {
        this.musical = musical;
    }

    public String getNaturalist() {
        return naturalist;
    }

    public void setNaturalist(String naturalist) {
        this.naturalist = naturalist;
    }

    public String getMax1string() {
        return max1string;
    }

    public void setMax1string(String max1string) {
        this.max1string = max1string;
    }

    public String getMax2string() {
        return max2string;
    }

    public void setMax2string(String max2string) {
        this.max2string = max2string;
    }

    public String getMax3string() {
        return max3string;
    }

    public void setMax3string(String max3string) {
        this.max3string = max3string;
    }

    public String getMax1() {
        return max1;
    }

    public void setMax1(String max1) {
        this.max1 = max1;
    }

    public String getMax2() {
        return max2;
    }

    public void setMax2(String max2) {
        this.max2 = max2;
    }

    public String getMax3() {
        return max3;
    }

    public void setMax3(String max3) {
        this.max3 = max3;
    }
}
