/*
 * Fetches the k12 list from the server and shows it as a three-column grid. onCreate wires the
 * back button and the grid, stores the text "null" under the "tieupImage" preference, and then
 * starts the request. The Retrofit callback fills the grid through K12Adapter on success and shows
 * a toast in every other case. A shared progress dialog is shown before the request and dismissed
 * in both callback paths.
 */
package belroria.com.skillingyou.k12;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.k12.K12Adapter;
import belroria.com.skillingyou.pojo.K12Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class K12Activity extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    RecyclerView k12_recycler;
    K12Adapter k12Adapter;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_k12);

        btn_back=findViewById ( R.id.btn_back );
        btn_back.setOnClickListener ( this );

        k12_recycler=findViewById ( R.id.k12_recycler );
        // Tells RecyclerView that adapter changes never change its own size, so it can skip
        // measuring itself again.
        k12_recycler.setHasFixedSize ( true );
        k12_recycler.setLayoutManager ( new GridLayoutManager ( this, 3 ) );

        prefsHelper = new PrefsHelper ( this );
        // Saves the literal text "null", not a Java null. Readers of this key see that string
        // until K12CourseList's tie-up request saves a new image value.
        prefsHelper.savePref("tieupImage", "null");


        // Runs last so the grid is already bound when the callback sets its adapter.
        getK12Activity ();
    }

    @Override
    public void onClick ( View v )
    {
        // Only the back button registers this listener, but the id check keeps other views from
        // closing the screen.
        if(v.getId () == R.id.btn_back)
        {finish ();
        }
    }

    private void getK12Activity ()
    {

        // Every path through the callback must call progressDismish, or the dialog stays on
        // screen.
        Sharedata.progressShow ( this );
        Gson gson = new GsonBuilder ()
                .setLenient ()
                .create ();
        // Builds a new Retrofit instance on each call. Retrofit requires the base URL to end with
        // a slash.
        Api api = new Retrofit.Builder ()
                .baseUrl ( "https://learning.example/" )
                .addConverterFactory ( GsonConverterFactory.create ( gson ) )
                .build ().create ( Api.class );

        api.fetch_k12 ( "k12" ).enqueue ( new Callback<K12Pojo> () {
            @Override
            public void onResponse ( Call<K12Pojo> call, Response<K12Pojo> response ) {
                try {


                    // count is a string status: "0" means data, "1" shows "Please try again!", and
                    // any other value shows "Internal server error". A null body or count throws
                    // here and lands in the catch, which shows the same server-error toast.
                    if (response.body ().getCount ().equalsIgnoreCase ( "0" )) {
                        //fetch data valid
                        if (response.body ().getResponse ().size () > 0) {
                            // An empty list under count "0" sets no adapter and shows no message,
                            // so the grid stays blank.
                            k12Adapter = new K12Adapter ( response.body ().getResponse (), K12Activity.this, response.body ().getResponse ().size () );
                            k12_recycler.setAdapter ( k12Adapter );
                        }

                    } else if (response.body ().getCount ().equalsIgnoreCase ( "1" )) {
                        Toast.makeText ( K12Activity.this, "Please try again!", Toast.LENGTH_SHORT ).show ();
                    } else {
                        Toast.makeText ( K12Activity.this, "Internal server error", Toast.LENGTH_SHORT ).show ();
                    }
                }
                catch (Exception e)
                {
                    Toast.makeText ( K12Activity.this, "Internal server error", Toast.LENGTH_SHORT ).show ();
                }
                // Sits after the try/catch so the dialog closes whether parsing succeeded or
                // threw.
                Sharedata.progressDismish ();

            }

            @Override
            public void onFailure ( Call<K12Pojo> call, Throwable t ) {
                // Covers network errors and failed conversions. The toast shows the throwable's
                // toString.
                Sharedata.progressDismish ();
                Toast.makeText( K12Activity.this, "Failed "+t.toString (), Toast.LENGTH_SHORT).show ();
            }
        } );

    }
}
