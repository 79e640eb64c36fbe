/*
 * Lists the current user's saved lessons and plays one on tap. Each onResume reads every Wishlist
 * row from the Room database and keeps those whose mobile equals the number stored in the
 * "skillingyou" preferences. It shows their name and description in a two-line list. The same
 * filtered list backs the click handler, so a tapped position maps straight to its row, and that
 * row's video id, name and description go to AllCourseVideoPlayerActivity.
 */
package belroria.com.skillingyou;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.Wishlist;
import belroria.com.skillingyou.youtube.AllCourseVideoPlayerActivity;

/**
 * The lessons the user saved with the bookmark of the lesson player (the Wishlist table), newest
 * last; a tap plays the lesson again.
 */
public class WishlistActivity extends AppCompatActivity {
    ListView wishlist_list;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        wishlist_list = findViewById(R.id.wishlist_list);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The list is rebuilt here rather than in onCreate so it is current each time the screen comes
     * back to the front, for example after the player has changed the saved lessons.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String mobile = sharedPreferences.getString("mobile_number_key", "");
        // Final so the click listener below reads the same list the adapter was built from; rows
        // and saved are filled in the same order, so list position i is saved.get(i).
        final List<Wishlist> saved = new ArrayList<>();
        for (Wishlist w : AppDatabase.getAppDatabase(getApplicationContext()).userDao().getwishlistAll()) {
            if (mobile.equals(w.getMobile())) {
                saved.add(w);
            }
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Wishlist w : saved) {
            Map<String, String> row = new HashMap<>();
            row.put("name", w.getVideoname());
            row.put("desc", w.getVideodesc());
            rows.add(row);
        }
        wishlist_list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "desc"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // The empty message shows only when no row matched this user's number.
        findViewById(R.id.empty_txt).setVisibility(saved.isEmpty() ? View.VISIBLE : View.GONE);
        wishlist_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Wishlist w = saved.get(position);
                startActivity(new Intent(WishlistActivity.this, AllCourseVideoPlayerActivity.class)
                        .putExtra("code", w.getVideoid())
                        .putExtra("name", w.getVideoname())
                        .putExtra("about", w.getVideodesc()));
            }
        });
    }
}
