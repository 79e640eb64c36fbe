/*
 * Shows the invite-to-unlock screen for one course and lets the user share an invite link for it;
 * the course's name, description and image arrive as intent extras. onCreate fills the views, then
 * starts two independent Retrofit calls. mobileLogin fetches the invite status and, when the
 * server answers True, swaps the invite button for downloaded and pending counts. getInviteList
 * fills the RecyclerView with invite entries. Both requests and the shared link are keyed by
 * course_name and by the number stored under mobile_number_key in the skillingyou preferences, so
 * course_name must be read first.
 */
package belroria.com.skillingyou;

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

import belroria.com.skillingyou.adapter.InviteListAdapter;
import belroria.com.skillingyou.pojo.InviteFreePojo;
import belroria.com.skillingyou.pojo.InviteListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;

/**
 * One onClick switch on view id handles the back button and both invite controls.
 */
public class InviteAndGetFree extends AppCompatActivity implements View.OnClickListener{

    RecyclerView download_list;
    ImageView btn_back;
    Button invite_desc;
    TextView downloaded, pending, invite_btn_txt;
    LinearLayout downloaded_linear, invite_more_linear;
    ImageView invitenow, imageview;
    SharedPreferences sharedPreferences;
    private static final String TAG = "InviteandEarn";
    /**
     * Course name taken from the intent; it is used in the banner text, the invite link, the share
     * message and both API calls.
     */
    String course_name;

    InviteListAdapter inviteListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_and_get_free);
        // Same preferences file the other screens use; only mobile_number_key is read from it
        // here.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);

        imageview = findViewById(R.id.imageview);
        invitenow = findViewById(R.id.invitenow);
        invitenow.setOnClickListener(this);

        btn_back = findViewById(R.id.btn_back);
        downloaded = findViewById(R.id.downloaded);
        pending = findViewById(R.id.pending);
        invite_btn_txt = findViewById(R.id.invite_btn_txt);
        downloaded_linear = findViewById(R.id.downloaded_linear);
        invite_more_linear = findViewById(R.id.invite_more_linear);
        download_list = findViewById(R.id.download_list);
        download_list.setHasFixedSize(true);
        download_list.setLayoutManager(new LinearLayoutManager(InviteAndGetFree.this));
        invite_more_linear.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        invite_desc = findViewById(R.id.invite_desc);
        course_name = getIntent().getStringExtra("course_name");

        // The course_name extra must be present, since toUpperCase is called on it directly and a
        // missing extra throws here.
        invite_btn_txt.setText("TO UNLOCK THE "+course_name.toUpperCase()+" COURSE");
        // Concatenating with an empty string turns a missing extra into the text null instead of
        // passing null to setText.
        invite_desc.setText(""+getIntent().getStringExtra("invite_desc"));

        Picasso.with(InviteAndGetFree.this).load(getIntent().getStringExtra("course_image")).into(imageview);

        // The two requests run in parallel, so their callbacks can arrive in either order; each
        // one updates different views.
        mobileLogin();
        getInviteList();
    }

    @Override
    public void onClick(View view) {
        // invitenow and invite_more_linear both share the same link; which one is visible depends
        // on the status that mobileLogin returns.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.invitenow:
                shareShortDynamicLink(view);
                break;
            case R.id.invite_more_linear:
                shareShortDynamicLink(view);
                break;
        }
    }

    /**
     * The stored number and course_name are appended with no separator or encoding, e.g. number
     * 9000 and course Yoga give .../invite/9000course:Yoga. An empty string is used when no number
     * is stored.
     */
    private String buildDynamicLink() {
        return "https://links.learnapp.example/?link=http://learnapp.example/invite/"+sharedPreferences.getString("mobile_number_key", "")+"course:"+course_name+"&apn=belroria.com.skillingyou&st=LearnApp&sd=Get+started+with+LearnApp.&si=https://learnapp.example/";
    }

    public void shareShortDynamicLink(View view) {
        // Firebase shortens the long link asynchronously. The completion listener is tied to this
        // activity and is removed when the activity stops; the failure listener is not scoped.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(InviteAndGetFree.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // An unsuccessful task goes to the failure listener instead, so nothing is
                        // shared from this branch.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnApp");
                            // The share text carries the course name twice, once in an English
                            // paragraph and once in a Hindi one, then ends with the short link.
                            intent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI am getting a "+course_name+" course for free on LearnApp mobile app, I think, you would also like to learn and enhance your skills.\n\nमुझे LearnApp के मोबाइल एप पर "+course_name+" का कोर्स बिलकुल फ्री मिल रहा है, मुझे लगता है कि आपको भी इस फ्री कोर्स  से सीखने में मदद मिलेगी.\n\nGet the course here-"+shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(InviteAndGetFree.this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void mobileLogin() {
        // Both callbacks dismiss the progress indicator, so every outcome of the request ends it.
        Sharedata.progressShow(InviteAndGetFree.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        // invite_free is queried with the stored number and course name; the reply is a list, and
        // only its first element is read.
        Call<List<InviteFreePojo>> call = api.invite_free(sharedPreferences.getString("mobile_number_key", ""), course_name);

        call.enqueue(new Callback<List<InviteFreePojo>>() {
            @Override
            public void onResponse(Call<List<InviteFreePojo>> call, Response<List<InviteFreePojo>> response) {
                Sharedata.progressDismish();

                try {
                    // A null body or an empty list throws here and lands in the catch below,
                    // leaving the views unchanged.
                    String code = response.body().get(0).getCode();
                    // The status match is case-sensitive: True shows counts, False shows the
                    // server's message, and anything else shows a generic retry toast.
                    if (code.equals("True")) {
                        downloaded_linear.setVisibility(View.VISIBLE);
                        invite_more_linear.setVisibility(View.VISIBLE);
                        invitenow.setVisibility(View.GONE);
                        invite_desc.setVisibility(View.GONE);
                        // Both counts arrive as strings. A non-numeric value throws
                        // NumberFormatException, which the catch below handles after the
                        // visibility changes have already been applied.
                        int total_invite = Integer.parseInt(response.body().get(0).getTotal_invite());
                        int invite_no = Integer.parseInt(response.body().get(0).getInvite_number());
                        downloaded.setText("DOWNLOADED - " + response.body().get(0).getTotal_invite());
                        // Pending is invite_number minus total_invite, floored at zero. For
                        // example, invite_number 5 and total_invite 2 show PENDING - 3, while 2
                        // and 5 show PENDING - 0.
                        if(invite_no < total_invite){
                            pending.setText("PENDING - 0");
                        }else{
                            int num = invite_no - total_invite;
                            pending.setText("PENDING - " + num);
                        }

                    } else if (code.equals("False")) {
                        Toast.makeText(InviteAndGetFree.this, "" + response.body().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(InviteAndGetFree.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<InviteFreePojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(InviteAndGetFree.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getInviteList(){
        // Lenient Gson lets the converter accept loosely formed JSON from invite_list.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        Call<InviteListPojo> call = api.invite_list(sharedPreferences.getString("mobile_number_key", ""), course_name);

        call.enqueue(new Callback<InviteListPojo>() {
            @Override
            public void onResponse(Call<InviteListPojo> call, Response<InviteListPojo> response) {
                // Any exception, such as one from a null body, is swallowed here, and a network
                // failure does nothing, so the list simply stays empty.
                try{
                    // The adapter is set only when count is the string 0 (ignoring case) and the
                    // response list is non-empty; otherwise the RecyclerView has no adapter.
                    if(response.body().getCount().equalsIgnoreCase("0")){
                        if(response.body().getResponse().size() > 0){
                            inviteListAdapter = new InviteListAdapter(response.body().getResponse(), InviteAndGetFree.this);
                            download_list.setAdapter(inviteListAdapter);
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<InviteListPojo> call, Throwable t) {

            }
        });
    }

}
