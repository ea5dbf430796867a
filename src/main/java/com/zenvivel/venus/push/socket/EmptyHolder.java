/*
 * Declares an empty package-private class with no members.
 */
package com.zenvivel.venus.push.socket;

class EmptyHolder {
}
