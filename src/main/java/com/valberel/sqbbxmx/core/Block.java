package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One board cell: colour id 0..4 at (col, row) of the 72 px grid whose top is offsetY. Its cell
 * is at x = col*72, y = offsetY + row*72 (top-left). Moves glide from the drawn position to the
 * new cell with an accelerating fall; getX/getY give the drawn position.
 */
public class Block {
	public static final int SIZE = 72;
	/** Glide law: start speed (px/ms) and acceleration (px/ms^2). */
	private static final float V0 = 0.2f, ACC = 0.004f;

	private int id, col, row;
	private final int offsetY;
	private boolean selected, selAnim, marked;
	private long selTime;
	/** Displacement from the cell when the glide started, its start time and duration. */
	private float fromDx, fromDy;
	private long moveT0, moveMs;

	public Block(int id, int col, int row, int offsetY) {
		this.id = id;
		this.col = col;
		this.row = row;
		this.offsetY = offsetY;
	}

	/** Drop-in: the block starts at screen y = startY (above its cell) and falls into place. */
	public Block(int id, int col, int row, int offsetY, int startY) {
		this(id, col, row, offsetY);
		glide(0, startY - (offsetY + row * SIZE));
	}

	private void glide(float dx, float dy) {
		fromDx = dx;
		fromDy = dy;
		moveT0 = TimeUtils.millis();
		float len = (float) Math.sqrt(dx * dx + dy * dy);
		moveMs = (long) ((-V0 + Math.sqrt(V0 * V0 + 2 * ACC * len)) / ACC);
	}

	/** Remaining share (1..0) of the start displacement. */
	private float left() {
		long t = TimeUtils.millis() - moveT0;
		if (t >= moveMs) return 0;
		float len = (float) Math.sqrt(fromDx * fromDx + fromDy * fromDy);
		return 1 - (V0 * t + ACC * t * t / 2) / len;
	}

	/** Relative move by whole cells, animated from where the block is drawn now. */
	public void move(int dCol, int dRow) {
		float k = left();
		col += dCol;
		row += dRow;
		glide(fromDx * k - dCol * SIZE, fromDy * k - dRow * SIZE);
	}

	public boolean isMoving() {
		return TimeUtils.millis() - moveT0 < moveMs;
	}

	public int getX() {
		return col * SIZE + Math.round(fromDx * left());
	}

	public int getY() {
		return offsetY + row * SIZE + Math.round(fromDy * left());
	}

	public boolean touch(int x, int y) {
		int bx = getX(), by = getY();
		return x >= bx && x < bx + SIZE && y >= by && y < by + SIZE;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getCol() { return col; }
	public int getRow() { return row; }
	public int getOffsetY() { return offsetY; }
	public boolean isSelected() { return selected; }
	public boolean isMarked() { return marked; }
	public void setMarked(boolean marked) { this.marked = marked; }

	/** anim: the selection pulses; deselecting also clears the flood-fill mark. */
	public void setSelected(boolean sel, boolean anim) {
		selected = sel;
		selAnim = anim;
		selTime = TimeUtils.millis();
		if (!sel) marked = false;
	}

	/** Draws img_block[id]; a selected block is drawn smaller and see-through (pulsing if animated). */
	public void render(SpriteBatch batch, TextureRegion[] img_block) {
		if (!selected) {
			GdxFrame.drawTextureRegion(batch, img_block[id], getX(), getY(), 1, false, false);
			return;
		}
		float scale = 0.88f;
		if (selAnim) scale += 0.06f * MathUtils.sin((TimeUtils.millis() - selTime) / 90f);
		float packed = batch.getPackedColor();
		batch.setColor(1, 1, 1, 0.65f);
		GdxFrame.drawTextureRegion(batch, img_block[id], getX(), getY(), scale, false, false);
		batch.setPackedColor(packed);
	}

	public void save(DataOutputStream dos) throws IOException {
		dos.writeInt(id);
		dos.writeInt(col);
		dos.writeInt(row);
	}

	public static Block load(DataInputStream dis, int offsetY) throws IOException {
		return new Block(dis.readInt(), dis.readInt(), dis.readInt(), offsetY);
	}
}
