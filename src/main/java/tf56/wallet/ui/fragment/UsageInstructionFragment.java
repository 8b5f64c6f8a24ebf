/*
 * Fragment that shows a static usage-instructions layout and sets its top bar title; it keeps no
 * data or state of its own.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tf56.wallet.AppResources.IdRes;
import tf56.wallet.AppResources.LayoutIds;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class UsageInstructionFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.usageInstruction, container, false);
    }

    @Override
    protected void setTopBar() {
        super.setTopBar();
        // Uses getView(), so this only works after onCreateView has returned a view.
        View root = getView();
        TopBarView topBarView = (TopBarView) root.findViewById(IdRes.topBar);
        topBarView.setTitle("使用说明");
    }

}
