/*
 * Wraps an ItafResult whose data is a Body. The result stays null until it is set.
 */
package itaf.core.remoting.entity;

import itaf.core.bean.ItafResult;

public class RemoteResponse {

	private ItafResult<Body> retResult;

	public ItafResult<Body> getRetResult() {
		return retResult;
	}

	public void setRetResult(ItafResult<Body> retResult) {
		this.retResult = retResult;
	}
}
