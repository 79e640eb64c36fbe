package belroria.com.skillingyou.pojo;

public class Phonepe_payment_Pojo {
}
