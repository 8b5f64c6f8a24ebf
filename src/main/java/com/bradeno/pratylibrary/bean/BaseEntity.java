/*
 * Empty Serializable parent that makes every entity extending it serializable.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

public class BaseEntity implements Serializable {

}
