/*
 * Supplies the list of status entries for a bill's detail view.
 */
package tf56.wallet.contract;

import java.util.List;

import tf56.wallet.entity.BillDetailStatusEntity;

public interface BillDetailStatusProvider {
    List<BillDetailStatusEntity> getBillDetailStatusList();
}
