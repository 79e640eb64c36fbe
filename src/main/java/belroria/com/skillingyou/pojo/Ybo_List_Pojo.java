package belroria.com.skillingyou.pojo;

public class Ybo_List_Pojo {
}
