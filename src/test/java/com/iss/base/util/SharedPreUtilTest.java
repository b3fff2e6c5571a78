/*
 * Robolectric tests for SharedPreUtil, a per-file source of typed preference accessors. They check
 * that values of each type read back, and that missing keys give empty or zero defaults unless a
 * default is passed. They also check that each file name maps to one shared instance and that
 * remove deletes only a single key.
 */
package com.iss.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreUtilTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void defaultFileReadsBackValuesAndDefaults(){
		SharedPreUtil util = SharedPreUtil.getInstance(context);
		util.setString("s", "text");
		util.setInt("i", 7);
		// 1L << 40 is outside the int range, so this checks that long values are kept whole.
		util.setLong("l", 1L << 40);
		util.setBoolean("b", true);
		assertEquals("text", util.getString("s"));
		assertEquals(7, util.getInt("i"));
		assertEquals(1L << 40, util.getLong("l"));
		assertTrue(util.getBoolean("b"));

		assertEquals("", util.getString("missing"));
		assertEquals(0, util.getInt("missing"));
		assertEquals(0L, util.getLong("missing"));
		assertFalse(util.getBoolean("missing"));
		assertEquals("fallback", util.getString("missing", "fallback"));
		assertTrue(util.getBoolean("missing", true));
		// The getInstance overload without a name is expected to return the same instance as the
		// file name "default_config".
		assertSame(util, SharedPreUtil.getInstance(context, "default_config"));
	}

	@Test
	public void namedFilesAreSeparate(){
		SharedPreUtil a = SharedPreUtil.getInstance(context, "a");
		a.setString("named", "in a");
		assertEquals("in a", a.getString("named"));
		// A key written to file "a" must not appear in file "b" or in the default file.
		assertEquals("", SharedPreUtil.getInstance(context, "b").getString("named"));
		assertEquals("", SharedPreUtil.getInstance(context).getString("named"));
		assertSame(a, SharedPreUtil.getInstance(context, "a"));
	}

	@Test
	public void removeDropsOnlyThatKey(){
		SharedPreUtil util = SharedPreUtil.getInstance(context, "remove");
		util.setString("gone", "x");
		util.setInt("kept", 3);
		util.remove("gone");
		// Removing a key that was never set must not throw or disturb other keys.
		util.remove("never");
		assertEquals("none", util.getString("gone", "none"));
		assertEquals(3, util.getInt("kept"));
		assertEquals("none", util.getString("never", "none"));
	}
}
