/*
 * Lists useful phrases as text rows, each with a speaker icon. Tapping the icon reads the phrase
 * aloud in English. speak shuts down any earlier TextToSpeech engine and creates a new one. Speech
 * happens only in that engine's onInit callback, once it reports success and English is available.
 */
package belroria.com.skillingyou.paidcourse;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import belroria.com.skillingyou.R;

public class EnglishUsefulAdapter extends RecyclerView.Adapter<EnglishUsefulAdapter.VideoInfoHolder> {
    private Context mActivity;
    private List<String> mList;
    SharedPreferences sharedPreferences;
    String count;
    int int_count=0;
    TextToSpeech text_to_speech;


    public EnglishUsefulAdapter(List<String> videosList, Context activity) {
        this.mList = videosList;
        this.mActivity = activity;
        sharedPreferences=this.mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);


    }

    @Override
    public EnglishUsefulAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.useful_adapter, parent, false);
        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
// bind the data with the holder

        holder.useful_word.setText(mList.get(position));




        // The phrase is read from mList when the icon is clicked, using the position captured at
        // bind time.
        holder.google_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String useful_word=mList.get(position);
                // speak only the part before the dash
                String[] proceed_word=useful_word.split("\\s*-\\s*");

                speak(proceed_word[0]);
            }
        });

    }


/**
 * Each call builds a fresh engine, and shutting down the previous one first stops any speech still
 * in progress.
 */
public void speak(final String useful_word){

    if (text_to_speech!=null){
        text_to_speech.shutdown();
    }
    // Engine setup is asynchronous, so the phrase is captured and only spoken from onInit. The
    // callback reads the field to reach the engine.
    text_to_speech=new TextToSpeech(mActivity, new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int i) {
            if (i==text_to_speech.SUCCESS){
                int result=text_to_speech.setLanguage(Locale.ENGLISH);

                // When English voice data is missing or unsupported, nothing is spoken and no
                // message is shown.
                if (result==text_to_speech.LANG_MISSING_DATA||result==text_to_speech.LANG_NOT_SUPPORTED){

                }else {
                    // QUEUE_FLUSH drops anything still queued on this engine before speaking the
                    // new phrase.
                    text_to_speech.speak(useful_word,TextToSpeech.QUEUE_FLUSH,null);
                }
            }
        }
    });

}


    @Override
    public int getItemCount() {
        // The row count is the number of phrases passed to the constructor, since this adapter
        // never replaces mList.
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder  {


        ImageView google_talk;
        TextView useful_word;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            google_talk =  itemView.findViewById(R.id.google_talk);
            useful_word= (TextView) itemView.findViewById(R.id.useful_word);


        }
    }


}
