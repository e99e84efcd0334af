/*
 * Flow controller run by the server handler for each request: it logs the context's transaction id
 * and adds a fixed value under key "pwd".
 */
package itaf.remoting.nio;

import itaf.core.flow.IContext;
import itaf.core.flow.IController;
import itaf.core.log.LogUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EchoController implements IController {
	protected Logger logger = LoggerFactory.getLogger(getClass());
	@Override
	public void execute(IContext context) {
		LogUtil.debug(logger,"Transaction id ={0}",context.getTransactionId());
		context.setData("pwd", "passowrd");
	}

}
