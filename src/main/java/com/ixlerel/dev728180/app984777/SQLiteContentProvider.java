/*
 * Abstract content provider base holding one Boolean flag per thread.
 */
package com.ixlerel.dev728180.app984777;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
	/**
	 * Each thread reads its own value, which stays null until that thread sets it.
	 */
	private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();

}
