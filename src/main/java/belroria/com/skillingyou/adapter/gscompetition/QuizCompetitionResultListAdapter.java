/*
 * Lists quiz-competition participants with their name, cash won, a rank and a photo, and singles
 * out the row belonging to the user whose mobile number PrefsHelper holds under mobile_number_key.
 * A matching mobile number shows the winner_txt label on that row. It is also the only case in
 * which tapping a card reaches the Card_Click callback, which receives the cash amount as text and
 * the participant's image URL.
 */
package belroria.com.skillingyou.adapter.gscompetition;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.QuizParticipantPageModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizCompetitionResultListAdapter extends RecyclerView.Adapter<QuizCompetitionResultListAdapter.VideoInfoHolder> {

    private List<QuizParticipantPageModel> mList;
    private Context mActivity;
    SharedPreferences sharedPreferences;
    int int_count=0;
    String count;
    PrefsHelper prefsHelper;
   private Card_Click card_click;


   /**
    * Receives the tapped row's winnings as a string, plus its image URL.
    */
   public interface Card_Click{
        void onCardClick(String cash,String imgName);
    }

    public QuizCompetitionResultListAdapter(List<QuizParticipantPageModel> mList, Context mActivity,Card_Click card_click) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.card_click = card_click;
        prefsHelper =new PrefsHelper(mActivity);
    }


    public class VideoInfoHolder extends RecyclerView.ViewHolder  {
        TextView participant_name,winning_price,rank,winner_txt;
        ImageView participant_image;
        CardView card_main;
        LinearLayout linear_main;


        public VideoInfoHolder(View view) {
            super(view);
            participant_name=itemView.findViewById(R.id.participant_name);
            winning_price=itemView.findViewById(R.id.winning_price);
            participant_image=itemView.findViewById(R.id.participant_image);
            card_main=itemView.findViewById(R.id.card_main);
            linear_main=itemView.findViewById(R.id.linear_main);
            rank=itemView.findViewById(R.id.rank);
            winner_txt=itemView.findViewById(R.id.winner_txt);

        }
    }

    @Override
    public QuizCompetitionResultListAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quiz_competition_result_adapter, parent, false);
        return new QuizCompetitionResultListAdapter.VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        QuizParticipantPageModel quizParticipantPageModel = mList.get(i);
        holder.participant_name.setText(mList.get(i).getName());
        // Concatenating an empty string forces a String, so setText treats the value as text
        // whatever type the getter returns.
        holder.winning_price.setText(mList.get(i).getPaytmcash_won()+"");

        // Compares mobile numbers case-insensitively with the stored one. The else branch hides
        // the label again, because a recycled holder keeps the visibility set for its previous
        // row.
        if (mList.get(i).getMobile().equalsIgnoreCase((String) prefsHelper.getPref("mobile_number_key")))
        {
            holder.winner_txt.setVisibility(View.VISIBLE);
        }else
        {
            holder.winner_txt.setVisibility(View.GONE);
        }

        // The rank is offset by two: position 0 shows 2 and position 4 shows 6.
        holder.rank.setText(i+2+"");

        // Null and empty image URLs both fall through to the placeholder branch.
        if (mList.get(i).getImage()!=null && !mList.get(i).getImage().equalsIgnoreCase(""))
        {
            Picasso.with(mActivity).load(mList.get(i).getImage()).placeholder(R.drawable.image_placeholder1)
                    .into(holder.participant_image);
        }
        else
        {
            // Cancelling first stops a load started for this recycled holder's previous row from
            // later replacing the placeholder.
            Picasso.with(mActivity).cancelRequest(holder.participant_image);
            holder.participant_image.setImageResource(R.drawable.image_placeholder1);
        }

        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is repeated at tap time, so taps on other participants' cards do
                // nothing.
                if (mList.get(i).getMobile().equalsIgnoreCase((String) prefsHelper.getPref("mobile_number_key")))
                {
                    card_click.onCardClick(""+mList.get(i).getPaytmcash_won(),mList.get(i).getImage());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }




}
