package belroria.com.skillingyou.quizcompitition;

import belroria.com.skillingyou.AllCertificate;

/**
 * Certificate of the GS Competition quiz, opened from MyCertificate (extra "name", the holder's
 * name, which is the signed-in user's): the certificate of AllCertificate for the competition
 * saved as PaidCourseName.
 */
public class QuizCompetitionCertificate1 extends AllCertificate {
}
