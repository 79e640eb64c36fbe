package belroria.com.skillingyou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the verification SMS that SmsRetriever hands over (SMS_RETRIEVED_ACTION) while
 * OtpActivity is open, and passes the four-digit code in it to OtpActivity.recivedSms, which fills
 * the boxes and verifies the code.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    private static final Pattern OTP = Pattern.compile("\\d{4}");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            // TIMEOUT or an error: the user types the code instead.
            return;
        }
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (message == null || OtpActivity.instance == null) {
            return;
        }
        Matcher matcher = OTP.matcher(message);
        if (matcher.find()) {
            OtpActivity.instance.recivedSms(matcher.group());
        }
    }
}
