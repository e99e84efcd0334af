package itaf.remoting.nio.example;

import itaf.core.remoting.entity.Head;
import itaf.core.remoting.entity.RemoteRequest;
import itaf.core.util.JsonUtil;
import itaf.remoting.nio.NioTransport;

/**
 * Example: the first argument is the trans code, the rest are key=value pairs. Prints the JSON of
 * the synchronous response, then sends the same request once asynchronously.
 */
public class EchoClient {

	public static void main(String[] args) {
		RemoteRequest request = new RemoteRequest();
		request.setHead(new Head());
		request.getHead().setTransCode(args[0]);
		for (int i = 1; i < args.length; i++) {
			String[] pair = args[i].split("=", 2);
			request.getBody().put(pair[0], pair[1]);
		}
		NioTransport transport = new NioTransport();
		try {
			System.out.println(JsonUtil.toJSONString(transport.syncSubmit(request)));
			transport.asyncSubmit(request);
		} finally {
			transport.close();
		}
	}
}
