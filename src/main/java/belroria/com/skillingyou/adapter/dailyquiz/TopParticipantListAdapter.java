/*
 * Shows quiz participants with their name, winnings, photo and a rank equal to position plus two,
 * so position 0 shows 2 and position 4 shows 6. A row belongs to the current user when its mobile
 * number matches the "mobile_number_key" preference from PrefsHelper, ignoring case. That row
 * alone shows the winner label, and a tap on it alone reaches the Card_Click listener given to the
 * constructor, carrying the winnings text and image URL.
 */
package belroria.com.skillingyou.adapter.dailyquiz;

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

public class TopParticipantListAdapter extends RecyclerView.Adapter<TopParticipantListAdapter.VideoInfoHolder>  {

    private Context mActivity;
    private List<QuizParticipantPageModel> mList;
    PrefsHelper prefsHelper;
    String count;
    SharedPreferences sharedPreferences;
    int int_count = 0;
    private Card_Click card_click;

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView participant_name,winning_price,rank,winner_txt;
        ImageView participant_image;
        CardView card_main;
        LinearLayout linear_main;


        public VideoInfoHolder(View view) {
            super(view);

            participant_name = view.findViewById(R.id.participant_name);
            winning_price = view.findViewById(R.id.winning_price);
            participant_image = view.findViewById(R.id.participant_image);
            card_main = view.findViewById(R.id.card_main);
            linear_main = view.findViewById(R.id.linear_main);
            rank = view.findViewById(R.id.rank);
            winner_txt = view.findViewById(R.id.winner_txt);
        }
    }


    public TopParticipantListAdapter(List<QuizParticipantPageModel> mList, Context mActivity, Card_Click card_click) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.card_click = card_click;
        prefsHelper = new PrefsHelper(mActivity);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_participant_adapter, parent, false);

        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        QuizParticipantPageModel details = mList.get(i);


        holder.participant_name.setText(mList.get(i).getName());
        // String concatenation shows a null winnings value as "null".
        holder.winning_price.setText(""+mList.get(i).getPaytmcash_won());


        //Show the winner label when the participant is the current user
        if (mList.get(i).getMobile().equalsIgnoreCase((String) prefsHelper.getPref("mobile_number_key")))
        {
            // This branch runs when the row's mobile number equals the stored one; a null mobile
            // on the row would throw before the comparison completes.
            holder.winner_txt.setVisibility(View.VISIBLE);
        }
        else
        {
            // Hiding the label explicitly matters because holders are recycled; otherwise a label
            // shown for the user's row would appear on whichever row reuses that holder.
            holder.winner_txt.setVisibility(View.GONE);
        }

        //Ranks in this list start at 2
       holder.rank.setText(""+(i+2));
        

        //Participant Photo
        if(mList.get(i).getImage() != null && !mList.get(i).getImage().equalsIgnoreCase(""))
        {
            // A load starts only for a non-null, non-empty URL, and Picasso keeps the placeholder
            // visible until the photo arrives.
            Picasso.with(mActivity).load(mList.get(i).getImage()).placeholder(R.drawable.image_placeholder1).into(holder.participant_image);
        }
        else
        {
            // Cancelling stops a load begun when this recycled holder showed another row, which
            // could otherwise finish later and replace the placeholder with that row's photo.
            Picasso.with(mActivity).cancelRequest(holder.participant_image);
            holder.participant_image.setImageResource(R.drawable.image_placeholder1);
        }

        //Only the current user's card reports a click
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match is checked again at tap time against the current preference value,
                // using the position captured when the row was bound.
                if (mList.get(i).getMobile().equalsIgnoreCase((String) prefsHelper.getPref("mobile_number_key")))
                {
                    // The winnings go as a string in the from argument, alongside the raw image
                    // URL, which may be null or empty.
                    card_click.onCardClick(""+mList.get(i).getPaytmcash_won(),mList.get(i).getImage());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * The receiver is supplied to the constructor and gets the tapped entry's winnings text first
     * and its image URL second.
     */
    public interface Card_Click {
        void onCardClick(String from,String image);
    }

}
