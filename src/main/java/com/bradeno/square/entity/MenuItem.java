/*
 * Mutable menu entry: title, icon and checked state, held in public fields.
 */
package com.bradeno.square.entity;

import android.graphics.drawable.Drawable;

public class MenuItem {
	
	public String title = null;
	public Drawable icon = null;
	public boolean checked = false;

}
