package belroria.com.skillingyou;

public class FreeModuleModel {
}
