/*
 * Declares an empty class with no fields or methods.
 */
package com.zenvivel.venus.ui.gankv2;

class SquareSearchPlaceholder {
}
