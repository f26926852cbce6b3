/*
 * Collects cells and their layout settings in add order, then replays them into a libGDX scene2d
 * table that is this group's only child. Edits such as adding a cell, ending a row, changing
 * defaults or clearing only set the dirty flag and invalidate the hierarchy. The grid is then
 * rebuilt from scratch by build() the next time getPrefWidth, getPrefHeight or layout is called. A
 * new cell takes its starting settings when it is added, from the current row's defaults or,
 * before any row() call, from the table defaults.
 */
package com.priledor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

import java.util.ArrayList;

/** A table of {@link Cell}s, laid out row by row. Each cell's pad, space, fill, expand, colspan and alignment settings are
 * handed to libGDX's scene2d table, which this table holds as its only child. */
public class Table extends WidgetGroup {
	
	/** Puts widgets into the table's cells. */
	public static final class Toolkit {
		/**
		 * Storing the widget alone would not change the grid, so dirty plus invalidation makes the
		 * next layout pass rebuild it.
		 */
		public final void setWidget(final Table table, final Cell cell, final Object widget) {
			cell.widget = widget;
			table.dirty = true;
			table.invalidateHierarchy();
		}
	}
	
	final Toolkit toolkit = new Toolkit();
	
	private final com.badlogic.gdx.scenes.scene2d.ui.Table grid;
	
	/**
	 * Order here is the on-screen order, because build() walks this list.
	 */
	private final ArrayList<Cell> cells = new ArrayList<Cell>();
	
	private final Cell defaults = Cell.create(this);
	
	/**
	 * This is null until row() is first called, and null again after clear(), so add() falls back
	 * to the table defaults.
	 */
	private Cell rowDefaults;
	
	/**
	 * A fixed preferred size; the initial 0, or anything not above 0, means the grid's own
	 * preferred size is used.
	 */
	private int width, height;
	
	boolean dirty;
	
	public Table() {
		this(null);
	}
	
	public Table(final Skin skin) {
		grid = new com.badlogic.gdx.scenes.scene2d.ui.Table(skin);
		grid.setFillParent(true);
		addActor(grid);
	}
	
	/** Returns the settings every new cell starts from. */
	public final Cell defaults() {
		dirty = true;
		return defaults;
	}
	
	/** Ends the current row and returns the settings the cells of the next row start from. */
	public final Cell row() {
		// This marks the last cell so build() starts a new grid row after it. On an empty table
		// there is nothing to end, but row defaults are still made.
		if (!cells.isEmpty()) {
			cells.get(cells.size() - 1).endRow = true;
		}
		rowDefaults = Cell.create(this);
		rowDefaults.copyFrom(defaults);
		dirty = true;
		return rowDefaults;
	}
	
	/** Adds a cell holding the actor to the current row. */
	public final Cell add(final Actor actor) {
		final Cell cell = Cell.create(this);
		cell.copyFrom(rowDefaults != null ? rowDefaults : defaults);
		// index matches the cell's position in cells, so the third cell added gets 2.
		cell.index = cells.size();
		cells.add(cell);
		cell.setWidget(actor);
		return cell;
	}
	
	/** Pads the table on all sides. */
	public final Table pad(final int pad) {
		grid.pad(pad);
		return this;
	}
	
	public final Table width(final int width) {
		this.width = width;
		invalidateHierarchy();
		return this;
	}
	
	public final Table height(final int height) {
		this.height = height;
		invalidateHierarchy();
		return this;
	}
	
	/** Removes every cell and widget. */
	@Override
	public void clear() {
		// Only the cell list is emptied. The grid child stays attached and loses its actors on the
		// next build, which dirty triggers.
		cells.clear();
		rowDefaults = null;
		dirty = true;
		invalidateHierarchy();
	}
	
	@Override
	public float getPrefWidth() {
		// Rebuilding first keeps the grid's preferred size in step with the current cells.
		build();
		return width > 0 ? width : grid.getPrefWidth();
	}
	
	@Override
	public float getPrefHeight() {
		build();
		return height > 0 ? height : grid.getPrefHeight();
	}
	
	@Override
	public void layout() {
		build();
		grid.validate();
	}
	
	private void build() {
		if (!dirty) return;
		dirty = false;
		grid.clearChildren();
		for (final Cell cell : cells) {
			// Widgets are stored as Object, so anything that is not an Actor fails this cast.
			grid.add((Actor) cell.widget)
					.pad(size(cell.padTop), size(cell.padLeft), size(cell.padBottom), size(cell.padRight))
					.space(size(cell.spaceTop), size(cell.spaceLeft), size(cell.spaceBottom), size(cell.spaceRight))
					.fill(cell.fillX, cell.fillY).expand(cell.expandX, cell.expandY)
					.colspan(cell.colSpan).align(cell.alignment);
			if (cell.endRow) grid.row();
		}
	}
	
	private static float size(final String value) {
		// Sizes are kept as text: null counts as 0, "4.5" becomes 4.5f, and a non-number throws
		// NumberFormatException.
		return value == null ? 0 : Float.parseFloat(value);
	}
}
