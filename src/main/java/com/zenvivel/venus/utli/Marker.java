/*
 * Empty interface with no methods, so implementing it only tags a type.
 */
package com.zenvivel.venus.utli;

public interface Marker {
}
