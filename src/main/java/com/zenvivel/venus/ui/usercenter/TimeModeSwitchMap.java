/*
 * Declares an empty class with no fields or methods.
 */
package com.zenvivel.venus.ui.usercenter;

class TimeModeSwitchMap
{

}
