/*
 * Lets a distributor sell a course to a customer. It shows the wallet balance passed in the
 * Intent, takes the customer's details, and receives the chosen course, price and earning through
 * getCourse, which other screens can reach through the static instance. On submit the fields are
 * checked in order. An "active" distributor goes on to DistributorOrderSummary with price,
 * deduction, profit and customer data as extras. Any other status stores the "distributorMrpFee"
 * preference under several payment keys and opens PaymentOption.
 */
package belroria.com.skillingyou.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseDistributor;
import belroria.com.skillingyou.allpaidcourse.DistributorOrderSummary;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class SaleCourseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
     * destroying an older instance does not clear a newer one.
     */
    public static SaleCourseActivity instance;
    PrefsHelper prefsHelper;
    EditText email,mobile,customer_name,con_mobile;
TextView wallet_amount_txt,recharge_wallet,wallet_amount_deduct,your_profit;
  TextView course_name;
  TextView submit;
  LinearLayout course_name_linear;
  TextView course_amount;
  ImageView btn_back;
  /**
   * Holds the price from the latest getCourse call and is forwarded as the "courseprice" extra;
   * stays "0" until getCourse runs.
   */
  String course_price="0";
  String wallet_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_course);
        instance=this;
        wallet_amount_txt = findViewById(R.id.wallet_amount_txt);
        recharge_wallet = findViewById(R.id.recharge_wallet);
        wallet_amount_deduct = findViewById(R.id.wallet_amount_deduct);
        your_profit = findViewById(R.id.your_profit);
        submit = findViewById(R.id.submit);
        course_name_linear = findViewById(R.id.course_name_linear);
        course_amount = findViewById(R.id.course_amount);
        btn_back = findViewById(R.id.btn_back);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        customer_name = findViewById(R.id.customer_name);
        course_name = findViewById(R.id.course_name);
        con_mobile = findViewById(R.id.con_mobile);
        prefsHelper = new PrefsHelper(SaleCourseActivity.this);



        course_name_linear.setOnClickListener(this);
        submit.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        recharge_wallet.setOnClickListener(this);
        wallet_amount = getIntent().getStringExtra("wallet_amount");
        // A missing extra shows the text "null", because string concatenation turns null into
        // "null".
        wallet_amount_txt.setText(""+wallet_amount);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.course_name_linear:
                startActivity(new Intent(SaleCourseActivity.this, AllCourseDistributor.class));

                break;
            case R.id.recharge_wallet:
                startActivity(new Intent(SaleCourseActivity.this, DistributorWallet.class));

                break;
            case R.id.submit:
                // strEmail holds the customer-name field's text. The email field is never checked
                // and is forwarded exactly as typed.
                String strEmail = customer_name.getText().toString();
                String strMobile =mobile.getText().toString();
                String strConMobile =con_mobile.getText().toString();
                String strCourse_name =course_name.getText().toString();

                if(strEmail.equalsIgnoreCase("")){
                    customer_name.setError("Please fill customer name");
                }else if(strMobile.equalsIgnoreCase("")){
                    mobile.setError("Please fill mobile");
                }
               else if(!strMobile.equalsIgnoreCase(strConMobile)){
                    con_mobile.setError("Mobile and Confirm mobile not matched");
                }else if(strCourse_name.equalsIgnoreCase("")){
                    Toast.makeText(SaleCourseActivity.this,"Please select course",Toast.LENGTH_SHORT).show();
                }
               else{
                    // Only an "active" distributor status goes to the order summary; any other
                    // status goes to payment for the distributor fee.
                    if(prefsHelper.getPref("distributor").toString().equalsIgnoreCase("active")){
                        if(course_name.getText().toString().contains("Class")){

                            // The class label is the first two whitespace-separated words, e.g.
                            // "Class 10 Science" gives "Class 10", which is saved as
                            // PaidCourseName.
                            String[] split=course_name.getText().toString().split("\\s+");
                            String mclass = split[0]+" "+split[1];
                            if(course_name.getText().toString().contains("Class KG")){
                                prefsHelper.savePref("Course_combo", "Rhymes and General Knowledge");
                            }else if(course_name.getText().toString().contains("(Science + Maths)")){
                                prefsHelper.savePref("Course_combo", "combo");

                            }
                            else if(course_name.getText().toString().contains("Science")){
                                prefsHelper.savePref("Course_combo", "Science");

                            }
                            else if(course_name.getText().toString().contains("Maths")){
                                prefsHelper.savePref("Course_combo", "Maths");

                            }
                            else if(course_name.getText().toString().contains("(Science + Maths)")){
                                prefsHelper.savePref("Course_combo", "combo");

                            }
                            prefsHelper.savePref("PaidCourseName", mclass);
                            startActivity(new Intent(SaleCourseActivity.this, DistributorOrderSummary.class)
                                    .putExtra("courseprice",course_price)
                                    .putExtra("wallet_amount_deduct", wallet_amount_deduct.getText().toString())
                                    .putExtra("profit", your_profit.getText().toString())
                                    .putExtra("customer_name", customer_name.getText().toString())
                                    .putExtra("customer_mobile", mobile.getText().toString())
                                    .putExtra("customer_email", email.getText().toString())
                            );


                        }else{
                            prefsHelper.savePref("PaidCourseName", course_name.getText().toString());
                            startActivity(new Intent(SaleCourseActivity.this, DistributorOrderSummary.class)
                                    .putExtra("courseprice",course_price)
                                    .putExtra("wallet_amount_deduct", wallet_amount_deduct.getText().toString())
                                    .putExtra("profit", your_profit.getText().toString())
                                    .putExtra("customer_name", customer_name.getText().toString())
                                    .putExtra("customer_mobile", mobile.getText().toString())
                                    .putExtra("customer_email", email.getText().toString())
                            );

                        }


                    }else{
                        // Appending "" turns the stored fee into a string, which becomes "null" if
                        // getPref returns null.
                        prefsHelper.savePref(Sharedata.payable_amount,prefsHelper.getPref("distributorMrpFee")+"");
                        prefsHelper.savePref("Course_pricenew",prefsHelper.getPref("distributorMrpFee")+"");
                        prefsHelper.savePref(Sharedata.course_amount  ,prefsHelper.getPref("distributorMrpFee")+"");
                        prefsHelper.savePref(Sharedata.mrp_amount  ,prefsHelper.getPref("distributorMrpFee")+"");
                        prefsHelper.savePref(Sharedata.discount_amount  ,prefsHelper.getPref("distributorMrpFee")+"");
                        prefsHelper.savePref("PaidCourseName", prefsHelper.getPref("distributorMrpFee")+"");
                        startActivity(new Intent(SaleCourseActivity.this, PaymentOption.class).putExtra("amount",prefsHelper.getPref("distributorMrpFee")+""));

                    }
                }

                break;
        }

    }


    /**
     * Public so other screens can push the chosen course in. It sets the label that submit later
     * checks and parses, the stored price, and the profit and deduction shown.
     */
    public void getCourse(String coursename, String price, String earning) {
        course_name.setText(""+coursename);
        course_price=price;
        course_amount.setText(""+price);
 // Deduction is price minus earning, e.g. price "500" and earning "120" show 380. Both must parse
 // as integers, or parseInt throws NumberFormatException.
 wallet_amount_deduct.setText((Integer.parseInt(price)-Integer.parseInt(earning))+"");
        your_profit.setText(""+earning);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
