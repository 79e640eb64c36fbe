/*
 * Lists quiz students as rows showing name, mobile, registration number, exam fee and an Active or
 * InActive status. Each row has two buttons, edit and view. Both turn the row's
 * QuizStudentListModel into a Gson JSON string and start the edit or view coordinator activity
 * with that string under the "data" extra. The adapter keeps the list reference it was given and
 * reads its size for the row count.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.QuizUserEditCoordinatorActivity;
import belroria.com.skillingyou.activities.QuizUserViewCoordinatorActivity;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.model.QuizStudentListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizUserListAdapter extends RecyclerView.Adapter<QuizUserListAdapter.VideoInfoHolder> {


    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    private List<QuizStudentListModel> mList;
    private Context mActivity;

    PrefsHelper prefsHelper;
    Gson gson = new Gson();

    /**
     * The caller's list is used as it is. Rows follow whatever that list holds when the
     * RecyclerView next binds.
     */
    public QuizUserListAdapter(List<QuizStudentListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);

    }

    @NonNull
    @Override
    public VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quizstudentlist_adapter, parent, false);
        return new QuizUserListAdapter.VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final VideoInfoHolder holder, final int position) {
        final QuizStudentListModel model = mList.get(position);
        holder.name.setText(mList.get(position).getName());
        holder.mobile.setText(""+mList.get(position).getMobile());
        // The registration number is appended to a fixed prefix with no separating space.
        holder.registration_id.setText("Registration id-"+mList.get(position).getRegistrationNumber());
        holder.exam_fee.setText("Exam fee: ₹" +mList.get(position).getExamFee());
        // Only status 1 counts as active. Any other integer, such as 0 or 2, is shown as InActive.
        if (mList.get(position).getStatus() == 1){
            holder.status.setText("Status: Active");
        }else {
            holder.status.setText("Status: InActive");
        }
        // Opens the edit screen for this row. The model is sent as JSON text, so the started
        // activity gets its fields as a string, not the list object itself.
        holder.edit_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new  Gson();
                // The extra key "data" is shared with the view button below, so both target
                // activities read the same key.
                mActivity.startActivity(new Intent(mActivity, QuizUserEditCoordinatorActivity.class).putExtra("data", ""+gson.toJson(mList.get(position) ) ) );
            }
        });
        // Same serialization as the edit button, but it starts the read-only view coordinator
        // activity.
        holder.view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new  Gson();
                mActivity.startActivity(new Intent(mActivity, QuizUserViewCoordinatorActivity.class).putExtra("data", ""+gson.toJson(mList.get(position) ) ) );

            }
        });


    }

    @Override
    public int getItemCount() {
        // Every entry in the list produces one row, and an empty list shows nothing.
        return mList.size();
    }

    /**
     * Holds the row's views. The two detail buttons are TextViews used as click targets.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {



        public TextView name, mobile, registration_id, view_details, edit_details, exam_fee, status;
        ImageView img;
        CardView card_trainer;

        public VideoInfoHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            view_details = itemView.findViewById(R.id.view_details);
            edit_details = itemView.findViewById(R.id.edit_details);
            mobile = itemView.findViewById(R.id.mobile);
            registration_id = itemView.findViewById(R.id.registration_id);
            card_trainer = itemView.findViewById(R.id.card_trainer);
            exam_fee = itemView.findViewById(R.id.exam_fee);
            status = itemView.findViewById(R.id.status);
        }
    }
}
