/*
 * Declares an empty public class with no fields or methods.
 */
package com.bradeno.square.helper;

public class Placeholder {

}
