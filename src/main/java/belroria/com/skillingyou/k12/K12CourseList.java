/*
 * Lists courses for choices already stored in preferences and saves tie-up details for later
 * screens. onCreate empties the course table, shows the progress bar, and starts two independent
 * asynchronous requests. getCourse sends three stored preference values and fills a vertical list
 * through K12CourseListAdapter. getTieUp sends "Class" with the stored mobile number and, on
 * success, saves certificate, image and logo values through PrefsHelper. The two callbacks can
 * finish in either order, and only getCourse's callback touches the progress bar.
 */
package belroria.com.skillingyou.k12;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.k12.K12CourseListAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.TieupInfoPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class K12CourseList extends  AppCompatActivity{
    RecyclerView  recyclerView;
    K12CourseListAdapter lmsMain_adapter;
    ProgressBar progressBar;
    ImageView back_btn;
    SharedPreferences sharedPreferences;
    RecyclerView.LayoutManager layoutManager;
    PrefsHelper prefsHelper;

    private ArrayList<EnglishModel> free_module1 = new ArrayList<> ();

    private Dialog dialog;
    private String intege;
    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_individual_course_list);
        // The mobile number comes from this "skillingyou" file, while the course and tie-up values
        // go through PrefsHelper.
        sharedPreferences = getSharedPreferences ( "skillingyou",MODE_PRIVATE );

        recyclerView=findViewById ( R.id. lms_rec);
        progressBar=findViewById ( R.id.progressBar );
        back_btn=findViewById ( R.id.back_btn );

        recyclerView.setHasFixedSize (true);
        layoutManager=new LinearLayoutManager ( this );
        recyclerView.setLayoutManager ( layoutManager );
        // Clears the course table each time the screen is created, before either request starts.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();

        // Stays visible until getCourse's onResponse or onFailure hides it.
        progressBar.setVisibility ( View.VISIBLE  );

        prefsHelper =new PrefsHelper ( this);
        back_btn.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick ( View v )
            {
                finish ();
            }
        } );

        // Both calls only enqueue a request and return at once, so neither waits for the other.
        getCourse ();

        getTieUp ();
    }

    private void getTieUp ()
    {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))

                .build();

        Api api = retrofit.create(Api.class);

        // If no mobile number was saved, the request still goes out with an empty string.
        Call<TieupInfoPojo> call = api.tieupinfonew("Class",sharedPreferences.getString ( "mobile_number_key","" ) );
        call.enqueue(new Callback<TieupInfoPojo>() {
            @Override
            public void onResponse(Call<TieupInfoPojo> call, Response<TieupInfoPojo> response) {
try {
    // Only count "0" saves anything, and it reads the first list element. An empty list throws,
    // the catch swallows it, and nothing is stored. Every other count and any failure leaves
    // earlier values in place, including the "null" image text written by K12Activity.
    if (response.body ().getCount ().equalsIgnoreCase ( "0" )) {

        prefsHelper.savePref ( "tieupCertifcate", response.body ().getResponse ().get ( 0 ).getCertificate () );
        prefsHelper.savePref ( "tieupImage", response.body ().getResponse ().get ( 0 ).getImageurl () );
        prefsHelper.savePref ( "tieupLogo", response.body ().getResponse ().get ( 0 ).getCompany_logo () );

    } else if (response.body ().getCount ().equalsIgnoreCase ( "1" )) {
    } else {
    }
}
catch (Exception e){}
            }

            @Override
            public void onFailure (Call<TieupInfoPojo> call, Throwable t) {
            }
        });

    }

    private void getCourse ( ) {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // This client allows 60 seconds for reads and 20000 ms, that is 20 seconds, to connect.
        // getTieUp uses Retrofit's default client.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        Api api = retrofit.create(Api.class);

        // Each value is cast to String, so each stored preference must be a String or null.
        // Otherwise the cast throws before the request is sent.
        Call<English_Pojo> call = api.k12_course_list((String) prefsHelper.getPref("PaidCourseName"),(String) prefsHelper.getPref("Course_combo"),(String) prefsHelper.getPref("PaidCourseLaungauge"));
        call.enqueue(new Callback<English_Pojo>() {

            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                // Hidden before parsing so the bar goes away whatever the body holds.
                progressBar.setVisibility ( View.GONE  );
                try {
                    // A non-empty list is shown whatever count says, and count is passed to the
                    // adapter. Count is checked only for an empty list: "0" shows "Please try
                    // Again", "1" shows nothing, and anything else shows "User not found".
                    if (response.body ().getResponse ().size () > 0) {
                        lmsMain_adapter = new K12CourseListAdapter ( response.body ().getResponse (), K12CourseList.this, response.body ().getCount () );
                        recyclerView.setAdapter ( lmsMain_adapter );
                    } else {
                        if (response.body ().getCount ().equalsIgnoreCase ( "0" )) {
                            Toast.makeText ( K12CourseList.this, "Please try Again", Toast.LENGTH_SHORT ).show ();
                        } else if (response.body ().getCount ().equalsIgnoreCase ( "1" )) {
                        } else {
                            Toast.makeText ( K12CourseList.this, "User not found", Toast.LENGTH_SHORT ).show ();

                        }
                    }
                }
                catch (Exception e){
                    // Reached when the body or one of its fields is null, for example on an HTTP
                    // error status.
                    Toast.makeText ( K12CourseList.this, "Please try Again", Toast.LENGTH_SHORT ).show ();
                }
            }

            @Override
            public void onFailure ( Call<English_Pojo>call, Throwable t) {
                // A failed request only hides the bar and shows no message, so the list stays
                // empty.
                progressBar.setVisibility ( View.GONE  );
            }
        });

    }
}
