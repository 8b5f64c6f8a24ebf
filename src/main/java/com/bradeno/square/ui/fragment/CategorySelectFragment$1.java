/*
 * A topic-item ArrayList that behaves like a plain one but keeps a reference to its category
 * fragment.
 */
package com.bradeno.square.ui.fragment;

import java.util.ArrayList;

class CategorySelectFragment$1 extends ArrayList<CategorySelectFragment.TopicItem> {
	final CategorySelectFragment owner;

	CategorySelectFragment$1(CategorySelectFragment categoryselectfragment) {
		super();
		this.owner = categoryselectfragment;
	}
}
