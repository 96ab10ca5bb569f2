package com.evrotia.goscreenlock.theme.elegant.getjar.view;

//用于初始化 View 对象

public abstract interface PageSetupable {

	/**
	 * Called by the build walk, action 1, for views that are not a ThemePage.
	 */
	public abstract void prepareView();
}
