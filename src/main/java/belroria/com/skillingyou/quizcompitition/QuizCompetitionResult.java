/*
 * Loads a quiz competition's results over Retrofit, using the mobile number and exam id kept in
 * PrefsHelper, then fills a podium of up to three winners and a list of the other entries, and
 * lets the current user share a winner card. onCreate binds the views, shows a shimmer placeholder
 * and starts getQuizResult. The response callback fills the shared fields winner_mobile,
 * share_image_str, mark_obtain, mark_total, quiz_date and paytm_price, which dialogShow later
 * reads. From that dialog, the share row captures the card layout as a bitmap and hands it to
 * shareShortDynamicLink, which shortens the link from buildDynamicLink and then opens a share
 * chooser.
 */
package belroria.com.skillingyou.quizcompitition;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.gscompetition.QuizCompetitionResultListAdapter;
import belroria.com.skillingyou.model.QuizParticipantPageModel;
import belroria.com.skillingyou.model.SponsoredListModel;
import belroria.com.skillingyou.pojo.QuizParticipantPagePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements Card_Click so that rows of QuizCompetitionResultListAdapter call back into
 * onCardClick with the clicked entry's prize and image.
 */
public class QuizCompetitionResult extends AppCompatActivity implements View.OnClickListener ,QuizCompetitionResultListAdapter.Card_Click{
    RecyclerView recycler_view;
    String quiz_id,quiz_id_third;
    QuizCompetitionResultListAdapter topParticipantListAdapter;
    /**
     * Holds the response entries from index 1 onward, since entry 0 is shown only on the podium.
     * Each response appends to this list and it is never cleared.
     */
    private List<QuizParticipantPageModel> participant_list=new ArrayList<>();
    TextView participant_name,rank,third_winner_price,first_winner_price,second_winner_price,submit_txt,winner_name;
    ImageView share_image,winner_image,winner_image1,winner_image2,winner_image3,back_image,imageView;
    TextView winner_card_txt;
    LinearLayout champion_linear;
    CardView rank_card;
    EditText mobile;
    private PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    EditText con_mobile;
    /**
     * Filled only when the stored mobile number matches one of the response entries. Until then
     * they stay null, and dialogShow prints them as the text "null".
     */
    String orderid,mark_obtain,mark_total,quiz_date,quiz_name;
    /**
     * Prize strings start empty, except paytm_price, which starts at "0". The response overwrites
     * them with entry amounts or with the top-ten prize.
     */
    String quiz_price = "" ,paytm_price = "0" ,quiz_price_second = "",quiz_price_third = "";
    Timer timer2;
    LinearLayout win_linear,linear_main_bottom,linear_main;
    List<SponsoredListModel> testSeries = new ArrayList<>();
    CheckBox terms_condition_check;
    private Bitmap bm1;
    private Dialog viewPhoto;
    ImageView participant_image;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * winner_mobile is assigned from entry 0 in onResponse and compared on champion clicks.
     * encodedImage is never assigned in this class.
     */
    private String encodedImage,winner_mobile;
    String share_image_str,mobile_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_competition_result);

        // Only buildDynamicLink reads this preferences file, to get the inviter's mobile number.
        // Every other preference read goes through prefsHelper.
        sharedPreferences=getSharedPreferences("skillingyou",MODE_PRIVATE);
        mobile=findViewById(R.id.mobile);
        rank_card=findViewById(R.id.rank_card);
        imageView=findViewById(R.id.imageView);
        rank_card.setOnClickListener(this);
        winner_name=findViewById(R.id.winner_name);
        con_mobile=findViewById(R.id.con_mobile);
        submit_txt=findViewById(R.id.submit_txt);
        winner_card_txt=findViewById(R.id.winner_card_txt);
       rank=findViewById(R.id.rank);
       champion_linear=findViewById(R.id.champion_linear);
        prefsHelper=new PrefsHelper(this);
       // The winner card hint stays hidden until the champion taps the champion row.
       winner_card_txt.setVisibility(View.GONE);

       champion_linear.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

            // The champion dialog opens only when the champion's mobile equals the stored mobile,
            // compared ignoring case. Any other user tapping the row gets the hint hidden again.
            if(winner_mobile.equalsIgnoreCase((String)prefsHelper.getPref("mobile_number_key"))){

                    winner_card_txt.setVisibility(View.VISIBLE);
                    dialogShow("yes");
            }else{
                winner_card_txt.setVisibility(View.GONE);
            }

           }
       });
        share_image=findViewById(R.id.share_image);
        share_image.setOnClickListener(this);
        participant_image=findViewById(R.id.participant_image);
        linear_main_bottom=findViewById(R.id.linear_main_bottom);
        participant_name=findViewById(R.id.participant_name);
        // The bottom section is hidden here and is never made visible anywhere in this class.
        linear_main_bottom.setVisibility(View.GONE);

        second_winner_price=findViewById(R.id.second_winner_price);
        third_winner_price=findViewById(R.id.third_winner_price);
        first_winner_price=findViewById(R.id.first_winner_price);
        winner_image=findViewById(R.id.winner_image);
        winner_image1=findViewById(R.id.winner_image1);
        winner_image2=findViewById(R.id.winner_image2);
        winner_image3=findViewById(R.id.winner_image3);
        linear_main=findViewById(R.id.linear_main);
        // The main content stays hidden while the shimmer placeholder animates. The response
        // callback swaps the two.
        linear_main.setVisibility(View.GONE);
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        win_linear=findViewById(R.id.win_linear);
        back_image=findViewById(R.id.back_image);
        recycler_view=findViewById(R.id.recycler_view);
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the list, which
        // lets it skip relayout of the whole view.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        back_image.setOnClickListener(this);
        timer2 = new Timer();

        // The request starts last so that every view the callback touches is already bound.
        getQuizResult();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_image:
                finish();
                break;

            // The share icon opens the same card dialog as a champion tap. It is visible only when
            // the current user appears among the entries.
            case R.id.share_image:

                dialogShow("yes");
                break;

        }
    }

    /**
     * Builds a fresh Retrofit client on each call. Lenient Gson tolerates loosely formed JSON,
     * reads time out after 60 seconds and connecting after 20 seconds.
     */
    private void getQuizResult(){
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS).build();
        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client);
        Retrofit retrofit = builder.build();

        Api api = retrofit.create(Api.class);

        // Both preference values are cast to String, so a non-String value stored under either key
        // would throw ClassCastException here.
        Call<QuizParticipantPagePojo> callBack = api.getquizcompetitionresult((String)prefsHelper.getPref("mobile_number_key"),(String)prefsHelper.getPref("EXAMID"));
        callBack.enqueue(new Callback<QuizParticipantPagePojo>() {
            @Override
            public void onResponse(Call<QuizParticipantPagePojo> call, Response<QuizParticipantPagePojo> response) {

                    // A null body, which Retrofit gives for non-2xx responses, closes the screen
                    // with a toast.
                    if (response.body() == null) {
                        finish();
                        Toast.makeText(QuizCompetitionResult.this, "Something went wrong, Please try after sometime.2", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A count of "0" means success. Entry 0 is the champion, and entries 1 and 2
                    // fill the second and third podium slots when they are present.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        // The quiz name is taken from the champion entry; the loop below does not
                        // change it.
                        quiz_name=response.body().getResponse().get(0).getQuiz_name();

                        // The champion's image goes into two image views, winner_image and
                        // winner_image1. An empty or null URL leaves the placeholder-free default
                        // image in place.
                        if(response.body().getResponse().get(0).getImage()!=null && !response.body().getResponse().get(0).getImage().equalsIgnoreCase("")){
                            Picasso.with(QuizCompetitionResult.this)
                                    .load(response.body().getResponse().get(0).getImage())
                                    .placeholder(R.drawable.image_placeholder1)
                                    .into(winner_image);
                        }

                        if(response.body().getResponse().get(0).getImage()!=null && !response.body().getResponse().get(0).getImage().equalsIgnoreCase("")){
                            Picasso.with(QuizCompetitionResult.this)
                                    .load(response.body().getResponse().get(0).getImage())
                                    .placeholder(R.drawable.image_placeholder1)
                                    .into(winner_image1);
                        }

                        // The size checks guard indexes 1 and 2. For example, a response with a
                        // single entry fills only the champion slot and leaves the second and
                        // third prizes empty.
                        if(response.body().getResponse().size()>1 && response.body().getResponse().get(1).getImage()!=null && !response.body().getResponse().get(1).getImage().equalsIgnoreCase("")){
                            Picasso.with(QuizCompetitionResult.this)
                                    .load(response.body().getResponse().get(1).getImage())
                                    .placeholder(R.drawable.image_placeholder1)
                                    .into(winner_image2);
                        }

                        if(response.body().getResponse().size()>2 && response.body().getResponse().get(2).getImage()!=null && !response.body().getResponse().get(2).getImage().equalsIgnoreCase("")){
                            Picasso.with(QuizCompetitionResult.this)
                                    .load(response.body().getResponse().get(2).getImage())
                                    .placeholder(R.drawable.image_placeholder1)
                                    .into(winner_image3);
                        }

                        winner_mobile=response.body().getResponse().get(0).getMobile();
                        share_image_str=response.body().getResponse().get(0).getImage();

                        // paytm_price and quiz_price both start as the champion's amount. If the
                        // user is found at index 1 or later, the loop below replaces paytm_price
                        // with the body's top-ten prize.
                        paytm_price=response.body().getResponse().get(0).getPaytmcash_won();
                        quiz_price=response.body().getResponse().get(0).getPaytmcash_won();
                        if(response.body().getResponse().size()>1) quiz_price_second=response.body().getResponse().get(1).getPaytmcash_won();
                        if(response.body().getResponse().size()>2) quiz_price_third=response.body().getResponse().get(2).getPaytmcash_won();

                        // Concatenating with "" turns the value into a string, so a null amount
                        // shows as "null".
                        first_winner_price.setText(""+response.body().getResponse().get(0).getPaytmcash_won());
                        if(response.body().getResponse().size()>1) second_winner_price.setText(""+response.body().getResponse().get(1).getPaytmcash_won());
                        if(response.body().getResponse().size()>2) third_winner_price.setText(""+response.body().getResponse().get(2).getPaytmcash_won());

                        winner_name.setText(""+response.body().getResponse().get(0).getName().toUpperCase());
                        // When the current user is the champion, their score, total and date come
                        // from entry 0 and the share icon is shown. Otherwise the icon is hidden,
                        // but the loop below may show it again.
                        if(prefsHelper.getPref("mobile_number_key").toString().equalsIgnoreCase(response.body().getResponse().get(0).getMobile())){
                           mark_total=response.body().getResponse().get(0).getMark_total();
                           mark_obtain=response.body().getResponse().get(0).getScore();
                           quiz_date=response.body().getResponse().get(0).getDate();

                           share_image_str=response.body().getResponse().get(0).getImage();
                            share_image.setVisibility(View.VISIBLE);
                        }else{
                            share_image.setVisibility(View.GONE);
                        }


                        // Starts at index 1 so the champion is not repeated in the list. For
                        // example, with 5 entries the list gets 4 rows. If the user is entry 3,
                        // that entry's id, image, marks and date overwrite the shared fields.
                        for (int i=1;i<response.body().getResponse().size();i++){
                            participant_list.add(response.body().getResponse().get(i));

                            // The entry's getMobile() is called directly here, so a null mobile in
                            // any entry from index 1 onward throws a NullPointerException.
                            if(response.body().getResponse().get(i).getMobile().equalsIgnoreCase((String)prefsHelper.getPref("mobile_number_key"))){
                                paytm_price=response.body().getQuiz_price_top_ten();
                                quiz_id=response.body().getResponse().get(i).getId();

                                share_image_str=response.body().getResponse().get(i).getImage();
                                mark_total=response.body().getResponse().get(i).getMark_total();
                                mark_obtain=response.body().getResponse().get(i).getScore();
                                quiz_date=response.body().getResponse().get(i).getDate();
                                share_image.setVisibility(View.VISIBLE);
                            }
                        }


                     // The activity is passed twice, once as the context and once as the
                     // Card_Click receiver for row taps.
                     topParticipantListAdapter= new QuizCompetitionResultListAdapter(participant_list,QuizCompetitionResult.this,QuizCompetitionResult.this);
                     recycler_view.setAdapter(topParticipantListAdapter);

                    }else if (response.body().getCount().equalsIgnoreCase("1")) {
                        finish();
                        Toast.makeText(QuizCompetitionResult.this, "Something went wrong, Please try after sometime.1", Toast.LENGTH_SHORT).show();
                    } else {
                        finish();
                        Toast.makeText(QuizCompetitionResult.this, "Something went wrong, Please try after sometime.2", Toast.LENGTH_SHORT).show();
                    }

                // Runs on every non-null response, including the ones that already called
                // finish(). finish() does not stop the rest of this callback from running.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<QuizParticipantPagePojo> call, Throwable t) {
                // Network or conversion failures close the screen. The shimmer is left running
                // because the activity is finishing anyway.
                finish();
                Toast.makeText(QuizCompetitionResult.this, "Something went wrong, Please try after sometime.4", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds the winner card dialog at full width and wraps its height. It fills the dialog with
     * the stored name, the quiz date and an "obtained/total" score, plus a message that embeds the
     * exam name and that score.
     */
    public void dialogShow(String yes) {

        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.quizcompetition_winner);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // copyFrom keeps the window's existing attributes, so only the width and height are
        // overridden.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();
       // This local is the dialog's own layout and shadows the activity field of the same name.
       // The share action captures this layout, not the activity's.
       final LinearLayout linear_main=dialog1.findViewById(R.id.linear_main);
        TextView header_name=dialog1.findViewById(R.id.header_name);
        TextView score=dialog1.findViewById(R.id.score);
       TextView date=dialog1.findViewById(R.id.date);
        TextView name=dialog1.findViewById(R.id.name);
       TextView text=dialog1.findViewById(R.id.text);
       ImageView back=dialog1.findViewById(R.id.btn_back);
        ImageView image=dialog1.findViewById(R.id.image);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();

            }
        });
        name.setText(""+prefsHelper.getPref("name"));
        date.setText(""+quiz_date);
        // For example, mark_obtain "8" and mark_total "10" display as "8/10".
        score.setText(mark_obtain+"/"+mark_total);
        // The message reads the score back from the TextView, so it always matches what the card
        // shows.
        text.setText( "आज मैंने QuizApp के "+prefsHelper.getPref(Sharedata.examName)+" में भाग लिया और "
                +"मेरा स्कोर "+ score.getText().toString()+" है।"+
                " मुझे QuizApp के तरफ से Rs 500 के फ्री कोर्सेज मिले हैं।");

        LinearLayout linear_share =dialog1.findViewById(R.id.linear_share);
        header_name.setText(""+ prefsHelper.getPref(Sharedata.examName)+" Winner Card");
        // The picture is loaded only for a non-empty URL. share_image_str is the user's own entry
        // image, or the image of the last tapped row.
        if(share_image_str!=null && !share_image_str.equalsIgnoreCase("")){
            Picasso.with(QuizCompetitionResult.this).load(share_image_str).into(image);
        }

        linear_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap is captured at click time, when the dialog is laid out, so the
                // layout's width and height are non-zero.
                shareShortDynamicLink(view,getBitmapFromView(linear_main),"1");
            }
        });
    }
    /**
     * Writes a JPEG at quality 90 to saved_images/winner_card.jpg under the external storage root.
     * Any existing file there is deleted first, so only one card is kept. Errors are printed and
     * no toast is shown.
     */
    private void SaveImage(Bitmap finalBitmap) {

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        String fname = "winner_card" + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Toast.makeText(QuizCompetitionResult.this,"Winner Card Download Successfully",Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shortens the invite link, then shares the captured card image together with a message
     * containing the short link. If shortening fails, a toast is shown and no share sheet opens.
     */
    public void shareShortDynamicLink(View view, final Bitmap bitmap, final String image) {

        String link =buildDynamicLink();
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(link))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // getResult() is read only inside the success branch, so it does not
                            // throw for a failed task.
                            Uri shortLink = task.getResult().getShortLink();

                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                            // insertImage stores the bitmap in MediaStore and returns a content
                            // URI string, or null when it cannot. A null result stops the share
                            // with a toast.
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                            if (path == null) {
                                Toast.makeText(QuizCompetitionResult.this, "Unable to share the result", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Uri screenshotUri = Uri.parse(path);

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                            // FLAG_ACTIVITY_NEW_DOCUMENT opens the chooser's target as a separate
                            // document task in recents.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "QuizApp");

                            shareIntent.putExtra(Intent.EXTRA_TEXT,"हेल्लो, मैंने अभी QuizApp के पढो, खेलो और जीतो में भाग लिया है, इसमें डेली, वीकली " +
                                    "और मंथली हजारों रूपये के Paytm Cash और फ्री कोर्सेज जीतने का मौका मिलता है." +
                                    "\nआपको भी इसमें जरुर भाग लेना चाहिए, आज Rs 100 Paytm कैश जितने के लिए यहाँ क्लिक करें ।\n"+
                                    shortLink +"\n");
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(QuizCompetitionResult.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Builds the long link that the Firebase service shortens. link is the invite URL, apn the
     * Android package, and st, sd and si the social title, description and image. For example, a
     * stored mobile of 9876543210 gives an invite link ending in /invite/9876543210, while a
     * missing key leaves the path ending in /invite/.
     */
    private String buildDynamicLink() {
        // Long dynamic link that invites others with the user's mobile number
        String invitePerson = sharedPreferences.getString("mobile_number_key", "");

        String inviteLink = "http://quizapp.example/invite/" + invitePerson;

        String link = "https://links.quizapp.example/?"
                + "link=" + inviteLink
                + "&apn=" + "belroria.com.skillingyou"
                + "&st=" + "QuizApp"
                + "&sd=" + "Get+started+with+QuizApp."
                + "&si=" + "https://quizapp.example/";

        return link;
    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of the same size. The background is drawn first,
     * or white if there is none, so transparent areas do not turn black when encoded as JPEG.
     * createBitmap throws if the view has zero width or height. bm1 is overwritten on each call.
     */
    private Bitmap getBitmapFromView(View view) {
        bm1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm1);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable!=null) {
            bgDrawable.draw(canvas);
        }else{
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bm1;
    }

    /**
     * Text-only variant that shares just the message and the short link, with no image. Like the
     * image variant, it shows a toast if shortening fails.
     */
    public void shareShortDynamicLink(View view) {

        String link =buildDynamicLink();

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(link))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            // Unlike the image variant, this one sends only plain text, so nothing
                            // is written to MediaStore.
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "QuizApp");
                            shareIntent.putExtra(Intent.EXTRA_TEXT,"हेल्लो, \nQuizApp के प\u095Dो, खेलो और जीतो के आज के कांटेस्ट में, मैं टॉप 10 में आया हूँ, यहाँ इस गेम में, हर दिन Paytm कैश मिलता है।\nएकबार आपको भी जरूर ट्राई करना चाहिए।\nखेलने और हजारों रुपए Paytm कैश जीतने के लिए इस लिंक पर क्लिक करें।\n"+shortLink+"\n");
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(QuizCompetitionResult.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCardClick(String quiz_price, String image) {
        // Only the prize and the picture change to the tapped row's values. The name, score and
        // date on the card stay those of the current user.
        paytm_price=quiz_price;
        share_image_str=image;
        dialogShow("yes");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer discards any tasks scheduled on it and ends its background thread.
        timer2.cancel();
    }
}
