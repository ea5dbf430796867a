/*
 * Package-private class that declares no fields or methods.
 */
package com.zenvivel.venus.widget;

class EmptyHolder {

}
