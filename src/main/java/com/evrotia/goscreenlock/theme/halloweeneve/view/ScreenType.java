/*
 * Enumeration of screen kinds, with NONE meaning no screen.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.view;

enum ScreenType {
    HOME, PHONE, SMS, SPIDER, TREE, NONE
}
