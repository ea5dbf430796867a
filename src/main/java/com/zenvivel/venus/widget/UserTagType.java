/*
 * Enumeration of 25 tag kinds that declares no fields or methods.
 */
package com.zenvivel.venus.widget;

public enum UserTagType {
    Friend,
    Green,
    Me,
    Ora,
    Vip,
    GM,
    Gray,
    DiamondVip,
    SpeDiamondVip,
    Talk,
    Snake,
    Pink,
    Brown,
    Blue,
    Flexible1,
    Flexible2,
    Flexible3,
    Flexible4,
    Flexible5,
    Flexible6,
    Flexible7,
    Flexible8,
    Flexible9,
    Flexible10,
    Moon
}
