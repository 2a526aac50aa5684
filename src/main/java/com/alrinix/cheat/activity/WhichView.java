/*
 * A two-value marker enum with no behaviour, visible only within this package.
 */
package com.alrinix.cheat.activity;

/**
 * 当前在哪个主界面
 */
enum WhichView{
	MAIN_VIEW,SUB_VIEW
}
