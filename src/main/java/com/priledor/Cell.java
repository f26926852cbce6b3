package com.priledor;

/** Layout settings for a single cell (which contains one widget in a {@link Table}).
 * <p>
 * The sizes, paddings and spaces are kept as strings so that they can hold either a number or a named value such as "min",
 * "pref" or "max".
 * @param <W> widget type */
@SuppressWarnings("null")
public final class Cell<W> {
	
	// internal fields
	
	private final Table toolkit;
	
	/**
	 * Starts at -1, a value no array or list position can take.
	 */
	int index = -1;
	
	int column, row;
	
	int gridTop, gridLeft, gridBottom, gridRight;
	
	boolean endRow;
	
	int columns, rowSpan;
	
	int uniformX, uniformY;
	
	String minWidth, minHeight, prefWidth, prefHeight, maxWidth, maxHeight, padTop, padLeft, padBottom, padRight, spaceTop, spaceLeft, spaceBottom,
			spaceRight;
	/**
	 * Boxed so that a setting can be null; copyFrom copies nulls as they are, and isFixed reads a
	 * null fixed as false.
	 */
	Float fillX, fillY;
	Integer colSpan, expandX, expandY;
	Boolean fixed;
	Integer alignment;
	Boolean wrap, ignore;
	
	String styleName;
	
	Integer visibility;
	
	/** The widget this cell contains. */
	W widget;
	
	/**
	 * Leaves every setting null; create is the path that fills in the defaults.
	 */
	Cell(final Table toolkit) {
		this.toolkit = toolkit;
	}
	
	/** Copies the layout settings (not the style name) of another cell into this one. */
	final void copyFrom(final Cell copy) {
		// Only settings are copied; widget, column, row, grid bounds, endRow, columns, rowSpan and
		// the uniform values keep their own values.
		minWidth = copy.minWidth;
		minHeight = copy.minHeight;
		prefWidth = copy.prefWidth;
		prefHeight = copy.prefHeight;
		maxWidth = copy.maxWidth;
		maxHeight = copy.maxHeight;
		padTop = copy.padTop;
		padLeft = copy.padLeft;
		padBottom = copy.padBottom;
		padRight = copy.padRight;
		spaceTop = copy.spaceTop;
		spaceLeft = copy.spaceLeft;
		spaceBottom = copy.spaceBottom;
		spaceRight = copy.spaceRight;
		fillX = copy.fillX;
		fillY = copy.fillY;
		colSpan = copy.colSpan;
		expandX = copy.expandX;
		expandY = copy.expandY;
		fixed = copy.fixed;
		alignment = copy.alignment;
		wrap = copy.wrap;
		ignore = copy.ignore;
		visibility = copy.visibility;
	}
	
	// public method(s)
	
	/** Sets widget for this cell.
	 * @param widget cannot be null.
	 * @return This cell for chaining.
	 * @throws IllegalArgumentException When widget parameter is null */
	public final Cell setWidget(final W widget) {
		if (null == widget) {
			throw new IllegalArgumentException("widget cannot be null.");
		} else {
			// The widget field is not assigned here, so getWidget reflects only what the table's
			// toolkit stores.
			toolkit.toolkit.setWidget(toolkit, this, widget);
		}
		
		return this;
	}
	
	/** Returns the widget for this cell, or null if the cell is empty. */
	public final W getWidget() { return this.widget; }
	
	/** Sets the padding on all sides. */
	public final Cell padAll(final int pad) {
		// All four sides get the same text, for example pad 4 gives "4"; negative values are not
		// rejected.
		this.padTop = this.padLeft = (this.padBottom = this.padRight = String.valueOf(pad));
		return this;
	}
	
	/** Sets the space on all sides to 10. */
	public final Cell setSpaceDefault() {
		spaceBottom = spaceRight = spaceTop = spaceLeft = String.valueOf(10);
		return this;
	}
	
	/** Sets the space to 15 on top and bottom and to 5 on left and right. */
	public final Cell setSpaceDefaults() {
		// Unlike setSpaceDefault, which sets 10 on every side, this gives 15 vertically and 5
		// horizontally.
		spaceTop = String.valueOf(15);
		spaceLeft = String.valueOf(5);
		spaceBottom = String.valueOf(15);
		spaceRight = String.valueOf(5);
		return this;
	}
	
	public final Cell setSpaceTop(final int spaceTop) {
		this.spaceTop = String.valueOf(spaceTop);
		return this;
	}
	
	public final Cell setSpaceLeft(final int spaceLeft) {
		this.spaceLeft = String.valueOf(spaceLeft);
		return this;
	}
	
	public final Cell setSpaceBottom(final int spaceBottom) {
		this.spaceBottom = String.valueOf(spaceBottom);
		return this;
	}
	
	public final Cell setSpaceRight(final int spaceRight) {
		this.spaceRight = String.valueOf(spaceRight);
		return this;
	}
	
	/** Sets the fill as 1 for both x and y. */
	public final Cell fillBoth() {
		this.fillX = 1.0f;
		this.fillY = 1.0f;
		return this;
	}
	
	/** Fills horizontally when useMaxWidth is set and clears the vertical fill. */
	public final Cell setFillX(final boolean useMaxWidth) {
		// The vertical fill is cleared whichever value is passed, so a previous fillBoth loses its
		// Y fill.
		this.fillX = useMaxWidth ? 1.0f : 0.0f;
		this.fillY = 0.0f;
		return this;
	}
	
	/** Sets the expand as 1 for both x and y. */
	public final Cell expandAll() {
		this.expandX = 1;
		this.expandY = 1;
		return this;
	}
	
	/** Set expand property in the X direction.
	 * @return The cell for chaining. */
	public final Cell expandX() {
		this.expandX = 1;
		return this;
	}
	
	/** Expands in the X direction and clears the expand in the Y direction. */
	public final Cell expandXOnly() {
		this.expandX = 1;
		this.expandY = 0;
		return this;
	}
	
	/**
	 * The null check avoids unboxing a null fixed, which would throw.
	 */
	public final boolean isFixed() { return fixed != null && fixed; }
	
	public final int getGridTop() { return gridTop; }
	
	public final int getGridLeft() { return gridLeft; }
	
	public final int getGridBottom() { return gridBottom; }
	
	public final int getGridRight() { return gridRight; }
	
	/** Creates a cell for the given table with all settings defaulted. */
	static Cell create(final Table toolkit) {
		final Cell cell = new Cell<>(toolkit);
		// Sizes start as the named values, while paddings and spaces start null; wrap, ignore and
		// styleName are left null.
		cell.minWidth = "min";
		cell.minHeight = "min";
		cell.prefWidth = "pref";
		cell.prefHeight = "pref";
		cell.maxWidth = "max";
		cell.maxHeight = "max";
		cell.padTop = null;
		cell.padLeft = null;
		cell.padBottom = null;
		cell.padRight = null;
		cell.spaceTop = null;
		cell.spaceLeft = null;
		cell.spaceBottom = null;
		cell.spaceRight = null;
		cell.fillX = 0.0f;
		cell.fillY = 0.0f;
		cell.colSpan = 1;
		cell.expandX = 0;
		cell.expandY = 0;
		cell.fixed = false;
		cell.alignment = 1;
		cell.visibility = 8;
		return cell;
	}
	
}
