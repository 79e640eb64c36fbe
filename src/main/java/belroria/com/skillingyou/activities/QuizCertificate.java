package belroria.com.skillingyou.activities;

import belroria.com.skillingyou.AllCertificate;

/**
 * Certificate of the quiz the student took, opened from the quiz dashboard (extra "text"): the
 * certificate of AllCertificate for the exam saved as PaidCourseName.
 */
public class QuizCertificate extends AllCertificate {
}
