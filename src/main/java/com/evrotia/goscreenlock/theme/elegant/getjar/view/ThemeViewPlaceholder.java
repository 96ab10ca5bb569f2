/*
 * Empty final class with no members.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

public final class ThemeViewPlaceholder {
}
