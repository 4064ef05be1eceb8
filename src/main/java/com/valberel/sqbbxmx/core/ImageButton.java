package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A button made of atlas regions drawn on top of each other (background first), centred on its
 * position. Its size is the first layer's size. While pressed it is drawn smaller and darker.
 */
public class ImageButton {
	private final TextureRegion[] layers;
	private int cx, cy;
	private boolean pressed;

	public ImageButton(TextureAtlas atlas, String[] layers) {
		this.layers = new TextureRegion[layers.length];
		for (int i = 0; i < layers.length; i++) {
			this.layers[i] = GdxFrame.getTextureRegion(atlas, layers[i]);
		}
	}

	public ImageButton(TextureAtlas bgAtlas, String bg, TextureAtlas fgAtlas, String[] fg) {
		layers = new TextureRegion[fg.length + 1];
		layers[0] = GdxFrame.getTextureRegion(bgAtlas, bg);
		for (int i = 0; i < fg.length; i++) {
			layers[i + 1] = GdxFrame.getTextureRegion(fgAtlas, fg[i]);
		}
	}

	/** Places the button's centre at (x,y). */
	public void setPostion(int x, int y) {
		cx = x;
		cy = y;
	}

	public void drawImageButton(SpriteBatch batch) {
		draw(batch, 1f, false, false);
	}

	public void drawImageButton(SpriteBatch batch, float scale) {
		draw(batch, scale, false, false);
	}

	public void drawImageButton(SpriteBatch batch, boolean flipX, boolean flipY) {
		draw(batch, 1f, flipX, flipY);
	}

	private void draw(SpriteBatch batch, float scale, boolean flipX, boolean flipY) {
		// A press whose release went to another control is dropped once the finger is up.
		if (pressed && !Gdx.input.isTouched()) {
			pressed = false;
		}
		Color old = batch.getColor().cpy();
		if (pressed) {
			scale *= 0.9f;
			batch.setColor(old.r * 0.7f, old.g * 0.7f, old.b * 0.7f, old.a);
		}
		for (TextureRegion r : layers) {
			GdxFrame.drawTextureRegionCenter(batch, r, cx, cy, scale, flipX, flipY);
		}
		batch.setColor(old);
	}

	private boolean inside(int x, int y) {
		int w = layers[0].getRegionWidth();
		int h = layers[0].getRegionHeight();
		return Assistant.insideRect(x, y, cx - w / 2, cy - h / 2, w, h);
	}

	/** Marks the button pressed if (x,y) is on it; returns whether it is. */
	public boolean touchDown(int x, int y) {
		pressed = inside(x, y);
		return pressed;
	}

	/** Clears the pressed state; returns true if (x,y) is on the button (a click). */
	public boolean touchUp(int x, int y) {
		pressed = false;
		return inside(x, y);
	}
}
