package etc.obu.data;

/**
 * 圈存交易结果
 */
public class RechargeResult extends OperationResult {
}
