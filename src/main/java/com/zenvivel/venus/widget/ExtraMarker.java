/*
 * Public interface declaring no methods, so it adds only a type.
 */
package com.zenvivel.venus.widget;

public abstract interface ExtraMarker {

}
