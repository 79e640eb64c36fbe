package belroria.com.skillingyou.chatbot;

/**
 * The chat message list adapter that the video screens with a message box (test.VideoTestActivity,
 * noidaauthority.YoutubeCustomPlayer) declare a field of; they never create or use one.
 */
public class ChatMessageAdapter {
}
