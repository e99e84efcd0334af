/*
 * Request head, carrying only the transaction code string.
 */
package itaf.core.remoting.entity;

public class Head {

	private String transCode;

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}
}
