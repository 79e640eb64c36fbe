/*
 * Holds the data-binding id _all, 0, which stands for every bindable property.
 */
package belroria.com.skillingyou;

public class BR {
    public static final int _all = 0;
}
