/*
 * String-keyed payload map, used as request body and response data.
 */
package itaf.core.remoting.entity;

import java.util.HashMap;

public class Body extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
