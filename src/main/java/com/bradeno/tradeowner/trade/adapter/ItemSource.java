/*
 * Gives positional access to a sequence of items: fetch by position, count, and find the position
 * of an item.
 */
package com.bradeno.tradeowner.trade.adapter;

public interface ItemSource<T> {

	T getItem(int position);

	int getCount();

	int indexOf(T item);

}
