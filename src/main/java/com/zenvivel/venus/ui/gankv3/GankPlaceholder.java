/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zenvivel.venus.ui.gankv3;

class GankPlaceholder {
}
