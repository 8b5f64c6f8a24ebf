/*
 * Shows an InnerMessageFragment in the framelayout of the shared empty layout, adding it in
 * onCreate.
 */
package com.bradeno.square.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bradeno.res.R;
import com.bradeno.square.base.BaseActivity;
import com.bradeno.square.ui.fragment.InnerMessageFragment;

public class SquareInnerMessageActivity extends BaseActivity {

    private InnerMessageFragment fragment;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        // The no-data image view from the layout is kept in a field.
        imageView = (ImageView) findViewById(R.id.iv_nodata);

        fragment=new InnerMessageFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout,fragment).commit();
    }
}
