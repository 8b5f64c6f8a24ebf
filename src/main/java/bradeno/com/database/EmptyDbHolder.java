/*
 * Declares a package-private class with no fields or methods.
 */
package bradeno.com.database;

class EmptyDbHolder {}
