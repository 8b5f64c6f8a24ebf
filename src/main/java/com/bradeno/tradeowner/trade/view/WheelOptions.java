/*
 * Drives up to three WheelView columns found in a root view by the ids options1, options2 and
 * options3. The three item lists are nested so that the second and third levels are indexed by the
 * choices above them. setItemsAll must run before the label, cyclic and current-item methods,
 * because it is what looks up the three views those methods use. When linkage is on,
 * FirstLevelListener and SecondLevelListener, which read the package-private fields, refill the
 * lower columns as the upper selections change.
 */
package com.bradeno.tradeowner.trade.view;

import android.view.View;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.trade.adapter.ListDataSource;
import com.bradeno.tradeowner.trade.interf.IndexListener;

import java.util.List;

public class WheelOptions<T> {
    private View rootView;
    private boolean linkage;
    /**
     * DataSource Items
     */
    private List<T> items;
    /**
     * Indexed by first-column position; options3Items is indexed by first-column position and then
     * second-column position.
     */
    List<List<T>> options2Items;
    List<List<List<T>>> options3Items;


    WheelView options1View;
    WheelView options2View;
    WheelView options3View;

    private IndexListener firstListener;
    /**
     * Package-private so FirstLevelListener can call it directly to cascade a first-column change
     * down to the third column.
     */
    IndexListener secondListener;

    public WheelOptions(View view) {
        super();
        this.linkage = false;
        rootView = view;
        setView(view);
    }

    public View getView() {
        return rootView;
    }

    public void setView(View view) {
        this.rootView = view;
    }




    public void setItems(List<T> options1Items) {
        setItemsAll(options1Items, null, null, false);
    }

    public void setItemsLinked(List<T> options1Items, List<List<T>> options2Items, boolean linkage) {
        setItemsAll(options1Items, options2Items, null, linkage);
    }

    /**
     * Columns with null data are hidden but still get their view and text size set. The first
     * column always starts at index 0, and the second and third columns start on list 0 and list
     * 0/0 of their levels, so those nested lists must not be empty.
     */
    public void setItemsAll(List<T> options1Items,
			List<List<T>> options2Items, List<List<List<T>>> options3Items,
			boolean linkage) {
    	this.linkage = linkage;
	    this.items = options1Items;
		this.options2Items = options2Items;
		this.options3Items = options3Items;
		// first column's size argument depends on how many columns are shown
		int len = this.options3Items == null ? 8 : 4;
		int len1 = this.options2Items == null ? 12 : len;
		options1View = (WheelView) rootView.findViewById(R.id.options1);
		options1View.setAdapter(new ListDataSource(this.items,len1));
		options1View.setCurrentItem(0);

		options2View = (WheelView) rootView.findViewById(R.id.options2);
		if (this.options2Items!=null) {
			options2View.setAdapter(new ListDataSource(this.options2Items.get(0)));
		}
		// The first column was just set to 0, so this puts the second column at index 0 too.
		options2View.setCurrentItem(options1View.getCurrentItem());

		options3View = (WheelView) rootView.findViewById(R.id.options3);
		if (this.options3Items != null) {
			options3View.setAdapter(new ListDataSource(
					this.options3Items.get(0).get(0)));
		}
		options3View.setCurrentItem(options3View.getCurrentItem());

		options1View.setTextSize(25);
		options2View.setTextSize(25);
		options3View.setTextSize(25);



		if (this.options2Items == null) {
			options2View.setVisibility(View.GONE);
		}
		if (this.options3Items == null) {
			options3View.setVisibility(View.GONE);
		}

		// Both listeners are always created, but each is attached only when linkage is on and the
		// next level has data.
		this.firstListener = new FirstLevelListener(this);

		this.secondListener=new SecondLevelListener(this);
		if (options2Items != null && linkage)
			options1View.setOnItemSelectedListener(firstListener);
		if (options3Items != null && linkage)
			options2View.setOnItemSelectedListener(secondListener);
    }
    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null)
        	options1View.setLabel(label1);
        if (label2 != null)
        	options2View.setLabel(label2);
        if (label3 != null)
        	options3View.setLabel(label3);
    }
    public void setCyclic(boolean cyclic) {
    	options1View.setCyclic(cyclic);
    	options2View.setCyclic(cyclic);
    	options3View.setCyclic(cyclic);

    }

    public void setCyclicAll(boolean cyclic1,boolean cyclic2,boolean cyclic3) {
    	options1View.setCyclic(cyclic1);
    	options2View.setCyclic(cyclic2);
    	options3View.setCyclic(cyclic3);

    }
    public void setSecondCyclic(boolean cyclic2) {
    	options2View.setCyclic(cyclic2);
    }
    public void setThirdCyclic(boolean cyclic3) {
    	options3View.setCyclic(cyclic3);
    }
    /**
     * Always returns three entries, including positions of hidden columns.
     */
    public int[] getCurrentItems() {
        int[] currentItems = new int[3];
        currentItems[0] = options1View.getCurrentItem();
        currentItems[1] = options2View.getCurrentItem();
        currentItems[2] = options3View.getCurrentItem();

        return currentItems;
    }
    /**
     * With linkage on, the lower columns are refilled first, so option2 and option3 index the
     * lists that belong to the chosen parents.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        if (linkage)
            updateSubItems(option1, option2, option3);

        options1View.setCurrentItem(option1);
        options2View.setCurrentItem(option2);
        options3View.setCurrentItem(option3);
    }
    /**
     * For example, option1 = 2 and option2 = 1 puts options2Items[2] in the second column and
     * options3Items[2][1] in the third.
     */
    private void updateSubItems(int option1, int option2, int option3) {
        if (options2Items != null) {
            options2View.setAdapter(new ListDataSource(options2Items.get(option1)));
            options2View.setCurrentItem(option2);
        }
        if (options3Items != null) {
            options3View.setAdapter(new ListDataSource(options3Items.get(option1).get(option2)));
            options3View.setCurrentItem(option3);
        }
    }
}
