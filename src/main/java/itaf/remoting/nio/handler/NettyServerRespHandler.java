/*
 * Server-side inbound handler that answers handshakes and executes requests. A HAND_REQ is
 * returned as HAND_RESP with the same session id and body. For a NETTY_REQ, the body is parsed as
 * RemoteRequest JSON and run through an EchoController. The resulting data map is then sent back
 * as a successful RemoteResponse in a NETTY_RESP carrying the request's session id, which is how
 * the client handler finds its waiting future. Null messages and any other type are passed to the
 * next handler.
 */
package itaf.remoting.nio.handler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import itaf.core.bean.ItafResult;
import itaf.core.flow.IContext;
import itaf.core.flow.context.DefaultContext;
import itaf.core.log.LogUtil;
import itaf.core.remoting.entity.Body;
import itaf.core.remoting.entity.RemoteRequest;
import itaf.core.remoting.entity.RemoteResponse;
import itaf.core.util.JsonUtil;
import itaf.remoting.nio.EchoController;
import itaf.remoting.nio.message.Message;
import itaf.remoting.nio.message.MessageBuilder;
import itaf.remoting.nio.message.MessageType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 服务端握手响应处理类
 */
public class NettyServerRespHandler extends ChannelInboundHandlerAdapter {

	protected Logger logger = LoggerFactory.getLogger(getClass());
	private EchoController controller = new EchoController();

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		Message reqmsg = (Message) msg;
		if (reqmsg != null) {
			if (reqmsg.getHeader().getType() == MessageType.HAND_REQ.value()) {
				LogUtil.info(logger, "The Server response is : {0} body [{1}] ", reqmsg.toString(), reqmsg.getBody());
				Message respmsg = MessageBuilder.buildMessage(MessageType.HAND_RESP, reqmsg.getHeader().getSessionID(),
						reqmsg.getBody());
				ctx.writeAndFlush(respmsg);
			} else if (reqmsg.getHeader().getType() == MessageType.NETTY_REQ.value()) {
				LogUtil.info(logger, "The Server response is : {0} body [{1}] ", reqmsg.toString(), reqmsg.getBody());
				String respBody = handleMessage(reqmsg.getBody());
				Message respmsg = MessageBuilder.buildMessage(MessageType.NETTY_RESP, reqmsg.getHeader().getSessionID(),
						respBody);
				ctx.writeAndFlush(respmsg);
			} else
				ctx.fireChannelRead(msg);
		} else
			ctx.fireChannelRead(msg);

	}

	private String handleMessage(String jsonString) {
		if (null != jsonString && null != controller) {
			RemoteRequest rq = JsonUtil.parseObject(jsonString, RemoteRequest.class);
			// The context takes the request's transaction code and is seeded with the request
			// body, so the controller sees the caller's fields and can overwrite them.
			IContext context = new DefaultContext(rq.getHead().getTransCode());
			context.setDataMap(rq.getBody());
			controller.execute(context);
			Body body = new Body();
			// Every entry in the context map becomes the response body: the request fields plus
			// anything the controller added, such as "pwd".
			body.putAll(context.getDataMap());
			ItafResult<Body> result = new ItafResult<Body>();
			result.setData(body);
			result.setSuccess(true);
			RemoteResponse rr = new RemoteResponse();
			rr.setRetResult(result);
			return JsonUtil.toJSONString(rr);
		} else
			return null;
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		cause.printStackTrace();
		LogUtil.error(logger, cause);
		ctx.close();
		ctx.fireExceptionCaught(cause);
	}
}
