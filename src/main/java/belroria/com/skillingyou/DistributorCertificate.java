package belroria.com.skillingyou;

/**
 * The distributor's certificate, opened from the distributor dashboard with the extra "datee":
 * the certificate of AllCertificate for the distributor programme.
 */
public class DistributorCertificate extends AllCertificate {
}
