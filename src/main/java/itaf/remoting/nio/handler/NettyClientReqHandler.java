/*
 * Client-side inbound handler that opens each connection with a handshake and completes pending
 * calls when replies arrive. On activation it sends a HAND_REQ message. Each incoming NETTY_RESP
 * is matched by its header session id to a NettyFuture in the NettyFutureManager passed to the
 * constructor; that future receives the message and is marked done. Other messages go on down the
 * pipeline. Being Sharable, one instance can serve several channels, all using the same manager.
 */
package itaf.remoting.nio.handler;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import itaf.core.exception.ItafException;
import itaf.core.log.LogUtil;
import itaf.remoting.nio.NettyFuture;
import itaf.remoting.nio.NettyFutureManager;
import itaf.remoting.nio.NioExceptionEnum;
import itaf.remoting.nio.message.Message;
import itaf.remoting.nio.message.MessageBuilder;
import itaf.remoting.nio.message.MessageType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 客户端握手接收处理类
 */
@ChannelHandler.Sharable
public class NettyClientReqHandler extends ChannelInboundHandlerAdapter {

	protected Logger logger = LoggerFactory.getLogger(getClass());

	private NettyFutureManager futureManager;

	public NettyClientReqHandler(NettyFutureManager futureManager) {
		this.futureManager = futureManager;
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		// 默认成功连接，客户端主动发送握手报文
		LogUtil.info(logger, "Channel Active!!!");
		ctx.writeAndFlush(MessageBuilder.buildMessage(MessageType.HAND_REQ));
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		Message message = (Message) msg;
		if (message != null && message.getHeader().getType() == MessageType.NETTY_RESP.value()) {
			LogUtil.info(logger, "The  client  is : {0} body  [{1}] ", message.toString(), message.getBody());
			processMsg(message);
		} else
			ctx.fireChannelRead(msg);
	}

	private void processMsg(Message msg) {
		try {
			Long sid = msg.getHeader().getSessionID();
			NettyFuture future = futureManager.getValue(sid);
			// No future is registered for this session id, so the reply is dropped without error.
			if (future == null) {
				return;
			}
			future.setObj(msg);
			future.done();
			futureManager.register(future.getId(), future);
		} catch (Exception e) {
			LogUtil.error(logger, e);
			// The caught exception is logged here and is not attached to the thrown one.
			throw new ItafException(NioExceptionEnum.UNKNOWN_EXCEPTION);
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		LogUtil.error(logger, "Error in NettyClientReqHandler method:exceptionCaught ", cause);
		cause.printStackTrace();
		ctx.fireExceptionCaught(cause);
	}
}
