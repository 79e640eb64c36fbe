package belroria.com.skillingyou.pojo;

/**
 * Element type of the participant lists on the quiz result screens; those screens read no field from it.
 */
public class QuizParticipantMasterPojo {
}
