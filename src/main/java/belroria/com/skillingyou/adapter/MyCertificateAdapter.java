/*
 * Lists the user's certificates as cards showing the course name and the mentor. A tap saves both
 * values through PrefsHelper, then opens the certificate screen that matches the course title.
 * Each screen gets its own intent extras: date, name and gender, or name and date. Titles are
 * matched without regard to letter case, and any unmatched title falls back to AllCertificate.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.AllCertificate;
import belroria.com.skillingyou.Certificate;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.MyCertificateModel;
import belroria.com.skillingyou.noidaauthority.NoidaCertificate;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionCertificate1;
import belroria.com.skillingyou.utils.PrefsHelper;

public class MyCertificateAdapter extends RecyclerView.Adapter<MyCertificateAdapter.VideoInfoHolder> {

    /**
     * Read by position in binding and in the click listener; this adapter has no method that
     * replaces it.
     */
    private List<MyCertificateModel> mList;
    private Context mActivity;
    String count;
    int int_count = 0;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;

    /**
     * Only the list and the PrefsHelper are set up here, and the click handler writes all of its
     * state through PrefsHelper.
     */
    public MyCertificateAdapter(List<MyCertificateModel> mList, Context context) {
        this.mList = mList;
        this.mActivity = context;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.certificate_adapter, parent, false);
        VideoInfoHolder viewHolder = new VideoInfoHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        MyCertificateModel videoModel = mList.get(i);

        // The mentor line is built as "Mentor : " plus the speaker, so a null speaker shows as
        // "Mentor : null".
        holder.title2.setText(mList.get(i).getCoursename());
        holder.message.setText("Mentor : " + mList.get(i).getSpeaker());
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before branching, so every certificate screen opens after the course name
                // and mentor are written.
                prefsHelper.savePref("PaidCourseName", mList.get(i).getCoursename());
                prefsHelper.savePref("mentor_name", mList.get(i).getSpeaker());
                // The branches are tried in order with equalsIgnoreCase, so a title such as "gs
                // competition" still reaches the quiz certificate.
                if (mList.get(i).getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
                    Intent newInt = new Intent(mActivity, Certificate.class);
                    newInt.putExtra("datee", mList.get(i).getDatee());
                    mActivity.startActivity(newInt);
                } else if (mList.get(i).getCoursename().equalsIgnoreCase("नोएडा स्वच्छता हीरो")) {
                    Intent newInt = new Intent(mActivity, NoidaCertificate.class);
                    newInt.putExtra("name", mList.get(i).getName());
                    newInt.putExtra("gender", mList.get(i).getGender());
                    mActivity.startActivity(newInt);
                } else if (mList.get(i).getCoursename().equalsIgnoreCase("GS Competition")) {
                    Intent newInt = new Intent(mActivity, QuizCompetitionCertificate1.class);
                    newInt.putExtra("name", mList.get(i).getName());
                    newInt.putExtra("datee", mList.get(i).getDatee());
                    mActivity.startActivity(newInt);
                } else {
                    // Fallback for every other title; only the date is passed, and the course name
                    // comes from the preference saved above.
                    Intent newInt = new Intent(mActivity, AllCertificate.class);
                    newInt.putExtra("datee", mList.get(i).getDatee());
                    mActivity.startActivity(newInt);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds the views found once per inflated card; img is looked up here but not set during
     * binding.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView title2, message;
        CardView card;
        ImageView img;

        public VideoInfoHolder(View view) {
            super(view);
            title2 = (TextView) view.findViewById(R.id.title);
            message = (TextView) view.findViewById(R.id.body);
            card = (CardView) view.findViewById(R.id.card);
            img = (ImageView) view.findViewById(R.id.img);

        }
    }

}
