/*
 * Empty package-private class with no members and no behavior.
 */
package com.zenvivel.venus.widget;

class Placeholder {

}
