/*
 * Handles role queries and role selection for the current party. Request methods go through
 * RoleApi with callbacks that write the fetched list back into roles and report to view.
 * resolveRole and getSelectedRoleId then use that cached list to decide whether the selected role
 * matches AppConfig.roleId. roles must be fetched or set before either of those is called.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.bean.JueseEntity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.iview.JueseView;
import com.bradeno.pratylibrary.party.RoleApi;

public class RoleManager {//角色

    private RoleApi roleApi;
    /**
     * Package-private so the result callbacks can cache the fetched list here.
     */
    JueseListResponse roles;
    private Context context;
    /**
     * Package-private so the result callbacks can reach the view directly.
     */
    JueseView view;

    /**
     * The singleton from getInstance is built here with no context or view. Methods that use view
     * or the stored context need an instance from the public constructor.
     */
    private RoleManager() {
        roleApi = RoleApi.getInstance();
    }

    public static RoleManager getInstance() {
        return Holder.instance;
    }

    public RoleManager(Context context, JueseView view) {
        this.context = context;
        this.view = view;
        // Creates its own RoleApi rather than using RoleApi's shared instance.
        this.roleApi = new RoleApi();
    }

    public void queryRoles(String partyId) {
        // view must be non-null here. Tag 18 is closed by hideLoading(18) in RoleListCallback.
        view.showError(18);
        roleApi.getRolesByUserName(context, partyId, new RoleListCallback(this));
    }

    public void queryRolesByParty(String partyId, String roleId, final ErrorCallback callback) {
        roleApi.getRolesByPartyId(context, partyId, roleId, new RoleByPartyCallback(this, callback));
    }

    public void selectRole(String partyId, String roleId) {
        if (view != null) {
            view.showError(19);
        }
        roleApi.getPartyRole(context, partyId, roleId, new RoleSelectCallback(this, roleId));
    }

    public void updateRole(String partyId, String roleId) {
        view.showError(19);
        roleApi.insertPartyRole(context, partyId, roleId, new SelectRoleCallback(this, roleId));
    }

    public void queryRolesFor(Context context, String partyId, ErrorCallback callback) {
        // Uses the context passed in rather than the stored one, and never touches view.
        roleApi.getRolesByUserName(context, partyId, new QueryRoleCallback(this, callback));
    }

    public JueseListResponse getRoles() {
        return roles;
    }

    public void setRoles(JueseListResponse entities) {
        this.roles = entities;
    }

    /**
     * When at least one role is listed, the first entity whose isselected is "1" supplies roleId.
     * If none is selected, a single role equal to AppConfig.roleId is selected through selectRole;
     * otherwise the listener is asked to choose. A selected role is ready when it equals
     * AppConfig.roleId, or when AppConfig.roleId is "4" and it is "4" or "10"; anything else is
     * reported as wrong. For example, app role "4" with selected "10" gives onRoleReady, and app
     * role "3" with selected "5" gives onWrongRole("5").
     */
    public void resolveRole(String id, RoleSelectListener listener) {
        if (roles.getCount() >= 1 && roles.getData() != null && roles.getData().size() != 0) {
            String roleId = "";
            for (JueseEntity entity : roles.getData()) {
                if (!TextUtils.isEmpty(entity.getIsselected()) && entity.getIsselected().equals("1")) {
                    roleId = entity.getBusinessroleid();
                    break;
                }
            }
            if (TextUtils.isEmpty(roleId)) {
                if (roles.getData().size() == 1) {
                    JueseEntity entity = roles.getData().get(0);
                    if (AppConfig.roleId.equals(entity.getBusinessroleid())) {
                        selectRole(id, AppConfig.roleId);
                    } else {
                        listener.onChooseRole(roles);
                    }
                } else {
                    listener.onChooseRole(roles);
                }
            } else {
                if (AppConfig.roleId.equals("4") && (roleId.equals("4") || roleId.equals("10"))) {
                    listener.onRoleReady();
                } else if (AppConfig.roleId.equals(roleId)) {
                    listener.onRoleReady();
                } else {
                    BuglyLog.e("selectWrongUnAccess", roleId);
                    listener.onWrongRole(roleId);
                }
            }
        } else {
            // With no roles, app role "4" lets the listener choose from the empty list; any other
            // app role is selected directly.
            if (AppConfig.roleId.equals("4")) {
                listener.onChooseRole(roles);
            } else {
                selectRole(id, AppConfig.roleId);
            }
        }
    }

    /**
     * Applies the same match rules as resolveRole, but returns the mismatched selected id instead
     * of calling a listener. null means either no role is selected or the selected one is
     * accepted. For example, app role "4" with selected "10" gives null.
     */
    public String getSelectedRoleId() {
        if (roles.getCount() >= 1 && roles.getData() != null && roles.getData().size() != 0) {
            String roleId = "";
            for (JueseEntity entity : roles.getData()) {
                if (!TextUtils.isEmpty(entity.getIsselected()) && entity.getIsselected().equals("1")) {
                    roleId = entity.getBusinessroleid();
                    break;
                }
            }
            if (!TextUtils.isEmpty(roleId)) {
                if (AppConfig.roleId.equals("4") && (roleId.equals("4") || roleId.equals("10"))) {
                    return null;
                } else if (AppConfig.roleId.equals(roleId)) {
                    return null;
                } else {
                    BuglyLog.e("selectWrongUnAccess", roleId);
                    return roleId;
                }
            }
        }
        return null;
    }

    private static class Holder {//单例
        private static RoleManager instance = new RoleManager();
    }

    /**
     * Outcomes of resolveRole. Each call triggers at most one of these methods, and none when it
     * goes through selectRole instead.
     */
    public interface RoleSelectListener {
        void onChooseRole(JueseListResponse data);

        void onRoleReady();

        void onWrongRole(String selectedId);
    }
}
