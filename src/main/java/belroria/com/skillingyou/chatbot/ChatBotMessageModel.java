package belroria.com.skillingyou.chatbot;

public class ChatBotMessageModel {
}
