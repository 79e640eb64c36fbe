package belroria.com.skillingyou.model;

public class QuizParticipantPageModel {
}
