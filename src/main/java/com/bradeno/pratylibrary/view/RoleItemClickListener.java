/*
 * Grid item handler for RoleSelectDialog when several roles are shown. A tap marks the item in the
 * adapter, sets the confirm button's enabled colour and reattaches confirmClickListener, which
 * setupRoleGrid removed, so confirming works only after a first pick. It also records the tapped
 * role's businessroleid for RoleSubmitListener to report. Later taps overwrite the choice.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.bean.JueseEntity;

import java.util.List;

class RoleItemClickListener implements AdapterView.OnItemClickListener {
    final RoleSelectDialog dialog;
    final RoleSelectDialog.RoleGridAdapter adapter;
    final Context context;
    final List roles;

    RoleItemClickListener(RoleSelectDialog dialog, RoleSelectDialog.RoleGridAdapter roleGridAdapter, Context context, List list) {
        this.dialog = dialog;
        this.adapter = roleGridAdapter;
        this.context = context;
        this.roles = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.adapter.setSelectedPosition(position);
        this.dialog.confirmButton.setTextColor(this.context.getResources().getColor(ResourceIds.Color2.roleConfirmEnabled));
        this.dialog.confirmButton.setOnClickListener(this.dialog.confirmClickListener);
        this.dialog.selectedRoleId = ((JueseEntity) this.roles.get(position)).getBusinessroleid();
    }
}
