/*
 * Shows a list of courses as cards in a RecyclerView and sends each tap to the right next screen.
 * Binding fills in the name, speaker, enrolment and, except for the "English Bolo Bedhadak"
 * course, an image loaded with Picasso. The join button, demo button and whole card all run the
 * same routing: they save the course image and name through PrefsHelper, then the English course
 * either opens EnglishSpeakingCourse directly when the stored Payment_done flag is "yes" or calls
 * getFee, and any other course calls getCourseDetails. Both network methods send the stored mobile
 * number through Retrofit and choose the next screen from the reply. getCourseDetails can also
 * open the selectlanguage dialog.
 */
package belroria.com.skillingyou.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Each row gets its own view type and is marked not recyclable, so a row's views are bound once
 * per position rather than reused for other courses.
 */
public class TopCourseListAdapter extends RecyclerView.Adapter<TopCourseListAdapter.VideoInfoHolder> {

    /**
     * Positions from binding index into this list; filterList swaps in a new list and rebinds
     * every row.
     */
    private List<TopCourseModel> mList;
    /**
     * shareShortDynamicLink casts this to Activity, so sharing throws ClassCastException unless an
     * Activity context was passed in.
     */
    private Context mActivity;
    PrefsHelper prefsHelper;
    /**
     * The private "skillingyou" preferences file, read for the Payment_done flag and for
     * "mobile_number_key", which every request and share link uses.
     */
    SharedPreferences sharedPreferences;
    String count;

    public TopCourseListAdapter(List<TopCourseModel> mList, Context mActivity, int count) {
        this.mList = mList;
        this.mActivity = mActivity;
        // int_count is declared further down, after getFee.
        this.int_count = count;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_course_list, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        // A tap on the English course swaps this holder's image, and that row never gets a Picasso
        // load, so turning off recycling keeps that drawable from appearing on another course's
        // row.
        holder.setIsRecyclable(false);
        final TopCourseModel freeModuleModel = mList.get(position);
        holder.course_name.setText(freeModuleModel.getCoursename());
        holder.speaker_name.setText("By " + freeModuleModel.getSpeaker());
        // The empty-string prefix turns the value into text, so setText never receives a bare int,
        // which it would read as a string resource id.
        holder.course_enroll.setText("" + freeModuleModel.getCourse_enroll());

        // The match ignores case. The English course gets no Picasso load here, so its card shows
        // whatever image the layout or a later tap puts there.
        if (mList.get(position).getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
        } else {
            Picasso.with(mActivity).load(mList.get(position).getCourseimage()).into(holder.top_courses_img);
        }

        //join button
        holder.join_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image and name are saved before branching, so they are stored on every route,
                // including the ones that wait on a network reply.
                prefsHelper.savePref("CourseImage", mList.get(position).getCourseimage());
                prefsHelper.savePref("PaidCourseName", mList.get(position).getCoursename());
                // freeModuleModel was captured at bind time, while the other calls read mList at
                // tap time. Both give the same item because filterList rebinds every row after
                // replacing the list.
                if (freeModuleModel.getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
                    // A missing flag defaults to the empty string, which takes the unpaid branch
                    // and asks the server through getFee.
                    if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                        // The start image is set before the new screen opens, so the card shows it
                        // on return.
                        holder.top_courses_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                        prefsHelper.savePref("Speaker_Name", mList.get(position).getSpeaker());
                        prefsHelper.savePref("Speaker_Image", mList.get(position).getSpeaker_pic());
                    } else {
                        prefsHelper.savePref("Speaker_Name", mList.get(position).getSpeaker());
                        prefsHelper.savePref("Speaker_Image", mList.get(position).getSpeaker_pic());
                        // getFee may itself set Payment_done to "yes", so later taps skip the
                        // request and open the course directly.
                        getFee();
                    }
                } else {
                    // The negative-marking value is passed as getCourseDetails' language argument,
                    // and that method compares it with "Dual".
                    getCourseDetails(mList.get(position).getCoursename(), mList.get(position).getNegativemarking());
                }

            }
        });

        //course demo
        holder.course_demo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same routing as the join button, so a change to one handler must be copied to
                // all three.
                prefsHelper.savePref("CourseImage", mList.get(position).getCourseimage());
                prefsHelper.savePref("PaidCourseName", mList.get(position).getCoursename());
                if (freeModuleModel.getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
                    if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                        holder.top_courses_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                        prefsHelper.savePref("Speaker_Name", mList.get(position).getSpeaker());
                        prefsHelper.savePref("Speaker_Image", mList.get(position).getSpeaker_pic());
                    } else {
                        prefsHelper.savePref("Speaker_Name", mList.get(position).getSpeaker());
                        prefsHelper.savePref("Speaker_Image", mList.get(position).getSpeaker_pic());
                        getFee();
                    }
                } else {
                    getCourseDetails(mList.get(position).getCoursename(), mList.get(position).getNegativemarking());
                }
            }
        });

        // Tapping anywhere on the card runs the same routing as the two buttons.
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsHelper.savePref("CourseImage", mList.get(position).getCourseimage());
                prefsHelper.savePref("PaidCourseName", mList.get(position).getCoursename());
                if (freeModuleModel.getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
                    if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                        holder.top_courses_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                        prefsHelper.savePref("Speaker_Name", mList.get(position).getSpeaker());
                        prefsHelper.savePref("Speaker_Image", mList.get(position).getSpeaker_pic());
                    } else {
                        prefsHelper.savePref("Speaker_Name", mList.get(position).getSpeaker());
                        prefsHelper.savePref("Speaker_Image", mList.get(position).getSpeaker_pic());
                        getFee();
                    }
                } else {
                    getCourseDetails(mList.get(position).getCoursename(), mList.get(position).getNegativemarking());
                }
            }
        });
    }


    /**
     * Opens a dialog that cannot be dismissed by back or outside taps, with two radio buttons kept
     * mutually exclusive by hand. Submit requires one to be checked: it saves the course name and
     * the chosen language ("English" or "Hindi") and opens IndividualCourseList. With neither
     * checked it shows a toast and stays open, and Cancel only closes it.
     */
    public void selectlanguage(String course_name) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Existing window attributes are copied first so only width and height change; the width
        // then fills the screen.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        RadioButton english = dialog.findViewById(R.id.english_radio);
        RadioButton hindi = dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        // Set after show, this transparent background lets the layout's own shape show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        // Each button clears the other on click, so at most one is ever checked.
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                english.setChecked(false);
                hindi.setChecked(true);

            }
        });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hindi.setChecked(false);
                english.setChecked(true);
            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches save the same two keys before opening IndividualCourseList; they
                // differ only in whether the dialog closes before or after the launch.
                if (english.isChecked()) {
                    dialog.dismiss();
                    prefsHelper.savePref("PaidCourseName", course_name);
                    prefsHelper.savePref("PaidCourseLaungauge", "English");
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                } else if (hindi.isChecked()) {
                    prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                    prefsHelper.savePref("PaidCourseName", course_name);
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                    dialog.dismiss();
                } else {
                    Toast.makeText(mActivity, "Please select language first", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returning the position makes every row a distinct view type, so no holder is shared between
     * positions.
     */
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The id is just the index, so after filterList a course can get a different id.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * The given list is kept by reference, not copied, and the full rebind resets every row's
     * click handlers to the new items.
     */
    public void filterList(ArrayList<TopCourseModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, looked up once in the constructor.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView course_name, speaker_name;
        ImageView top_courses_img;
        LinearLayout join_btn, course_demo;
        TextView course_enroll;
        CardView card_main;


        public VideoInfoHolder(View itemView) {
            super(itemView);

            course_name = itemView.findViewById(R.id.course_name);
            speaker_name = itemView.findViewById(R.id.speaker_name);
            top_courses_img = itemView.findViewById(R.id.top_courses_img);
            join_btn = itemView.findViewById(R.id.join_btn);
            card_main = itemView.findViewById(R.id.card_main);
            course_enroll = itemView.findViewById(R.id.course_enroll);
            course_demo = itemView.findViewById(R.id.course_demo);
        }
    }

    /**
     * Asks the server about the English course for the stored mobile number, showing a progress
     * indicator until the reply or failure. A non-empty response list saves Payment_done as "yes"
     * and opens EnglishSpeakingCourse. An empty list with count "1" opens AllCourseDetails, and
     * any other count shows "User not found".
     */
    public void getFee() {
        Sharedata.progressShow(mActivity);
        // Lenient parsing lets Gson accept slightly malformed JSON from the server instead of
        // failing the call.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api apiService = retrofit.create(Api.class);
        Call<English_Pojo> call = apiService.English_speaking_intro(
                sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {

                // Any exception in here, such as a null body, is caught and ignored, so the
                // dismiss call below still runs and no screen opens.
                try {
                    if (response.body().getResponse().size() > 0) {
                        // Saved before starting the activity, so the next tap on any of the three
                        // targets goes straight to the course without a request.
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                    } else {
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                        } else {
                            Toast.makeText(mActivity, "User not found", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {

                }
                // Placed after the try so the progress indicator closes on every successful HTTP
                // reply, whichever branch ran.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                // The failure message is the throwable's toString, usually its class name and
                // message.
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Filled from the constructor's count argument.
     */
    int int_count;

    /**
     * Checks the course by sending the mobile number and course name to transaction_check, then
     * routes on the reply's count. Count "0" goes to the language dialog for "Dual", to
     * CampusCourseList for "Campus To Corporate", and otherwise saves name and language and opens
     * IndividualCourseList. Any other count saves them and opens AllCourseDetails. Example: count
     * "0", language "Hindi", course "Excel" saves Excel and Hindi and opens IndividualCourseList.
     */
    public void getCourseDetails(String course_name, String language) {
        Sharedata.progressShow(mActivity);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api apiService = retrofit.create(Api.class);
        Call<English_Pojo> call = apiService.transaction_check(sharedPreferences.getString("mobile_number_key", ""), course_name);
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // The Dual test comes first, so a Dual course named "Campus To Corporate"
                        // gets the language dialog, not CampusCourseList.
                        if (language.equalsIgnoreCase("Dual")) {
                            selectlanguage(course_name);
                        } else if (course_name.equalsIgnoreCase("Campus To Corporate")) {
                            mActivity.startActivity(new Intent(mActivity, CampusCourseList.class));
                        } else {
                            prefsHelper.savePref("PaidCourseName", course_name);
                            prefsHelper.savePref("PaidCourseLaungauge", language);
                            mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                        }
                    } else {
                        prefsHelper.savePref("PaidCourseName", course_name);
                        prefsHelper.savePref("PaidCourseLaungauge", language);
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                    }

                } catch (Exception e) {

                }
                // Runs after every branch, including a swallowed exception, so the indicator never
                // stays up after a reply.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds a long Firebase Dynamic Links URL by string concatenation. The deep link joins the
     * stored mobile number and "course:" plus the course name. The query parameters give the
     * Android package (apn), social title (st), description (sd) and image (si).
     */
    private String buildDynamicLink(String course_name) {
        Uri appUrl = Uri.parse("https://links.learnhub.example/?" +
                "link=http://learnhub.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "course:" + course_name + "&" +
                "apn=" + "belroria.com.skillingyou" + "&" +
                "st=" + "Learn Hub" + "&" +
                "sd=" + "Get+started+with+Learn+Hub." + "&" +
                "si=" + "https://learnhub.example/");
        return appUrl.toString();
    }

    /**
     * Has Firebase shorten the long link, then opens a share chooser with plain text that names
     * the course and ends with the short link. Failures show a toast.
     */
    public void shareShortDynamicLink(String course_name) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink(course_name)))
                .buildShortDynamicLink()
                .addOnCompleteListener((Activity) mActivity, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here; the failure listener below shows
                        // the message.
                        if (task.isSuccessful()) {
                            Uri sl = task.getResult().getShortLink();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // Launches the chooser as its own document task entry in the recents
                            // list.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI am getting a " + course_name + " course for free on LearnHub mobile app, I think, you would also like to learn and enhance your skills.\n\nमुझे LearnHub के मोबाइल एप पर " + course_name + " का कोर्स बिलकुल फ्री मिल रहा है, मुझे लगता है कि आपको भी इस फ्री कोर्स  से सीखने में मदद मिलेगी.\n\nGet the course here-" + sl);
                            mActivity.startActivity(Intent.createChooser(sendIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(mActivity, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
