/*
 * Subclasses FileProvider without adding any members, so it inherits its behavior.
 */
package belroria.com.skillingyou;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
