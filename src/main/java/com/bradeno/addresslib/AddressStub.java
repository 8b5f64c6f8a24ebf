/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bradeno.addresslib;

class AddressStub
{
}
