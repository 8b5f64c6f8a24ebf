/*
 * A Runnable posted through runOnUIThread that writes a picked branch name into branchBankEdit;
 * the field's text watcher then passes it on to branchBankName.
 */
package tf56.wallet.ui.fragment;

class SetBranchBankNameTask implements Runnable {
	
	final BankCardInfoFragment fragment;
	final String text;

	SetBranchBankNameTask(BankCardInfoFragment fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}
	
	@Override
	public void run() {
		fragment.branchBankEdit.setText(text);				
	}
	
}
