/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ca;

public class AppRoot {
}
