package belroria.com.skillingyou;

/**
 * Certificate of the English speaking course, opened from MyCertificate with the extra "datee":
 * the course certificate of AllCertificate for the course saved as PaidCourseName.
 */
public class Certificate extends AllCertificate {
}
