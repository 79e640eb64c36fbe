package belroria.com.skillingyou.live;

/**
 * An admin's view of a live class and its chat, opened from the admin live list with the same
 * saved live details (Channel_Name, Live_Token, …): the live class screen.
 */
public class AdminLiveChatActivity extends LiveYouTubeActivity {
}
