/*
 * Page listener for the expression pager. It updates the indicator on every selection and keeps
 * the pager away from its first and last pages, using indicatorViews.size() as the page count.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.galdezo.chlogistics.phone.R;

class ChatPageChangeListener implements ViewPager.OnPageChangeListener
{
    final ChatActivity activity;
    ChatPageChangeListener(ChatActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
    @Override
    public void onPageScrollStateChanged(int state){}
    @Override
    public void onPageSelected(int position)
    {
        this.activity.updateIndicator(position);
        // the first and last pages are not real pages; step back onto the neighbouring one
        if(position == this.activity.indicatorViews.size() - 1 || position == 0)
        {
            if(position == 0)
            {
                // Landing on page 0 moves to page 1 and sets indicator 1 to unselected. Landing on
                // the last page moves back one page and does the same for that indicator; for
                // example, with 5 indicators, selecting 4 jumps to 3.
                this.activity.viewPager.setCurrentItem(position + 1);
                ((ImageView)this.activity.indicatorViews.get(1)).setBackgroundResource(R.drawable.chat_cursor_unselected);
                return;
            }
            this.activity.viewPager.setCurrentItem(position - 1);
            ((ImageView)this.activity.indicatorViews.get(position - 1)).setBackgroundResource(R.drawable.chat_cursor_unselected);
        }
    }
}
