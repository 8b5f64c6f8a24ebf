package tf56.wallet.compat.json;

/**
 * 可由JSON字符串解析的实体
 */
public interface JsonParsable<T> {

    Object parseJsonObject(String key, String json);

    Object parseJsonArray(String json);
}
