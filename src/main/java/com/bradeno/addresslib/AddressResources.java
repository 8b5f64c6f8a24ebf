/*
 * Holds a single hard-coded int view id inside a nested constant class.
 */
package com.bradeno.addresslib;

/**
 * R资源文件的封装
 *
 */
public final class AddressResources
{
	/**
	 * 资源ID定义
	 * 
	 */
	public static final class ViewIds
	{
		public static final int addressViewId = 2131492878;
	}

}
