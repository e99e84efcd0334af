/*
 * Sends a request either waiting for its response or without waiting for one.
 */
package itaf.core.remoting;

import itaf.core.remoting.entity.RemoteRequest;
import itaf.core.remoting.entity.RemoteResponse;

public interface ITransport {

	RemoteResponse syncSubmit(RemoteRequest request);

	void asyncSubmit(RemoteRequest request);
}
