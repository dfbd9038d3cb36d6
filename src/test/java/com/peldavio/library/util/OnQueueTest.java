/*
 * Checks that OnQueue returns elements in first-in, first-out order, and that isEmpty goes true,
 * then false, then true again as two strings are pushed and popped.
 */
package com.peldavio.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OnQueueTest {

	@Test
	public void isEmptyFollowsTheElementsAndPopTakesThemInOrder() {
		OnQueue queue = new OnQueue();
		assertTrue(queue.isEmpty());
		queue.push("first");
		queue.push("second");
		assertFalse(queue.isEmpty());
		assertEquals("first", queue.pop());
		assertEquals("second", queue.pop());
		assertTrue(queue.isEmpty());
	}
}
