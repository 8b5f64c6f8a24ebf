package com.bradeno.baselib.img;

/**
 * Same as {@link ImageFileUtils}, under the name some callers use.
 */
public class ImageFileHelper extends ImageFileUtils {
}
