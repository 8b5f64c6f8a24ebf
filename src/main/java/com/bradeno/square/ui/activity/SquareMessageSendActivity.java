/*
 * Hosts a SquareMessageSendFragment and listens for RevealBackgroundView state changes. The reveal
 * view starts hidden. When it reports state 2, the radio button is shown, a new fragment is added
 * and the reveal view is hidden again. Back is passed on only when the current fragment is hidden
 * or does not retain the press.
 */
package com.bradeno.square.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bradeno.res.R;
import com.bradeno.square.base.BaseActivity;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.ui.fragment.SquareMessageSendFragment;
import com.bradeno.square.view.RevealBackgroundView;

public class SquareMessageSendActivity extends BaseActivity implements RevealBackgroundView.OnStateChangeListener{

    private RevealBackgroundView revealView;
    private Fragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        revealView=(RevealBackgroundView)findViewById(R.id.sv_reveal);
        // The reveal view stays hidden unless something outside this class shows it again.
        revealView.setVisibility(View.GONE);

        fragment=new SquareMessageSendFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout,fragment).commit();
    }

    @Override
    public void onStateChanged(int state) {
        // Only state 2 does anything here. Each such report adds another fragment, and the field
        // then points to the newest one.
        if (2 == state) {
            findViewById(R.id.radioButton).setVisibility(View.VISIBLE);
            fragment=new SquareMessageSendFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout,fragment).commit();
            revealView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // fragment is cast to BaseFragment, so whatever it holds must extend BaseFragment. A
        // hidden fragment never blocks back.
        if(fragment.isHidden()||!((BaseFragment)fragment).shouldRetainOnBack())super.onBackPressed();
    }
}
