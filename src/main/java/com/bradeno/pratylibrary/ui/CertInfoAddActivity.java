/*
 * Hosts the certification steps in one container: the "fragment" intent extra picks the fragment,
 * and each fragment gets the PartyCertInfoEntity as its "entity" argument. With no entity in the
 * intent, party info is first loaded through CertApi behind a loading dialog; the load callback is
 * given this activity, whose showFragment is package-visible. Fragments report back through the
 * primary and secondary done and retry methods, which either finish the activity or reload party
 * info with CertInfoAddFinishCallback. For type 1874, a finished primary step can lead on to the
 * vehicle-licence or form step. Activity results go to a listener when one is registered.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;

import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.presenter.CertApi;
import com.bradeno.pratylibrary.ui.cert.CertInfoAddFragment;
import com.bradeno.pratylibrary.ui.cert.CertInfoAddFragment2;
import com.bradeno.pratylibrary.ui.cert.CertInfoFormFragment;
import com.bradeno.pratylibrary.ui.cert.CertInfoFragment;
import com.bradeno.pratylibrary.ui.cert.VehicleLicenseFragment;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;

public class CertInfoAddActivity extends BaseActivity {

    // Fragment type requested by the caller; 1874 is the default and also chains the licence steps
    private int fragmentType = 1874;

    /**
     * May be null when opened without an entity; it is serialized into each fragment's arguments.
     */
    PartyCertInfoEntity certInfo;

    /**
     * Both flags store the negation of the last reported success, so true means the last report
     * failed, and that forces a reload instead of finishing.
     */
    private boolean primaryDone = false;
    private boolean secondaryDone = false;

    private ActivityResultListener resultListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.party_activity_cert_info_add);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(ResourceIds.Color2.cert_info_background));
        // Both guide flags are set to finished as soon as this screen opens, before anything is
        // loaded.
        PartyPrefs.setGuideAuthFinish(true);
        PartyPrefs.setLoginGuideAuthFinish(true);
        fragmentType = getIntent().getIntExtra("fragment", 1874);
        // Null when the extra is absent, which makes loadCertInfo fetch party info first.
        certInfo = (PartyCertInfoEntity) getIntent().getExtras().get("entity");
        loadCertInfo();
    }

    private void loadCertInfo() {
        if (certInfo != null) {
            showFragment();
        } else {
            viewHelper.show(this, getString(ResourceIds.StringRes.loading), null);
            CertApi.getInstance().loadPartyInfo(CertInfoAddActivity.this, new CertInfoAddLoadCallback(this));
        }
    }


    /**
     * Returns early on a finishing activity so that no transaction is committed to it;
     * commitAllowingStateLoss allows a commit even after state has been saved.
     */
    final void showFragment() {
        if (isFinishing()) return;
        // Types 33 and 1874 both choose by user type: CertInfoAddFragment for enterprise users and
        // CertInfoAddFragment2 otherwise. Type 37 always uses CertInfoAddFragment. Any unlisted
        // type leaves the container empty.
        if (33 == fragmentType) {
            BaseFragment fragment;
            boolean isComp = PartyUtils.isEnterpriseUser();
            if (!isComp) {
                fragment = new CertInfoAddFragment2();
            } else {
                fragment = new CertInfoAddFragment();
            }
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("entity", certInfo);
            fragment.setArguments(mBundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ResourceIds.Id.cert_info_container, fragment)
                    .commitAllowingStateLoss();
        } else if (35 == fragmentType) {
            VehicleLicenseFragment vehicleLicenseFragment = new VehicleLicenseFragment();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("entity", certInfo);
            vehicleLicenseFragment.setArguments(mBundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ResourceIds.Id.cert_info_container, vehicleLicenseFragment)
                    .commitAllowingStateLoss();
        } else if (36 == fragmentType) {
            CertInfoFragment carAddFragment = new CertInfoFragment();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("entity", certInfo);
            carAddFragment.setArguments(mBundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ResourceIds.Id.cert_info_container, carAddFragment)
                    .commitAllowingStateLoss();
        } else if (1874 == fragmentType) {
            BaseFragment fragment;
            boolean isComp = PartyUtils.isEnterpriseUser();
            if (!isComp) {
                fragment = new CertInfoAddFragment2();
            } else {
                fragment = new CertInfoAddFragment();
            }
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("entity", certInfo);
            fragment.setArguments(mBundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ResourceIds.Id.cert_info_container, fragment)
                    .commitAllowingStateLoss();
        } else if (34 == fragmentType) {
            CertInfoFormFragment certInfoFormFragment = new CertInfoFormFragment();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("entity", certInfo);
            certInfoFormFragment.setArguments(mBundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ResourceIds.Id.cert_info_container, certInfoFormFragment)
                    .commitAllowingStateLoss();
        } else if (37 == fragmentType) {
            CertInfoAddFragment certInfoAddFragment = new CertInfoAddFragment();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("entity", certInfo);
            certInfoAddFragment.setArguments(mBundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ResourceIds.Id.cert_info_container, certInfoAddFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * For example, with type 34 and success true, primaryDone becomes false and the activity
     * finishes; with success false it reloads party info instead. Type 1874 defers to advance.
     */
    public void onPrimaryDone(boolean success) {
        primaryDone = !success;
        if (1874 == fragmentType) {
            advance();
        } else {
            if (!primaryDone) {
                finish();
            } else {
                refreshCertInfo();
            }
        }
    }

    /**
     * Same logic as onPrimaryDone.
     */
    public void onPrimaryRetry(boolean success) {
        primaryDone = !success;
        if (1874 == fragmentType) {
            advance();
        } else {
            if (!primaryDone) {
                finish();
            } else {
                refreshCertInfo();
            }
        }
    }

    /**
     * Only one branch can apply, because needsXszrz needs a non-enterprise user and needsYyzzrz an
     * enterprise one. If the matching status in certInfo equals one of the two status literals,
     * the flow ends as in the other callbacks. Otherwise, including when certInfo is null, the
     * next step's fragment replaces the current one.
     */
    private void advance() {
        if (needsXszrz()) {
            if (certInfo != null && ("已认证".equals(certInfo.getXszrz()) ||
                    "审核中".equals(certInfo.getXszrz()))) {
                if (!primaryDone) {
                    finish();
                } else {
                    refreshCertInfo();
                }
            } else {
                VehicleLicenseFragment vehicleLicenseFragment = new VehicleLicenseFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", certInfo);
                vehicleLicenseFragment.setArguments(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(ResourceIds.Id.cert_info_container, vehicleLicenseFragment)
                        .commitAllowingStateLoss();
            }
        } else if (needsYyzzrz()) {
            if (certInfo != null && ("已认证".equals(certInfo.getYyzzrz()) || "审核中".equals(certInfo.getYyzzrz()))) {
                if (!primaryDone) {
                    finish();
                } else {
                    refreshCertInfo();
                }
            } else {
                CertInfoFormFragment certInfoFormFragment = new CertInfoFormFragment();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("entity", certInfo);
                certInfoFormFragment.setArguments(mBundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(ResourceIds.Id.cert_info_container, certInfoFormFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            if (!primaryDone) {
                finish();
            } else {
                refreshCertInfo();
            }
        }
    }

    /**
     * True only for a non-enterprise user whose personalCertKeys contains "xszrz"; a null or empty
     * array gives false.
     */
    private boolean needsXszrz() {
        if (!PartyUtils.isEnterpriseUser() && AppConfig.personalCertKeys != null
                && AppConfig.personalCertKeys.length > 0) {
            for (String value : AppConfig.personalCertKeys) {
                if ("xszrz".equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for an enterprise user whose enterpriseCertKeys contains "yyzzrz"; a null or empty
     * array gives false.
     */
    private boolean needsYyzzrz() {
        if (PartyUtils.isEnterpriseUser() && AppConfig.enterpriseCertKeys != null
                && AppConfig.enterpriseCertKeys.length > 0) {
            for (String value : AppConfig.enterpriseCertKeys) {
                if ("yyzzrz".equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reloads without a loading dialog, unlike loadCertInfo.
     */
    private void refreshCertInfo() {
        CertApi.getInstance().loadPartyInfo(CertInfoAddActivity.this, new CertInfoAddFinishCallback(this));
    }

    /**
     * Finishes only when both the secondary and the last primary report succeeded. For example, a
     * failed primary followed by a successful secondary still reloads.
     */
    public void onSecondaryDone(boolean success) {
        secondaryDone = !success;
        if (!secondaryDone && !primaryDone) {
            finish();
        } else {
            refreshCertInfo();
        }
    }

    public void onSecondaryRetry(boolean success) {
        secondaryDone = !success;
        if (!secondaryDone && !primaryDone) {
            finish();
        } else {
            refreshCertInfo();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * When a listener is set it receives every result, and super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Passing null restores the default handling in onActivityResult.
     */
    public void setResultListener(ActivityResultListener listener) {
        resultListener = listener;
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
