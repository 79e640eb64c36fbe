package belroria.com.skillingyou;

import android.os.Bundle;
import android.widget.EditText;

import belroria.com.skillingyou.distributor.AddTSO;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * TSO sign-up, opened from the slider page with id "4": the app's TSO form (distributor.AddTSO,
 * posted through add_tso), filled in with the signed-in user's own mobile number and name.
 */
public class TsoRegistration extends AddTSO {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsHelper prefsHelper = new PrefsHelper(this);
        ((EditText) findViewById(R.id.mobile)).setText(prefsHelper.getPref("mobile_number_key", ""));
        ((EditText) findViewById(R.id.tso_name)).setText(prefsHelper.getPref("name", ""));
    }
}
