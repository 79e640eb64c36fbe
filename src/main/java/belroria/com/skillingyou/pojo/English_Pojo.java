package belroria.com.skillingyou.pojo;

public class English_Pojo {
}
