/*
 * Robolectric tests for PersistenceUtil, which stores Serializable objects under string keys and
 * reads them back. The tests share one PersistenceUtil and a SharedPreUtil handle on the
 * "persistence_object" file, so they can inspect the raw stored text. They check round trips,
 * removal, failure results and how blank keys behave.
 */
package com.iss.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistenceUtilTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final PersistenceUtil util = PersistenceUtil.getInstance(context);
	private final SharedPreUtil store = SharedPreUtil.getInstance(context, "persistence_object");

	@Test
	public void savesReadsAndRemovesObjects(){
		ArrayList<String> fruit = new ArrayList<String>(Arrays.asList("apple", "pear"));
		HashMap<String, Integer> score = new HashMap<String, Integer>();
		score.put("alice", 3);
		score.put("bob", 5);
		assertTrue(util.saveObject("fruit", fruit));
		assertTrue(util.saveObject("score", score));

		// Stored values are Base64 text of Java serialization, so the first two bytes are the
		// stream magic 0xACED. The key must also not appear in the default preferences file.
		byte[] stored = Base64.decode(store.getString("fruit"), Base64.DEFAULT);
		assertArrayEquals(new byte[]{(byte)0xAC, (byte)0xED}, Arrays.copyOf(stored, 2));
		assertNull(SharedPreUtil.getInstance(context).getString("fruit", null));
		assertEquals(fruit, util.getSavedObject("fruit"));
		assertEquals(score, util.getSavedObject("score"));

		util.removeObject("fruit");
		assertNull(util.getSavedObject("fruit"));
		assertEquals(score, util.getSavedObject("score"));
	}

	static class Holder implements Serializable {
		Object field = new Object();
	}

	@Test
	public void failuresReturnFalseOrNull(){
		assertFalse(util.saveObject(null, "obj"));
		assertFalse(util.saveObject("nullObject", null));
		assertNull(store.getString("nullObject", null));
		// Holder's plain Object field cannot be serialized, so saveObject is expected to return
		// false and store nothing.
		assertFalse(util.saveObject("holder", new Holder()));
		assertNull(store.getString("holder", null));

		assertNull(util.getSavedObject("neverSaved"));
		// A stored value that is not valid Base64 must read back as null rather than throw.
		store.setString("garbage", "not base64 !");
		assertNull(util.getSavedObject("garbage"));
		util.removeObject(null);
	}

	@Test
	public void blankKeysReadNull(){
		for(String key : new String[]{"", "  ", "null"}){
			// Empty, whitespace-only and "null" keys are accepted on save, yet they read back
			// null.
			assertTrue(util.saveObject(key, "saved"));
			assertNull(util.getSavedObject(key));
		}
		assertNull(util.getSavedObject(null));
	}
}
