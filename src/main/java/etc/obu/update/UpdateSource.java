package etc.obu.update;

/**
 * 固件升级数据: 整个文件、分段数、各段地址与各段内容(十六进制)
 */
public class UpdateSource {
	private byte[] data = new byte[0];
	private int[] segmentAddresses = new int[0];
	private String[] segments = new String[0];

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getSegmentCount() {
		return segments.length;
	}

	public int[] getSegmentAddresses() {
		return segmentAddresses;
	}

	public String[] getSegments() {
		return segments;
	}

	public void setSegments(int[] addresses, String[] segments) {
		this.segmentAddresses = addresses;
		this.segments = segments;
	}
}
