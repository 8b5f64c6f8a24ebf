package com.bradeno.imageloader.main;

import android.graphics.drawable.Drawable;

/**
 * FrescoConfig的构建器
 */
public class FrescoConfigBuilder
{

	String diskDirName;

	String smallDiskDirName;

	Drawable placeholder;

	Drawable failImage;

	public static FrescoConfigBuilder newInstance()
	{
		return new FrescoConfigBuilder();
	}

	/**
	 * 大图磁盘缓存目录名（在应用缓存目录下）
	 */
	public FrescoConfigBuilder setDiskDirName(String diskDirName)
	{
		this.diskDirName = diskDirName;
		return this;
	}

	/**
	 * 小图磁盘缓存目录名（在应用缓存目录下）
	 */
	public FrescoConfigBuilder setSmallDiskDirName(String smallDiskDirName)
	{
		this.smallDiskDirName = smallDiskDirName;
		return this;
	}

	/**
	 * 默认占位图：用于自己未设占位图的控件
	 */
	public FrescoConfigBuilder setPlaceholder(Drawable placeholder)
	{
		this.placeholder = placeholder;
		return this;
	}

	/**
	 * 默认失败图：用于自己未设占位图的控件
	 */
	public FrescoConfigBuilder setFailImage(Drawable failImage)
	{
		this.failImage = failImage;
		return this;
	}

	public FrescoConfig build()
	{
		return new FrescoConfig(this);
	}

}
