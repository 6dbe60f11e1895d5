/*
 * Checks how ParametersParser splits an "&"-separated string of key=value pieces into values.
 */
package com.sytafen.csdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ParametersParserTest {
	@Test
	public void piecesSplitAtTheFirstEqualsSign() {
		// Traced: "b=x=y" keeps "x=y" after the first "=", the later "a=2" wins over "a=1", a bare
		// "c" gives null and "d=" gives "".
		ParametersParser parser = new ParametersParser("a=1&b=x=y&c&a=2&d=");
		assertEquals("2", parser.getValue("a"));
		assertEquals("x=y", parser.getValue("b"));
		assertNull(parser.getValue("c"));
		assertEquals("", parser.getValue("d"));
	}
}
