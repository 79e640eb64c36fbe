/*
 * Checks the notification list the learner reaches from home, and how the Firebase messaging
 * service handles a quiz push. The push carries its fields as one JSON string under the "data"
 * key. The test expects it to post one notification, save the set number to preferences, and carry
 * an Intent that, once opened, leads from home to the quiz.
 */
package belroria.com.skillingyou.home;

import static belroria.com.skillingyou.home.Member.open;
import static belroria.com.skillingyou.home.Member.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.NotificationNew;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.game.QuizPage;
import belroria.com.skillingyou.service.MyFirebaseMessagingService;

/** The notification list, and a push that posts a notification opening the app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Before
    public void setUp() {
        // Each test starts with the learner signed in.
        Member.learner();
    }

    @Test
    public void theListShowsTheUsersNotificationsNewestFirst() {
        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.notification).performClick();
        NotificationNew list = open(NotificationNew.class, Member.awaitStart(NotificationNew.class));
        RecyclerView rows = list.findViewById(R.id.notification_recyclerview);
        // The seed gives three notifications, the newest, "Quiz tonight", first.
        assertEquals(3, rows(rows));
        assertEquals("Quiz tonight", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aQuizPushPostsANotificationThatOpensTheQuiz() {
        // match "Quiz" and set_number "3" are the fields that send this push to the quiz.
        String data = "{\"title\":\"Quiz time\",\"message\":\"Set 3 is live\",\"image\":\"\",\"timestamp\":\"1\","
                + "\"payload\":\"\",\"match\":\"Quiz\",\"set_number\":\"3\"}";
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Calling onMessageReceived directly delivers the message as Firebase would when one
        // arrives.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("data", data).build());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Quiz time", shadowOf(n).getContentTitle().toString());
        // getSavedIntent gives the Intent wrapped in the notification's PendingIntent.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // The set number is saved when the push arrives, before any tap.
        assertEquals("3", Member.prefs().getString("QUIZ_NUMBER", ""));

        // Opening home with that Intent plays the user's tap; home then starts the quiz.
        open(MainActivity.class, opens);
        Member.awaitStart(QuizPage.class);
    }
}
