/*
 * An empty public class with no fields, methods or behaviour.
 */
package belroria.com.skillingyou;

public class DataBindingTriggerClass {

}
