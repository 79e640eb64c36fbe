/*
 * Fills a list of quiz participants from QuizParticipantPageModel rows. Each row shows the
 * participant's name and id, winnings, rank, score out of 100 and time taken, with the seconds
 * formatted by convertSeconds. The row's extra label is shown, and the card's click is forwarded
 * to the Card_Click callback, only when that row has non-zero winnings and its id matches the
 * "registration_id" stored through PrefsHelper.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.QuizParticipantPageModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizTopParticipantListAdapter extends RecyclerView.Adapter<QuizTopParticipantListAdapter.VideoInfoHolder> {

    int int_count = 0;
    private List<QuizParticipantPageModel> mList;
    private Context mActivity;
    String count;

    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    /**
     * Host callback that receives the winning amount and the stored registration id when the
     * signed-in user taps a row they won.
     */
    private Card_Click card_click;

    public QuizTopParticipantListAdapter(List<QuizParticipantPageModel> mList, Context context, Card_Click card_click) {
        this.mList = mList;
        this.mActivity = context;
        this.card_click = card_click;
        // Built once here; onBindViewHolder and the click handler both read "registration_id"
        // through it on every bind and every tap.
        prefsHelper = new PrefsHelper(mActivity);

    }


    @NonNull
    @Override
    public QuizTopParticipantListAdapter.VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quiz_competition_adapter_new, parent, false);
        return new QuizTopParticipantListAdapter.VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final QuizTopParticipantListAdapter.VideoInfoHolder holder, final int position) {
        final QuizParticipantPageModel model = mList.get(position);
        holder.participant_name.setText(mList.get(position).getName() + " (" + mList.get(position).getId() + ")");
        holder.winning_price.setText("" + mList.get(position).getPaytmcash_won());
        holder.rank.setText("Rank " + mList.get(position).getRank());
        holder.marks.setText("Marks: " + mList.get(position).getScore() + "/100");
        // Time taken is stored as text and parsed to whole seconds here, so a non-numeric or empty
        // value makes Integer.parseInt throw NumberFormatException during binding.
        holder.time_taken.setText("Time Taken: " + convertSeconds(Integer.parseInt(mList.get(position).getTime_taken())));
        // Both tests must pass: winnings other than the text "0" (compared ignoring case) and an
        // id equal to the stored registration id. If the stored value is null, equalsIgnoreCase
        // returns false and the label stays hidden. The else branch is needed because recycled
        // holders keep the visibility set by an earlier row.
        if (!mList.get(position).getPaytmcash_won().equalsIgnoreCase("0") && mList.get(position).getId().equalsIgnoreCase((String) prefsHelper.getPref("registration_id"))) {
            holder.participant_txt.setVisibility(View.VISIBLE);
        } else {
            holder.participant_txt.setVisibility(View.GONE);
        }
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handler repeats the bind-time test, so taps on other users' rows or on
                // zero-winning rows do nothing.
                if (!mList.get(position).getPaytmcash_won().equalsIgnoreCase("0") && mList.get(position).getId().equalsIgnoreCase((String) prefsHelper.getPref("registration_id"))) {
                    card_click.onCardClick( ""+mList.get(position).getPaytmcash_won(), (String) prefsHelper.getPref("registration_id"));
                }

            }
        });


    }

    /**
     * Splits seconds into hours, minutes and seconds. Minutes and seconds are zero-padded only
     * when a larger unit is present. For example, 3725 gives hour 1, minute 2 and second 5, which
     * becomes "1 h 02 min 05 sec". For 45 only the seconds part is filled, giving "45 sec".
     */
    public static String convertSeconds(int seconds) {
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = seconds % 60;
        String hourString = (hour > 0) ? hour+" h" : "";
        String minuteString = ((minute < 10 && minute > 0 && hour > 0) ? "0" : "") + ((minute > 0) ? (((hour > 0) && (second == 0)) ? minute+"" : minute+" min") : "");
        // The seconds part is dropped when it is zero and a larger unit exists. With no larger
        // unit it is always written, so 0 gives "0 sec".
        String secondString = ((second == 0 && (hour > 0 || minute > 0)) ? "" :  ((second < 10 && (hour > 0 || minute > 0)) ? "0" : "")  + ""+second+" sec");

        return (hourString += ((hour > 0) ? " " : "") + minuteString + ((minute > 0) ? " " : "") + secondString);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        LinearLayout linear_main;
        ImageView participant_image, paytm_cash_txt;
        TextView participant_name, winning_price, rank, marks, time_taken, participant_txt;
        TextView winner_txt;
        CardView card_main;

        public VideoInfoHolder(@NonNull View itemView) {
            super(itemView);

            time_taken = itemView.findViewById(R.id.time_taken);
            marks = itemView.findViewById(R.id.marks);
            participant_txt = itemView.findViewById(R.id.participant_txt);
            // Starts hidden. onBindViewHolder then sets it again on every bind.
            participant_txt.setVisibility(View.GONE);
            participant_name = itemView.findViewById(R.id.participant_name);
            winning_price = itemView.findViewById(R.id.winning_price);
            participant_image = itemView.findViewById(R.id.participant_image);
            card_main = itemView.findViewById(R.id.card_main);
            linear_main = itemView.findViewById(R.id.linear_main);
            rank = itemView.findViewById(R.id.rank);
            winner_txt = itemView.findViewById(R.id.winner_txt);
        }
    }

    /**
     * Implemented by the screen hosting this list to handle a tap on the user's own winning row.
     */
    public interface Card_Click {
        void onCardClick(String winning_price, String registration_id);
    }

}
