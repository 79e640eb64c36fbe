/*
 * Shows the sub-categories of one free PDF category in a three-column grid, without any network
 * request. The caller passes the category name and a JSON array of sub-categories as intent
 * extras, and onCreate parses that array with Gson into FreePdfSubModel items for
 * FreePdfSubCategoryAdapter. It reuses the activity_free_pdf layout of the category screen,
 * including its back and share views. The share button builds, shortens and shares the same invite
 * link as the other free PDF screens.
 */
package belroria.com.skillingyou.govprep;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.FreePdfCategoryAdapter;
import belroria.com.skillingyou.adapter.govtprep.FreePdfSubCategoryAdapter;
import belroria.com.skillingyou.model.FreePdfSubModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FreePdfSubCategoryActivity extends AppCompatActivity {
    FreePdfCategoryAdapter testSeriesTodayMockAdapter;
    RecyclerView mocktest_recycler;
    Set<JSONObject> finalArray = new HashSet<>();
    ImageView btn_back;
    TextView heading_text,share_txt;
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;

    private String type = "current_affairs";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_pdf);
        mocktest_recycler = (RecyclerView)findViewById(R.id.mocktest_recycler);
        // Read only by buildDynamicLink for the mobile number in the invite link.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);

        heading_text = (TextView) findViewById(R.id.heading_text);
        share_txt = (TextView) findViewById(R.id.share_txt);

        btn_back=(ImageView)findViewById(R.id.btn_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FreePdfSubCategoryActivity.this.finish();
            }
        });

        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });

        mocktest_recycler.setHasFixedSize(true);
        // Three columns, so items fill left to right and wrap after every third one.
        mocktest_recycler.setLayoutManager(new GridLayoutManager(FreePdfSubCategoryActivity.this,3));
        prefsHelper = new PrefsHelper(FreePdfSubCategoryActivity.this);

        // A missing category extra is concatenated as the text "null", giving "null Free Pdf".
        heading_text.setText(getIntent().getStringExtra("category")+" Free Pdf");

        // Only an initial value; it is replaced by the list Gson returns below.
        List<FreePdfSubModel> myTodoList=new ArrayList<>();

        Gson gson = new Gson();
        // The extra must be present, since a null string throws at replaceAll; the regex then
        // removes whole runs of leading or trailing double or single quotes, so '"[{...}]"'
        // becomes [{...}].
        String json=getIntent().getStringExtra("subcategory");
        // strip surrounding quotes before parsing the JSON list
        json= json.replaceAll("^[\"']+|[\"']+$", "");
        // The TypeToken keeps the List<FreePdfSubModel> element type that erasure would drop, so
        // Gson builds FreePdfSubModel objects instead of generic maps.
        Type type = new TypeToken<List<FreePdfSubModel>>() {}.getType();
        // Malformed JSON throws a JsonSyntaxException here, which onCreate does not catch.
        myTodoList = gson.fromJson(json, type);

        // The grid is filled once from the intent data and is not reloaded later.
        FreePdfSubCategoryAdapter freePdfSubCategoryAdapter = new FreePdfSubCategoryAdapter(myTodoList,FreePdfSubCategoryActivity.this);
        mocktest_recycler.setAdapter(freePdfSubCategoryAdapter);
    }

    private String buildDynamicLink(){
        // Same link shape as the other screens: the stored mobile number, or an empty string,
        // follows /invite/.
        String link="https://links.prepapp.example/?link=http://prepapp.example/invite/"+sharedPreferences.getString("mobile_number_key", "")+"&apn=belroria.com.skillingyou&st=Prep App&sd=Get+started+with+Prep+App.&si=https://prepapp.example/";
        return  link;
    }

    /**
     * Has Firebase Dynamic Links shorten the invite link; the completion listener is bound to this
     * activity, only a successful task opens the share chooser, and a failure shows a short
     * message.
     */
    public void shareShortDynamicLink(View v) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Only reached after isSuccessful, so getResult holds the short link
                            // rather than throwing.
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "PrepApp");
                            // The short link ends the message text, after the fixed invitation
                            // lines.
                            intent.putExtra(Intent.EXTRA_TEXT,"Hi,"+"\n"+"I am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series."+"\n"+"Download the app and start practising."+"\n"+shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(FreePdfSubCategoryActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
