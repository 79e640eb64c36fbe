package belroria.com.skillingyou;

public class SliderModel {
}
