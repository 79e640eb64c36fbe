package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the payment-token call. Only body.txnToken is read.
 */
public class CheckSumPojo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    /**
     * The body object of the reply; txnToken is null when the key is absent.
     */
    public static class Body {

        @SerializedName("txnToken")
        @Expose
        private String txnToken;

        public String getTxnToken() {
            return txnToken;
        }
    }
}
