/*
 * Hosts a SquareDetailFragment in the empty layout's framelayout and passes it the dynamics id and
 * title. The fragment gets the first say on back: if it retains the press, nothing happens here.
 * Otherwise the fragment back stack is popped, or the activity finishes with an exit animation
 * when that stack is empty.
 */
package com.bradeno.square.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bradeno.res.R;
import com.bradeno.square.base.BaseActivity;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.ui.fragment.SquareDetailFragment;

public class SquareDetailActivity extends BaseActivity {
    private SquareDetailFragment fragment;
    int alpha = 255;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        fragment = new SquareDetailFragment();
        // If the intent already has the ImageState.dynamicsIdTag key, all its extras go to the
        // fragment unchanged. Otherwise the "dynamicsId" and "title" extras are repacked under
        // dynamicsIdTag and "title".
        if(intent.hasExtra(ImageState.dynamicsIdTag)){
            fragment.setArguments(getIntent().getExtras());
        }else{
            String dynamicsid = intent.getStringExtra("dynamicsId");
            String title = intent.getStringExtra("title");
            Bundle bundle = new Bundle();
            bundle.putString(ImageState.dynamicsIdTag, dynamicsid);
            bundle.putString("title", title);
            fragment.setArguments(bundle);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // When the fragment retains the back press, this method does nothing at all.
        if (fragment != null && !fragment.shouldRetainOnBack()) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0)
                super.onBackPressed();
            else {
                finish();
                // An enter animation of 0 means the screen underneath gets none, while this one
                // leaves with activity_exit.
                overridePendingTransition(0, R.anim.activity_exit);
            }
        }
    }
}
