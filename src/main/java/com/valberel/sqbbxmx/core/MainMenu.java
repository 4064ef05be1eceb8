package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

/** Start-menu title: the "title" region of newmenu.atlas, gently bobbing and pulsing above the buttons. */
public class MainMenu {

	private static final int CX = 360, CY = 300;
	private final TextureRegion title;
	private final long startTime = TimeUtils.millis();

	public MainMenu() {
		title = GdxFrame.getTextureRegion(GdxFrame.assetManager.get("newmenu.atlas", TextureAtlas.class), "title");
	}

	/** Draws the title with the begun batch p: 12 px bob every ~3.1 s, 4% scale pulse every ~2.1 s. */
	public void render(PolygonSpriteBatch p) {
		float t = (TimeUtils.millis() - startTime) / 1000f;
		float dy = MathUtils.sin(t * 2f) * 12f;
		float scale = 1f + MathUtils.sin(t * 3f) * 0.04f;
		float w = title.getRegionWidth(), h = title.getRegionHeight();
		p.draw(title, CX - w / 2, 1280f - (CY + dy) - h / 2, w / 2, h / 2, w, h, scale, scale, 0f);
	}
}
