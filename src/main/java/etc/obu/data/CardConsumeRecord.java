package etc.obu.data;

/**
 * 通行消费记录: 类型、收费站、车道、时间
 */
public class CardConsumeRecord {
	private String recordType;
	private String station;
	private String lane;
	private String time;

	public String getRecordType() {
		return recordType;
	}

	public String getStation() {
		return station;
	}

	public String getLane() {
		return lane;
	}

	public String getTime() {
		return time;
	}

	/**
	 * 从指令返回的十六进制记录取值; 长度不足时返回false
	 */
	public boolean parseFromString(String hex) {
		if (hex == null || hex.length() < 28) {
			return false;
		}
		int pos = 0;
		recordType = hex.substring(pos, pos + 2);
		pos += 2;
		station = hex.substring(pos, pos + 8);
		pos += 8;
		lane = hex.substring(pos, pos + 4);
		pos += 4;
		time = hex.substring(pos, pos + 14);
		pos += 14;
		return true;
	}
}
