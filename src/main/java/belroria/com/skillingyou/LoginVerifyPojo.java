package belroria.com.skillingyou;

public class LoginVerifyPojo {
}
