/*
 * Shows the words passed in through the launching intent's "item" extra, one word per row, using a
 * word adapter, with a back button that closes the screen.
 */
package belroria.com.skillingyou.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.TopCourseListAdapter;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.paidcourse.EnglishUsefulAdapter;

public class VocabsActivity extends AppCompatActivity {


    private List<TopCourseModel> courseList = new ArrayList<>();
    TopCourseListAdapter topCourseListAdapter;
    private List<String> items;
    ImageView back_btn;
    RecyclerView recycler_vocabs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_vocabs);
        back_btn=findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recycler_vocabs=findViewById(R.id.recycler_vocabs);
        recycler_vocabs.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        recycler_vocabs.setLayoutManager(layoutManager);

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            // Expects the extras to exist and to hold "item". For example "cat , dog,bird" becomes
            // the three items "cat", "dog" and "bird". String.split also drops trailing empty
            // pieces, so "cat,dog," gives two items.
            String coursedata = extras.getString("item");

            // comma-separated words, surrounding whitespace ignored
            items = Arrays.asList(coursedata.split("\\s*,\\s*"));

        }
        // Arrays.asList gives a fixed-size list, so any add or remove made through it throws
        // instead of changing the rows.
        EnglishUsefulAdapter englishUsefulAdapter=new EnglishUsefulAdapter(items,VocabsActivity.this);
        recycler_vocabs.setAdapter(englishUsefulAdapter);
    }
}
