/*
 * Checks the com.priledor Table on fixed-size widgets: preferred size built from pads, spaces and
 * cell sizes, positions after laying out into 400 by 200, removal of the actors on clear, and
 * replacing a cell's widget while null is refused. Each test builds its own table. setUp first
 * fills Gdx.files with a proxy whose every call returns null, so the field is never null while a
 * test runs.
 */
package com.priledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import java.lang.reflect.Proxy;
import org.junit.Before;
import org.junit.Test;

public class TableTest {
	@Before
	public void setUp() {
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] { Files.class }, (proxy, method, args) -> null);
	}

	/**
	 * Gives a Widget with a fixed preferred width and height, so every expected size below can be
	 * worked out by hand.
	 */
	private static Actor actor(final float width, final float height) {
		return new Widget() {
			@Override
			public float getPrefWidth() {
				return width;
			}

			@Override
			public float getPrefHeight() {
				return height;
			}
		};
	}

	@Test
	public void cellsShapeTheLayoutAsHighscoreStageBuildsItsList() {
		Table list = new Table();
		list.pad(10).defaults().expandX().padAll(4);
		list.row();
		Actor name = actor(50, 20), score = actor(30, 20);
		list.add(name);
		list.add(score);
		list.row().setFillX(true).expandXOnly().setSpaceDefault();
		Actor separator = actor(40, 10), gap = actor(40, 10);
		list.add(separator);
		list.add(gap);
		// Width 126: the table pad of 10 on each side, plus column widths 50 (max of 50 and 40)
		// and 40 (max of 30 and 40), each with a pad of 4 on both sides; the second row's space
		// adds nothing across.
		assertEquals(10 + 4 + 50 + 4 + 4 + 40 + 4 + 10, list.getPrefWidth(), 0);
		// Height 76: the pads, rows of 20 and 10 each with a pad of 4 on both sides, and the
		// second row's space of 10 between them.
		assertEquals(10 + 4 + 20 + 4 + 10 + 4 + 10 + 4 + 10, list.getPrefHeight(), 0);
		list.setSize(400, 200);
		list.validate();
		assertTrue(name.isDescendantOf(list));
		// Two expanded columns share 400 - 2 * 10: 195 and 185, laid out from the table's pad of 10.
		assertEquals(50, name.getWidth(), 0);
		assertEquals(82, name.getX(), 0);
		// gap sits in the filled second row, so it starts at its column's left pad: 10 + 195 + 4 =
		// 209.
		assertEquals(209, gap.getX(), 0);
		// The filled cells span their column less the pad of 4 each side and the space of 10.
		assertEquals(14, separator.getX(), 0);
		assertEquals(195 - 4 - 4 - 10, separator.getWidth(), 0);
		// Rows are centred in the height; the second row's top space of 10 separates them.
		assertEquals(104, name.getY(), 0);
		assertEquals(104 - 4 - 10 - 4 - 10, separator.getY(), 0);

		// clear detaches the added actors, so name is left with no parent.
		list.clear();
		list.validate();
		assertNull(name.getParent());
	}

	@Test
	public void aCellsWidgetIsSetThroughTheTablesToolkit() {
		Table table = new Table();
		Actor first = actor(1, 1), second = actor(1, 1);
		Cell cell = table.add(first);
		assertSame(first, cell.getWidget());
		cell.setWidget(second);
		assertSame(second, cell.getWidget());
		// A null widget must throw IllegalArgumentException and leave the earlier widget in the
		// cell, as the check after the catch shows.
		try {
			cell.setWidget(null);
			throw new AssertionError("a null widget was set");
		} catch (IllegalArgumentException expected) {
		}
		assertSame(second, cell.getWidget());
	}
}
