package belroria.com.skillingyou.pojo;

/**
 * Element type of a home screen list; no caller reads a field from it.
 */
public class Slidervideopojo {
}
