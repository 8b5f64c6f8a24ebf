package etc.obu.data;

/**
 * 接口执行状态
 */
public enum FunctionStatus {
	SUCCESS, FAIL, PARA_INVALID, NO_FIND_DEVICE, BLE_INVALID, TIMEOUT
}
