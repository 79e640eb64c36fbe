package belroria.com.skillingyou.pojo;

public class Register_Pojo {
}
