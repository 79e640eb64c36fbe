/*
 * Holds five String values from a JSON response, which Gson maps from the keys code,
 * mail_password, api_key, block and quiz. Plain getters read them back.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pojoversion {



    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("mail_password")
    @Expose
    private String mail_password;

    @SerializedName("api_key")
    @Expose
    private String api_key;

    /**
     * block and quiz are text, not booleans. A missing key gives null, so calling equals on the
     * returned value throws a NullPointerException when the key was absent.
     */
    @SerializedName("block")
    @Expose
    private String block;

    @SerializedName("quiz")
    @Expose
    private String quiz;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMail_password() {
        return mail_password;
    }

    public void setMail_password(String mail_password) {
        this.mail_password = mail_password;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getQuiz() {
        return quiz;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }
}
