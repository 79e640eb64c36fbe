package belroria.com.skillingyou.pojo;

/**
 * Reply type of the home slider image call; no compiled caller reads a field from it.
 */
public class SliderHomeMiddlePojo {
}
