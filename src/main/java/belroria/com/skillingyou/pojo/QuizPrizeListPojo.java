/*
 * Receives a Gson-parsed reply that carries a list of QuizPrizeListModel entries together with
 * registration, registration message and status strings. The fields are filled by reflection and
 * read through the getters.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.QuizPrizeListModel;

public class QuizPrizeListPojo {

    @SerializedName("registration")
    @Expose
    private String registration;
    @SerializedName("registration_message")
    @Expose
    private String registration_message;
    /**
     * This field has no initializer, so it stays null when the "response" key is absent. An empty
     * JSON array yields an empty list.
     */
    @SerializedName("response")
    @Expose
    private List<QuizPrizeListModel> response;
    /**
     * The status is held as text, so any check against a status value must be a string comparison,
     * not a numeric one.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getRegistration_message() {
        return registration_message;
    }

    public void setRegistration_message(String registration_message) {
        this.registration_message = registration_message;
    }

    public List<QuizPrizeListModel> getResponse() {
        return response;
    }

    public void setResponse(List<QuizPrizeListModel> response) {
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
