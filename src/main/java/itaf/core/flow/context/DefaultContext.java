/*
 * Holds a transaction ID fixed at construction and a mutable key-value data map. setData writes
 * into whichever map is current, so after setDataMap it writes into the caller's map. getDataMap
 * hands out that same map, not a copy.
 */
package itaf.core.flow.context;

import itaf.core.flow.IContext;

import java.util.HashMap;
import java.util.Map;

public class DefaultContext implements IContext {

	private String transactionId;
	private Map<String, Object> dataMap = new HashMap<String, Object>();

	public DefaultContext(String transactionId) {
		this.transactionId = transactionId;
	}

	@Override
	public String getTransactionId() {
		return transactionId;
	}

	@Override
	public void setData(String key, Object value) {
		dataMap.put(key, value);
	}

	@Override
	public Map<String, Object> getDataMap() {
		return dataMap;
	}

	@Override
	public void setDataMap(Map<String, Object> dataMap) {
		this.dataMap = dataMap;
	}
}
