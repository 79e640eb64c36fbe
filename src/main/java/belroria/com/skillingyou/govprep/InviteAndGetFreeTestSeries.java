/*
 * Shows a user's invite progress for one course and lets them share a referral link for it.
 * onCreate reads the course name, description and image from the launching intent and fills the
 * header. It then starts two independent Retrofit requests, both keyed by the stored mobile number
 * and the course name. One returns the invite counts and switches the screen into its progress
 * layout; the other fills the list of users who downloaded through the invite. Both share buttons
 * build the same long Dynamic Link from those two values, shorten it through Firebase and hand the
 * result to a text share chooser.
 */
package belroria.com.skillingyou.govprep;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.InviteListAdapter;
import belroria.com.skillingyou.pojo.InviteFreePojo;
import belroria.com.skillingyou.pojo.InviteListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class InviteAndGetFreeTestSeries extends AppCompatActivity implements View.OnClickListener {
    SharedPreferences sharedPreferences;
    ImageView imageview;
    ImageView invitenow, btn_back;
    RecyclerView download_list;
    InviteListAdapter inviteListAdapter;
    TextView pending, downloaded, invite_btn_txt;
    Button invite_desc;
    LinearLayout downloaded_linear, invite_more_linear;
    /**
     * Course name from the intent. It is set once in onCreate before either request or any share,
     * and is then used in the request parameters, the link and the message text.
     */
    String course_name;
    private static final String TAG = "InviteandEarn";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_and_get_free);
        // The mobile number stored under mobile_number_key in this preferences file identifies the
        // user in both requests and in the referral link; when it is absent, an empty string is
        // sent.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        imageview = findViewById(R.id.imageview);
        invitenow = findViewById(R.id.invitenow);
        invitenow.setOnClickListener(this);
        btn_back=findViewById(R.id.btn_back);
        downloaded=findViewById(R.id.downloaded);
        pending=findViewById(R.id.pending);
        invite_btn_txt=findViewById(R.id.invite_btn_txt);


        downloaded_linear=findViewById(R.id.downloaded_linear);
        invite_more_linear=findViewById(R.id.invite_more_linear);
        download_list=findViewById(R.id.download_list);
        download_list.setHasFixedSize(true);
        download_list.setLayoutManager(new LinearLayoutManager(this));

        invite_more_linear.setOnClickListener(this);

        btn_back.setOnClickListener(this);
        invite_desc=findViewById(R.id.invite_desc);

        // The launching intent must supply course_name: toUpperCase below throws on null, and
        // everything later in this activity reads the field.
        course_name= getIntent().getStringExtra("course_name");
        invite_btn_txt.setText("TO UNLOCK THE "+course_name.toUpperCase()+" ");
        invite_desc.setText(""+getIntent().getStringExtra("invite_desc"));
        Picasso.with(this).load(getIntent().getStringExtra("course_image")).into(imageview);
        // Both calls are asynchronous and their responses may arrive in either order; they update
        // separate views, so neither depends on the other.
        mobileLogin();
        getInviteList();
    }

    @Override
    public void onClick(View v) {

        // The invite button and the invite-more row do the same thing; the row is only made
        // visible after the counts request returns a True code.
        switch (v.getId()){

            case R.id.invitenow:
                shareShortDynamicLink(v);
                break;

            case R.id.btn_back:
                finish();

                break;
            case R.id.invite_more_linear:
                shareShortDynamicLink(v);

                break;

        }

    }

    /**
     * Builds the long Firebase Dynamic Link. The inner link carries the mobile number immediately
     * followed by course: and the course name, with no separator and no URL encoding. The apn, st,
     * sd and si parameters give the Android package and the social preview title, description and
     * image. For number 12345 and course SSC, the inner link ends in invite/12345course:SSC.
     */
    private String buildDynamicLink() {
        String refMobileNumber = sharedPreferences.getString("mobile_number_key", "");
        String durl = "https://learnhub-links.example/?link=http://learnhub.example/invite/"+refMobileNumber+"course:"+course_name+"&apn=belroria.com.skillingyou&st=LearnHub&sd=Get+started+with+LearnHub.&si=https://learnhub.example/";
        return durl;

    }
    /**
     * Shortens the link asynchronously, then opens a share chooser with an English and Hindi
     * message. Passing the activity scopes the listener to its lifecycle, so a result that arrives
     * after the activity stops is not delivered. If shortening fails, a short message is shown to
     * the user.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(InviteAndGetFreeTestSeries.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            String str = "Hi,\n" +
                                    "I am getting a "+course_name+" test series for free on LearnHub mobile app, I think, you would also like to learn and enhance your skills.\n"
                                    +  "\n" +  "मुझे LearnHub के मोबाइल एप पर "+course_name+" test series बिलकुल फ्री मिल रहा है, मुझे लगता है कि आपको भी इस फ्री कोर्स  से सीखने में मदद मिलेगी.\n"
                                    + "\n" +
                                    "Get the course here-" + shortLink;
                            sendIntent.putExtra(Intent.EXTRA_TEXT, (str));
                            startActivity(Intent.createChooser(sendIntent, "Share link!"));

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(InviteAndGetFreeTestSeries.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fetches the invite counts for this user and course. The progress indicator opened here is
     * closed first in both callbacks, so every outcome dismisses it.
     */
    private void mobileLogin() {
        Sharedata.progressShow(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        Call<List<InviteFreePojo>> call = api.invite_free_test_series(sharedPreferences.getString("mobile_number_key", ""), course_name);
        call.enqueue(new Callback<List<InviteFreePojo>>() {
            @Override
            public void onResponse(Call<List<InviteFreePojo>> call, Response<List<InviteFreePojo>> response) {
                Sharedata.progressDismish();
                try {
                    // Only the first list element is read. A null body, an empty list or a null
                    // code throws inside the try, which prints the stack trace and leaves the
                    // screen unchanged without any message.
                    String status = response.body().get(0).getCode();
                    if (status.equals("True")) {
                        // A True code swaps the invite button and description for the counts and
                        // the invite-more row. These visibility changes happen before the numbers
                        // are parsed, so a non-numeric count still leaves the new layout showing,
                        // with the counters left as they were.
                        downloaded_linear.setVisibility(View.VISIBLE);
                        invite_more_linear.setVisibility(View.VISIBLE);
                        invitenow.setVisibility(View.GONE);
                        invite_desc.setVisibility(View.GONE);
                        int  res = Integer.parseInt(response.body().get(0).getTotal_invite());
                        int res1=Integer.parseInt(response.body().get(0).getInvite_number());

                        downloaded.setText("DOWNLOADED - " + response.body().get(0).getTotal_invite());
                        // Pending is invite_number minus total_invite, floored at zero. An
                        // invite_number of 5 and a total of 3 give PENDING - 2, while 3 and 5 take
                        // this branch and give PENDING - 0.
                        if (res1<res) {
                            pending.setText("PENDING - 0");
                        } else{
                            int pend=res1-res;
                            pending.setText("PENDING - " + pend);
                        }
                    } else if (status.equals("False")) {
                        // A False code shows the server's message; any other code gets a generic
                        // retry prompt.
                        Toast.makeText(InviteAndGetFreeTestSeries.this, "" + response.body().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(InviteAndGetFreeTestSeries.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<InviteFreePojo>> call, Throwable t) {
                // On a network or conversion failure, the progress indicator is closed and the
                // layout stays in its initial invite state.
                Sharedata.progressDismish();
                Toast.makeText(InviteAndGetFreeTestSeries.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Loads the list of people who came through this user's invite for the course. The Gson
     * instance is lenient, so it accepts JSON that strict parsing would reject.
     */
    private void getInviteList() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<InviteListPojo> call = api.invite_list(sharedPreferences.getString("mobile_number_key", ""),course_name);
        call.enqueue(new Callback<InviteListPojo>() {
            @Override
            public void onResponse(Call<InviteListPojo> call, Response<InviteListPojo> response) {
                try {
                    // The list is shown only when count equals 0 (ignoring case) and the response
                    // list is non-empty; any other count leaves the list empty. A null body or
                    // list throws and is reported with the toast below.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            inviteListAdapter = new InviteListAdapter(response.body().getResponse(), InviteAndGetFreeTestSeries.this);
                            download_list.setAdapter(inviteListAdapter);

                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(InviteAndGetFreeTestSeries.this, "Unable to load the list. Please try again.", Toast.LENGTH_SHORT).show();
                }

            }

            // Request failures are ignored, so the list simply stays empty with no message.
            @Override
            public void onFailure(Call<InviteListPojo> call, Throwable t) {

            }
        });
    }
}
