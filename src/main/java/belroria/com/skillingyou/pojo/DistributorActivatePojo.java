/*
 * Maps the role and activation flags for a distributor account from a JSON reply. chatadmin and
 * anwadmin are ints, while caller, campus, activate, induction, admin, distributor and code are
 * Strings. The type matters: an absent int key reads as 0, but an absent String key reads as null.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistributorActivatePojo {

    public int getChatadmin() {
        return chatadmin;
    }

    public void setChatadmin(int chatadmin) {
        this.chatadmin = chatadmin;
    }

    /**
     * Gson reads a quoted number such as "1" into this int as well as a bare 1; non-numeric text
     * makes parsing throw a JsonSyntaxException.
     */
    @SerializedName("chatadmin")
    @Expose
    private int chatadmin;

    public int getAnwadmin() {
        return anwadmin;
    }

    public void setAnwadmin(int anwadmin) {
        this.anwadmin = anwadmin;
    }

    @SerializedName("anwadmin")
    @Expose
    private int anwadmin;
    /**
     * These String flags keep whatever text the server sends, so a JSON 1 becomes "1" and true
     * becomes "true"; compare accordingly.
     */
    @SerializedName("caller")
    @Expose
    private String caller;
    @SerializedName("campus")
    @Expose
    private String campus;
    @SerializedName("activate")
    @Expose
    private String activate;
    @SerializedName("induction")
    @Expose
    private String induction;
    @SerializedName("admin")
    @Expose
    private String admin;
    @SerializedName("distributor")
    @Expose
    private String distributor;
    /**
     * code is read like the other Strings and is stored without any checking.
     */
    @SerializedName("code")
    @Expose
    private String code;

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public String getActivate() {
        return activate;
    }

    public void setActivate(String activate) {
        this.activate = activate;
    }

    public String getInduction() {
        return induction;
    }

    public void setInduction(String induction) {
        this.induction = induction;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getDistributor() {
        return distributor;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


}
