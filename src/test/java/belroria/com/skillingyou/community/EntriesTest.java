/*
 * Follows two routes from the home screen as the learner. The self-analysis card leads to the
 * connect screen, whose two rows start the counsellor list and the chat bot. The navigation
 * drawer's Noida item leads to the chart screen with its video player.
 */
package belroria.com.skillingyou.community;

import static belroria.com.skillingyou.community.Visitor.awaitStart;
import static belroria.com.skillingyou.community.Visitor.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belroria.com.skillingyou.LetConnect;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.chart.ListViewMultiChartActivity;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.counselor.CounselorList;

/** The home screen's self-analysis card and its Noida entry open their screens. */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {

    @Test
    public void selfAnalysisLeadsToTheCounsellorsAndTheChatAndTheNoidaEntryToItsVideoPage() {
        Visitor.signIn(Visitor.LEARNER);
        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.self_analysis).performClick();
        LetConnect connect = open(LetConnect.class, awaitStart(LetConnect.class));
        connect.findViewById(R.id.counselor_linear).performClick();
        // awaitStart only confirms the start; the counsellor list itself is not opened.
        awaitStart(CounselorList.class);
        connect.findViewById(R.id.chat_linear).performClick();
        assertEquals("main", awaitStart(ChatBotCustomActivity.class).getStringExtra("from"));

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_noida, 0);
        Intent noida = awaitStart(ListViewMultiChartActivity.class);
        // The page is opened from the caught intent and must contain the video player view.
        assertNotNull(open(ListViewMultiChartActivity.class, noida).findViewById(R.id.youtube_player_view));
    }
}
