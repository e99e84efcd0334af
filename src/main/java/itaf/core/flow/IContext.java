package itaf.core.flow;

import java.util.Map;

/**
 * A transaction's ID and its data.
 */
public interface IContext {

	String getTransactionId();

	void setData(String key, Object value);

	Map<String, Object> getDataMap();

	void setDataMap(Map<String, Object> dataMap);
}
