package belroria.com.skillingyou;

import android.os.Bundle;
import android.view.View;

/**
 * The distributor's certificate, opened from the distributor dashboard with the extra "datee":
 * the certificate of AllCertificate made out to its holder for the distributor programme, with no
 * mentor line; it is no course certificate, so none is issued.
 */
public class DistributorCertificate extends AllCertificate {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        course_name.setText("Distributor");
        mentor_name.setVisibility(View.GONE);
    }

    @Override
    void generate_certificate(String name, String mobile_number_key, String PaidCourseName, String mentor_name) {
    }
}
