package com.lannovio.bluetooth.manage;

/**
 * 蓝牙读卡服务接口
 */
public interface BleApi {
	boolean initialize();

	boolean cancelDiscovery();

	boolean startDiscovery(long timeout);

	boolean connect(String address);

	void disconnect();

	void close();

	String getVersion();

	String getFirmwareVersion();

	void configure(int[] segNos);

	int executeCommand(boolean inApdu, byte areaId, byte[] cmd, int cmdLen, byte[] res);

	int submitRequest(CardData request);

	String getLibraryVersion();

	int saveCardInformation(etc.obu.data.CardInformation cardinfo);

	int writeCardDetails(int flag, String cardNo, String obuInfo, String cardExpireDate, String cardStatus,
			etc.obu.data.OperationResult consumeRecord);

	int writeCardOwnerInfo(String cardNo, etc.obu.data.OperationResult tollRes);

	String getDeviceName();

	String getDeviceAddress();

	int readTransactionRecords(String cardNo, int txnCount, java.util.List<etc.obu.data.CardTransactionRecord> transactions);

	int readConsumeRecords(int recCount, java.util.List<etc.obu.data.CardConsumeRecord> consumptions);

	int readCardOwner(String cardNo, etc.obu.data.CardOwner cardOwner);
}
