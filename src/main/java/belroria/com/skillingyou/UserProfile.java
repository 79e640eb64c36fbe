/*
 * Shows the user's profile. onCreate fills name, mobile, e-mail and photo at once from
 * PrefsHelper. Each onResume asks user_profile for the stored mobile number and overwrites the
 * fields with the first record returned. The callback keeps that reply in mList, which the Edit
 * button serialises to JSON for EditProfile. A progress dialog from Sharedata covers each request.
 */
package belroria.com.skillingyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import belroria.com.skillingyou.model.ProfileModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows the signed-in user's stored profile (photo, name, mobile, e-mail, birth date, city,
 * profession). Edit opens EditProfile with the profile as the "mList" JSON; the profile is read
 * again on every resume, so saved changes show on return.
 */
public class UserProfile extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back, profile_image;
    TextView name, mobile, emailid, dob, city, profession, edit;
    PrefsHelper prefsHelper;
    /**
     * Starts empty, so an Edit tap before the first reply sends "[]".
     */
    List<ProfileModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        prefsHelper = new PrefsHelper(this);
        btn_back = findViewById(R.id.btn_back);
        profile_image = findViewById(R.id.profile_image);
        name = findViewById(R.id.name);
        mobile = findViewById(R.id.mobile);
        emailid = findViewById(R.id.emailid);
        dob = findViewById(R.id.dob);
        city = findViewById(R.id.city);
        profession = findViewById(R.id.profession);
        edit = findViewById(R.id.edit);
        btn_back.setOnClickListener(this);
        edit.setOnClickListener(this);
        // Stored values show immediately. Birth date, city and profession have no stored copy and
        // stay blank until the server replies.
        mobile.setText(prefsHelper.getPref("mobile_number_key", ""));
        name.setText(prefsHelper.getPref("name", ""));
        emailid.setText(prefsHelper.getPref("loginemailkey", ""));
        String image = prefsHelper.getPref("profile", "");
        // An empty string means no stored photo. Picasso rejects an empty path, so the load is
        // skipped.
        if (!image.equals("")) {
            Picasso.with(this).load(image).into(profile_image);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate makes the screen refresh after returning from
        // EditProfile.
        getProfile();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.edit) {
            startActivity(new Intent(this, EditProfile.class).putExtra("mList", new Gson().toJson(mList)));
        }
    }

    private void getProfile() {
        Sharedata.progressShow(this);
        // Connect and read each give up after 30 seconds, which ends in onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // Sends an empty string if no mobile number is stored.
        Call<List<ProfileModel>> call = api.user_profile(prefsHelper.getPref("mobile_number_key", ""));
        call.enqueue(new Callback<List<ProfileModel>>() {
            @Override
            public void onResponse(Call<List<ProfileModel>> call, Response<List<ProfileModel>> response) {
                Sharedata.progressDismish();
                // A null body (such as an error status) or an empty list keeps both the shown
                // values and the previous mList.
                if (response.body() == null || response.body().isEmpty()) {
                    return;
                }
                mList = response.body();
                ProfileModel profile = mList.get(0);
                // Only the first record is used. A null field leaves its view unchanged, so a
                // reply with a null e-mail keeps the stored one on screen.
                if (profile.getName() != null) name.setText(profile.getName());
                if (profile.getEmail() != null) emailid.setText(profile.getEmail());
                if (profile.getDob() != null) dob.setText(profile.getDob());
                if (profile.getCity() != null) city.setText(profile.getCity());
                if (profile.getProfession() != null) profession.setText(profile.getProfession());
            }

            @Override
            public void onFailure(Call<List<ProfileModel>> call, Throwable t) {
                // On failure, only the progress dialog is closed; the views keep what they showed.
                Sharedata.progressDismish();
            }
        });
    }
}
