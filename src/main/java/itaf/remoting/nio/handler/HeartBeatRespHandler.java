/*
 * Answers heartbeats: a message whose header type is HEARTBEAT_REQ gets a freshly built heartbeat
 * message written and flushed back. Every other message is passed unchanged to the next handler.
 */
package itaf.remoting.nio.handler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import itaf.core.log.LogUtil;
import itaf.remoting.nio.message.Message;
import itaf.remoting.nio.message.MessageBuilder;
import itaf.remoting.nio.message.MessageType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeartBeatRespHandler extends ChannelInboundHandlerAdapter {

	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

		// Relies on an earlier decoder producing Message objects; any other type fails this cast.
		Message message = (Message) msg;

		// A message with a null header also falls through to the next handler.
		if (message.getHeader() != null && message.getHeader().getType() == MessageType.HEARTBEAT_REQ.value()) {
			LogUtil.info(logger, "Receive client heart beat message : --->{0} ", message.toString());
			Message heartBeat = MessageBuilder.buildHeartBeat();

			LogUtil.info(logger, "Send heart beat response message to client : ---> {0}", heartBeat.toString());
			ctx.writeAndFlush(heartBeat);
		} else
			ctx.fireChannelRead(msg);
	}
}
