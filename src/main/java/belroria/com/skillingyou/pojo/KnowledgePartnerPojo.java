package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belroria.com.skillingyou.model.KnowledgePartnerModel;

/**
 * Knowledge partner page. count "0" means the first response row holds the texts.
 */
public class KnowledgePartnerPojo {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("response")
    @Expose
    private List<KnowledgePartnerModel> response = null;

    public String getCount() {
        return count;
    }

    public List<KnowledgePartnerModel> getResponse() {
        return response;
    }
}
