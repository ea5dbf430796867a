/*
 * Empty marker interface declaring no methods; implementing it only tags a type.
 */
package com.zenvivel.venus.widget;

public interface EmptyMarker {
}
