/*
 * Plays one support conversation across two accounts. As the learner, the chat opens from home
 * with a greeting, and the bot's menu leads to a course offer whose buttons start payment and the
 * demo. A spoken question fed through the speech recogniser shadow then gets the stored answer.
 * signInAgain switches to the chat admin, who opens the customer from the list and replies; after
 * switching back, the learner's chat shows that reply as the newest message.
 */
package belroria.com.skillingyou.community;

import static belroria.com.skillingyou.community.Visitor.await;
import static belroria.com.skillingyou.community.Visitor.awaitStart;
import static belroria.com.skillingyou.community.Visitor.open;
import static belroria.com.skillingyou.community.Visitor.row;
import static belroria.com.skillingyou.community.Visitor.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.chatbot.ChatCustomerList;
import belroria.com.skillingyou.PaymentOption;
import standin.server.Store;

/** The support chat's bot, a spoken question, and the support team's answer. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    @Test
    public void theBotOffersACourseAnswersAQuestionAndTheTeamAnswersTheCustomer() {
        Visitor.signIn(Visitor.LEARNER);
        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.chat_linear).performClick();
        ChatBotCustomActivity chat = open(ChatBotCustomActivity.class, awaitStart(ChatBotCustomActivity.class));
        RecyclerView messages = chat.findViewById(R.id.chat_recycler);
        // The greeting carries the signed-in learner's name.
        View menu = row(messages, R.id.message, "Hi Deepa Menon! How can we help you?");
        // The greeting shows no buy or demo buttons; the course offer below does.
        assertEquals(View.GONE, menu.findViewById(R.id.button_linear).getVisibility());

        // the menu's courses entry, then one course: its offer with a price and a demo
        option(menu, "Courses").performClick();
        // Each exchange adds two rows: 3 after the menu pick, 5 after the course, 7 after the
        // spoken question.
        await("the course list", () -> messages.getAdapter().getItemCount() == 3);
        option(last(messages), "Digital Marketing").performClick();
        await("the course's offer", () -> messages.getAdapter().getItemCount() == 5);
        View offer = last(messages);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.button_linear).getVisibility());
        assertEquals("Buy Now (\u20B9499)", ((TextView) offer.findViewById(R.id.btn_buy_now)).getText().toString());
        offer.findViewById(R.id.btn_buy_now).performClick();
        // The payment screen gets the same price as its amount extra.
        assertEquals("499", awaitStart(PaymentOption.class).getStringExtra("amount"));
        offer.findViewById(R.id.btn_watch_demo).performClick();
        awaitStart(AllCourseDetails.class);

        // a spoken question (the device's recogniser hears it) answered by the bot
        View mic = chat.findViewById(R.id.mic_image);
        // The touch comes first, so a speech recogniser exists for getLatestSpeechRecognizer to
        // return.
        mic.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("How do I get a refund")));
        // triggerOnResults hands the recogniser's listener the heard phrase; the send click then
        // posts it.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        chat.findViewById(R.id.send_image).performClick();
        await("the bot's answer", () -> messages.getAdapter().getItemCount() == 7);
        // The bot's reply equals the answer stored under the refund keyword.
        assertEquals(Store.find("chatbot_answers", "keyword", "refund").get("answer"),
                ((TextView) last(messages).findViewById(R.id.message)).getText().toString());

        // the support team sees the customer and answers
        Visitor.signInAgain(Visitor.CHAT_ADMIN);
        ChatCustomerList customers = open(ChatCustomerList.class);
        row(customers.findViewById(R.id.distributor_list), R.id.customer_name, "Deepa Menon").findViewById(R.id.linear).performClick();
        Intent asTeam = awaitStart(ChatBotCustomActivity.class);
        ChatBotCustomActivity team = open(ChatBotCustomActivity.class, asTeam);
        // The team sees the same seven rows the customer left.
        assertEquals(7, rows(team.findViewById(R.id.chat_recycler)));
        ((TextView) team.findViewById(R.id.emojicon_edit_text2)).setText("We have mailed you the refund form.");
        team.findViewById(R.id.send_image).performClick();
        // The stored message is the typed text in lower case: "We have…" is found as "we have…".
        await("the stored answer", () -> Store.find("chat_messages", "reciever", Visitor.LEARNER, "message",
                "we have mailed you the refund form.") != null);

        // the customer comes back to the chat and reads it
        Visitor.signInAgain(Visitor.LEARNER);
        // from=main opens the chat the way the home screen does.
        ChatBotCustomActivity again = open(ChatBotCustomActivity.class, new Intent(home, ChatBotCustomActivity.class).putExtra("from", "main"));
        RecyclerView history = again.findViewById(R.id.chat_recycler);
        // Eight rows: the seven from before plus the team's reply.
        assertEquals(8, rows(history));
        assertEquals("we have mailed you the refund form.", ((TextView) last(history).findViewById(R.id.message)).getText().toString());
    }

    /**
     * The list must not be empty: the index is the count minus 1, and rows runs first so the
     * holder for that position can be found.
     */
    private static View last(RecyclerView list) {
        rows(list);
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    /** The option of a bot message that shows the text. */
    private static View option(View message, String text) {
        // Looks in the message's own left_chat_recycler for the row whose answer text matches.
        return row(message.findViewById(R.id.left_chat_recycler), R.id.answer, text);
    }
}
