package belroria.com.skillingyou.pojo;

public class K12Pojo {
}
