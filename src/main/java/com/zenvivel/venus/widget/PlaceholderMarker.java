/*
 * Empty class with no fields or methods.
 */
package com.zenvivel.venus.widget;

class PlaceholderMarker {
}
