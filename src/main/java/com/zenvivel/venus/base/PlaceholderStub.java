/*
 * A class with no fields or methods.
 */
package com.zenvivel.venus.base;

public class PlaceholderStub {
}
