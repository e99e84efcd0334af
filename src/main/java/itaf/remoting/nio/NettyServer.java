/*
 * Accepts connections on the configured address and runs each through a pipeline that decodes
 * serialized objects, lets the heartbeat handler and then the response handler see them, and
 * encodes what they write back. start() builds fresh event loop groups and binds, and stop()
 * closes the bound channel and shuts those groups. stop() depends on the fields start() sets, so
 * start() must run first. Calling start() again after stop() rebuilds everything, which the tests
 * rely on.
 */
package itaf.remoting.nio;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;

import itaf.core.log.LogUtil;
import itaf.remoting.nio.handler.HeartBeatRespHandler;
import itaf.remoting.nio.handler.NettyServerRespHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens on Constant.LOCAL_IP:Constant.LOCAL_PORT; main runs it until the process is stopped.
 */
public class NettyServer {

	protected Logger logger = LoggerFactory.getLogger(getClass());

	private EventLoopGroup bossGroup;
	private EventLoopGroup workerGroup;
	private Channel channel;

	public void start() throws InterruptedException {
		// One boss thread accepts connections; the worker group, sized by Netty's default, handles
		// their I/O.
		bossGroup = new NioEventLoopGroup(1);
		workerGroup = new NioEventLoopGroup();
		channel = new ServerBootstrap().group(bossGroup, workerGroup).channel(NioServerSocketChannel.class)
				.childHandler(new ChannelInitializer<SocketChannel>() {
					@Override
					protected void initChannel(SocketChannel ch) {
						// Handler order matters: decoded objects pass the heartbeat handler before
						// the response handler, and replies written from either pass back through
						// ObjectEncoder.
						ch.pipeline().addLast(new ObjectEncoder(),
								new ObjectDecoder(ClassResolvers.cacheDisabled(getClass().getClassLoader())),
								new HeartBeatRespHandler(), new NettyServerRespHandler());
					}
				}).bind(Constant.LOCAL_IP, Constant.LOCAL_PORT).sync().channel();
		// Passing the port as a String stops MessageFormat from applying number formatting with
		// grouping, which would print 8080 as 8,080.
		LogUtil.info(logger, "Netty server listens on {0}:{1}", Constant.LOCAL_IP, String.valueOf(Constant.LOCAL_PORT));
	}

	public void stop() {
		channel.close().syncUninterruptibly();
		bossGroup.shutdownGracefully();
		workerGroup.shutdownGracefully();
	}

	public static void main(String[] args) throws InterruptedException {
		NettyServer server = new NettyServer();
		server.start();
		// Keeps main blocked until the server channel closes.
		server.channel.closeFuture().sync();
	}
}
