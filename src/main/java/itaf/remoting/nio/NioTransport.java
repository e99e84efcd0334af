/*
 * Adapts the ITransport contract onto the string-based NettyClient. A RemoteRequest is serialized
 * to JSON and sent through the inherited submit methods. On the synchronous path, the JSON reply
 * is parsed back into a RemoteResponse. Any exception is logged and rethrown as an ItafException
 * carrying UNKNOWN_EXCEPTION and the original cause.
 */
package itaf.remoting.nio;

import itaf.core.exception.ItafException;
import itaf.core.log.LogUtil;
import itaf.core.remoting.ITransport;
import itaf.core.remoting.entity.RemoteRequest;
import itaf.core.remoting.entity.RemoteResponse;
import itaf.core.util.JsonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NioTransport extends NettyClient implements ITransport {

	protected Logger logger = LoggerFactory.getLogger(getClass());

	public RemoteResponse syncSubmit(RemoteRequest request) {
		RemoteResponse response = null;
		String respJson = null;
		try {
			LogUtil.debug(logger, "NIO transport request is {0} ", request);
			// The argument is a String, so this calls the inherited overload rather than this
			// method.
			respJson = this.syncSubmit(JsonUtil.toJSONString(request));
			response = JsonUtil.parseObject(respJson, RemoteResponse.class);
			LogUtil.debug(logger, "NIO transport response is {0}", response);
			// A null reply string yields null whatever parseObject produced.
			return (null == respJson) ? null : response;
		} catch (Exception e) {
			LogUtil.error(logger, e);
			throw new ItafException(NioExceptionEnum.UNKNOWN_EXCEPTION, e);
		}
	}

	@Override
	public void asyncSubmit(RemoteRequest request) {
		try {
			LogUtil.debug(logger, "NIO transport request ", request);
			this.asyncSubmit(JsonUtil.toJSONString(request));
		} catch (Exception e) {
			LogUtil.error(logger, e);
			throw new ItafException(NioExceptionEnum.UNKNOWN_EXCEPTION, e);
		}
	}
}
