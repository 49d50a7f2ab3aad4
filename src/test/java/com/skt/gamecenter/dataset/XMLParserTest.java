package com.skt.gamecenter.dataset;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Answers in XML, as HttpManager hands them to the parser. */
@RunWith(RobolectricTestRunner.class)
public class XMLParserTest {

	@Test
	public void eachListTagKeepsItsOwnEntries() throws Exception {
		XMLParser parser = new XMLParser();
		parser.setStartTagName("message");
		// Each tag marked as having children keeps its own list. Interleaved friend, game and
		// friend entries still group by tag: friends A and B, game G.
		parser.addHasChildElementTag("friend");
		parser.addHasChildElementTag("game");
		String xml = "<message><code>0000</code><friend><id>A</id></friend><game><id>G</id></game><friend><id>B</id></friend></message>";
		DataSet data = parser.parsingData(new ByteArrayInputStream(xml.getBytes("UTF-8")), "getFriendList", 15);

		DataItem friends = data.get("friend");
		assertEquals(2, friends.getChildCount());
		assertEquals("A", friends.getChild(0).getString("id"));
		assertEquals("B", friends.getChild(1).getString("id"));
		assertEquals(1, data.get("game").getChildCount());
		assertEquals("G", data.get("game").getChild(0).getString("id"));
	}
}
