package belroria.com.skillingyou.model;

public class K12Model {
}
